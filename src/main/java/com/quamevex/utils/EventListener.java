package com.quamevex.utils;

/**
 * EventDispather 的事件监听接口
 */
public interface EventListener {

	/**
	 * 收到事件
	 * @param requestCode 事件 id（Activity 结果的 requestCode）
	 * @param resultCode 参数（Activity 结果的 resultCode）
	 * @param data 附带数据（Activity 结果的 Intent）
	 */
	void onReceiveEvent(int requestCode, int resultCode, Object data);
}
