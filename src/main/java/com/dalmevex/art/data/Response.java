package com.dalmevex.art.data;

import java.util.List;

/**
 * A server answer whose data is a list, as Gson reads it; the other envelope keys are left out.
 */
public class Response<T> {
	private List<T> data;

	public List<T> getResult() {
		return data;
	}
}
