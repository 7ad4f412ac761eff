package com.nordalix.mybuswz.defines;

/**
 * startActivityForResult 的请求码（与各界面使用的 DisplayConfig 请求码不重复）
 */
public final class ActivityRequestCodes {
	/** 系统语音识别 */
	public static final int VOICE_RECOGNITION = 1234;
}
