/*
 * Holds the app id and secret that the result presenters pass to the parse API.
 */
package com.ellaro.result;

public class DFCardResultPresenter {
    protected static String APP_ID = "YOUR_APP_ID";
    protected static String APP_SECRET = "YOUR_APP_SECRET";
}
