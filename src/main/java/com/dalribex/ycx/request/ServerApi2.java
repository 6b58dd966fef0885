package com.dalribex.ycx.request;

import android.content.Context;

import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.network.HttpUtils.ResultCallback;
import com.dalribex.ycx.request.result.ResultData;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Ride hailing, hitch ride and trip invoices: each call posts its arguments to ServerApi.HOST plus
 * the method's name (e.g. http://api.carshare.example/callTaxi).
 */
public class ServerApi2 {

    private static void post(String method, ResultCallback<ResultData> callback, Object... fields) {
        HttpUtils.post(ServerApi.HOST + method, callback, fields);
    }

    // 出租车
    public static void callTaxi(int userId, String phone, String startAddress, String endAddress, double startLon,
                                double startLat, double endLon, double endLat, ResultCallback<ResultData> callback) {
        post("callTaxi", callback, "userId", userId, "phone", phone, "startAddress", startAddress, "endAddress", endAddress,
                "startLon", startLon, "startLat", startLat, "endLon", endLon, "endLat", endLat);
    }

    public static void callAppointTaxi(int userId, String phone, String startAddress, String endAddress, double startLon,
                                       double startLat, double endLon, double endLat, long appointTime,
                                       ResultCallback<ResultData> callback) {
        post("callAppointTaxi", callback, "userId", userId, "phone", phone, "startAddress", startAddress,
                "endAddress", endAddress, "startLon", startLon, "startLat", startLat, "endLon", endLon, "endLat", endLat,
                "appointTime", appointTime);
    }

    public static void cancelOrder(int cancelType, String orderNum, ResultCallback<ResultData> callback) {
        post("cancelOrder", callback, "cancelType", cancelType, "orderNum", orderNum);
    }

    public static void cancelAppointOrder(int cancelType, String orderNum, ResultCallback<ResultData> callback) {
        post("cancelAppointOrder", callback, "cancelType", cancelType, "orderNum", orderNum);
    }

    public static void cancelUnmatchedOrder(String orderNum, ResultCallback<ResultData> callback) {
        post("cancelUnmatchedOrder", callback, "orderNum", orderNum);
    }

    public static void cancelUnmatchedAppointOrder(String orderNum, long appointTime, ResultCallback<ResultData> callback) {
        post("cancelUnmatchedAppointOrder", callback, "orderNum", orderNum, "appointTime", appointTime);
    }

    public static void queryOrderState(int userId, int role, ResultCallback<ResultData> callback) {
        post("queryOrderState", callback, "userId", userId, "role", role);
    }

    // 专车
    public static void getSpecialCarPrice(int userId, String start, String end, int carType,
                                          ResultCallback<ResultData> callback) {
        post("getSpecialCarPrice", callback, "userId", userId, "start", start, "end", end, "carType", carType);
    }

    public static void submitSpecialCarOrder(int userId, String phone, double startLon, double startLat, double endLon,
                                             double endLat, double voucher, double orderMoney, String startAddress,
                                             String endAddress, int carType, int deducId, ResultCallback<ResultData> callback) {
        post("submitSpecialCarOrder", callback, "userId", userId, "phone", phone, "startLon", startLon,
                "startLat", startLat, "endLon", endLon, "endLat", endLat, "voucher", voucher, "orderMoney", orderMoney,
                "startAddress", startAddress, "endAddress", endAddress, "carType", carType, "deducId", deducId);
    }

    public static void submitAppointSpecialCarOrder(int userId, String phone, double startLon, double startLat,
                                                    double endLon, double endLat, double voucher, double orderMoney,
                                                    String startAddress, String endAddress, int carType, int deducId,
                                                    long appointTime, ResultCallback<ResultData> callback) {
        post("submitAppointSpecialCarOrder", callback, "userId", userId, "phone", phone, "startLon", startLon,
                "startLat", startLat, "endLon", endLon, "endLat", endLat, "voucher", voucher, "orderMoney", orderMoney,
                "startAddress", startAddress, "endAddress", endAddress, "carType", carType, "deducId", deducId,
                "appointTime", appointTime);
    }

    public static void cancelSpecialCarOrder(int cancelType, String orderNum, ResultCallback<ResultData> callback) {
        post("cancelSpecialCarOrder", callback, "cancelType", cancelType, "orderNum", orderNum);
    }

    public static void cancelAppointSpecialCarOrder(int cancelType, String orderNum, ResultCallback<ResultData> callback) {
        post("cancelAppointSpecialCarOrder", callback, "cancelType", cancelType, "orderNum", orderNum);
    }

    public static void continueWaitOrder(String orderNum, ResultCallback<ResultData> callback) {
        post("continueWaitOrder", callback, "orderNum", orderNum);
    }

    public static void continueWaitAppointOrder(String orderNum, long appointTime, ResultCallback<ResultData> callback) {
        post("continueWaitAppointOrder", callback, "orderNum", orderNum, "appointTime", appointTime);
    }

    public static void getOrderState(int userId, int role, ResultCallback<ResultData> callback) {
        post("getOrderState", callback, "userId", userId, "role", role);
    }

    // 快车
    public static void repeatExpressCall(String orderNum, ResultCallback<ResultData> callback) {
        post("repeatExpressCall", callback, "orderNum", orderNum);
    }

    public static void markNodaOrder(String orderNum, long appointTime, ResultCallback<ResultData> callback) {
        post("markNodaOrder", callback, "orderNum", orderNum, "appointTime", appointTime);
    }

    // 司机
    public static void getDriverPersonalCenter(int driverId, int role, int page, int pageSize,
                                               ResultCallback<ResultData> callback) {
        post("getDriverPersonalCenter", callback, "driverId", driverId, "role", role, "page", page, "pageSize", pageSize);
    }

    // 顺风车
    public static void getRideMessage(int userId, int type, ResultCallback<ResultData> callback) {
        post("getRideMessage", callback, "userId", userId, "type", type);
    }

    public static void saveRideMessage(String userId, String name, String driverId, int carTypeId, String plateNumber,
                                       String drivingLicence, String vehicleLicense, String groupPhoto, String idCardFront,
                                       String idCardBack, ResultCallback<ResultData> callback) {
        post("saveRideMessage", callback, "userId", userId, "name", name, "driverId", driverId, "carTypeId", carTypeId,
                "plateNumber", plateNumber, "drivingLicence", drivingLicence, "vehicleLicense", vehicleLicense,
                "groupPhoto", groupPhoto, "idCardFront", idCardFront, "idCardBack", idCardBack);
    }

    /**
     * Emits the URL the server gives the uploaded picture (result_data.url); runs on the caller's
     * thread.
     */
    public static Observable<String> uploadImage(Context context, final File file) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return HttpUtils.upload(ServerApi.HOST + "uploadImage", file).getResultJsonObject().getString("url");
            }
        });
    }

    public static void getCarTypeList(ResultCallback<ResultData> callback) {
        post("getCarTypeList", callback);
    }

    public static void countRideFreePrice(int userId, String start, String end, ResultCallback<ResultData> callback) {
        post("countRideFreePrice", callback, "userId", userId, "start", start, "end", end);
    }

    public static void saveRideOrder(int userId, long departureTime, String start, String end, String startAddress,
                                     String endAddress, double orderMoney, double deductMoney, double payMoney,
                                     int personCount, ResultCallback<ResultData> callback) {
        post("saveRideOrder", callback, "userId", userId, "departureTime", departureTime, "start", start, "end", end,
                "startAddress", startAddress, "endAddress", endAddress, "orderMoney", orderMoney,
                "deductMoney", deductMoney, "payMoney", payMoney, "personCount", personCount);
    }

    public static void saveProvidePath(int userId, long departureTime, String start, String end, String startAddress,
                                       String endAddress, int personCount, ResultCallback<ResultData> callback) {
        post("saveProvidePath", callback, "userId", userId, "departureTime", departureTime, "start", start, "end", end,
                "startAddress", startAddress, "endAddress", endAddress, "personCount", personCount);
    }

    public static void getDriverAndOrder(int orderStatus, int orderId, ResultCallback<ResultData> callback) {
        post("getDriverAndOrder", callback, "orderStatus", orderStatus, "orderId", orderId);
    }

    public static void cancelRideOrder(int orderId, ResultCallback<ResultData> callback) {
        post("cancelRideOrder", callback, "orderId", orderId);
    }

    public static void getDriverOrderList(int priorityId, int userId, int page, int pageSize, int sortType,
                                          ResultCallback<ResultData> callback) {
        post("getDriverOrderList", callback, "priorityId", priorityId, "userId", userId, "page", page,
                "pageSize", pageSize, "sortType", sortType);
    }

    public static void updateProvidePathState(int priorityId, ResultCallback<ResultData> callback) {
        post("updateProvidePathState", callback, "priorityId", priorityId);
    }

    public static void getUserAndOrder(int orderStatus, int orderId, ResultCallback<ResultData> callback) {
        post("getUserAndOrder", callback, "orderStatus", orderStatus, "orderId", orderId);
    }

    public static void takeInOrder(int userId, int priorityId, int orderId, ResultCallback<ResultData> callback) {
        post("takeInOrder", callback, "userId", userId, "priorityId", priorityId, "orderId", orderId);
    }

    public static void endProvidePath(int orderId, ResultCallback<ResultData> callback) {
        post("endProvidePath", callback, "orderId", orderId);
    }

    public static void cancelRideOrderByDriver(int orderId, ResultCallback<ResultData> callback) {
        post("cancelRideOrderByDriver", callback, "orderId", orderId);
    }

    public static void getOrderInfo(int orderId, int orderType, ResultCallback<ResultData> callback) {
        post("getOrderInfo", callback, "orderId", orderId, "orderType", orderType);
    }

    public static void getUserPendingOrders(int userId, int page, int pageSize, ResultCallback<ResultData> callback) {
        post("getUserPendingOrders", callback, "userId", userId, "page", page, "pageSize", pageSize);
    }

    public static void getDriverPendingOrders(int userId, int page, int pageSize, ResultCallback<ResultData> callback) {
        post("getDriverPendingOrders", callback, "userId", userId, "page", page, "pageSize", pageSize);
    }

    // 发票
    public static void addInvoice(int userId, String title, String type, double balance, String money, String receiver,
                                  String taxpay, String address, String companyAddress, String companyName,
                                  int postageFree, ResultCallback<ResultData> callback) {
        post("addInvoice", callback, "userId", userId, "title", title, "type", type, "balance", balance, "money", money,
                "receiver", receiver, "taxpay", taxpay, "address", address, "companyAddress", companyAddress,
                "companyName", companyName, "postageFree", postageFree);
    }
}
