/*
 * Mutable holder of three double amounts set and read through accessors with no validation. The
 * fields are package-private, so classes in the same package can also read or change them directly
 * without going through the setters.
 */
package com.dalmevex.art.data;

public class UserQuotaModel {
	double useableCash;
	double totalAccount;
	double  biddingAmount;
	
	public double getUseableCash() {
		return useableCash;
	}
	
	public double getTotalAccount() {
		return totalAccount;
	}
	public double getBiddingAmount() {
		return biddingAmount;
	}
	public void setBiddingAmount(double biddingAmount) {
		this.biddingAmount = biddingAmount;
	}
	public void setTotalAccount(double totalAccount) {
		this.totalAccount = totalAccount;
	}
	public void setUseableCash(double useableCash) {
		this.useableCash = useableCash;
	}
}
