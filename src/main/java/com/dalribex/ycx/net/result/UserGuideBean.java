/*
 * Empty type with no fields or methods; its instances carry no data.
 */
package com.dalribex.ycx.net.result;

public class UserGuideBean {
}
