/*
 * Shows a list of orders in a RecyclerView with two row layouts: one for ordinary rental orders
 * and one for call-car orders (orderType 6). setOrders stores the list and asks for a full rebind.
 * onBindViewHolder then fills the row for a position, choosing the layout by orderType and the
 * status text and color by status. Each ViewHolder reads the adapter's orders and orderFlag
 * directly and sets its click listeners once, in its constructor. onBindViewHolder records the
 * row's position in the holder so those listeners act on the current order. Taps open detail,
 * payment, guide or change screens, or show a toast.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.ChangeReturnActivity;
import com.dalribex.ycx.activity.GuideSelectActivity;
import com.dalribex.ycx.activity.NewRechargePayActivity;
import com.dalribex.ycx.activity.OrderDetailActivity;
import com.dalribex.ycx.activity.PayActivity;
import com.dalribex.ycx.activity.WaitCarActivity;
import com.dalribex.ycx.net.result.OrderBean;
import com.dalribex.ycx.net.result.WaitCarParams;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderRentingAdapter extends RecyclerView.Adapter<OrderRentingAdapter.ViewHolder> {
    /**
     * Null until setOrders is called; getItemCount treats null like an empty list, so no row is
     * bound before then.
     */
    private List<OrderBean> orders;
    /**
     * Used by the call-car row's click listener to start activities; the holder's listeners use
     * the parent view's context instead.
     */
    private Context context;
    /**
     * Passed to OrderDetailActivity as "flag"; the value 2 hides the change-guide rows for every
     * order.
     */
    private int orderFlag;


    public OrderRentingAdapter(int orderFlag, Context context){
        this.orderFlag = orderFlag;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());//实例化布局
        // Inflated without a parent, so the row is not attached here; RecyclerView attaches it
        // when it places the holder.
        View view = layoutInflater.inflate(R.layout.item_order_rent, null);
        // The holder keeps the parent's context for its own click listeners.
        ViewHolder viewHolder = new ViewHolder(view, viewGroup.getContext());
        return viewHolder;
    }
    private boolean loaded = false;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored so the listeners set up in the ViewHolder constructor, which stay with the holder
        // when it is recycled, look up this row's order rather than the one it first showed.
        holder.setPosition(position);
        // An isEvaluation of 0 shows the evaluation label; any other value hides it.
        if(orders.get(position).getIsEvaluation()==0){
            holder.tv_envlate.setVisibility(View.VISIBLE);
        }else{
            holder.tv_envlate.setVisibility(View.GONE);
        }
        // Order types 0, 1 and 2 hide the guide row and the start/end block; every other type
        // shows both, subject to the overrides just below.
        if(orders.get(position).getOrderType()==0 || orders.get(position).getOrderType()==1 || orders.get(position).getOrderType()==2){
            holder.changeGuide.setVisibility(View.GONE);
            holder.ll_start_end.setVisibility(View.GONE);
        }else {
            holder.ll_start_end.setVisibility(View.VISIBLE);
            holder.changeGuide.setVisibility(View.VISIBLE);
        }
        // This block runs after the one above and wins. For example, orderType 3 with status 4
        // under orderFlag 1 first shows changeGuide above, then hides it here. lineChangeGuide is
        // only ever hidden in this method.
        if(orderFlag == 2){
            holder.changeGuide.setVisibility(View.GONE);
            holder.lineChangeGuide.setVisibility(View.GONE);
        }else{
            // Statuses 3, 4 and 5 hide the guide rows; other statuses keep what the previous block
            // chose.
            switch (orders.get(position).getStatus()){
                case 3:
                case 4:
                case 5:
                    holder.changeGuide.setVisibility(View.GONE);
                    holder.lineChangeGuide.setVisibility(View.GONE);
                    break;
            }
        }
        // Every type except 6 uses the rental layout and type 6 uses the call-car layout. The
        // other layout is hidden each time so a recycled holder never shows both.
        if (orders.get(position).getOrderType() != 6) {
            holder.itemType1.setVisibility(View.VISIBLE);
            holder.itemType2.setVisibility(View.GONE);
            // Concatenates brand, sub-type, a space, type name and type; under Java string
            // concatenation a null from any getter appears as the text "null".
            holder.orderListType.setText(orders.get(position).getVehicleBrand() + orders.get(position).getVehicleSubType() + " " + orders.get(position).getVehicleTypeName() + orders.get(position).getVehicleType());
            // TextUtils.isEmpty covers both null and empty plate numbers, which fall back to the
            // no-plate string.
            holder.orderListCarno.setText(!TextUtils.isEmpty(orders.get(position).getVehNo()) ? orders.get(position).getVehNo() : holder.context.getString(R.string.str_no_carno));
            // The shop text view is filled with the order's creation time.
            holder.orderListShop.setText(orders.get(position).getCreateTime());
            // Statuses outside 0 to 7 match no case, leaving the text and color from whatever this
            // holder showed last.
            switch (orders.get(position).getStatus()) {
                case 0:
                    holder.orderListStatus.setText(R.string.status_nopay);//未付款
                    holder.orderListStatus.setTextColor(holder.context.getResources().getColor(R.color.status_red));
                    break;
                case 1:
                    holder.orderListStatus.setText(R.string.status_order);//已提交
                    holder.orderListStatus.setTextColor(holder.context.getResources().getColor(R.color.status_blue));
                    break;
                case 2:
                    holder.orderListStatus.setText(R.string.status_use);//使用中
                    holder.orderListStatus.setTextColor(holder.context.getResources().getColor(R.color.status_green));
                    break;
                case 3:
                    holder.orderListStatus.setText(R.string.status_debt);//已结算（待还款）
                    holder.orderListStatus.setTextColor(holder.context.getResources().getColor(R.color.status_red));
                    break;
                case 4:
                    holder.orderListStatus.setText(R.string.status_search);
                    holder.orderListStatus.setTextColor(holder.context.getResources().getColor(R.color.status_blue));
                    break;
                case 5:
                    holder.orderListStatus.setText(R.string.status_dealwith);
                    holder.orderListStatus.setTextColor(holder.context.getResources().getColor(R.color.status_red));
                    break;
                case 6:
                    holder.orderListStatus.setText(R.string.status_finish);
                    holder.orderListStatus.setTextColor(holder.context.getResources().getColor(R.color.other_text));
                    break;
                case 7:
                    holder.orderListStatus.setText(R.string.status_cancel);//已取消
                    holder.orderListStatus.setTextColor(holder.context.getResources().getColor(R.color.other_text));
                    break;
            }
            holder.orderListGet.setText(orders.get(position).getPickupBranchName());
            holder.orderListReturn.setText(orders.get(position).getReturnBranchName());
            // The vehicle picture URL string is handed to the Fresco view, which loads the image
            // from it.
            holder.orderListLogo.setImageURI(orders.get(position).getVehPic());
        } else {//叫车订单
            holder.itemType2.setVisibility(View.VISIBLE);
            holder.itemType1.setVisibility(View.GONE);
            holder.orderCallCarno.setText(!TextUtils.isEmpty(orders.get(position).getVehNo()) ? orders.get(position).getVehNo() : holder.context.getString(R.string.str_no_carno));
            holder.orderCallTime.setText(orders.get(position).getUseBeginTime());
            holder.orderCallType.setText(orders.get(position).getVehicleType());
            // Start and end come from the branch fields, while the rental row uses the branch-name
            // fields.
            holder.orderCallStart.setText(orders.get(position).getPickupBranch());
            holder.orderCallEnd.setText(orders.get(position).getReturnBranch());
            holder.orderCallOrderId.setText("订单编号 " + orders.get(position).getOrderNo());
//            1.等待司机应答 2.有司机应答 3.开始行程 4.未支付 5.已完结6.已取消7.未支付 8.签单结算中 9.现金结算中
            String statusText = "";
            // These defaults are kept when the status is outside 1 to 9: an empty label in the
            // same color used for statuses 5, 6, 8 and 9.
            String statusColor = "#999999";
            // Statuses 4 and 7 map to the same unpaid label and color.
            switch (orders.get(position).getStatus()) {
                case 1:
                    statusText = "等待司机应答";
                    statusColor = "#2faeff";
                    break;
                case 2:
                    statusText = "已有司机应答";
                    statusColor = "#87db28";
                    break;
                case 3:
                    statusText = "开始行程";
                    statusColor = "#87db28";
                    break;
                case 4:
                    statusText ="未支付";
                    statusColor = "#ff6a49";
                    break;
                case 5:
                    statusText = "已完结";
                    statusColor = "#999999";
                    break;
                case 6:
                    statusText = "已取消";
                    statusColor = "#999999";
                    break;
                case 7:
                    statusText = "未支付";
                    statusColor = "#ff6a49";
                    break;
                case 8:
                    statusText = "签单结算中";
                    statusColor = "#999999";
                    break;
                case 9:
                    statusText = "现金结算中";
                    statusColor = "#999999";
                    break;
            }
            holder.orderCallStatus.setText(statusText);
            // Color.parseColor reads the "#RRGGBB" strings set above.
            holder.orderCallStatus.setTextColor(Color.parseColor(statusColor));
            // A new listener replaces the previous one on every bind. It reads
            // orders.get(position) when tapped, so it uses whatever order sits at the bound index
            // at that moment.
            holder.itemType2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderBean orderBean = orders.get(position);
                    switch (orderBean.getStatus()) {//1 等待司机应答 2 有师傅应答 3 行程开始 4 未支付 5 已完结 6 已取消
                        // Statuses 1, 2, 3, 5, 8 and 9 open WaitCarActivity, 4 and 7 open
                        // PayActivity, and 6 or any other value does nothing on tap.
                        case 1:
                        case 2:
                        case 3:
                        case 5:
                        case 8:
                        case 9:
                            Intent intent = new Intent(context, WaitCarActivity.class);

                            Bundle bundle=new Bundle();
                            // Each endpoint travels as a WaitCarParams built from branch, latitude
                            // and longitude, alongside the order number, id and price as strings.
                            WaitCarParams startParam=new WaitCarParams(orderBean.getPickupBranch(),orderBean.getPickBranchLat(),orderBean.getPickBranchLng());
                            WaitCarParams endParam=new WaitCarParams(orderBean.getReturnBranch(),orderBean.getReturnBranchLat(),orderBean.getReturnBranchLng());
                            bundle.putParcelable("startParam",startParam);
                            bundle.putParcelable("endParam",endParam);
                            bundle.putString("orderNo", orderBean.getOrderNo());
                            bundle.putString("orderId", orderBean.getOrderId());
                            bundle.putString("money", orderBean.getPrice());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            break;
                        case 4:
                        case 7:
                            Intent intentPay = new Intent(context, PayActivity.class);
                            Bundle bundlePay = new Bundle();
                            bundlePay.putString("payMoney", orderBean.getPrice());
                            bundlePay.putString("orderId", orderBean.getOrderId());
                            // isWaitCar is set to true only on this call-car payment path; the
                            // price travels as payMoney.
                            bundlePay.putBoolean("isWaitCar",true);
                            intentPay.putExtras(bundlePay);
                            context.startActivity(intentPay);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows.
        if (orders != null && orders.size() > 0) {
            return orders.size();
        } else {
            return 0;
        }
    }

    /**
     * Stores the caller's list itself, not a copy, then notifyDataSetChanged rebinds all visible
     * rows.
     */
    public void setOrders(List<OrderBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so its listeners reach the adapter's orders and orderFlag
     * directly. Both layout variants live in one holder, and onBindViewHolder toggles their
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_list_logo)
        SimpleDraweeView orderListLogo;
        @BindView(R.id.order_list_type)
        TextView orderListType;
        @BindView(R.id.order_list_carno)
        TextView orderListCarno;
        @BindView(R.id.order_list_shop)
        TextView orderListShop;
        @BindView(R.id.order_list_status)
        TextView orderListStatus;
        @BindView(R.id.order_list_get)
        TextView orderListGet;
        @BindView(R.id.order_list_return)
        TextView orderListReturn;
        @BindView(R.id.order_list_change)
        TextView orderListChange;//修改默认取车还车网点
        @BindView(R.id.order_list_guidance)
        TextView orderListGuidance;
        @BindView(R.id.item_type1)
        LinearLayout itemType1;
        @BindView(R.id.order_call_carno)
        TextView orderCallCarno;
        @BindView(R.id.order_call_time)
        TextView orderCallTime;
        @BindView(R.id.order_call_type)
        TextView orderCallType;
        @BindView(R.id.order_call_start)
        TextView orderCallStart;
        @BindView(R.id.order_call_end)
        TextView orderCallEnd;
        @BindView(R.id.item_type2)
        RelativeLayout itemType2;
        @BindView(R.id.line_change_guide)
        TextView lineChangeGuide;
        @BindView(R.id.change_guide)
        LinearLayout changeGuide;
        @BindView(R.id.itemtype1_btn)
        LinearLayout itemtype1Btn;
        @BindView(R.id.item_type2_btn)
        LinearLayout itemType2Btn;
        @BindView(R.id.ll_start_end)
        LinearLayout ll_start_end;

        @BindView(R.id.order_call_id)//订单编号
        TextView orderCallOrderId;
        @BindView(R.id.order_call_status)
        TextView orderCallStatus;
        /**
         * The parent's context, captured at creation; the listeners below use the same value to
         * start activities and show toasts.
         */
        private Context context;

        @BindView(R.id.tv_envlate)//评价
                TextView tv_envlate;
        /**
         * Index of the row this holder currently shows, updated on each bind and read by every
         * listener set in the constructor.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // Binding must come before the listener setup, since it fills the view fields those
            // calls use.
            ButterKnife.bind(this, itemView);
            // Status 3 opens the recharge-pay screen with fixed castType "3" and use_type "A".
            // Every other status opens the order detail screen with flag, status, order number,
            // order type and plate.
            itemtype1Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orders.get(position).getStatus() == 3) {
                        Intent intent = new Intent(context, NewRechargePayActivity.class);
                        intent.putExtra("castType", "3");
                        intent.putExtra("use_type", "A");
                        intent.putExtra("orderNo", orders.get(position).getOrderNo());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("flag", orderFlag);
                        intent.putExtra("status", orders.get(position).getStatus());
                        intent.putExtra("orderNo", orders.get(position).getOrderNo());
                        intent.putExtra("orderType", orders.get(position).getOrderType());
                        intent.putExtra("vehNo", orders.get(position).getVehNo());
                        context.startActivity(intent);
                    }
                }
            });
            orderListGuidance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The whole OrderBean is passed as a Parcelable, so the guide screen receives
                    // every field of the order.
                    bundle.putParcelable("orderBean", orders.get(position));
                    Intent intent = new Intent(context, GuideSelectActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            // Only orders with isComeTakeCar 0 and orderType 0 open ChangeReturnActivity.
            // Everything else shows one of four toasts, chosen by isComeTakeCar and by whether
            // orderType is 9, 10 or 11; for example, isComeTakeCar 1 with orderType 10 shows
            // order_remainder3.
            orderListChange.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (orders.get(position).getIsComeTakeCar() == 0) {//非取送车订单
                        if (orders.get(position).getOrderType() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("orderBean", orders.get(position));
                            Intent intent = new Intent(context, ChangeReturnActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if (orders.get(position).getOrderType() == 9 || orders.get(position).getOrderType() == 10 || orders.get(position).getOrderType() == 11) {
                            ToastUtils.show(context, context.getString(R.string.order_remainder));
                        } else {
                            ToastUtils.show(context, context.getString(R.string.order_remainder2));
                        }
                    } else {
                        if (orders.get(position).getOrderType() == 9 || orders.get(position).getOrderType() == 10 || orders.get(position).getOrderType() == 11) {
                            ToastUtils.show(context, context.getString(R.string.order_remainder3));
                        } else {
                            ToastUtils.show(context, context.getString(R.string.order_remiander4));
                        }
                    }
                }
            });
        }
    }
}
