/*
 * Looks up the views of a fragment's layout by resource id, stores each one in a field of the
 * fragment, and routes clicks on some of those views to the fragment's handler methods. bind casts
 * the untyped target and hands off to bindViews. bindViews creates a FragmentUnbinder first, then
 * finds, casts and assigns every view in a fixed order. Each view that also gets a click handler
 * is recorded on that unbinder. The caller must keep the returned unbinder and call unbind exactly
 * once, because it is the only object that can later detach the listeners pointing back at the
 * fragment.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

/**
 * The type parameter T is bounded by the fragment class but is never used in the body. The
 * concrete fragment type is fixed by the casts in bind and bindViews, not by T.
 */
public class HardshipTransferApplicationFragment$$ViewBinder<T extends pk.gov.dalvotra.sis.views.teachers.HardshipTransferApplicationFragment> implements ViewBinder {

    /**
     * ButterKnife calls this entry point with the target and source typed as Object. The view
     * lookups all go through the Finder, which knows how to search the given source for an id.
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // If target is not a HardshipTransferApplicationFragment, this cast throws
        // ClassCastException before any view is looked up. A wrong target therefore leaves no
        // partial bindings behind.
        return bindViews(finder, (HardshipTransferApplicationFragment) target, source);
    }

    /**
     * Assigns every view field on the target and wires the click handlers, then returns the
     * unbinder that undoes the wiring. Every lookup is required, so the inflated layout must
     * contain every id used below with a compatible view class. If any id is absent or has the
     * wrong class, the method stops at that point with an exception and never returns an unbinder.
     */
    public Unbinder bindViews(final Finder finder, final HardshipTransferApplicationFragment target, Object source) {
        // The unbinder is created before the first lookup so that each clickable view can be
        // recorded on it as soon as its listener is set. Going through the protected
        // createUnbinder call lets a subclass supply its own FragmentUnbinder subtype without
        // changing this method.
        final pk.gov.dalvotra.sis.views.teachers.HardshipTransferApplicationFragment$$ViewBinder.FragmentUnbinder
                unbinder = createUnbinder(target);

        // This is the pattern for plain fields. findRequiredView throws IllegalStateException when
        // the id is not in the source, and the quoted description names the field in that message.
        // castView then checks the view against the field's type and reports the same description
        // if the class does not match. Only after both checks pass is the result assigned to the
        // target field.
        target.scrollView = (androidx.core.widget.NestedScrollView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.scrollView, "field 'scrollView'"), pk.gov.dalvotra.sis.R.id.scrollView,
                "field 'scrollView'");
        // The cast type for each layout field must match the class declared in the layout XML, or
        // a subclass of it. For example, if the view with this id were declared as a
        // RelativeLayout, the LinearLayout cast would fail during castView and binding would stop
        // here.
        target.openMeritTransferLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.layout_open_merit_transfer, "field 'openMeritTransferLayout'"), pk.gov.dalvotra.sis.R.id.layout_open_merit_transfer,
                "field 'openMeritTransferLayout'");
        target.tvSelectTransferType = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tv_select_transfer_type, "field 'tvSelectTransferType'"), pk.gov.dalvotra.sis.R.id.tv_select_transfer_type,
                "field 'tvSelectTransferType'");
        target.laTransferModeLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.la_transfer_mode_layout, "field 'laTransferModeLayout'"), pk.gov.dalvotra.sis.R.id.la_transfer_mode_layout,
                "field 'laTransferModeLayout'");
        // This container and the documents and bottom containers further down are cast to
        // RelativeLayout, while most of the other containers are LinearLayout. Changing the root
        // type of one of these in the layout means changing its cast and the fragment field
        // together.
        target.specialCircumstancesLayout = (RelativeLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.layout_special_circumstance, "field 'specialCircumstancesLayout'"), pk.gov.dalvotra.sis.R.id.layout_special_circumstance,
                "field 'specialCircumstancesLayout'");
        target.openTransferActionsLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.layout_open_transfer_actions, "field 'openTransferActionsLayout'"), pk.gov.dalvotra.sis.R.id.layout_open_transfer_actions,
                "field 'openTransferActionsLayout'");
        target.laSelectCategory = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.la_select_category, "field 'laSelectCategory'"), pk.gov.dalvotra.sis.R.id.la_select_category,
                "field 'laSelectCategory'");
        // The spouse containers are assigned to fields like every other view. This binder does not
        // toggle their visibility, so showing or hiding them is left to the fragment.
        target.spouseCnicLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.spouseCnicLayout, "field 'spouseCnicLayout'"), pk.gov.dalvotra.sis.R.id.spouseCnicLayout,
                "field 'spouseCnicLayout'");
        target.spouseDistrictLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.spouseDistrictLayout, "field 'spouseDistrictLayout'"), pk.gov.dalvotra.sis.R.id.spouseDistrictLayout,
                "field 'spouseDistrictLayout'");
        target.documentsLayout = (RelativeLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.documentsLayout, "field 'documentsLayout'"), pk.gov.dalvotra.sis.R.id.documentsLayout,
                "field 'documentsLayout'");
        // The document containers bound from here down are looked up one by one in a fixed order.
        // Order only matters for which missing id gets reported first, because each lookup is
        // independent of the ones before it.
        target.documentOneLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.documentOneLayout, "field 'documentOneLayout'"), pk.gov.dalvotra.sis.R.id.documentOneLayout,
                "field 'documentOneLayout'");
        target.documentTwoLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.documentTwoLayout, "field 'documentTwoLayout'"), pk.gov.dalvotra.sis.R.id.documentTwoLayout,
                "field 'documentTwoLayout'");
        target.documentFRCLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.documentFRCLayout, "field 'documentFRCLayout'"), pk.gov.dalvotra.sis.R.id.documentFRCLayout,
                "field 'documentFRCLayout'");
        target.divorceDocLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.divorceDocLayout, "field 'divorceDocLayout'"), pk.gov.dalvotra.sis.R.id.divorceDocLayout,
                "field 'divorceDocLayout'");
        target.cnicDocLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.cnicDocumentLayout, "field 'cnicDocLayout'"), pk.gov.dalvotra.sis.R.id.cnicDocumentLayout,
                "field 'cnicDocLayout'");
        target.passportDocLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.passportDocLayout, "field 'passportDocLayout'"), pk.gov.dalvotra.sis.R.id.passportDocLayout,
                "field 'passportDocLayout'");
        target.bottomLayout = (RelativeLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.bottomLayout, "field 'bottomLayout'"), pk.gov.dalvotra.sis.R.id.bottomLayout,
                "field 'bottomLayout'");
        target.affidavitDocLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.affidavitDocLayout, "field 'affidavitDocLayout'"), pk.gov.dalvotra.sis.R.id.affidavitDocLayout,
                "field 'affidavitDocLayout'");
        target.courtOrderDocLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.courtOrderDocLayout, "field 'courtOrderDocLayout'"), pk.gov.dalvotra.sis.R.id.courtOrderDocLayout,
                "field 'courtOrderDocLayout'");
        target.legalDocLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.legalDocLayout, "field 'legalDocLayout'"), pk.gov.dalvotra.sis.R.id.legalDocLayout,
                "field 'legalDocLayout'");
        target.domicileDocLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.domicileDocLayout, "field 'domicileDocLayout'"), pk.gov.dalvotra.sis.R.id.domicileDocLayout,
                "field 'domicileDocLayout'");
        target.other1DocLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.other1DocLayout, "field 'other1DocLayout'"), pk.gov.dalvotra.sis.R.id.other1DocLayout,
                "field 'other1DocLayout'");
        target.other2DocLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.other2DocLayout, "field 'other2DocLayout'"), pk.gov.dalvotra.sis.R.id.other2DocLayout,
                "field 'other2DocLayout'");
        target.other3DocLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.other3DocLayout, "field 'other3DocLayout'"), pk.gov.dalvotra.sis.R.id.other3DocLayout,
                "field 'other3DocLayout'");
        target.deathDocLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.deathDocLayout, "field 'deathDocLayout'"), pk.gov.dalvotra.sis.R.id.deathDocLayout,
                "field 'deathDocLayout'");
        target.disabilityDocLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.disabilityDocLayout, "field 'disabilityDocLayout'"), pk.gov.dalvotra.sis.R.id.disabilityDocLayout,
                "field 'disabilityDocLayout'");
        target.medicalDocLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.medicalDocLayout, "field 'medicalDocLayout'"), pk.gov.dalvotra.sis.R.id.medicalDocLayout,
                "field 'medicalDocLayout'");
        // This is the pattern for views that carry a click handler. The view is found once into a
        // local so the same instance can be cast into the field, saved on the unbinder and given a
        // listener. The description names both the field and the handler method, so a missing id
        // reports both.
        View rlAddDocLayoutView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.rlAddDocLayout,
                "field 'rlAddDocLayout' and method 'rlAddDocLayoutClicked'");
        // The cast only checks the type before the view goes into the typed field. The listener
        // below is attached to the uncast local, and since it is the same object, behaviour is
        // identical either way.
        target.rlAddDocLayout = (RelativeLayout)finder.castView(rlAddDocLayoutView, pk.gov.dalvotra.sis.R.id.rlAddDocLayout, "field 'rlAddDocLayout'");
        // The view is recorded on the unbinder before its listener is set. Without this
        // assignment, unbind would reach a null field for this view and fail with a
        // NullPointerException instead of detaching the listener.
        unbinder.rlAddDocLayoutView = rlAddDocLayoutView;
        // DebouncingOnClickListener turns the platform onClick into a call to doClick. It drops a
        // second click that arrives before its reset has run after the first one, so a quick
        // double tap triggers the handler once.
        rlAddDocLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // The anonymous listener captures the final target parameter and keeps a reference
                // to the fragment for as long as the view holds the listener. Clearing the
                // listener in unbind is what releases that reference from the view.
                target.rlAddDocLayoutClicked();
            }
        });
        // This image and the label fields that follow are assigned without listeners. Taps on them
        // do nothing through this binder unless the fragment attaches its own handler.
        target.imgAddDoc = (ImageView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.imgAddDoc, "field 'imgAddDoc'"), pk.gov.dalvotra.sis.R.id.imgAddDoc,
                "field 'imgAddDoc'");
        target.messageMaritalStatus = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.messageMaritalStatus, "field 'messageMaritalStatus'"), pk.gov.dalvotra.sis.R.id.messageMaritalStatus,
                "field 'messageMaritalStatus'");
        // The field name differs from the id it is found by, attachedLabel. When renaming either
        // one, the id passed to findRequiredView, the id passed to castView and the description
        // must all be kept in agreement.
        target.attachedDocLabelView = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.attachedLabel, "field 'attachedDocLabelView'"), pk.gov.dalvotra.sis.R.id.attachedLabel,
                "field 'attachedDocLabelView'");
        // The TextViews bound from here to the other-three name view are assigned in the same way,
        // one per document slot. Their text is not set here; filling them in is left to the
        // fragment.
        target.tvDocOneName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvDocOneName, "field 'tvDocOneName'"), pk.gov.dalvotra.sis.R.id.tvDocOneName,
                "field 'tvDocOneName'");
        target.tvDocTwoName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvDocTwoName, "field 'tvDocTwoName'"), pk.gov.dalvotra.sis.R.id.tvDocTwoName,
                "field 'tvDocTwoName'");
        target.tvDocFRCName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvDocFRCName, "field 'tvDocFRCName'"), pk.gov.dalvotra.sis.R.id.tvDocFRCName,
                "field 'tvDocFRCName'");
        target.tvDivorceDocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvDivorceDocName, "field 'tvDivorceDocName'"), pk.gov.dalvotra.sis.R.id.tvDivorceDocName,
                "field 'tvDivorceDocName'");
        target.tvDeathDocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvDeathDocName, "field 'tvDeathDocName'"), pk.gov.dalvotra.sis.R.id.tvDeathDocName,
                "field 'tvDeathDocName'");
        target.tvMedicalDocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvMedicalDocName, "field 'tvMedicalDocName'"), pk.gov.dalvotra.sis.R.id.tvMedicalDocName,
                "field 'tvMedicalDocName'");
        target.tvDisabilityDocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvDisabilityDocName, "field 'tvDisabilityDocName'"), pk.gov.dalvotra.sis.R.id.tvDisabilityDocName,
                "field 'tvDisabilityDocName'");
        target.tvSeparationDocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvSeparationDocName, "field 'tvSeparationDocName'"), pk.gov.dalvotra.sis.R.id.tvSeparationDocName,
                "field 'tvSeparationDocName'");
        target.tvLegalDocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvLegalDocName, "field 'tvLegalDocName'"), pk.gov.dalvotra.sis.R.id.tvLegalDocName,
                "field 'tvLegalDocName'");
        target.tvCNICDocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvCNICDocName, "field 'tvCNICDocName'"), pk.gov.dalvotra.sis.R.id.tvCNICDocName,
                "field 'tvCNICDocName'");
        target.tvDomicileDocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvDomicileDocName, "field 'tvDomicileDocName'"), pk.gov.dalvotra.sis.R.id.tvDomicileDocName,
                "field 'tvDomicileDocName'");
        target.tvPassportDocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvPassportDocName, "field 'tvPassportDocName'"), pk.gov.dalvotra.sis.R.id.tvPassportDocName,
                "field 'tvPassportDocName'");
        target.tvAffidavitDocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvAffidavitDocName, "field 'tvAffidavitDocName'"), pk.gov.dalvotra.sis.R.id.tvAffidavitDocName,
                "field 'tvAffidavitDocName'");
        target.tvCourtOrderDocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvCourtOrderDocName, "field 'tvCourtOrderDocName'"), pk.gov.dalvotra.sis.R.id.tvCourtOrderDocName,
                "field 'tvCourtOrderDocName'");
        target.tvOtherDocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvOtherDocName, "field 'tvOtherDocName'"), pk.gov.dalvotra.sis.R.id.tvOtherDocName,
                "field 'tvOtherDocName'");
        target.tvOther2DocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvOther2DocName, "field 'tvOther2DocName'"), pk.gov.dalvotra.sis.R.id.tvOther2DocName,
                "field 'tvOther2DocName'");
        target.tvOther3DocName = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvOther3DocName, "field 'tvOther3DocName'"), pk.gov.dalvotra.sis.R.id.tvOther3DocName,
                "field 'tvOther3DocName'");
        // The first document slot binds three views: a label, an attached-state image and an
        // action view. Only the action view, bound next, receives a click handler.
        target.documentOneLabelView = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.documentOneLabelView, "field 'documentOneLabelView'"), pk.gov.dalvotra.sis.R.id.documentOneLabelView,
                "field 'documentOneLabelView'");
        target.documentOneAttachedView = (ImageView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.documentOneAttachedView, "field 'documentOneAttachedView'"), pk.gov.dalvotra.sis.R.id.documentOneAttachedView,
                "field 'documentOneAttachedView'");
        // The click on this action view goes to documentOneActionViewClicked. The second slot
        // repeats the same three-view arrangement just below, routed to its own handler.
        View documentOneActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.documentOneActionView,
                "field 'documentOneActionView' and method 'documentOneActionViewClicked'");
        target.documentOneActionView = (TextView)finder.castView(documentOneActionView, pk.gov.dalvotra.sis.R.id.documentOneActionView, "field 'documentOneActionView'");
        unbinder.documentOneActionView = documentOneActionView;
        documentOneActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.documentOneActionViewClicked();
            }
        });
        target.documentTwoLabelView = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.documentTwoLabelView, "field 'documentTwoLabelView'"), pk.gov.dalvotra.sis.R.id.documentTwoLabelView,
                "field 'documentTwoLabelView'");
        target.documentTwoAttachedView = (ImageView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.documentTwoAttachedView, "field 'documentTwoAttachedView'"), pk.gov.dalvotra.sis.R.id.documentTwoAttachedView,
                "field 'documentTwoAttachedView'");
        // The second slot's action view calls documentTwoActionViewClicked. Its own local is
        // recorded on the unbinder, separate from the first slot's.
        View documentTwoActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.documentTwoActionView,
                "field 'documentTwoActionView' and method 'documentTwoActionViewClicked'");
        target.documentTwoActionView = (TextView)finder.castView(documentTwoActionView, pk.gov.dalvotra.sis.R.id.documentTwoActionView, "field 'documentTwoActionView'");
        unbinder.documentTwoActionView = documentTwoActionView;
        documentTwoActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.documentTwoActionViewClicked();
            }
        });
        // For this slot only the action view is bound here. Its container and name view were
        // assigned earlier, and no label or attached-state view is looked up for it in this
        // method.
        View documentFRCActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.documentFRCActionView,
                "field 'documentFRCActionView' and method 'documentFRCActionViewClicked'");
        target.documentFRCActionView = (TextView)finder.castView(documentFRCActionView, pk.gov.dalvotra.sis.R.id.documentFRCActionView, "field 'documentFRCActionView'");
        unbinder.documentFRCActionView = documentFRCActionView;
        documentFRCActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.documentFRCActionViewClicked();
            }
        });
        // The tv-prefixed action views bound from here on call handlers named without that prefix.
        // For example, this one calls divorceActionViewClicked, so renaming the handler means
        // changing both the description text and the call inside doClick.
        View tvDivorceActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvDivorceActionView,
                "field 'tvDivorceActionView' and method 'divorceActionViewClicked'");
        target.tvDivorceActionView = (TextView)finder.castView(tvDivorceActionView, pk.gov.dalvotra.sis.R.id.tvDivorceActionView, "field 'tvDivorceActionView'");
        unbinder.tvDivorceActionView = tvDivorceActionView;
        tvDivorceActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.divorceActionViewClicked();
            }
        });
        // Each block from here through the other-three action view follows the same four steps:
        // find, cast into the field, record on the unbinder, then attach a debounced listener. Any
        // new clickable view added to this method also needs a matching field and a clearing line
        // in FragmentUnbinder.unbind.
        View tvDeathActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvDeathActionView,
                "field 'tvDeathActionView' and method 'deathActionViewClicked'");
        target.tvDeathActionView = (TextView)finder.castView(tvDeathActionView, pk.gov.dalvotra.sis.R.id.tvDeathActionView, "field 'tvDeathActionView'");
        unbinder.tvDeathActionView = tvDeathActionView;
        tvDeathActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.deathActionViewClicked();
            }
        });
        View tvSeparationActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvSeparationActionView,
                "field 'tvSeparationActionView' and method 'separationActionViewClicked'");
        target.tvSeparationActionView = (TextView)finder.castView(tvSeparationActionView, pk.gov.dalvotra.sis.R.id.tvSeparationActionView, "field 'tvSeparationActionView'");
        unbinder.tvSeparationActionView = tvSeparationActionView;
        tvSeparationActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.separationActionViewClicked();
            }
        });
        View tvLegalActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvLegalActionView,
                "field 'tvLegalActionView' and method 'legalActionViewClicked'");
        target.tvLegalActionView = (TextView)finder.castView(tvLegalActionView, pk.gov.dalvotra.sis.R.id.tvLegalActionView, "field 'tvLegalActionView'");
        unbinder.tvLegalActionView = tvLegalActionView;
        tvLegalActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.legalActionViewClicked();
            }
        });
        // The local and the target field are spelled tvCNICActionView, but the unbinder field is
        // spelled tvCnicActionView. Java names are case-sensitive, so these are two distinct
        // identifiers, and unbind clears the one spelled with lower-case letters.
        View tvCNICActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvCNICActionView,
                "field 'tvCNICActionView' and method 'cnicActionViewClicked'");
        target.tvCNICActionView = (TextView)finder.castView(tvCNICActionView, pk.gov.dalvotra.sis.R.id.tvCNICActionView, "field 'tvCNICActionView'");
        // This assignment is the one that pairs the upper-case local with the lower-case unbinder
        // field. A rename that touches only one of the two spellings would stop compiling here or
        // leave unbind reaching a null field.
        unbinder.tvCnicActionView = tvCNICActionView;
        tvCNICActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.cnicActionViewClicked();
            }
        });
        View tvDomicileActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvDomicileActionView,
                "field 'tvDomicileActionView' and method 'domicileActionViewClicked'");
        target.tvDomicileActionView = (TextView)finder.castView(tvDomicileActionView, pk.gov.dalvotra.sis.R.id.tvDomicileActionView, "field 'tvDomicileActionView'");
        unbinder.tvDomicileActionView = tvDomicileActionView;
        tvDomicileActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.domicileActionViewClicked();
            }
        });
        View tvPassportActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvPassportActionView,
                "field 'tvPassportActionView' and method 'passportActionViewClicked'");
        target.tvPassportActionView = (TextView)finder.castView(tvPassportActionView, pk.gov.dalvotra.sis.R.id.tvPassportActionView, "field 'tvPassportActionView'");
        unbinder.tvPassportActionView = tvPassportActionView;
        tvPassportActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.passportActionViewClicked();
            }
        });
        View tvAffidavitActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvAffidavitActionView,
                "field 'tvAffidavitActionView' and method 'affidavitActionViewClicked'");
        target.tvAffidavitActionView = (TextView)finder.castView(tvAffidavitActionView, pk.gov.dalvotra.sis.R.id.tvAffidavitActionView, "field 'tvAffidavitActionView'");
        unbinder.tvAffidavitActionView = tvAffidavitActionView;
        tvAffidavitActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.affidavitActionViewClicked();
            }
        });
        View tvCourtOrderActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvCourtOrderActionView,
                "field 'tvCourtOrderActionView' and method 'courtOrderActionViewClicked'");
        target.tvCourtOrderActionView = (TextView)finder.castView(tvCourtOrderActionView, pk.gov.dalvotra.sis.R.id.tvCourtOrderActionView, "field 'tvCourtOrderActionView'");
        unbinder.tvCourtOrderActionView = tvCourtOrderActionView;
        tvCourtOrderActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.courtOrderActionViewClicked();
            }
        });
        // The three other-document action views each call their own numbered handler:
        // otherActionViewClicked, other2ActionViewClicked and other3ActionViewClicked. The first
        // of them has no number in its name.
        View tvOtherActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvOtherActionView,
                "field 'tvOtherActionView' and method 'otherActionViewClicked'");
        target.tvOtherActionView = (TextView)finder.castView(tvOtherActionView, pk.gov.dalvotra.sis.R.id.tvOtherActionView, "field 'tvOtherActionView'");
        unbinder.tvOtherActionView = tvOtherActionView;
        tvOtherActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.otherActionViewClicked();
            }
        });
        View tvOther2ActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvOther2ActionView,
                "field 'tvOther2ActionView' and method 'other2ActionViewClicked'");
        target.tvOther2ActionView = (TextView)finder.castView(tvOther2ActionView, pk.gov.dalvotra.sis.R.id.tvOther2ActionView, "field 'tvOther2ActionView'");
        unbinder.tvOther2ActionView = tvOther2ActionView;
        tvOther2ActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.other2ActionViewClicked();
            }
        });
        View tvOther3ActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvOther3ActionView,
                "field 'tvOther3ActionView' and method 'other3ActionViewClicked'");
        target.tvOther3ActionView = (TextView)finder.castView(tvOther3ActionView, pk.gov.dalvotra.sis.R.id.tvOther3ActionView, "field 'tvOther3ActionView'");
        unbinder.tvOther3ActionView = tvOther3ActionView;
        tvOther3ActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.other3ActionViewClicked();
            }
        });
        // The attached-state images for the disability and medical slots are bound here, after the
        // other slots' action views, not next to their own labels. They are assigned without
        // listeners.
        target.disabilityDocAttachedView = (ImageView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.disabilityDocAttachedView, "field 'disabilityDocAttachedView'"), pk.gov.dalvotra.sis.R.id.disabilityDocAttachedView,
                "field 'disabilityDocAttachedView'");
        target.medicalDocAttachedView = (ImageView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.medicalDocAttachedView, "field 'medicalDocAttachedView'"), pk.gov.dalvotra.sis.R.id.medicalDocAttachedView,
                "field 'medicalDocAttachedView'");
        // The handler invoked here is the fragment method disabilityDocActionView, as it is
        // written. The medical block below calls medicalDocActionView in the same way.
        View disabilityDocumentActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.disabilityDocumentActionView,
                "field 'disabilityDocumentActionView' and method 'disabilityDocActionView'");
        target.disabilityDocumentActionView = (TextView)finder.castView(disabilityDocumentActionView, pk.gov.dalvotra.sis.R.id.disabilityDocumentActionView,
                "field 'disabilityDocumentActionView'");
        unbinder.disabilityDocumentActionView = disabilityDocumentActionView;
        disabilityDocumentActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.disabilityDocActionView();
            }
        });
        View medicalDocumentActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.medicalDocumentActionView,
                "field 'medicalDocumentActionView' and method 'medicalDocActionView'");
        target.medicalDocumentActionView = (TextView)finder.castView(medicalDocumentActionView, pk.gov.dalvotra.sis.R.id.medicalDocumentActionView, "field 'medicalDocumentActionView'");
        unbinder.medicalDocumentActionView = medicalDocumentActionView;
        medicalDocumentActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.medicalDocActionView();
            }
        });
        // The disability and medical labels are bound last among the document views. Because each
        // lookup is independent, this position in the sequence has no effect on the result.
        target.disabilityDocLabelView = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.disabilityDocLabelView, "field 'disabilityDocLabelView'"), pk.gov.dalvotra.sis.R.id.disabilityDocLabelView,
                "field 'disabilityDocLabelView'");
        target.medicalDocLabelView = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.medicalDocLabelView, "field 'medicalDocLabelView'"), pk.gov.dalvotra.sis.R.id.medicalDocLabelView,
                "field 'medicalDocLabelView'");
        // The radio buttons, spinners and checkboxes bound from here get no listeners from this
        // binder. Any selection or change handling has to be set up by the fragment after
        // bindViews returns.
        target.openMeritRadioButton = (RadioButton)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.radio_open_merit, "field 'openMeritRadioButton'"), pk.gov.dalvotra.sis.R.id.radio_open_merit,
                "field 'openMeritRadioButton'");
        target.compassionateRadioButton = (RadioButton)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.compassionateRadioButton, "field 'compassionateRadioButton'"), pk.gov.dalvotra.sis.R.id.compassionateRadioButton,
                "field 'compassionateRadioButton'");
        // The field name uses an underscore, sp_district, unlike the neighbouring spinner fields.
        // The field is used as it stands in the fragment.
        target.sp_district = (Spinner)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.sp_district, "field 'sp_district'"), pk.gov.dalvotra.sis.R.id.sp_district,
                "field 'sp_district'");
        target.spMaritalStatus = (Spinner)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.spMaritalStatus, "field 'spMaritalStatus'"), pk.gov.dalvotra.sis.R.id.spMaritalStatus,
                "field 'spMaritalStatus'");
        target.spHardshipCategories = (Spinner)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.spHardshipCategories, "field 'spHardshipCategories'"), pk.gov.dalvotra.sis.R.id.spHardshipCategories,
                "field 'spHardshipCategories'");
        // This TextView and the two reason TextViews below are bound like any other label. Setting
        // their text or visibility is left to the fragment.
        target.openMeritUnavailableTextView = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tv_open_merit_unavailable_reason, "field 'openMeritUnavailableTextView'"), pk.gov.dalvotra.sis.R.id.tv_open_merit_unavailable_reason,
                "field 'openMeritUnavailableTextView'");
        target.maritalStatusOptionCheckbox = (CheckBox)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.maritalStatusOptionCheckbox, "field 'maritalStatusOptionCheckbox'"), pk.gov.dalvotra.sis.R.id.maritalStatusOptionCheckbox,
                "field 'maritalStatusOptionCheckbox'");
        target.disabilityOptionCheckbox = (CheckBox)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.disabilityOptionCheckbox, "field 'disabilityOptionCheckbox'"), pk.gov.dalvotra.sis.R.id.disabilityOptionCheckbox,
                "field 'disabilityOptionCheckbox'");
        target.medicalOptionCheckbox = (CheckBox)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.medicalOptionCheckbox, "field 'medicalOptionCheckbox'"), pk.gov.dalvotra.sis.R.id.medicalOptionCheckbox,
                "field 'medicalOptionCheckbox'");
        target.disabilityUnavailableReasonTextView = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tv_disability_unavailable_reason, "field 'disabilityUnavailableReasonTextView'"), pk.gov.dalvotra.sis.R.id.tv_disability_unavailable_reason,
                "field 'disabilityUnavailableReasonTextView'");
        target.medicalUnavailableReasonTextView = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tv_medical_unavailable_reason, "field 'medicalUnavailableReasonTextView'"), pk.gov.dalvotra.sis.R.id.tv_medical_unavailable_reason,
                "field 'medicalUnavailableReasonTextView'");
        // The cast is to the app's HelveticaEditText, so the layout must declare this id with that
        // class or a subclass. A plain EditText in its place would fail the castView check.
        target.et_spouse_cnic = (HelveticaEditText)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.et_spouse_cnic, "field 'et_spouse_cnic'"), pk.gov.dalvotra.sis.R.id.et_spouse_cnic,
                "field 'et_spouse_cnic'");
        // Both RecyclerViews are only assigned to fields here. Their adapters and layout managers
        // are not set by this binder, so the fragment must attach them before anything appears in
        // the lists.
        target.schoolsListView = (RecyclerView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.list_district_school, "field 'schoolsListView'"), pk.gov.dalvotra.sis.R.id.list_district_school,
                "field 'schoolsListView'");
        target.preferencesRecyclerView = (RecyclerView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.preferencesRecyclerView, "field 'preferencesRecyclerView'"), pk.gov.dalvotra.sis.R.id.preferencesRecyclerView,
                "field 'preferencesRecyclerView'");
        // The submit view calls applyButtonClicked. The debouncing listener means a double tap
        // delivers only one call to that handler.
        View submitActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.submitActionView,
                "field 'submitActionView' and method 'applyButtonClicked'");
        target.submitActionView = (TextView)finder.castView(submitActionView, pk.gov.dalvotra.sis.R.id.submitActionView, "field 'submitActionView'");
        unbinder.submitActionView = submitActionView;
        submitActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.applyButtonClicked();
            }
        });
        // The add-preference view is wired like the other action views, calling
        // addPreferenceButtonClick when tapped.
        View addPrefActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.addPrefActionView,
                "field 'addPrefActionView' and method 'addPreferenceButtonClick'");
        target.addPrefActionView = (TextView)finder.castView(addPrefActionView, pk.gov.dalvotra.sis.R.id.addPrefActionView, "field 'addPrefActionView'");
        unbinder.addPrefActionView = addPrefActionView;
        addPrefActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.addPreferenceButtonClick();
            }
        });
        // The restart and delete buttons are TextViews in the layout, so their casts and fields
        // use TextView rather than Button.
        View restartActionButton = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.restartActionButton,
                "field 'restartActionButton' and method 'restartClicked'");
        target.restartActionButton = (TextView)finder.castView(restartActionButton, pk.gov.dalvotra.sis.R.id.restartActionButton, "field 'restartActionButton'");
        unbinder.restartActionButton = restartActionButton;
        restartActionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.restartClicked();
            }
        });
        View deleteActionButton = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.deleteActionButton,
                "field 'deleteActionButton' and method 'deleteButtonClicked'");
        target.deleteActionButton = (TextView)finder.castView(deleteActionButton, pk.gov.dalvotra.sis.R.id.deleteActionButton, "field 'deleteActionButton'");
        unbinder.deleteActionButton = deleteActionButton;
        deleteActionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.deleteButtonClicked();
            }
        });
        // The download view calls downloadApplicationActionClicked when tapped.
        View downloadApplicationActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.downloadApplicationActionView,
                "field 'downloadApplicationActionView' and method 'downloadApplicationActionClicked'");
        target.downloadApplicationActionView = (TextView)finder.castView(downloadApplicationActionView, pk.gov.dalvotra.sis.R.id.downloadApplicationActionView, "field 'downloadApplicationActionView'");
        unbinder.downloadApplicationActionView = downloadApplicationActionView;
        downloadApplicationActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.downloadApplicationActionClicked();
            }
        });
        // The handler method here has the same name as the field, mySchoolApplicantsActionView.
        // Java keeps fields and methods in separate namespaces, so
        // target.mySchoolApplicantsActionView() calls the method while the assignment above sets
        // the field.
        View mySchoolApplicantsActionView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.mySchoolApplicantsActionView,
                "field 'mySchoolApplicantsActionView' and method 'mySchoolApplicantsActionView'");
        target.mySchoolApplicantsActionView = (TextView)finder.castView(mySchoolApplicantsActionView, pk.gov.dalvotra.sis.R.id.mySchoolApplicantsActionView, "field 'mySchoolApplicantsActionView'");
        unbinder.mySchoolApplicantsActionView = mySchoolApplicantsActionView;
        mySchoolApplicantsActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.mySchoolApplicantsActionView();
            }
        });
        // This message view is found by the id tv_transfer_phase_msg. It is assigned without any
        // listener.
        target.transferPhaseMsgView = (TextView)finder.castView(finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tv_transfer_phase_msg, "field 'transferPhaseMsgView'"), pk.gov.dalvotra.sis.R.id.tv_transfer_phase_msg,
                "field 'transferPhaseMsgView'");
        // The target field is named tvWillingness, but the unbinder stores this view as
        // tvWillingnessView. Clicks on it call loadWillingnessDialog.
        View tvWillingnessView = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.tvWillingness,
                "field 'tvWillingness' and method 'loadWillingnessDialog'");
        target.tvWillingness = (TextView)finder.castView(tvWillingnessView, pk.gov.dalvotra.sis.R.id.tvWillingness, "field 'tvWillingness'");
        unbinder.tvWillingnessView = tvWillingnessView;
        tvWillingnessView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.loadWillingnessDialog();
            }
        });
        // The three other-document image views each get their own handler, imgOther1Clicked
        // through imgOther3Clicked, and each is recorded on its own unbinder field.
        View imgOther1View = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.imgOther1,
                "field 'imgOther1' and method 'imgOther1Clicked'");
        target.imgOther1 = (ImageView)finder.castView(imgOther1View, pk.gov.dalvotra.sis.R.id.imgOther1, "field 'imgOther1'");
        unbinder.imgOther1View = imgOther1View;
        imgOther1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.imgOther1Clicked();
            }
        });
        View imgOther2View = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.imgOther2,
                "field 'imgOther2' and method 'imgOther2Clicked'");
        target.imgOther2 = (ImageView)finder.castView(imgOther2View, pk.gov.dalvotra.sis.R.id.imgOther2, "field 'imgOther2'");
        unbinder.imgOther2View = imgOther2View;
        imgOther2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.imgOther2Clicked();
            }
        });
        View imgOther3View = finder.findRequiredView(source, pk.gov.dalvotra.sis.R.id.imgOther3,
                "field 'imgOther3' and method 'imgOther3Clicked'");
        target.imgOther3 = (ImageView)finder.castView(imgOther3View, pk.gov.dalvotra.sis.R.id.imgOther3, "field 'imgOther3'");
        unbinder.imgOther3View = imgOther3View;
        imgOther3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.imgOther3Clicked();
            }
        });
        // The unbinder is returned only after every view has been found and every listener
        // attached. At that point each of its view fields is non-null, which is what unbind relies
        // on.
        return unbinder;
    }

    /**
     * This is the single place where the unbinder is created. It is protected so that a subclass
     * binder can return a FragmentUnbinder subtype that clears more state.
     */
    protected FragmentUnbinder createUnbinder(HardshipTransferApplicationFragment target) {
        return new FragmentUnbinder(target);
    }

    // Keeps the views that got click listeners during binding.
    protected static class FragmentUnbinder implements Unbinder {
        /**
         * This reference is read only by the check at the top of unbind. It serves as a
         * still-bound flag and is set to null once unbinding is done.
         */
        private HardshipTransferApplicationFragment fragment;
        /**
         * These package-private fields are written directly by bindViews as each clickable view is
         * wired. There is one field per view that received a listener, and no field for views that
         * were only assigned to the fragment.
         */
        View rlAddDocLayoutView;
        View documentOneActionView;
        View documentTwoActionView;
        View documentFRCActionView;
        View tvDivorceActionView;
        View tvDeathActionView;
        View tvSeparationActionView;
        View tvLegalActionView;
        View tvCnicActionView;
        View tvDomicileActionView;
        View tvPassportActionView;
        View tvAffidavitActionView;
        View tvCourtOrderActionView;
        View tvOtherActionView;
        View tvOther2ActionView;
        View tvOther3ActionView;
        View disabilityDocumentActionView;
        View medicalDocumentActionView;
        View submitActionView;
        View addPrefActionView;
        View restartActionButton;
        View deleteActionButton;
        View downloadApplicationActionView;
        View mySchoolApplicantsActionView;
        View tvWillingnessView;
        View imgOther1View;
        View imgOther2View;
        View imgOther3View;

        /**
         * The constructor stores only the fragment. All the view fields stay null until bindViews
         * fills them in.
         */
        protected FragmentUnbinder(final HardshipTransferApplicationFragment target) {
            fragment = target;
        }

        /**
         * Drops the click listeners set by bindViews, so the views no longer reach the fragment.
         */
        @Override
        public void unbind() {
            // A second call finds fragment already null and throws IllegalStateException. Callers
            // must therefore unbind exactly once per successful bind.
            if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

            // Each view first loses its listener, which drops the listener's captured reference to
            // the fragment. Then the unbinder's own reference to the view is cleared. Only these
            // listener-bearing views are touched; the fields that bindViews assigned on the
            // fragment itself are not reset here.
            rlAddDocLayoutView.setOnClickListener(null);
            rlAddDocLayoutView = null;
            documentOneActionView.setOnClickListener(null);
            documentOneActionView = null;
            documentTwoActionView.setOnClickListener(null);
            documentTwoActionView = null;
            documentFRCActionView.setOnClickListener(null);
            documentFRCActionView = null;
            tvDivorceActionView.setOnClickListener(null);
            tvDivorceActionView = null;
            tvDeathActionView.setOnClickListener(null);
            tvDeathActionView = null;
            tvSeparationActionView.setOnClickListener(null);
            tvSeparationActionView = null;
            tvLegalActionView.setOnClickListener(null);
            tvLegalActionView = null;
            // This line clears the unbinder field spelled tvCnicActionView, which holds the same
            // view that bindViews stored from its tvCNICActionView local.
            tvCnicActionView.setOnClickListener(null);
            tvCnicActionView = null;
            tvDomicileActionView.setOnClickListener(null);
            tvDomicileActionView = null;
            tvPassportActionView.setOnClickListener(null);
            tvPassportActionView = null;
            tvAffidavitActionView.setOnClickListener(null);
            tvAffidavitActionView = null;
            tvCourtOrderActionView.setOnClickListener(null);
            tvCourtOrderActionView = null;
            tvOtherActionView.setOnClickListener(null);
            tvOtherActionView = null;
            tvOther2ActionView.setOnClickListener(null);
            tvOther2ActionView = null;
            tvOther3ActionView.setOnClickListener(null);
            tvOther3ActionView = null;
            disabilityDocumentActionView.setOnClickListener(null);
            disabilityDocumentActionView = null;
            medicalDocumentActionView.setOnClickListener(null);
            medicalDocumentActionView = null;
            // The submit, preference, restart, delete, download and applicants views are cleared
            // in the same order they were recorded during binding. For these independent views the
            // order has no effect on the outcome.
            submitActionView.setOnClickListener(null);
            submitActionView = null;
            addPrefActionView.setOnClickListener(null);
            addPrefActionView = null;
            restartActionButton.setOnClickListener(null);
            restartActionButton = null;
            deleteActionButton.setOnClickListener(null);
            deleteActionButton = null;
            downloadApplicationActionView.setOnClickListener(null);
            downloadApplicationActionView = null;
            mySchoolApplicantsActionView.setOnClickListener(null);
            mySchoolApplicantsActionView = null;
            // The willingness view is cleared through its unbinder field name, tvWillingnessView,
            // not the fragment's field name.
            tvWillingnessView.setOnClickListener(null);
            tvWillingnessView = null;
            imgOther1View.setOnClickListener(null);
            imgOther1View = null;
            imgOther2View.setOnClickListener(null);
            imgOther2View = null;
            imgOther3View.setOnClickListener(null);
            imgOther3View = null;

            // Clearing the fragment reference last marks the bindings as released. If any earlier
            // line threw, fragment would still be set, and a later call would try the same steps
            // again.
            fragment = null;
        }
    }
}
