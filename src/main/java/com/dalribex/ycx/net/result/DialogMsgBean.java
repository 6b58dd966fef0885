/*
 * Pairs an Android Dialog with an int time value in a plain holder.
 */
package com.dalribex.ycx.net.result;

import android.app.Dialog;

/**
 * 弹出框信息
 */
public class DialogMsgBean {

    private Dialog dialog;
    private int toolTipTime; //控制时间

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Stores the given Dialog reference itself, so the holder keeps that dialog object reachable
     * while it holds it.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public int getToolTipTime() {
        return toolTipTime;
    }

    public void setToolTipTime(int toolTipTime) {
        this.toolTipTime = toolTipTime;
    }
}
