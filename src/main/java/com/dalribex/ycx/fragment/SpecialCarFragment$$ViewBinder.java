/*
 * Binds each of the fragment's view fields to the view with the matching resource id, and clears
 * them all again on unbind. bind hands the work to an InnerUnbinder, whose constructor looks up
 * every view through the Finder and stores it on the target. The unbinder keeps the target until
 * unbind sets every bound field and then its own reference to null, so a second unbind call throws
 * IllegalStateException.
 */
package com.dalribex.ycx.fragment;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dalribex.ycx.R;
import com.dalribex.ycx.view.DriverHeadInfo;
import com.flyco.tablayout.SegmentTabLayout;

/**
 * Generic over the fragment type, so the same binder also serves subclasses of SpecialCarFragment;
 * the fields it writes are package-private in the fragment, which is why both classes share a
 * package.
 */
public class SpecialCarFragment$$ViewBinder<T extends SpecialCarFragment> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The returned Unbinder is the one the fragment keeps in its unbinder field after
		// ButterKnife.bind.
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends SpecialCarFragment> implements Unbinder {
		/**
		 * Non-null from construction until unbind runs; null is what marks the bindings as already
		 * cleared.
		 */
		protected T target;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			// findRequiredViewAsType throws if the id is missing from source or the view is not of
			// the given class, so binding stops at the first bad view and later fields stay unset.
			target.tv_start_location = finder.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tv_start_location'", TextView.class);
			target.tv_end_location = finder.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tv_end_location'", TextView.class);
			target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
			target.driverHeadInfo = finder.findRequiredViewAsType(source, R.id.driverHeadInfo, "field 'driverHeadInfo'", DriverHeadInfo.class);
			target.ll_msg = finder.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
			target.tv_msg_1 = finder.findRequiredViewAsType(source, R.id.tv_msg_1, "field 'tv_msg_1'", TextView.class);
			target.tv_msg_2 = finder.findRequiredViewAsType(source, R.id.tv_msg_2, "field 'tv_msg_2'", TextView.class);
			target.iv_pin = finder.findRequiredViewAsType(source, R.id.iv_pin, "field 'iv_pin'", ImageView.class);
			target.ib_location = finder.findRequiredViewAsType(source, R.id.ib_location, "field 'ib_location'", ImageButton.class);
			target.iv_comfortable_car = finder.findRequiredViewAsType(source, R.id.iv_comfortable_car, "field 'iv_comfortable_car'", ImageView.class);
			target.iv_business_car = finder.findRequiredViewAsType(source, R.id.iv_business_car, "field 'iv_business_car'", ImageView.class);
			target.iv_luxury_car = finder.findRequiredViewAsType(source, R.id.iv_luxury_car, "", ImageView.class);
			target.tv_generation_cost = finder.findRequiredViewAsType(source, R.id.tv_generation_cost, "field 'tv_generation_cost'", TextView.class);
			target.tv_vouchers_cost = finder.findRequiredViewAsType(source, R.id.tv_vouchers_cost, "field 'tv_vouchers_cost'", TextView.class);
			target.ll_price = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
			target.ll_location = finder.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
			target.ll_bottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
			target.btn_call = finder.findRequiredViewAsType(source, R.id.btn_call, "field 'btn_call'", Button.class);
			target.st_tab = finder.findRequiredViewAsType(source, R.id.st_tab, "field 'st_tab'", SegmentTabLayout.class);
			target.tv_appoint_time = finder.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tv_appoint_time'", TextView.class);
		}

		@Override
		public void unbind() {
			// Copied into a local so the guard and the clearing below work on one reference even
			// though the field itself is set to null at the end.
			T target = this.target;
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}

			// Nulls the same twenty fields the constructor set, so the fragment holds no view
			// references once its views are gone.
			target.tv_start_location = null;
			target.tv_end_location = null;
			target.mMapView = null;
			target.driverHeadInfo = null;
			target.ll_msg = null;
			target.tv_msg_1 = null;
			target.tv_msg_2 = null;
			target.iv_pin = null;
			target.ib_location = null;
			target.iv_comfortable_car = null;
			target.iv_business_car = null;
			target.iv_luxury_car = null;
			target.tv_generation_cost = null;
			target.tv_vouchers_cost = null;
			target.ll_price = null;
			target.ll_location = null;
			target.ll_bottom = null;
			target.btn_call = null;
			target.st_tab = null;
			target.tv_appoint_time = null;

			// Cleared last, so a repeated unbind reaches the guard above and throws instead of
			// clearing twice.
			this.target = null;
		}
	}
}
