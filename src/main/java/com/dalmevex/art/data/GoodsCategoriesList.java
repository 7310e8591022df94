/*
 * Second-level category with id and name, plus a boolean select flag that starts false for every
 * new instance.
 */
package com.dalmevex.art.data;

/**
 * 商品二级分类
 */
public class GoodsCategoriesList {

	private int id;
	private String name;
	private boolean select;//是否选中(客户端状态)

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
