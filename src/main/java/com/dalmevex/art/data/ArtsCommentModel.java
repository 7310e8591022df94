/*
 * Plain holder for one comment: author id, name and URL, the comment text kept in fansDesc, and
 * the creation time.
 */
package com.dalmevex.art.data;

/**
 * 评论
 */
public class ArtsCommentModel {

	private int userId;
	private String userName;
	private String userUrl;
	private String fansDesc;//评论内容
	/**
	 * Kept as the raw string it was given; nothing here parses or checks its format.
	 */
	private String createAt;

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

	public String getFansDesc() {
		return fansDesc;
	}

	public void setFansDesc(String fansDesc) {
		this.fansDesc = fansDesc;
	}

	public String getCreateAt() {
		return createAt;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}
}
