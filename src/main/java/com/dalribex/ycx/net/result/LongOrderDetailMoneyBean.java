/*
 * Holds a single base total cost as a double, stored and returned unchanged with no rounding.
 */
package com.dalribex.ycx.net.result;

public class LongOrderDetailMoneyBean {
	private double basicTotalCost;

	public double getBasicTotalCost() {
		return basicTotalCost;
	}

	public void setBasicTotalCost(double basicTotalCost) {
		this.basicTotalCost = basicTotalCost;
	}
}
