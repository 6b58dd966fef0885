/*
 * Holds an order number, a long wait time and an int state code, with a toString for logging.
 */
package com.dalribex.ycx.net.result;

public class FastCallExpressBean {

    private String ordernum;
    /**
     * waitTime is a long, and this class does not fix its unit.
     */
    private long waitTime;
    private int state;


    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Quotes even the numeric fields, so a waitTime of 30 and a state of 2 print as
        // waitTime='30' and state='2'.
        return "FastCallExpressBean{" +
                "ordernum='" + ordernum + '\'' +
                ", waitTime='" + waitTime + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
