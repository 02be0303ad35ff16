/*
 * Connects the activity's view fields and its finalize click handler to the inflated layout. bind
 * casts the target and hands it to bindTarget. bindTarget looks up each required view by id, casts
 * it to the field's type and assigns it, then attaches a debouncing click listener to the finalize
 * view. The returned InnerUnbinder keeps that view and the activity so that unbind can detach the
 * listener later.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import pk.gov.dalvotra.sis.R;

public class TransferOrderQrCodeOutputActivity$$ViewBinder<T extends TransferOrderQrCodeOutputActivity> implements ViewBinder {
	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		return bindTarget(finder, (TransferOrderQrCodeOutputActivity) target, source);
	}

	public Unbinder bindTarget(Finder finder, TransferOrderQrCodeOutputActivity target, Object source) {
		// The unbinder is created before any lookup. createUnbinder is protected, so a subclass
		// can return its own InnerUnbinder subtype.
		InnerUnbinder unbinder = createUnbinder(target);
		// findRequiredView fails with the quoted description when the layout lacks the id, so
		// every id bound here must exist in the activity's layout.
		target.screenTitleView = (TextView) finder.castView(finder.findRequiredView(source, R.id.screen_title_view, "field 'screenTitleView'"),
				R.id.screen_title_view, "field 'screenTitleView'");
		target.et_teacher_cnic = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_teacher_cnic, "field 'et_teacher_cnic'"),
				R.id.et_teacher_cnic, "field 'et_teacher_cnic'");
		target.et_teacher_name = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_teacher_name, "field 'et_teacher_name'"),
				R.id.et_teacher_name, "field 'et_teacher_name'");
		target.et_from_school = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_from_school, "field 'et_from_school'"),
				R.id.et_from_school, "field 'et_from_school'");
		target.et_to_school = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_to_school, "field 'et_to_school'"),
				R.id.et_to_school, "field 'et_to_school'");
		target.et_to_post = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_to_post, "field 'et_to_post'"),
				R.id.et_to_post, "field 'et_to_post'");
		target.toPostLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.to_post_layout, "field 'toPostLayout'"),
				R.id.to_post_layout, "field 'toPostLayout'");
		// One lookup serves both the field and the click binding, which is why the description
		// names both.
		View view = finder.findRequiredView(source, R.id.finalize_transfer_action_view,
				"field 'finalizeTransferActionView' and method 'finalizeClicked'");
		target.finalizeTransferActionView = (TextView) finder.castView(view, R.id.finalize_transfer_action_view, "field 'finalizeTransferActionView'");
		// Kept on the unbinder so that unbind removes the listener from this exact view.
		unbinder.finalizeView = view;
		// The debouncing listener drops clicks that follow too closely, so a quick double tap does
		// not call finalizeClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.finalizeClicked();
			}
		});
		return unbinder;
	}

	protected InnerUnbinder createUnbinder(TransferOrderQrCodeOutputActivity target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder implements Unbinder {
		View finalizeView;
		private TransferOrderQrCodeOutputActivity target;

		protected InnerUnbinder(TransferOrderQrCodeOutputActivity target) {
			this.target = target;
		}

		// Releases the click listener and the bound activity
		@Override
		public void unbind() {
			// After a first unbind, finalizeView is null, so a repeated call skips the listener
			// step and only clears target again.
			if (finalizeView != null) {
				finalizeView.setOnClickListener(null);
				finalizeView = null;
			}
			target = null;
		}
	}
}
