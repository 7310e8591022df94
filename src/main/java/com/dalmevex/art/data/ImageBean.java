/*
 * A plain value holder for one image folder, with getters and setters and no checks.
 */
package com.dalmevex.art.data;

public class ImageBean {
	private String folderName;// 文件夹的名字
	/**
	 * The count is not tied to any list here; it stays 0 until setImageCounts is called.
	 */
	private int imageCounts;// 图片的数量
	private String topImagePath;// 文件夹中第一张图片的路径

	public String getFolderName() {
		return folderName;
	}

	public int getImageCounts() {
		return imageCounts;
	}

	public String getTopImagePath() {
		return topImagePath;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public void setImageCounts(int imageCounts) {
		this.imageCounts = imageCounts;
	}

	public void setTopImagePath(String topImagePath) {
		this.topImagePath = topImagePath;
	}

}
