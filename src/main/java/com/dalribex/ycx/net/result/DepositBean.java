/*
 * Carries deposit-related display data: the bond amount, a visibility flag, a wish-click flag with
 * its payment prompt, and prompt and tip texts. All of them are plain getter/setter pairs.
 */
package com.dalribex.ycx.net.result;

public class DepositBean {

    /**
     * bond is a double, so an amount such as 0.1 is stored as a binary approximation. Output meant
     * for display should be rounded.
     */
    private double bond;
    /**
     * isVisible is an int flag, and this class does not define its values.
     */
    private int isVisible;

    /**
     * An unset field defaults to 0, which the comment defines as not clickable.
     */
    private int isClickWish;//是否可以点击心愿 1：可点击  0：不可点击
    private String wishPayPrompt;

    private String prompt;

    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public double getBond() {
        return bond;
    }

    public void setBond(double bond) {
        this.bond = bond;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getWishPayPrompt() {
        return wishPayPrompt;
    }

    public void setWishPayPrompt(String wishPayPrompt) {
        this.wishPayPrompt = wishPayPrompt;
    }

    public int getIsClickWish() {
        return isClickWish;
    }

    public void setIsClickWish(int isClickWish) {
        this.isClickWish = isClickWish;
    }
}
