package com.iflytek.msc.f;

//请求类型，
enum RequestType
{
	/**
	 * 登陆是做身份认证
	 */
	login,
	/**
	 * 上传
	 */
	upload,
	/**
	 * 下载
	 */
	download,

	/**
	 * 查询
	 */
	search;
}
