/*
 * Holds one address record (receiver name, country, province, city and county-town ids and names,
 * street text, phone) as a serializable bean, and turns it into URL query fragments for adding or
 * editing it. The string getters return "" in place of null. Both request builders read fields
 * only through those getters, so an unset name or phone becomes an empty value such as
 * "&cityName=" and never the text "null". Numeric ids go in as plain ints, 0 when never set.
 * userId, createDate and isDefault are carried on the object but are not written into either
 * request string.
 */
package com.dalmevex.art.data;

import android.net.Uri;

import java.io.Serializable;

public class AddressModel implements Serializable{
	
	/**
	 * Changing this value stops previously serialized AddressModel objects from being read back.
	 */
	private static final long serialVersionUID = 2978575834764642991L;
	private int id;
	private int userId;
	private String receiverName;
	private int countryId;
	private String countryName;
	private int provinceId;
	private String provinceName;
	private int cityId;
	private String cityName;
	private int countyTownId;
	private String countyTownName;
	private String address;
	private String mobilePhone;
	private String createDate;
	private String isDefault;
	private String requestString;

	/**
	 * Starts with "&" so the result can be appended straight after an existing query. Values are
	 * URL-encoded, with spaces written as %20.
	 */
	public String getAddRequestString(){
		// Example: receiverName unset, countryId never set and address "Room 5, Block A" give
		// "&receiverName=&countryId=0&...&address=Room%205%2C%20Block%20A&mobilePhone=". The pairs
		// appear in the order of the lines below.
		String requestString="&";
		requestString+="receiverName="+Uri.encode(getReceiverName());
		requestString+="&countryId="+getCountryId();
		requestString+="&countryName="+Uri.encode(getCountryName());
		requestString+="&provinceId="+getProvinceId();
		requestString+="&provinceName="+Uri.encode(getProvinceName());
		requestString+="&cityId="+getCityId();
		requestString+="&cityName="+Uri.encode(getCityName());
		requestString+="&countyTownId="+getCountyTownId();
		requestString+="&countyTownName="+Uri.encode(getCountyTownName());
		requestString+="&address="+Uri.encode(getAddress());
		requestString+="&mobilePhone="+Uri.encode(getMobilePhone());
		return requestString ;
	}
	
	public String getAddress() {
		// Null becomes "" here, so the request builders always pass a non-null string to
		// Uri.encode. The other name, address and phone getters follow the same pattern.
		return address == null ? "" : address;
	}

	public int getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName == null ? "" : cityName;
	}

	public int getCountryId() {
		return countryId;
	}

	public String getCountryName() {
		return countryName == null ? "" : countryName;
	}

	public int getCountyTownId() {
		return countyTownId;
	}

	public String getCountyTownName() {
		return countyTownName == null ? "" : countyTownName;
	}

	/**
	 * Unlike the name getters, createDate and isDefault are returned as stored, so callers can
	 * receive null.
	 */
	public String getCreateDate() {
		return createDate;
	}
	
	/**
	 * Unlike the add string, this begins with the addressId pair. Values are URL-encoded the same
	 * way.
	 */
	public String getEditRequestString(){
		String requestString="";
		// With id 12 the result opens "&addressId=12&receiverName=...". The remaining pairs and
		// their order match getAddRequestString, so a field added to one builder needs adding to
		// the other to keep them in step.
		requestString+="&addressId="+getId();
		requestString+="&receiverName="+Uri.encode(getReceiverName());
		requestString+="&countryId="+getCountryId();
		requestString+="&countryName="+Uri.encode(getCountryName());
		requestString+="&provinceId="+getProvinceId();
		requestString+="&provinceName="+Uri.encode(getProvinceName());
		requestString+="&cityId="+getCityId();
		requestString+="&cityName="+Uri.encode(getCityName());
		requestString+="&countyTownId="+getCountyTownId();
		requestString+="&countyTownName="+Uri.encode(getCountyTownName());
		requestString+="&address="+Uri.encode(getAddress());
		requestString+="&mobilePhone="+Uri.encode(getMobilePhone());
		return requestString;
	}

	public int getId() {
		return id;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public String getMobilePhone() {
		return mobilePhone == null ? "" : mobilePhone;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName == null ? "" : provinceName;
	}

	public String getReceiverName() {
		return receiverName == null ? "" : receiverName;
	}

	public int getUserId() {
		return userId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setCountyTownId(int countyTownId) {
		this.countyTownId = countyTownId;
	}

	public void setCountyTownName(String countyTownName) {
		this.countyTownName = countyTownName;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Prints the raw fields, so unset strings appear here as null even though the getters
		// return "" for them. The output includes the receiver name, phone and address.
		return "AddressModel [countyTownId=" + countyTownId + ", id=" + id
				+ ", cityName=" + cityName + ", countryName=" + countryName
				+ ", createDate=" + createDate + ", isDefault=" + isDefault
				+ ", countryId=" + countryId + ", userId=" + userId
				+ ", address=" + address + ", receiverName=" + receiverName
				+ ", mobilePhone=" + mobilePhone + ", provinceName="
				+ provinceName + ", provinceId=" + provinceId + ", cityId="
				+ cityId + ", countyTownName=" + countyTownName + "]";
	}
	

}
