package com.dalribex.ycx.net.request;

public class SaveCarInfoRequest {

    //    userId  	     是 	   1	[String]		用户id
//    token          是 	   1	[String]		token
//    pickupBranchId	  否 	2		[String]		取车网点id
//    pvehicleId		 否 	 2		[String]    	车型id
//    companyTypeId 	 是 	2		[String]    	类型1企业 2个人 送车上门必传
//    isSendCar  	  否 	2		[int]     	是否需要送车上门   (1是 0否）
//    sendCarAddress 是	       [String]	送车上门地址 送车上门必传
    private String userId;
    private String token;
    private String pickupBranchId;
    private String pvehicleId;
    private String companyTypeId;
    private int isSendCar;
    private String sendCarAddress;
    private String userType;

    /**
     * companyTypeId and sendCarAddress are needed when isSendCar is 1; userType is not in the list
     * above and is still stored.
     */
    public SaveCarInfoRequest(String userId, String token, String pickupBranchId, String pvehicleId, String companyTypeId, int isSendCar, String sendCarAddress, String userType) {
        this.userId = userId;
        this.token = token;
        this.pickupBranchId = pickupBranchId;
        this.pvehicleId = pvehicleId;
        this.companyTypeId = companyTypeId;
        this.isSendCar = isSendCar;
        this.sendCarAddress = sendCarAddress;
        this.userType = userType;
    }
}
