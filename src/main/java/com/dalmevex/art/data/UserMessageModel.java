/*
 * Message record whose public fields are set and read directly, with no accessors.
 */
package com.dalmevex.art.data;

public class UserMessageModel {

	private static final long serialVersionUID = 1L;
	public String headPic;
	public String messageContent;
	public String createDate;
	public int messageType;
	public Integer userId;
	public String createName;

}
