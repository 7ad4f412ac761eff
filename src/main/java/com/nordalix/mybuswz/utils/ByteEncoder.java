package com.nordalix.mybuswz.utils;

import android.util.Base64;

/**
 * 请求头 attachs 的编码：把字节序列编码为不换行的 Base64 文本
 */
public final class ByteEncoder {

	/**
	 * @param data
	 *            要编码的字节序列
	 * @param length
	 *            编码的字节数（从头算起）
	 * @return Base64 文本
	 */
	public static String encode(byte[] data, int length) {
		return Base64.encodeToString(data, 0, length, Base64.NO_WRAP);
	}
}
