/*
 * One bid-increment tier. Example: with lowLimit 1000, upperLimit 5000 and raiseRange 100, a
 * current price of 1200 would rise to 1300.
 */
package com.dalmevex.art.data;

/**
 * 加价幅度: 价格在[lowLimit, upperLimit)内时每次加价raiseRange
 */
public class OferPriceModel {

	private double lowLimit;
	private double upperLimit;
	/**
	 * An int step, while both bounds are doubles.
	 */
	private int raiseRange;

	public double getLowLimit() {
		return lowLimit;
	}

	public void setLowLimit(double lowLimit) {
		this.lowLimit = lowLimit;
	}

	public double getUpperLimit() {
		return upperLimit;
	}

	public void setUpperLimit(double upperLimit) {
		this.upperLimit = upperLimit;
	}

	public int getRaiseRange() {
		return raiseRange;
	}

	public void setRaiseRange(int raiseRange) {
		this.raiseRange = raiseRange;
	}
}
