/*
 * Turns a chosen backend endpoint into a request URL string by joining a host prefix with the path
 * held by an Api enum constant and, when the caller supplies them, a query string. The public
 * static fields hold process-wide session and display values that every caller shares; of these,
 * the builders here read only HOST and TOKEN. A caller picks an Api constant and passes it to one
 * of the returnUrl overloads or to transMapToString, and each of these relies on Api.toString
 * returning the raw path. The methods only build strings and send nothing themselves.
 */
package com.dalribex.ycx.net.api;

import com.garsanex.dependencieslib.net.GETParams;
import com.garsanex.dependencieslib.net.NetParams;

import java.util.Map;

public class ServerApi {


    /**
     * Read once, when the class initializes, from the "ycx.server" system property, with a
     * built-in fallback when the property is absent. The field is public, static and not final, so
     * assigning it later changes every URL built afterwards. The builders join it to a path by
     * plain concatenation with no separator handling, so the final URL is exactly this text
     * followed by the path.
     */
    public static String HOST = System.getProperty("ycx.server", "http://api.carshare.example/");



    /**
     * Session values for the signed-in user, held as mutable statics so that any caller can set or
     * read them. Each starts as an empty string rather than null, so concatenating one never
     * produces the text "null".
     */
    public static String USER_NAME = "";
    public static String USER_PHONE = "";
    public static String USER_PASSWORD = "";
    /**
     * transMapToString copies this value unchanged into the token query parameter. While it is
     * still empty, the URL carries "token=" with nothing after it.
     */
    public static String TOKEN = "";
    public static String USER_ID = "";
    /**
     * Unlike the session fields above, these display values start as the "- -" placeholder instead
     * of an empty string. Callers can show the placeholder until real data replaces it.
     */
    public static String BTC = "- -";                //btc锁仓数量 未成功显示
    public static String WISHES_BLOCK = "- -";
    public static String WISHES_TOTAL = "- -";
    public static String USER_CREDIT_POINT = "- -";      // 芝麻分 未成功显示- -
    public static String LIVE_AUTH = "";     //芝麻认证是否成功
    public static String SERVICE_PHONE_NUM = "";  //110救援账号

    public static String HUANXIN_PASSWORD = "";
    public static int ISRREPAY = 0;

    public static int TRACKID = 0;  //位置上传

    /**
     * Each constant stores one path relative to HOST, and toString returns that path.
     * Concatenating a constant, or passing it to String.format, therefore uses the path rather
     * than the constant's name. Constants stay distinct even when their paths match, so two
     * constants with the same path build identical URLs. The group comments sort the constants by
     * business area, but the builders treat them all alike.
     */
    public enum Api {
    	//预约租车
    	GET_USER_TABLE("/api/user/getVehicleStyle.do"),                         // 获取用户协议
    	UPLOAD_USER_LOGO("/api/user/message/updateUserImage.do"),               // 上传用户头像
    	IS_IN_RETURN_AREA("/api/command/isInReturnArea.do"),                    // 判断是否在还车点范围内允许还车
        GET_CHARGE_STATION_LIST("/api/server/charge/getChargeStationList.do"),  //获得充电站列表
    	GET_CHARGE_STATION_DETAIL("/api/server/charge/getChargeStationDetail.do"),   //获得充电站详情
    	GET_CHARGE_FEE_DETAIL("/api/server/charge/getChargeFeeDetail.do"),           //获得充电费用明细
    	GET_CHARGE_PILE_LIST("/api/server/charge/getChargePileList.do"),             //获得充电桩列表
    	GET_USER_INFO("/api/user/message/getMessage.do"),                       //获取个人信息
    	/**
    	 * Shares its path with GET_BALANCE_PAY_LIST, so both constants produce the same URL.
    	 */
    	GET_RECHARGE_EVENTS_LIST("/api/veh/event/getRechargeEventsList.do"),    //余额充值优惠活动列表
        REGISTER_HUANXIN("/api/user/regHuanxin.do"),                            //注册环信
    	GET_MALFlIST("/api/veh/fault/getFaultList.do"),                         //获取故障列表
        REPORT_MALF("/api/veh/fault/reportFault.do"),                           //提交故障
        CHECK_VERSION("/api/server/home/getNewVersion.do"),                    //检测新版本
        GET_HOMEPAGE_ADVERTISE_LIST("/api/server/home/getHomePageAdvertiseList.do"),
        LONG_GETRENTDETAIL("/api/rent/long/getRentDetail.do"),
        LONG_USERCAR("/api/rent/long/userCar.do"),
        GET_SHOPLIST("/api/rent/long/getShopList.do"),
        GET_RENT_CARLIST("/api/rent/long/getRentCarList.do"),
        GET_EVENTS("/api/veh/event/getEvents.do"),
        /**
         * Carries the same cost-estimate note as CALCULATION below but points at a different path,
         * so the two build distinct URLs.
         */
        ESTIMATED_COST("/api/order/call/estimatedCost.do"),             //预估费用
        GET_BRANDLIST("/api/order/call/getBrandList.do"),
        GET_SUPPORT("/api/user/getSupport.do"),                           //是否战略合作
        USER_GET_STATUS("/api/user/message/getStatus.do"),                //获取注册审核结果
    	
    	//实时叫车
    	CALCULATION("/api/order/call/calculation.do"),                          //预估费用
    	CALL_START("/api/order/call/start.do"),                                 //发起叫车
    	PAY_MONEY("/api/order/call/payMoney.do"),                               //支付 （微信支付宝接口）
    	GET_STATUS("/api/order/call/getStatus.do"),
    	/**
    	 * Has the same path as ORDER_PAY, so the two constants are interchangeable when building a
    	 * URL.
    	 */
    	PAY_ORDER("/api/order/pay/payOrder.do"),                                //获取支付详情

    	
    	//预约租车
        INSERT_ORDER("/api/order/insertOrder.do"),                              //创建订单
        GET_RENT_MONEY("/api/veh/order/getRentMoney.do"),                       //预估时租关联订单价格
        GET_RENT_MONEY_DAY("/api/day/month/order/getRentMoneyByDate.do"),       //预估天租订单价格
        GET_RENT_MONEY_MONTH("/api/day/month/order/getMonthRentMoneyByDate.do"),//预估月租订单价格
        GET_SERVICE_MESSAGE("/api/veh/order/getServiceMessage.do"),             // 获取服务项
        GET_VEHDETAIL("/api/veh/order/getVehDetail.do"),                        // 获取一辆车的详情
        CANCEL_CALL_CAR("/api/order/call/cancelCallCar.do"),                    //取消叫车
        IMMEDIATELY_USE("/api/veh/order/immediatelyUse.do"),                    //立即用车
        GET_NEAEVEH_LIST("/api/veh/order/getNearVehicleList.do"),               //展示车辆列表
        /**
         * This path starts without a slash. The builders add no separator, so the URL is HOST
         * followed directly by "api/rent/...".
         */
        GET_BRANCH_LIST_NEW("api/rent/getBranchListNew.do"),                    //按城市获取网点列表
        COMPANY_GET_BRANCH_LIST("/api/company/getBranchList.do"),               //按城市获取网点列表  与上面的好像一样
        GET_RENTCAR_LIST("/api/rent/getRentCarList.do"),                        //按网点和车辆大类获取车辆列表
        GET_BRANCH_LIST("/api/rent/getBranchList.do"),                          //获取城市网点列表
        GET_CAR_OUT_AREA("/api/veh/order/getVehicleById.do"),                  //车辆要出还车范围
    	ORDER_LIST("/api/order/list.do"),                                      // 获取订单列表
        ORDER_NEW_LIST("/api/order/listNew.do"),                               // 获取新订单列表
        GET_VEHICLETYPE_LIST("/api/dict/getVehicleTypeList.do"),               //获取车型列表
        CALL_MESSAGE("/api/order/call/message.do"),

        CALL_CAR("/api/order/call/car.do"),
    	MARK_ORDER("/api/order/user/markOrder.do"),
    	CALL_EXPRESS("/api/order/user/call_fast_car.do"),

    	LOGIN("/api/user/loginUser.do"),                                         // 登录
        REGISTER("/api/user/regUser.do"),                                        // 注册
    	VERIFICATION_CODE("/api/user/verificationCode.do"),                      //发送验证码
    	UPLOAD_IMG("/api/upload/image.do"),                                      //上传身份证驾驶证人脸
    	AUTO_CHECK("/api/upload/audit.do"),                                      //上传信息审核
        MALF_CHECK("/api/upload/auditPeople.do"),                                 //故障审核 人工
        UPDATE_USER_INFO("/api/user/message/updateMessage.do"),                   //更新用户信息
        FORGET_PASSWORD("/api/user/password/reset.do"),                            // 忘记密码
        CHANGE_PASSWORD("/api/user/password/modify.do"),                           //修改密码
        GET_WALLET_DATA("/api/account/getBalance.do"),                             //获取钱包
        SEND_CODE("/api/user/sendCode.do"),                                        //验证码发送
        DEPOSIT_UPTHROW_NEW("/api/account/applyNew.do"),                            //保证金提现
        EXTRACT_MARGIN("/api/account/apply.do"),                                    //保证金提取
        GET_MARGIN_NUM("/api/account/getRechargeAmount.do"),                        //保证金充值
        GET_MARGIN_NUM_NEW("/api/account/getRechargeAmountNew.do"),                 //保证金充值 新
        WALLET_PAY_LIST("/api/account/detail.do"),                                  //钱包交易记录
        GET_TRAFFIC_LIST("/api/order/violation/list.do"),                          // 违章列表
        DEALWITHVIOLATION("/api/order/violation/handle.do"),                      // 违章处理
        GET_ORDER_DETAILS("/api/order/detail.do"),                                // 获取订单详情
        CHANGE_STATION("/api/order/replaceBranch.do"),                            //网点修改
        RECHARGE("/api/pay/charge.do"),                                          //充值
        SEND_COMMAND("/api/command/sendCommand.do"),                            //控车
        SEND_CMS_COMMAND("/api/command/sendCommandCms.do"),                      //CMS控车指令
        BALANCE_PAY("/api/account/payOrder.do"),                                 //余额支付
        LONG_BALANCE_PAY("/api/longorder/vehicle/longOrderPayOrder.do"),         //余额支付 -- 大小客车
        GET_DEVICE("/api/veh/device/getDevice.do"),                              //获取电量
        GET_CMS_DEVICE("/api/device/getDevice.do"),                              //获取CMS电量
        /**
         * Paths under "/owner" rather than "/api" still hang off the same HOST, because the
         * builders make no distinction by prefix.
         */
        GET_CMS_CONTROL("/owner/APPOccupancy/getVehicleControl.do"),           //获取CMS当前控车状态
        ORDER_PAY("/api/order/pay/payOrder.do"),                                //订单支付
        LONG_ORDER_PAY("/api/longorder/vehicle/longOrderCallPayOrderInformation.do"),               //订单支付 -- 大小客车
        LOOK_PICTURE("/api/order/contract/getContractMessage.do"),               //查看执照
        ASK_FOR_INVOICE("/api/order/invoice/insert.do"),                          //申请发票
        RETURN_CAR("/api/order/vehicle/return.do"),                             //还车
        LONG_RETURN_CAR("/api/order/vehicle/longReturn.do"),                    //大小客车还车
        RETURN_FOR_DAY_OR_MONTH("/api/day/month/order/return.do"),             //天月租还车
        GET_INVOICE("/api/order/invoice/getDetail.do"),                    // 获取发票详情
    	GET_DISCOUNT_COUPOM("/api/veh/event/clickPreference.do"),              //点击优惠券列表
        GET_PRIVILEGE_LIST("/api/veh/event/getVehicleType.do"),                // 获取优惠券列表
        GET_PRIVILEGE_ORDER("/api/veh/event/getTypeDetail.do"),                //调取优惠券详情
        GET_CALL_DETAIL("/api/order/call/getCallDetail.do"),                    //叫车详情
        GET_SIGN_USER("/api/user/message/getSignUser.do"),                       //是否签约
        GET_CUSTOMER_MOBILE("/api/user/message/getCustomerMobile.do"),
    	GET_PUSH_MESSAGE_LIST("/api/push/message/getPushMessageList.do"),        //获取消息推送的列表
        GET_PUSH_MESSAGE_NEW("/api/push/message/getPushMessageNew.do"),          //获取消息推送的列表 -极光
    	GET_PUSH_MESSAGE("/api/push/message/getPushMessage.do"),                 //获取消息推送
    	GET_RECOMMAND_HTML_URL("/api/recommand/getRecommandHtmlUrl.do"),        //获取推荐好友的h5url
    	MARGIN_IMAGE("/api/upload/marginImage.do"),                              //上传保证金图片
    	GET_FEE_PRIVILEGE("/api/veh/event/getCouponMessage.do"),
        GET_DISCOUNT_COUPON("/api/veh/event/getEventByUserId.do"),                  //获取优惠券列表
        GET_DISCOUNT_FOR_RECHARGE("/api/account/getYouhuiRecharge.do"),             //获取优惠券列表 -- 余额充值专用
    	GET_PARKING("/api/veh/order/getReturnBranchByPublishId.do"),        //网点停车位的信息
        BRANCH_DETAILS("/api/veh/order/getBranchById.do"),               //网点详情
        LOGIN_BY_CODE("/api/user/loginOrRegistUser.do"),                           //验证码登陆
        CALC_EXPRESS("/api/order/user/computation.do"),                             //快速用车计算方式
        GET_CODE_FOR_LOGIN("/api/user/sendCodeNew.do"),
        GET_REDEEMCODE("/api/veh/event/getRedeemCode.do"),                          // 兑换码
        RECORD_USER_TRACK("/api/track/recordUserTrack.do"),                         // 记录坐标点
        CHANGE_FOR_LONGRENT("/api/cmsLongtimeOrder/applyChangeVehicle.do"),         // 长租更换车辆
        VEH_OWENER_LIST("/owner/APPOccupancy/getVehicleOwnerList.do"),              // 查询业主长租车辆信息
        OWENER_CHECK("/owner/APPOccupancy/OwnerToApplyFor.do"),                     // 申请业主车辆
        VEH_BY_ID("/owner/APPOccupancy/getVehicleOwnerById.do"),                    // 通过车辆ID获取车辆信息
        UPLINE_OR_OFFLINE("/owner/APPOccupancy/getOfflineOnline.do"),               // 上下线
        OWNER_HISTORY_ORDER("/owner/APPOccupancy/getOrderHistory.do"),              // 查看车辆历史过户记录
        QUERY_BUSINESS_BY_ID("/owner/APPOccupancy/officialOrder.do"),               // 查车辆营业信息
        SUBMIT_BUSINESS("/owner/APPOccupancy/carReiew.do"),                         // 提交车检信息
        START_BUSINESS("/owner/APPOccupancy/StartBusiness.do"),                     // 开始营业
        EDN_BUSINESS("/owner/APPOccupancy/EndBusiness.do"),                         // 停止营业

        GET_INTEGRAL_LIST("/api/user/getUserScoreDetailList.do"),                    // 积分列表
        CHECK_INTEGRAL_CAN_USE("/api/user/getUserScoreIsVisible.do"),                // 检测积分是否可用
        HAS_CAR_HINT("/api/user/apply/getVehicle.do"),                               // 取车提示
        GET_BRANCH_INFO("/api/veh/order/getBranchMessageById.do"),                  // 按id获取网点信息
        JPUSH_MSG_READ("/api/push/message/JpushMessageRead.do"),                    // 消息已读
        ALI_AUTHORIZATION_URL("/api/creditSesame/getParameter.do"),                 // 获取芝麻授权接口
        PUSH_ALI_INFO_URL("/api/creditSesame/creditScore.do"),                      // 点击授权后芝麻接口回调
        MSG_LIST_NEW("/api/push/message/getJpushMessage.do"),                       // 获取消息列表
        GET_ZHI_MA_HINT_URL ("/api/creditSesame/dataCreditScore.do"),               // 获取芝麻信用分和生效时间
        CHECK_IS_AUTH_URL("/api/creditSesame/zhimaAuthorization.do"),               // 判断是否已经授权芝麻信用 芝麻信用参数界面专用

        CHECK_USER_CAN_USE_CAR("/api/user/message/getUserStatus.do"),              // 用户审核完成后是否可以用车

        GET_CREDIT_LIST_URL("/api/user/getUserCreditScore.do"),                    // 获取芝麻信用列表
        GET_BTC_DATA("/api/user/wish/getUserWishDetail.do"),                       // 钱包 BTC login, mac, token, clientType
        GET_WISHES_LIST("/api/user/wish/getUserWishOpreationList.do"),             // 获取心愿币列表
        ORDER_EVALUATE_COMMIT("/api/user/evaluation/userEvaluation.do"),           // 订单评价提交
        WISHES_DEPOSIT("/api/account/wishDeductibleDeposit.do"),                   // 心愿币抵扣保证金
        CHECK_MORE_DEPOSIT("/api/deposit/check/checkUser.do"),                     // 检测用户是否拥有保证金是否为正
        CHARGE_ACCIDENT_DEPOSIT("/api/deposit/pay/chargeDeposit.do"),              // 保证金充值
        GET_PERFECT_USER_INFO_LIST("/api/user/information/userInformationOptions.do"),   //获取完善信息的列表
        PUSH_PERFECT_USER_INFO_LIST("/api/user/information/saveUserInformation.do"),    //保存完善信息
        GET_BALANCE_PAY_LIST("/api/veh/event/getRechargeEventsList.do"),           //获取余额支付优惠列表
        GET_PAY_INFO_URL("/api/order/payOrderDetail.do"),                          //获取支付的详情
        GET_LONG_PAY_INFO_URL("/api/longorder/vehicle/getLongOrderPayDetail.do"), //大小客车获取支付的详情
        CHECK_EVALUATE("/api/user/evaluation/orderEvaluationDetails.do"),             // 查看订单评价
        GET_OPEN_CITY_LIST("/api/account/getOpenCityList.do"),                        // 获取开通城市列表
        GET_ZXT_BLUETOOTH_DATA("/api/veh/blue/getBluetoothPassword.do"),              // 获取中雄通车禁安全带解密
        /**
         * Like GET_BRANCH_LIST_NEW, this path has no leading slash and is appended to HOST as
         * written.
         */
        GET_CHARGE_VIOLATION_URL("api/server/order/highChargeInterface.do"),          // 计算超时或者超里程

    	//抢单订单
        ANGLE_STATUS_DEITAILS("/api/wishAngle/status/getServiceOrderCount.do"),    //获取天使的接单详情
        GET_ASK_HELP_TYPE_LIST("/api/wish/angel/wishAngelType.do"),                //获取求助的类型
        GET_ASK_HELP_HISTORY_LIST("/api/wish/angel/serveHistoryList.do"),          //获取提问以往的历史记录
        GET_HELP_PERSON_INFO_URL("/api/wish/angel/serveHistoryDetail.do"),         //回答的人的具体信息
        ANGLE_GET_SERVICE_DETAILS("/api/wishAngle/status/getServiceOrderDetail.do"),   //开启抢单,查询已经发布的订单
        ANGLE_RECEIVING_SERVICE("/api/wishAngle/status/answerServiceOrder.do"),    //接收抢单

    	//用户端的和助手端的对接请求
        GET_ANGEL_LIST("/api/wish/angel/wishAngelList.do"),          //获取天使列表
        GET_ANGEL_INFO_URL("/api/wish/getWishAngleDetails.do"),       //获取天使详情
        INSERT_FOR_ANGEL_DETAIL_URL("/api/wish/saveWishAngleServiceOrder.do"),    //添加天使订单
        USER_CANCEL_ANGEL_SERVICE_URL("/api/ServiceOrder/cancelService.do"),    //用户取消撤回天使订单
        UPLOAD_WISH_URL("/api/ServiceOrder/freezeWishCount.do"),    //用户悬赏上传心愿币
        CONFIRM_SERVICE_URL("/api/ServiceOrder/confirmService.do"),    //要跟天使确定服务内容
        ANGLI_SERVICE_HISTORY_LIST("/api/AngelSide/getServiceList.do"),    //天使历史列表
        ANGLE_SERVICE_HISTORY_DETAILS("/api/AngelSide/getServiceDetails.do"),    //天使历史详情
        USER_TO_ANGEL_EVALUATION_URL("/api/AngelSide/getServiceEvaluation.do"),    //天使评价

        /**
         * Also written without a leading slash, so the URL is HOST immediately followed by
         * "api/wishAngle/...".
         */
        ANGEL_URGE_URL("api/wishAngle/status/urgeServiceOrder.do"),  //助手催单  -- 加速

        CHANGE_PHONE_SEND_CODE_URL("/api/user/changeSendCode.do"),
        CHANGE_PHONE_CONFIRM_CODE_URL("/api/user/chickChangeCode.do"),
        CHANGE_PHONE_UPDATE_NEW_PHONE_URL("/api/user/changeMobile.do"),

        //愿望列表排行榜
        GET_WISH_RANK_URL("/api/wishAngle/status/wishRankingsList.do"),  //愿望列表排行榜

        GET_EVALUATION_GRID_URL("/api/user/evaluation/getEvaluationOption.do"),    //获取评价宫格的接口

        GET_MAIN_MESSAGE_URL("/api/push/message/getPushMessageMoreNew.do"),    //获取服务器端的主程序推送消息
        GET_TRIP_LIST_URL("/api/itinerary/vehicle/getTripHistory.do"),    //获取行程单列表

    	SAVE_TRIP_URL("/api/itinerary/vehicle/saveItinerary.do"),    //首页和消息界面提交行程单
        DEL_TRIP_URL("/api/itinerary/vehicle/deletItinerary.do"),    //删除行程单
        APPLY_FOR_OPEN_SERVICE("/api/city/getApplyForOpenCity.do"),    //调用后台开通城市

        GET_CAR_DISCOUNT_LIST_URL("/api/preferential/vehicle/getGrabSingleHistory.do"),    //抢单列表
        ROBBING_TRIP_URL("/api/preferential/vehicle/grabSingle.do"),    //抢单

        OWNER_VEHICLE_DETAIL("/api/owner/getOwnerVehicleDetail.do"),                        // 车辆明细
        OWNER_VEHICLE_LIST("/api/owner/getOwnerVehicleList.do"),        // 车辆列表
        OWNER_VEH_OFFLINE_ONLINE_URL("/api/owner/getOfflineOnline.do"),        // 车辆上下线
        OWNER_VEH_OPEN_CLOSE_DOOR_URL("/api/owner/sendCommandOwner.do"),        // 控制车辆开关门
        CHECK_CAR_CHARGE_STATE_URL ("/api/command/detectionCharging.do"),      // 查看充电状态

        FIRST_USE_CAR_URL ("/api/command/saveChargingRecord.do"),                 // "是" 是否第一次使用充电时才调用

        CHECK_RETURN_CAR_AREA_URL("/api/veh/query/returnBranchArea.do"),          //查看还车点

        GET_USER_CONTACT("/api/user/contact/getUserContact.do"),                   //联系人

        GET_HISTORY_REIMBURSEMENT_LIST_URL("/api/reimbursement/reimbursementList.do"),  //获取报销历史记录
        GET_INVOICE_LIST_URL("/api/invoice/applyInvoiceList.do"),                       //获取可开发票列表
        GET_INVOICE_PROMPT_URL("/api/invoice/applyInvoicePrompt.do"),                   //快递费用说明
        CONFIRM_INVOICE_INFO_URL("/api/invoice/applyForInvoice.do"),                   //发票页面开发票提交申请
        GET_INVOICE_INFO_URL("/api/invoice/applyInvoiceDetails.do"),                   //获取发票的具体信息
        CANCEL_INVOICE_URL("/api/invoice/cancelApplyInvoice.do"),                   //取消发票申请
        POST_PAY_ORDER_URL("/api/invoice/payCourier.do"),                   //支付快递费
        GET_REIMBURSEMENT_INFO_URL("/api/reimbursement/reimbursementDetails.do"),                   //获取报销的具体信息
        UPDATE_REIMBURSEMENT_URL("/api/reimbursement/applyForReimbursement.do"),                  //修改报销

        INIT_PAYMENT_URL("/api/order/getPayMoney.do"),                  //初始化费用


        //大小客车相关的接口用//
        LONG_RENT_STATUS_URL("/api/longorder/vehicle/longOrderSupport.do"),                  //判断是否有大小客车
        LONG_RENT_BANNER_LIST_URL("/api/longorder/vehicle/longOrderGetBanner.do"),                  //获取banner列表
        GET_LONG_RENT_DOT_LIST_URL("/api/longorder/vehicle/longOrderGetPickupBranchList.do"),          //获取网点列表
        GET_LONG_RENT_CAR_LIST_URL("/api/longorder/vehicle/longOrderGetVehicleTypeOrVehicleList.do"),  //获取车大小客车列表
        SAVE_CAR_INFO_URL("/api/longorder/vehicle/longOrderClickVehicle.do"),                  //保存点击车的信息
        GET_LONG_RENT_FENCE_LIST_URL("/api/longorder/vehicle/longOrderGetElectricFenceList.do"),  //获取电子围栏列表
        GET_LONG_RENT_RESERVE_ORDER_URL("/api/longorder/vehicle/longOrderGetReserveInformation.do"),  //立即车返回的数据
        RESERVE_LONG_RENT_URL("/api/longorder/vehicle/longOrderImmediatelyReserve.do"),  //立即预定车
        GET_LONG_RENT_EXIST_CAR_INFO_URL("/api/longorder/vehicle/orderControlCar.do"),  //用户控车－解锁之前要获取车辆的信息，
        LONG_ORDER_GET_ORDER_DETAIL("/api/longorder/vehicle/longOrderGetOrderDetail.do"),  //大小客车获取订单详情
        CANCEL_LONG_ORDER("/api/longorder/vehicle/cancelLongOrder.do"),                    //大小客车 - 取消订单
        GET_LONG_ORDER_LIST("/api/longorder/vehicle/getLongOrderList.do"),                 //大小客车 - 获取订单列表

        SAVE_LONG_RETURN_ADDRESS_URL("/api/longorder/vehicle/saveReturnAddress.do"),      // 大小客车 - 保存送车地址

        UPDATE_MONEY_FOR_LONG_RENT_EVENT_AND_DISCOUNT("/api/longorder/vehicle/clickServiceAndEvent.do"),       // 大小客车 -更新计算费用

        GET_LONG_DEVICE_INFO_URL("/api/longorder/vehicle/getLongOrderDevice.do"),    // 大小客车获取设备信息

        INSERT_LONG_ORDER_URL("/api/longorder/vehicle/submitOrder.do"),    // 创建订单

        UPDATE_RENEWAL_TIME_URL("/api/longorder/vehicle/longOrderDetermineDate.do"),  //点击确定之后，续租时间页面：返回时间和扣款
        /**
         * From here to the end of the list, every path is written without a leading slash, and
         * several start with "onlinecar/" instead of "api/". All of them are concatenated onto
         * HOST unchanged.
         */
        GET_RENEWAL_INFO_URL("api/longorder/vehicle/longOrderGetOrderDetailContinued.do"),  //点击续租 获取续租信息
        ORDER_PAY_NEW("onlinecar/user/payOrder.do"),                            //订单支付
        ADD_COMPLAINT("onlinecar/userOp/userComplaint.do"),                     //投诉
        GET_ORDER_DETAIL("api/order/user/orderView.do"),                        //获取订单详情
        CANCEL("api/order/clear/user_clear_order.do"),                          //取消
        GET_USER_ORDER("onlinecar/userOp/userTravle.do"),                       //获取行程列表
        PULL_PAGE_DATA("api/order/abnormal/user.do"),                           //免密支付
        ADD_EVALUATE("onlinecar/user/userFeedback.do"),                         //添加评价
        DELETE_ORDER("onlinecar/userOp/delectOrder.do"),                        //删除订单
        CANL_MARK_ORDER("onlinecar/userOp/offMarkOrder.do"),                    //取消标记
        GET_INVOICE_MONEY("api/invoice/user/getinvoicemoney.do"),               //发票费用
        APPLICATION_INVOIC("api/invoice/user/applicationinvoic.do"),            //提交发票





        /**
         * The lone semicolon closes the constant list. Java requires it here because a field, a
         * constructor and a method follow in the enum body.
         */
        ;


        /**
         * Holds the path given to the constructor. It is final, so each constant's path is fixed
         * once the enum initializes.
         */
        private final String key;

        /**
         * Enum constructors are implicitly private, so the only instances are the constants listed
         * above, and each one passes its path literal here.
         */
        Api(String key) {
            this.key = key;
        }

        /**
         * Overriding toString changes only the text form. name() still returns the identifier,
         * such as LOGIN, and Api.valueOf still expects identifiers, while toString gives
         * "/api/user/loginUser.do".
         */
        @Override
        public String toString() {

            return key;
        }
    }

    /**
     * Builds HOST plus the path with no query string, by delegating to the NetParams overload with
     * null.
     */
    public static String returnUrl(Api api) {
        // The cast is required. A bare null would fit both the NetParams parameter and the
        // String... parameter, so javac would reject the call as ambiguous.
        return returnUrl(api, (NetParams) null);
    }

    /**
     * Appends "?" and the parameters' toString form only when netParams is non-null. For LOGIN
     * with null, the result is HOST + "/api/user/loginUser.do"; with parameters, it is that string
     * plus "?" and their rendering.
     */
    public static String returnUrl(Api api, NetParams netParams) {
        return HOST + api.toString() + (netParams == null ? "" : "?" + netParams.toString());
    }

    /**
     * 签名参数请求地址
     */
    public static String returnUrl(Api api, String sign, String data) {
        // Signed requests carry three GET parameters: a fixed partner value, then sign and data
        // exactly as the caller passed them. The chained puts end in a value that is assignable to
        // NetParams, which is what lets the whole chain be stored in one variable.
        NetParams netParams = new GETParams().put("partner", "1000001")
                .put("sign",sign)
                .put("data",data);
        // Builds HOST, then the path, then "?" followed by the three parameters, in the same form
        // as the NetParams overload.
        return HOST + api.toString() + (netParams == null ? "" : "?" + netParams.toString());
    }

    /**
     * Uses the endpoint path as a String.format pattern and fills its specifiers from params in
     * order. A call with exactly two String arguments never reaches this method. The fixed-arity
     * signed overload above matches first, because Java tries non-varargs candidates before
     * varargs ones.
     */
    public static String returnUrl(Api api, String... params) {
        // The cast makes it explicit that the array itself is the argument list, not a single
        // argument. String.format ignores arguments beyond the pattern's specifiers. For a path
        // with no specifiers, such as "/api/user/loginUser.do", the result is therefore HOST plus
        // that path whatever params holds. If a path did contain a specifier and no params were
        // given, format would throw MissingFormatArgumentException.
        return HOST + String.format(api.toString(), (Object[]) params);
    }

    /**
     * Builds a token-carrying GET URL from any raw Map, turning keys and values of any type into
     * text with toString.
     */
    public static String transMapToString(Api api, Map map){
        // A fresh parameter collection is created on each call. Entries are put in the map's
        // iteration order, so a HashMap gives no fixed order, while a LinkedHashMap offers its
        // entries in insertion order.
        GETParams map2 = new GETParams();
        Map.Entry entry;
        for (Object o : map.entrySet()) {
            entry = (Map.Entry) o;
            // Entries whose key text is exactly "CREATOR" are dropped, and the comparison is
            // case-sensitive. A null key would throw NullPointerException here, because toString
            // is called on the key before the comparison.
            if(entry.getKey().toString().equals("CREATOR")){
                continue;
            }
            // A null value is sent as an empty string rather than skipped, so its key still
            // appears. Other values use their toString form; for example, Integer 5 becomes "5".
            // Two different key objects with the same text are both put, and what happens to the
            // repeated name is decided by GETParams.
            map2.put(entry.getKey().toString(), entry.getValue()==null?"":entry.getValue().toString());
        }
        // TOKEN is read at call time, so a token stored after login is picked up by every later
        // call. For example, with TOKEN "t9" and a map {page=1, CREATOR=x, city=null}, the result
        // is HOST + path + "?token=t9&" followed by GETParams' rendering of page=1 and an empty
        // city. An empty map still leaves the "&" after the token.
        return HOST + api.toString() +"?token="+TOKEN+"&"+ (map2 == null ? "" : map2.toString());
    }
}
