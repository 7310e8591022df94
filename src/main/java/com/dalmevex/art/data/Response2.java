package com.dalmevex.art.data;

/**
 * A server answer whose data is one object, as Gson reads it; the other envelope keys are left out.
 */
public class Response2<T> {
	private T data;

	public T getResult() {
		return data;
	}
}
