/*
 * Holds one filter option's name and whether it is selected; selection starts as false.
 */
package com.dalmevex.art.data;

public class SearchCategoriesList {

	private String name;
	private boolean isCheck = false;

	public String getName() {
		return name;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setName(String name) {
		this.name = name;
	}

}
