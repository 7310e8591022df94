package com.dalmevex.art.core.intf;

/**
 * Task 状态
 * 
 */
public enum TaskState {
	/**
	 * 结束
	 */
	FINISHED,
	/**
	 * 失败
	 */
	FAILED
}
