/*
 * Holds a user's account figures (total account, usable cash and bidding amount) as doubles with a
 * getter and setter each; unset fields read as 0.0.
 */
package com.dalmevex.art.business.auction;

public class UserQuotaModel {

	double totalAccount;
	double useableCash;
	double biddingAmount;

	public double getTotalAccount() {
		return totalAccount;
	}

	public void setTotalAccount(double totalAccount) {
		this.totalAccount = totalAccount;
	}

	public double getUseableCash() {
		return useableCash;
	}

	public void setUseableCash(double useableCash) {
		this.useableCash = useableCash;
	}

	public double getBiddingAmount() {
		return biddingAmount;
	}

	public void setBiddingAmount(double biddingAmount) {
		this.biddingAmount = biddingAmount;
	}

}
