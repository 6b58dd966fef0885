/*
 * Wires the activity's view fields to the views in its inflated layout and releases them again, in
 * the ButterKnife binder style. bind hands the work to InnerUnbinder, whose constructor looks up
 * every view by resource id and stores it in the matching field of the activity, casting where a
 * concrete type is declared. The returned Unbinder keeps the activity so that unbind can later set
 * every one of those fields back to null. Each field set here must also be cleared in unbind.
 */
package com.dalribex.ycx.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The bound type is a type parameter, so the binder also accepts subclasses of the activity.
 * Fields are written straight through target, so they cannot be private in the activity.
 */
public class MalfunctionActivity$$ViewBinder<T extends MalfunctionActivity>
		implements ViewBinder<T> {

	/**
	 * All lookups happen eagerly inside the InnerUnbinder constructor. The caller keeps the
	 * returned Unbinder as the only way to release the views.
	 */
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends MalfunctionActivity> implements Unbinder {
		/**
		 * Non-null while bindings are live. unbind clears it, and it is also the flag that catches
		 * a second unbind.
		 */
		protected T target;

		protected InnerUnbinder(T target,Finder finder,Object source) {
			this.target = target;

			// findRequiredViewAsType throws when the id is absent from the layout or the view has
			// another type. The quoted field name goes into that error message. A failure partway
			// through leaves the fields bound before it already set.
			target.llImageBack = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
			target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
			target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
			target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
			target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
			target.etMalfunctionCarnum = finder.findRequiredViewAsType(source, R.id.et_malfunction_carnum, "field 'etMalfunctionCarnum'", EditText.class);
			target.malfGridView = finder.findRequiredViewAsType(source, R.id.malf_gridView, "field 'malfGridView'", MyGridView.class);
			target.etMalfIntroduction = finder.findRequiredViewAsType(source, R.id.et_malf_introduction, "field 'etMalfIntroduction'", EditText.class);
			target.tvPicnum = finder.findRequiredViewAsType(source, R.id.tv_picnum, "field 'tvPicnum'", TextView.class);
			target.malfunctionPic1 = finder.findRequiredViewAsType(source, R.id.malfunction_pic1, "field 'malfunctionPic1'", SimpleDraweeView.class);
			target.malfunctionPic2 = finder.findRequiredViewAsType(source, R.id.malfunction_pic2, "field 'malfunctionPic2'", SimpleDraweeView.class);
			target.malfunctionPic3 = finder.findRequiredViewAsType(source, R.id.malfunction_pic3, "field 'malfunctionPic3'", SimpleDraweeView.class);
			target.tv_confirm = finder.findRequiredViewAsType(source, R.id.malfunction_confirm, "field 'tv_confirm'", TextView.class); 
			target.scollView = finder.findRequiredViewAsType(source, R.id.scoll_view, "field 'scollView'", ScrollView.class);
			// The masking views are stored as plain View, so findRequiredView is used and no type
			// check or cast happens.
			target.idcardMasking1 = finder.findRequiredView(source, R.id.idcard_masking, "field 'idcardMasking1'");
			target.idcardMasking2 = finder.findRequiredView(source, R.id.idcard_masking2, "field 'idcardMasking2'");
			target.idcardMasking3 = finder.findRequiredView(source, R.id.idcard_masking3, "field 'idcardMasking3'");
			target.idcardRemainer1 = finder.findRequiredViewAsType(source, R.id.idcard_remainer, "field 'idcardRemainer1'", TextView.class);
			target.idcardRemainer2 = finder.findRequiredViewAsType(source, R.id.idcard_remainer2, "field 'idcardRemainer2'", TextView.class);
			target.idcardRemainer3 = finder.findRequiredViewAsType(source, R.id.idcard_remainer3, "field 'idcardRemainer3'", TextView.class);
			target.mScaningLayout = finder.findRequiredViewAsType(source, R.id.ll_scaning, "field 'mScaningLayout'", LinearLayout.class);

		}

		@Override  public void unbind() {
			T target = this.target;
			// Calling unbind twice fails here instead of silently nulling fields a second time.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}

			target.llImageBack = null;
			target.tvTitle = null;
			target.ivRight = null;
			target.tvRight = null;
			target.rlToolbar = null;
			target.etMalfunctionCarnum = null;
			target.malfGridView = null;
			target.etMalfIntroduction = null;
			target.tvPicnum = null;
			target.malfunctionPic1 = null;
			target.malfunctionPic2 = null;
			target.malfunctionPic3 = null;
			target.tv_confirm = null;
			target.scollView = null;
			target.idcardMasking1 = null;
			target.idcardMasking2 = null;
			target.idcardMasking3 = null;
			target.idcardRemainer1 = null;
			target.idcardRemainer2 = null;
			target.idcardRemainer3 = null;
			target.mScaningLayout = null;

			// Cleared last, after every field, so the null check above only trips once the whole
			// release has finished.
			this.target = null;
		}
	}
}
