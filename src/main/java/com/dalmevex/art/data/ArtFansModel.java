/*
 * Plain holder for one follower or followed user: int id, display name, a user URL and an int
 * follow flag, all filled through setters.
 */
package com.dalmevex.art.data;

/**
 * 粉丝/关注用户
 */
public class ArtFansModel {

	private int userId;
	private String userName;
	private String userUrl;
	private int isCollect;//1已关注

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserUrl() {
		return userUrl;
	}

	public void setUserUrl(String userUrl) {
		this.userUrl = userUrl;
	}

	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}
}
