/*
 * Serializable id-and-name holder for one region entry; the fixed serialVersionUID keeps
 * serialized forms readable while the fields stay compatible.
 */
package com.dalmevex.art.data;

import java.io.Serializable;

/**
 * 地区(国家/省/市/区县)
 */
public class AddressTypeModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;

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
}
