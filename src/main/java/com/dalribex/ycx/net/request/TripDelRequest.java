package com.dalribex.ycx.net.request;

public class TripDelRequest {

 //userId   	 	 否		String	用户id
 //token    		 否		String	token
 //makeAppointmentId  否		int 	预约id

    private String userId;
    private String token;
    private int makeAppointmentId;

    /**
     * makeAppointmentId is an int, so an unset id becomes 0.
     */
    public TripDelRequest(String userId, String token, int makeAppointmentId) {
        this.userId = userId;
        this.token = token;
        this.makeAppointmentId = makeAppointmentId;
    }
}
