/*
 * Shows order list rows and lets the user cancel, delete or pay for each order. getView reuses row
 * views through a holder kept in the view tag. bindOrder copies the item's values into holder
 * fields and picks the status text and visible buttons from orderState, and onClick later reads
 * those fields to choose a server call or a screen. On a successful cancel or delete, the item is
 * removed from the shared items list and notifyDataSetChanged redraws the list; on error, the
 * message is shown as a toast.
 */
package com.dalribex.ycx.bean;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.activity.HitchDriverOrderInfoActivity;
import com.dalribex.ycx.activity.OrderDetail2Activity;
import com.dalribex.ycx.adapter.BaseListAdapter;
import com.dalribex.ycx.net.NetManager;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.DeleteOrderRequestBean;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.dalribex.ycx.utils.TimeUtils;
import com.dalribex.ycx.utils.Utils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderListAdapter extends BaseListAdapter {
    /**
     * Used only for the delete request; the cancel requests go through static ServerApi2 methods
     * instead.
     */
    private NetManager netManager;
    public OrderListAdapter(RentalApplication application,Context context, List<? extends Object> items,NetManager netManager) {
        super(application,context, items);
        this.netManager=netManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderViewHolder orderViewHolder;
        // A new row is inflated only when there is no view to recycle. The holder is stored in the
        // tag so that later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_order_list, null);
            orderViewHolder = new OrderViewHolder(convertView);
            convertView.setTag(orderViewHolder);

        } else {
            orderViewHolder = (OrderViewHolder) convertView.getTag();
        }

        // The cast assumes every element of items is an OrderListItem; any other type throws
        // ClassCastException here.
        orderViewHolder.bindOrder((OrderListItem) items.get(position));

        return convertView;
    }

    /**
     * There is one holder per row view. Because rows are recycled, its fields always describe the
     * item bound last, and clicks act on that item.
     */
    private class OrderViewHolder implements View.OnClickListener{

        private TextView timeView;
        private TextView startView;
        private TextView endView;
        private TextView statusView;
        private TextView deleteView;
        private TextView cancelView;
        private TextView payView;
        /**
         * In bindOrder, travelId is copied from getPassengerNum, orderId from getStatus, and
         * orderType from getPassengerPhone; the cancel requests send these values.
         */
        private int travelId;
        private int  orderId;
        private  int orderState;
        private  String orderType;


        public OrderViewHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.tv_time);
            statusView = (TextView) view.findViewById(R.id.tv_statu);
            startView = (TextView) view.findViewById(R.id.tv_start_location);
            endView = (TextView) view.findViewById(R.id.tv_end_location);
            deleteView = (TextView) view.findViewById(R.id.tv_delete);
            cancelView = (TextView) view.findViewById(R.id.tv_cancel);
            payView = (TextView) view.findViewById(R.id.tv_pay);

            cancelView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
            payView.setOnClickListener(this);
        }


        public void bindOrder(OrderListItem item) {

            timeView.setText(TimeUtils.getCurrentTimeMillisecond(item.getOrderTime()));
            orderId = item.getStatus();
            travelId=item.getPassengerNum();
            startView.setText(item.getStartAddress());
            endView.setText(item.getPassengerName());
            // The item is stored on both buttons as a tag so the click handlers can fetch the
            // bound item; the cancel callbacks also remove the item found on deleteView.
            deleteView.setTag(item);
            payView.setTag(item);
            orderState=item.getOrderState();
            orderType=item.getPassengerPhone();
            // orderState picks the status label and which of the cancel, pay and delete buttons is
            // visible: states 0 and 1 show cancel, 3 to 5 show pay, 6 to 8 show delete, and 2
            // shows none. A state outside 0 to 8 changes nothing, so the row keeps the label and
            // buttons it had for its previous item.
            if(orderState==0){
                // 1发布 6搜索
                if("1".equals(orderType)){
                    statusView.setText("发布中");
                }else if ("6".equals(orderType)){
                    statusView.setText("搜索中");
                    cancelView.setText("取消发布");
                }

                // In state 0 the cancel button is shown for every type, but only type "6" set its
                // text above; other types keep whatever text the button last had.
                cancelView.setVisibility(View.VISIBLE);
                payView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
            }else if(1==orderState){
                statusView.setText("待出行");
                cancelView.setVisibility(View.VISIBLE);
                payView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
            }else if(2==orderState){
                statusView.setText("出行中");
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
            }else if(3==orderState){
                statusView.setText("待支付");
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.GONE);
                // Only type "6" changes the pay button text; other types keep the text the button
                // already has.
                if("6".equals(orderType)){
                    payView.setText("等待支付");
                }
            }else if(4==orderState){
                statusView.setText("待支付");
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.GONE);
            } else if(5==orderState){
                statusView.setText("待支付");
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.GONE);
            } else if(6==orderState){
                statusView.setText("待评价");
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                deleteView.setVisibility(View.VISIBLE);
            } else if(7==orderState){
                statusView.setText("已完成");
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                deleteView.setVisibility(View.VISIBLE);
            } else if(8==orderState){
                statusView.setText("已取消");
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                deleteView.setVisibility(View.VISIBLE);
            }


        }

        @Override
        public void onClick(View view) {
            // Example: a type "7" row in state 1 goes to cancelRide and in state 0 to cancelHitch;
            // type "1" goes to cancelPublishing in any state; any other type sends no cancel
            // request.
            switch (view.getId()){
                case R.id.tv_cancel:
                   if( "1".equals(orderType)){
                       cancelPublishing();
                   }else if( "7".equals(orderType)){
                       if(orderState==0){
                           cancelHitch();
                       }else if(orderState==1){
                           cancelRide();
                       }
                   }

                    break;
                case R.id.tv_delete:
                   deleteOrder();
                    break;
                case R.id.tv_pay:
                    // The item comes from the tag set in bindOrder, and its remark is sent as the
                    // "orderId" extra to every target screen.
                    OrderListItem p = (OrderListItem) payView.getTag();
                    if( "1".equals(orderType)){
                        // Type "1" and the fallback both open OrderDetail2Activity. They differ
                        // only in passing the literal "1" or the item's getPassengerPhone value as
                        // "orderType". Type "7" opens HitchDriverOrderInfoActivity with type 1.
                        context.startActivity(new Intent(context, OrderDetail2Activity.class).putExtra("orderId", p.getRemark()).putExtra("orderType", "1"));
                    }else if( "7".equals(orderType)){
                        context.startActivity(new Intent(context,HitchDriverOrderInfoActivity.class)
                               .putExtra("orderId", p.getRemark())
                                .putExtra("type",1));
                    }

                    else{
                        context.startActivity(new Intent(context, OrderDetail2Activity.class)
                                .putExtra("orderId", p.getRemark())
                                .putExtra("orderType", p.getPassengerPhone()));

                    }


                    // Called after startActivity on every pay click, whichever screen was opened.
                    applySlideLeftAnimation();
                    break;
            }
        }

        //删除订单
        private void deleteOrder() {
            // Captured as final so the success callback removes exactly this item, even if the row
            // has been rebound to another item by the time the response arrives.
            final OrderListItem item=(OrderListItem)deleteView.getTag();

            // The item's remark is sent together with ServerApi.USER_ID and ServerApi.TOKEN.
            DeleteOrderRequestBean bean = new DeleteOrderRequestBean(ServerApi.USER_ID, ServerApi.TOKEN, item.getRemark());

            netManager.getData(ServerApi.Api.DELETE_ORDER, bean, new JsonCallback<Object>(Object.class) {
                @Override
                public void onSuccess(Object result, Call call, Response response) {

                    Utils.showToast(context, "删除订单成功");
                    // items.remove relies on equals; OrderListItem does not override it, so object
                    // identity decides which element is removed.
                    items.remove(item);
                    notifyDataSetChanged();

                }

                @Override
                public void onErrors(String code, String message) {
                    Utils.showToast(context,message);
                }


            });

        }

        //取消发布
        private void cancelPublishing(){
            // When the value is -1 the request is skipped entirely, so no toast appears and the
            // row stays.
            if (orderId != -1) {
                ServerApi2.cancelRideOrder(orderId, new HttpUtils.ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ResultData) response);
                    }

                    public void handleResult(ResultData resultData) {
                        Utils.showToast(context, resultData.getMessage());
                        // The item removed is read from deleteView's tag when the response
                        // arrives, whereas deleteOrder captures its item when the click happens.
                        items.remove(deleteView.getTag());
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String errorMessage) {
                        super.onError(call, errorMessage);
                        Utils.showToast(context,errorMessage);
                    }
                });
            }


        }

        //取消约车
        private void cancelHitch(){
            if (travelId != -1) {
                // Sends travelId, which bindOrder took from the item's getPassengerNum.
                ServerApi2.updateProvidePathState(travelId, new HttpUtils.ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ResultData) response);
                    }

                    public void handleResult(ResultData resultData) {
                        Utils.showToast(context, resultData.getMessage());
                        items.remove(deleteView.getTag());
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String errorMessage) {
                        super.onError(call, errorMessage);
                        Utils.showToast(context,errorMessage);
                    }
                });
            }

        }
        //取消拼车
        private void cancelRide(){
            if (orderId != -1) {
                // Uses the same orderId as cancelPublishing but a different ServerApi2 call; the
                // result is handled the same way.
                ServerApi2.cancelRideOrderByDriver(orderId, new HttpUtils.ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ResultData) response);
                    }

                    public void handleResult(ResultData resultData) {
                        Utils.showToast(context, resultData.getMessage());
                        items.remove(deleteView.getTag());
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String errorMessage) {
                        super.onError(call, errorMessage);
                        Utils.showToast(context,errorMessage);
                    }
                });
            }

        }
    }


}
