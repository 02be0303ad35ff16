/*
 * Connects a NsbSummaryActivity to its inflated layout. bindViews looks up each required view by
 * id in the given source, casts it to the widget type of the matching field, and stores it on the
 * activity. Five buttons then get debounced click listeners that call the matching activity
 * handler. Those button views are also recorded on a Binding, which is returned as the Unbinder;
 * calling its unbind removes the listeners and releases the activity. bind simply delegates to
 * bindViews, so both entry points produce the same Binding.
 */
package pk.gov.dalvotra.sis.views.school_info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

/**
 * T is bounded by NsbSummaryActivity, so every field and handler referenced below is guaranteed to
 * exist on the target.
 */
public class NsbSummaryActivity$$ViewBinder<T extends NsbSummaryActivity> implements ViewBinder<T> { 
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each findRequiredView call carries a description string that the finder uses when it reports a
   * missing view. A layout that lacks any of these ids therefore fails here instead of leaving a
   * null field. The only order that matters is that each button's view is fetched before its
   * listener is attached.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The Binding is created before any lookup so that each button view can be recorded on it as
    // soon as its listener is set.
    Binding binding = createBinding(target);
    target.sp_bank_name = (Spinner) finder.castView(finder.findRequiredView(source, R.id.sp_bank_name, "field 'sp_bank_name'"), R.id.sp_bank_name, "field 'sp_bank_name'");
    target.et_nsbAccountNumber = (HelveticaEditText) finder.castView(finder.findRequiredView(source, R.id.et_nsbAccountNumber, "field 'et_nsbAccountNumber'"), R.id.et_nsbAccountNumber, "field 'et_nsbAccountNumber'");
    target.startingLabelView = (HelveticaTextView) finder.castView(finder.findRequiredView(source, R.id.tv_startingLabel, "field 'startingLabelView'"), R.id.tv_startingLabel, "field 'startingLabelView'");
    target.startingCashBalanceEditor = (HelveticaTextView) finder.castView(finder.findRequiredView(source, R.id.tv_startingBalanceCashInHand, "field 'startingCashBalanceEditor'"), R.id.tv_startingBalanceCashInHand, "field 'startingCashBalanceEditor'");
    target.currentCashBalanceEditor = (HelveticaTextView) finder.castView(finder.findRequiredView(source, R.id.tv_currentCashInHand, "field 'currentCashBalanceEditor'"), R.id.tv_currentCashInHand, "field 'currentCashBalanceEditor'");
    target.startingAccountBalanceEditor = (HelveticaTextView) finder.castView(finder.findRequiredView(source, R.id.tv_startingBalanceInBank, "field 'startingAccountBalanceEditor'"), R.id.tv_startingBalanceInBank, "field 'startingAccountBalanceEditor'");
    target.currentAccountBalanceEditor = (HelveticaTextView) finder.castView(finder.findRequiredView(source, R.id.tv_currentCashInBank, "field 'currentAccountBalanceEditor'"), R.id.tv_currentCashInBank, "field 'currentAccountBalanceEditor'");
    target.totalStartingBalanceEditor = (HelveticaTextView) finder.castView(finder.findRequiredView(source, R.id.tv_startingBalanceTotal, "field 'totalStartingBalanceEditor'"), R.id.tv_startingBalanceTotal, "field 'totalStartingBalanceEditor'");
    target.totalCurrentBalanceEditor = (HelveticaTextView) finder.castView(finder.findRequiredView(source, R.id.tv_currentTotal, "field 'totalCurrentBalanceEditor'"), R.id.tv_currentTotal, "field 'totalCurrentBalanceEditor'");
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.btn_clear_nsb, "field 'btn_clear_nsb' and method 'onClearButtonClick'");
    target.btn_clear_nsb = (HelveticaButton) finder.castView(view, R.id.btn_clear_nsb, "field 'btn_clear_nsb'");
    // Recorded so that unbind can later detach this listener; the same three steps repeat for the
    // other four buttons.
    binding.clearButtonView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClearButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_update_nsb, "field 'btn_update_nsb' and method 'onNsbUpdateButtonClick'");
    target.btn_update_nsb = (HelveticaButton) finder.castView(view, R.id.btn_update_nsb, "field 'btn_update_nsb'");
    binding.updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onNsbUpdateButtonClick();
      }
    });
    target.llMonth = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_month, "field 'llMonth'"), R.id.ll_month, "field 'llMonth'");
    target.sp_month = (Spinner) finder.castView(finder.findRequiredView(source, R.id.sp_month, "field 'sp_month'"), R.id.sp_month, "field 'sp_month'");
    view = finder.findRequiredView(source, R.id.btn_add_expenditure, "field 'btn_add_expenditure' and method 'addExpenditureClicked'");
    target.btn_add_expenditure = (HelveticaButton) finder.castView(view, R.id.btn_add_expenditure, "field 'btn_add_expenditure'");
    binding.addExpenditureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addExpenditureClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_transfer_pettycash, "field 'btn_transfer_pettycash' and method 'transferFromBankToPettyCashClicked'");
    target.btn_transfer_pettycash = (HelveticaButton) finder.castView(view, R.id.btn_transfer_pettycash, "field 'btn_transfer_pettycash'");
    binding.transferButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.transferFromBankToPettyCashClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_receipt, "field 'btn_add_receipt' and method 'addReceiptClicked'");
    target.btn_add_receipt = (HelveticaButton) finder.castView(view, R.id.btn_add_receipt, "field 'btn_add_receipt'");
    binding.addReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addReceiptClicked();
      }
    });
    return binding;
  }

  /**
   * Protected factory, so a subclass binder can return its own Binding type; the parameter takes
   * the plain activity type, which every T satisfies.
   */
  protected Binding createBinding(NsbSummaryActivity target) {
    return new Binding(target);
  }

  /**
   * Holds only the views that received listeners, because those are the only ones unbind has to
   * clean up; the view fields on the activity are left untouched.
   */
  protected static class Binding implements Unbinder {
    private NsbSummaryActivity target;

    View clearButtonView;

    View updateButtonView;

    View addExpenditureView;

    View transferButtonView;

    View addReceiptView;

    protected Binding(NsbSummaryActivity target) {
      this.target = target;
    }

    // Detaches the click listeners and drops the held references
    @Override public void unbind() {
      clearButtonView.setOnClickListener(null);
      clearButtonView = null;
      updateButtonView.setOnClickListener(null);
      updateButtonView = null;
      addExpenditureView.setOnClickListener(null);
      addExpenditureView = null;
      transferButtonView.setOnClickListener(null);
      transferButtonView = null;
      addReceiptView.setOnClickListener(null);
      addReceiptView = null;
      // Clearing the activity reference last means the Binding no longer keeps the activity
      // reachable once it has been unbound.
      target = null;
    }

  }
}
