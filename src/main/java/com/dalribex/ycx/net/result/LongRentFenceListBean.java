/*
 * Wraps a list of return-location entries typed as StatusBean.ReturnLocsBean; in the sample each
 * carries a branch id, a name and a location String of semicolon-separated coordinate pairs.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

public class LongRentFenceListBean {

    /**
     * data : [{"branchId":"2","location":"116.440600,40.175000;116.440600,40.175500;116.440600,40.177000;116.440600,40.17900","branchName":"aaa"}]
     */

    private List<StatusBean.ReturnLocsBean> data;

    public List<StatusBean.ReturnLocsBean> getData() {
        return data;
    }

    public void setData(List<StatusBean.ReturnLocsBean> data) {
        this.data = data;
    }

}
