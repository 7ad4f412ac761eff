/*
 * Maps a full Chinese city name to one bundle of per-city settings and publishes it as app-wide
 * state. The settings are region code, plate prefix and hint, default map coordinates, server
 * host, context name and port, share and social link URLs, and display strings. selectCity walks
 * one if-else chain of literal names. The first match fills local variables and writes this
 * class's static latitude and longitude. It then copies every local into static fields of AppUtils
 * and calls PreParamStore.savePreParams followed by loadPreParams. If nothing matches, no AppUtils
 * field changes, PreParamStore is not called, and false is returned.
 */
package com.nordalix.mybuswz.defines;

import android.content.Context;

/**
 * Holds no instance state. Its two static coordinate fields are the default map position, and
 * selectCity overwrites them with the matched city's centre, so the last city matched decides what
 * readers of CityConfig.latitude and CityConfig.longitude see.
 */
public final class CityConfig {

	// Coordinates are stored in micro-degrees
	public static Double latitude = 24491835.00;
	/**
	 * The leading zero does no harm because a literal with a decimal point is a decimal
	 * floating-point literal, so 0118135643.00 is 118135643.0, or 118.135643 degrees. Dropping the
	 * ".00" would make it an integer literal with a leading zero, which Java reads as octal and
	 * rejects because it contains the digit 8. The same holds for every zero-prefixed longitude
	 * below.
	 */
	public static Double longitude = 0118135643.00;

	/**
	 * The first branch whose name equals cityName fills the locals and sets bChanged, and the
	 * block after the chain publishes them. The result is true whenever a branch matched, even
	 * when that city was already the current one, because nothing compares against the previous
	 * selection. A null cityName throws NullPointerException at the first equalsIgnoreCase call,
	 * before any state is touched.
	 */
	public static boolean selectCity(Context context, String cityName) {
		// Set to true only inside a matching branch. It gates the whole publish step after the
		// chain and is also the return value.
		boolean bChanged = false;

		// Locals start empty, so a field a branch never assigns is published as an empty string
		// rather than keeping the previous city's value. cityKey, for instance, is assigned only
		// in the 常熟市 branch.
		String userCity = "";
		String cityName2 = "";
		String cityEngName = "";
		String region = "";
		String prefix = "";
		String appName = "";
		// These four locals start with non-empty defaults, and a branch that never assigns one
		// publishes the default. The 南昌市 branch, for example, never sets operatorName, so
		// AppUtils.operatorName becomes "公交集团" for that city.
		String developerName = "示例软件";

		String busGroupName = "";
		String cityDomain = "";
		String versionTag = "";
		String shareSuffix = "";
		String serverContextName = "";
		String sinaWeiboTag = "";
		String wechatTag = "";
		String appUrlTag = "";
		String apiPort = "";
		String qqTag = "";
		String weiboUrl = "";
		String appDisplayName = "无线城市掌上公交";
		String supportPhone = "0000-0000000";
		String operatorName = "公交集团";
		String cityKey = "";

		// For these names equalsIgnoreCase acts like equals, since Chinese characters have no
		// case. The input must match the full name including the trailing 市; "福州" alone matches no
		// branch and the method returns false.
		if (cityName.equalsIgnoreCase("福州市")) {
			// The 福建 branches up to 南平市 share apiPort "8081", supportPhone "00000" and
			// developerName "示例通信分公司". They differ in region code, coordinates, plate prefix,
			// serverContextName and operatorName; here operatorName lists several operators in one
			// string.
			bChanged = true;

			userCity = "福建";
			cityName2 = "福州市";
			cityEngName = "fuzhou";
			region = "0591";
			// 26086889.00 micro-degrees is 26.086889 degrees. The static field is written here,
			// inside the branch, so the class coordinates change as soon as a name matches,
			// independently of the publish block below.
			latitude = 26086889.00;
			longitude = 0119308090.00;
			// prefix is the plate prefix and appName the matching input hint with stars for the
			// remaining characters. The publish step stores prefix in AppUtils.servicePhone and
			// appName in AppUtils.appName.
			prefix = "闽AY";
			appName = "车牌号（如：闽AY****）";

			cityDomain = "0591.busvendor.example";
			versionTag = "0591.busvendor.example";
			// serverContextName is published as AppUtils.appVersionTag rather than under a field
			// of its own name. 福州市 and most branches outside 福建 use "MyBusServer".
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://fuzhou.wap.cityportal.example/m/";
			wechatTag = "http://wap.provider-a.example";
			qqTag = "http://wap.busvendor.example";
			appUrlTag = "http://wap.busvendor.example";
			apiPort = "8081";
			// Every branch in the chain assigns weiboUrl. The 福建 branches all use this same
			// literal, so changing it here affects only 福州市.
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000001";
			appDisplayName = "示例通信福州无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信分公司";
			operatorName = "运管、公交集团、闽运、康驰、营达、华威";
		} else if (cityName.equalsIgnoreCase("厦门市")) {
			// This branch's coordinates equal the field initializers, so after a match the static
			// pair reads the same as at class load. serverContextName "XMMyGoWeb" and the
			// provider-b link URLs appear in no other branch.
			bChanged = true;

			userCity = "福建";
			cityName2 = "厦门市";
			cityEngName = "xiamen";
			region = "0592";
			latitude = 24491835.00;
			longitude = 0118135643.00;
			prefix = "闽DY";
			appName = "车牌号（如：闽DY****）";

			cityDomain = "0592.busvendor.example";
			versionTag = "0592.busvendor.example";
			serverContextName = "XMMyGoWeb";
			shareSuffix = "http://mybus.provider-b.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://wap.provider-b.example";
			wechatTag = "http://wap.app.provider-b.example/zt/datastat/";
			qqTag = "http://mybus.provider-b.example/out/links.jsp";
			appUrlTag = "http://wap.provider-b.example/yyxz.do";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000001";
			appDisplayName = "示例通信厦门无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信分公司";
			operatorName = "公交集团";
		} else if (cityName.equalsIgnoreCase("泉州市")) {
			// The plate prefix here is two characters, "闽C", and the hint shows four stars after
			// it. qqTag and appUrlTag are fixed URLs on the 0591 host, the same pair every later
			// 福建 branch uses, not on this branch's own 0595 cityDomain.
			bChanged = true;

			userCity = "福建";
			cityName2 = "泉州市";
			cityEngName = "quanzhou";
			region = "0595";
			latitude = 24908158.00;
			longitude = 0118590975.00;
			prefix = "闽C";
			appName = "车牌号（如：闽C****）";

			cityDomain = "0595.busvendor.example";
			versionTag = "0595.busvendor.example";
			// Each 福建 branch after 厦门市 gets a serverContextName of "MyBusServer" plus a two-letter
			// suffix, here "qz". The value reaches AppUtils.appVersionTag, not a field named after
			// the context.
			serverContextName = "MyBusServerqz";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://quanzhou.wap.cityportal.example/m/";
			wechatTag = "http://quanzhou.wap.cityportal.example/m/";
			qqTag = "http://0591.busvendor.example/out/links.jsp";
			appUrlTag = "http://0591.busvendor.example/out/hotapps.jsp";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000001";
			appDisplayName = "示例通信泉州无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信分公司";
			operatorName = "交通局";
		} else if (cityName.equalsIgnoreCase("漳州市")) {
			// Same layout as 泉州市, with region "0596", coordinates 24.513079 and 117.640572
			// degrees, plate prefix "闽E" and operatorName "长运集团".
			bChanged = true;

			userCity = "福建";
			cityName2 = "漳州市";
			cityEngName = "zhangzhou";
			region = "0596";
			latitude = 24513079.00;
			longitude = 0117640572.00;
			prefix = "闽E";
			appName = "车牌号（如：闽E****）";

			cityDomain = "0596.busvendor.example";
			versionTag = "0596.busvendor.example";
			serverContextName = "MyBusServerzz";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://zhangzhou.wap.cityportal.example/m/";
			wechatTag = "http://wap.provider-a.example";
			qqTag = "http://0591.busvendor.example/out/links.jsp";
			appUrlTag = "http://0591.busvendor.example/out/hotapps.jsp";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000001";
			appDisplayName = "示例通信漳州无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信分公司";
			operatorName = "长运集团";
		} else if (cityName.equalsIgnoreCase("宁德市")) {
			// Region "0593" and host "0593.busvendor.example". The coordinates are 26654056.00 and
			// 0119538803.00 micro-degrees, that is 26.654056 and 119.538803 degrees.
			bChanged = true;

			userCity = "福建";
			cityName2 = "宁德市";
			cityEngName = "ningde";
			region = "0593";
			latitude = 26654056.00;
			longitude = 0119538803.00;
			prefix = "闽J";
			appName = "车牌号（如：闽J****）";

			cityDomain = "0593.busvendor.example";
			versionTag = "0593.busvendor.example";
			serverContextName = "MyBusServernd";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://ningde.wap.cityportal.example/m/";
			wechatTag = "http://wap.provider-a.example";
			qqTag = "http://0591.busvendor.example/out/links.jsp";
			appUrlTag = "http://0591.busvendor.example/out/hotapps.jsp";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000001";
			appDisplayName = "示例通信宁德无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信分公司";
			operatorName = "公交集团";
		} else if (cityName.equalsIgnoreCase("龙岩市")) {
			// Region "0597" and plate prefix "闽F". 25089641.00 micro-degrees is 25.089641 degrees
			// of latitude.
			bChanged = true;

			userCity = "福建";
			cityName2 = "龙岩市";
			cityEngName = "longyan";
			region = "0597";
			latitude = 25089641.00;
			longitude = 0117028084.00;
			prefix = "闽F";
			appName = "车牌号（如：闽F****）";

			cityDomain = "0597.busvendor.example";
			versionTag = "0597.busvendor.example";
			serverContextName = "MyBusServerly";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://longyan.wap.cityportal.example/m/";
			wechatTag = "http://wap.provider-a.example";
			qqTag = "http://0591.busvendor.example/out/links.jsp";
			appUrlTag = "http://0591.busvendor.example/out/hotapps.jsp";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000001";
			appDisplayName = "示例通信龙岩无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信分公司";
			operatorName = "公交集团";
		} else if (cityName.equalsIgnoreCase("莆田市")) {
			// operatorName combines two operators in one string separated by "、". The publish step
			// copies it verbatim into AppUtils.operatorName without splitting it.
			bChanged = true;

			userCity = "福建";
			cityName2 = "莆田市";
			cityEngName = "putian";
			region = "0594";
			latitude = 25432811.00;
			longitude = 0119017725.00;
			prefix = "闽B";
			appName = "车牌号（如：闽B****）";

			cityDomain = "0594.busvendor.example";
			versionTag = "0594.busvendor.example";
			serverContextName = "MyBusServerpt";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://putian.wap.cityportal.example/m/";
			wechatTag = "http://wap.provider-a.example";
			qqTag = "http://0591.busvendor.example/out/links.jsp";
			appUrlTag = "http://0591.busvendor.example/out/hotapps.jsp";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000001";
			appDisplayName = "示例通信莆田无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信分公司";
			operatorName = "公交集团、闽运";
		} else if (cityName.equalsIgnoreCase("三明市")) {
			// Region "0598" and plate prefix "闽G". The latitude literal 26263477.00 is 26.263477
			// degrees.
			bChanged = true;

			userCity = "福建";
			cityName2 = "三明市";
			cityEngName = "sanming";
			region = "0598";
			latitude = 26263477.00;
			longitude = 0117637568.00;
			prefix = "闽G";
			appName = "车牌号（如：闽G****）";

			cityDomain = "0598.busvendor.example";
			versionTag = "0598.busvendor.example";
			serverContextName = "MyBusServersm";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://sanming.wap.cityportal.example/m/";
			wechatTag = "http://wap.provider-a.example";
			qqTag = "http://0591.busvendor.example/out/links.jsp";
			appUrlTag = "http://0591.busvendor.example/out/hotapps.jsp";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000001";
			appDisplayName = "示例通信三明无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信分公司";
			operatorName = "公交集团";
		} else if (cityName.equalsIgnoreCase("南平市")) {
			// Last 福建 branch. Region "0599" and plate prefix "闽H", with the same fixed 0591 qqTag
			// and appUrlTag as the branches before it.
			bChanged = true;

			userCity = "福建";
			cityName2 = "南平市";
			cityEngName = "nanping";
			region = "0599";
			latitude = 26636258.00;
			longitude = 0118178988.00;
			prefix = "闽H";
			appName = "车牌号（如：闽H****）";

			cityDomain = "0599.busvendor.example";
			versionTag = "0599.busvendor.example";
			serverContextName = "MyBusServernp";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://nanping.wap.cityportal.example/m/";
			wechatTag = "http://wap.provider-a.example";
			qqTag = "http://0591.busvendor.example/out/links.jsp";
			appUrlTag = "http://0591.busvendor.example/out/hotapps.jsp";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000001";
			appDisplayName = "示例通信南平无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信分公司";
			operatorName = "公交集团";
		} else if (cityName.equalsIgnoreCase("南昌市")) {
			// The 江西 branches switch developerName to "示例通信" and point the four link fields at one
			// city portal page. They leave operatorName unassigned, so it publishes the default
			// "公交集团". The plate hint here shows five stars after "赣A", one more than the 福建 hints.
			bChanged = true;

			userCity = "江西";
			cityName2 = "南昌市";
			cityEngName = "nanchang";
			region = "0791";
			latitude = 28683002.00;
			longitude = 0115855336.00;
			prefix = "赣A";
			appName = "车牌号（如：赣A*****）";

			cityDomain = "0791.busvendor.example";
			versionTag = "0791.busvendor.example";
			serverContextName = "MyBusServer";
			// shareSuffix is a provider-c host only in this branch. The other 江西 branches reuse
			// their portal page for shareSuffix as well.
			shareSuffix = "http://mybus.provider-c.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://nanchang.wap.cityportal.example/m/";
			wechatTag = "http://nanchang.wap.cityportal.example/m/";
			qqTag = "http://nanchang.wap.cityportal.example/m/";
			appUrlTag = "http://nanchang.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_a";
			appDisplayName = "示例通信南昌无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("赣州市")) {
			// Reuses the 南昌市 coordinate literals 28683002.00 and 0115855336.00, so both cities
			// seed the same default position. The region "0797" and host "0797.busvendor.example"
			// are its own.
			bChanged = true;

			userCity = "江西";
			cityName2 = "赣州市";
			cityEngName = "ganzhou";
			region = "0797";
			latitude = 28683002.00;
			longitude = 0115855336.00;
			prefix = "赣B";
			appName = "车牌号（如：赣B*****）";

			cityDomain = "0797.busvendor.example";
			versionTag = "0797.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://ganzhou.wap.cityportal.example/m/";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://ganzhou.wap.cityportal.example/m/";
			wechatTag = "http://ganzhou.wap.cityportal.example/m/";
			qqTag = "http://ganzhou.wap.cityportal.example/m/";
			appUrlTag = "http://ganzhou.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_a";
			appDisplayName = "示例通信赣州无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("萍乡市")) {
			// Here shareSuffix and all four link fields hold the identical portal URL. A change to
			// one therefore has to be repeated in each of the five assignments.
			bChanged = true;

			userCity = "江西";
			cityName2 = "萍乡市";
			cityEngName = "pingxiang";
			region = "0799";
			latitude = 27622859.00;
			longitude = 0113854580.00;
			prefix = "赣J";
			appName = "车牌号（如：赣J*****）";

			cityDomain = "0799.busvendor.example";
			versionTag = "0799.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://pingxiang.wap.cityportal.example/m/";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://pingxiang.wap.cityportal.example/m/";
			wechatTag = "http://pingxiang.wap.cityportal.example/m/";
			qqTag = "http://pingxiang.wap.cityportal.example/m/";
			appUrlTag = "http://pingxiang.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_a";
			appDisplayName = "示例通信萍乡无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("宜春市")) {
			// Its coordinates repeat 萍乡市's literals. It is one of three branches whose apiPort is
			// not "8081": "10008" here and for 新乡市, "8787" for 温州市. The port is kept as a String
			// and published unchanged.
			bChanged = true;

			userCity = "江西";
			cityName2 = "宜春市";
			cityEngName = "yichun";
			region = "0795";
			latitude = 27622859.00;
			longitude = 0113854580.00;
			prefix = "赣C";
			appName = "车牌号（如：赣C*****）";

			cityDomain = "0795.busvendor.example";
			versionTag = "0795.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://yichun.wap.cityportal.example/m/";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://yichun.wap.cityportal.example/m/";
			wechatTag = "http://yichun.wap.cityportal.example/m/";
			qqTag = "http://yichun.wap.cityportal.example/m/";
			appUrlTag = "http://yichun.wap.cityportal.example/m/";
			apiPort = "10008";
			weiboUrl = "http://weibo.cn/example_a";
			appDisplayName = "示例通信宜春无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("九江市")) {
			// Assigns the 39909230.00 and 0116397428.00 pair, the same literals the 上饶市 and 潮州市
			// branches use, which is 39.909230 and 116.397428 degrees.
			bChanged = true;

			userCity = "江西";
			cityName2 = "九江市";
			cityEngName = "jiujiang";
			region = "0792";

			latitude = 39909230.00;
			longitude = 0116397428.00;

			prefix = "赣G";
			appName = "车牌号（如：赣G*****）";

			cityDomain = "0792.busvendor.example";
			versionTag = "0792.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://jiujiang.wap.cityportal.example/m/";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://jiujiang.wap.cityportal.example/m/";
			wechatTag = "http://jiujiang.wap.cityportal.example/m/";
			qqTag = "http://jiujiang.wap.cityportal.example/m/";
			appUrlTag = "http://jiujiang.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_a";
			appDisplayName = "示例通信九江无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("景德镇市")) {
			// The only branch whose coordinates carry a fractional part: 29286166.36 micro-degrees
			// is 29.28616636 degrees. The longitude literal has no leading zero, which makes no
			// difference to the resulting double.
			bChanged = true;

			userCity = "江西";
			cityName2 = "景德镇市";
			cityEngName = "jingdezhen";
			region = "0798";
			latitude = 29286166.36;
			longitude = 117225608.28999999;

			prefix = "赣H";
			appName = "车牌号（如：赣H*****）";

			cityDomain = "0798.busvendor.example";
			versionTag = "0798.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://jingdezhen.wap.cityportal.example/m/";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://jingdezhen.wap.cityportal.example/m/";
			wechatTag = "http://jingdezhen.wap.cityportal.example/m/";
			qqTag = "http://jingdezhen.wap.cityportal.example/m/";
			appUrlTag = "http://jingdezhen.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_a";
			appDisplayName = "示例通信景德镇无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("上饶市")) {
			// Shares its coordinate literals with 九江市; region "0793" and plate prefix "赣E" are its
			// own.
			bChanged = true;

			userCity = "江西";
			cityName2 = "上饶市";
			cityEngName = "shangrao";
			region = "0793";

			latitude = 39909230.00;
			longitude = 0116397428.00;

			prefix = "赣E";
			appName = "车牌号（如：赣E*****）";

			cityDomain = "0793.busvendor.example";
			versionTag = "0793.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://shangrao.wap.cityportal.example/m/";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://shangrao.wap.cityportal.example/m/";
			wechatTag = "http://shangrao.wap.cityportal.example/m/";
			qqTag = "http://shangrao.wap.cityportal.example/m/";
			appUrlTag = "http://shangrao.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_a";
			appDisplayName = "示例通信上饶无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("宜昌市")) {
			// The 湖北 branches reuse the 南昌市 coordinate literals. Their weiboUrl differs from the
			// 福建 one only in the uid query value.
			bChanged = true;

			userCity = "湖北";
			cityName2 = "宜昌市";
			cityEngName = "yichang";
			region = "0717";

			latitude = 28683002.00;
			longitude = 0115855336.00;

			prefix = "鄂E";
			appName = "车牌号（如：鄂E*****）";

			cityDomain = "0717.busvendor.example";
			versionTag = "0717.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://yichang.wap.cityportal.example/m/";
			wechatTag = "http://wap.busvendor.example";
			qqTag = shareSuffix + "/out/" + cityEngName + "/links.jsp";
			appUrlTag = shareSuffix + "/out/hotapps.jsp";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000002";
			appDisplayName = "示例通信宜昌无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("荆州市")) {
			// Same structure as 宜昌市, with region "0716", plate prefix "鄂D" and the same reused
			// coordinate literals.
			bChanged = true;

			userCity = "湖北";
			cityName2 = "荆州市";
			cityEngName = "jingzhou";
			region = "0716";

			latitude = 28683002.00;
			longitude = 0115855336.00;

			prefix = "鄂D";
			appName = "车牌号（如：鄂D*****）";

			cityDomain = "0716.busvendor.example";
			versionTag = "0716.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://jingzhou.wap.cityportal.example/m/";
			wechatTag = "http://wap.busvendor.example";
			qqTag = shareSuffix + "/out/" + cityEngName + "/links.jsp";
			appUrlTag = shareSuffix + "/out/hotapps.jsp";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000002";
			appDisplayName = "示例通信荆州无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("重庆市")) {
			bChanged = true;

			userCity = "重庆";
			cityName2 = "重庆市";
			cityEngName = "chongqing";
			region = "023";

			latitude = 28683002.00;
			longitude = 0115855336.00;

			prefix = "渝";
			appName = "车牌号（如：渝A*****）";

			cityDomain = "023.busvendor.example";
			versionTag = "023.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://chongqing.wap.cityportal.example/m/";
			wechatTag = "http://chongqing.wap.cityportal.example/m/";
			qqTag = "http://chongqing.wap.cityportal.example/m/";
			appUrlTag = "http://chongqing.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000002";
			appDisplayName = "示例通信重庆无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("蚌埠市")) {
			// appDisplayName drops the "示例通信" lead the surrounding branches use, and supportPhone
			// keeps the hyphenated default form. shareSuffix and all four link fields point at the
			// same busvendor root.
			bChanged = true;

			userCity = "安徽";
			cityName2 = "蚌埠市";
			cityEngName = "bengbu";
			region = "0552";

			latitude = 32916807.73;
			longitude = 0117359203.76;

			prefix = "皖C";
			appName = "车牌号（如：皖C*****）";

			cityDomain = "0552.busvendor.example";
			versionTag = "0552.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://wap.busvendor.example";
			wechatTag = "http://wap.busvendor.example";
			qqTag = "http://wap.busvendor.example";
			appUrlTag = "http://wap.busvendor.example";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000002";
			appDisplayName = "蚌埠无线城市掌上公交";
			supportPhone = "0000-0000000";
			developerName = "蚌埠公交、示例软件";
		} else if (cityName.equalsIgnoreCase("南宁市")) {
			// prefix is empty and the hint is just "车牌号" with no example, so AppUtils.servicePhone
			// is set to an empty string for this city. operatorName lists two operators.
			bChanged = true;

			userCity = "广西";
			cityName2 = "南宁市";
			cityEngName = "nanning";
			region = "0771";

			latitude = 22816976.00;
			longitude = 0108347586.00;

			prefix = "";
			appName = "车牌号";

			cityDomain = "0771.busvendor.example";
			versionTag = "0771.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://nnbus.provider-d.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://nanning.wap.cityportal.example/m/";
			wechatTag = "http://nanning.wap.cityportal.example/m/";
			qqTag = "http://nanning.wap.cityportal.example/m/";
			appUrlTag = "http://nanning.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_b";
			appDisplayName = "示例通信南宁无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
			operatorName = "公交集团、白马公交";
		} else if (cityName.equalsIgnoreCase("柳州市")) {
			// shareSuffix carries a path, "/MyBus", unlike the bare hosts most branches use. The
			// hint shows "桂BY" while prefix stops at "桂B".
			bChanged = true;

			userCity = "广西";
			cityName2 = "柳州市";
			cityEngName = "liuzhou";
			region = "0772";

			latitude = 24316195.00;
			longitude = 0109411168.00;

			prefix = "桂B";
			appName = "车牌号（如：桂BY****）";

			cityDomain = "0772.busvendor.example";
			versionTag = "0772.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://lzbus.provider-d.example/MyBus";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://liuzhou.wap.cityportal.example/m/";
			wechatTag = "http://liuzhou.wap.cityportal.example/m/";
			qqTag = "http://liuzhou.wap.cityportal.example/m/";
			appUrlTag = "http://liuzhou.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_b";
			appDisplayName = "示例通信柳州无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
			operatorName = "恒达巴士";
		} else if (cityName.equalsIgnoreCase("玉林市")) {
			bChanged = true;

			userCity = "广西";
			cityName2 = "玉林市";
			cityEngName = "yulin";
			region = "0775";

			latitude = 22636392.00;
			longitude = 0110164676.00;

			prefix = "桂K";
			appName = "车牌号（如：桂KY****）";

			cityDomain = "0775.busvendor.example";
			versionTag = "0775.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://ylbus.provider-d.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://yulin.wap.cityportal.example/m/";
			wechatTag = "http://yulin.wap.cityportal.example/m/";
			qqTag = "http://yulin.wap.cityportal.example/m/";
			appUrlTag = "http://yulin.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_c";
			appDisplayName = "示例通信玉林无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("钦州市")) {
			// Assigns the same coordinate literals as 玉林市, 22.636392 and 110.164676 degrees, while
			// shareSuffix falls back to the busvendor root.
			bChanged = true;

			userCity = "广西";
			cityName2 = "钦州市";
			cityEngName = "qinzhou";
			region = "0777";

			latitude = 22636392.00;
			longitude = 0110164676.00;

			prefix = "桂N";
			appName = "车牌号（如：桂N*****）";

			cityDomain = "0777.busvendor.example";
			versionTag = "0777.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://qinzhou.wap.cityportal.example/m/";
			wechatTag = "http://qinzhou.wap.cityportal.example/m/";
			qqTag = "http://qinzhou.wap.cityportal.example/m/";
			appUrlTag = "http://qinzhou.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_b";
			appDisplayName = "示例通信钦州无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("广州市")) {
			// The 广东 branches from here to 江门市 put cityDomain, versionTag and busGroupName on a
			// provider-e host named after the region code, here "020.provider-e.example". Each
			// uses its city portal page for shareSuffix and the four link fields.
			bChanged = true;

			userCity = "广东";
			cityName2 = "广州市";
			cityEngName = "guangzhou";
			region = "020";

			latitude = 23119345.00;
			longitude = 0113321013.00;

			prefix = "粤A";
			appName = "车牌号（如：粤A*****）";

			cityDomain = "020.provider-e.example";
			versionTag = "020.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://guangzhou.wap.cityportal.example/m/";
			busGroupName = "020.provider-e.example";

			sinaWeiboTag = "http://guangzhou.wap.cityportal.example/m/";
			wechatTag = "http://guangzhou.wap.cityportal.example/m/";
			qqTag = "http://guangzhou.wap.cityportal.example/m/";
			appUrlTag = "http://guangzhou.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信广州无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
			operatorName = "广州交委";
		} else if (cityName.equalsIgnoreCase("深圳市")) {
			// Region "0755" gives host "0755.provider-e.example" for all three host fields. The
			// coordinates are 22.539949 and 114.057012 degrees.
			bChanged = true;

			userCity = "广东";
			cityName2 = "深圳市";
			cityEngName = "shenzhen";
			region = "0755";

			latitude = 22539949.00;
			longitude = 0114057012.00;

			prefix = "粤B";
			appName = "车牌号（如：粤B*****）";

			cityDomain = "0755.provider-e.example";
			versionTag = "0755.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://shenzhen.wap.cityportal.example/m/";
			busGroupName = "0755.provider-e.example";

			sinaWeiboTag = "http://shenzhen.wap.cityportal.example/m/";
			wechatTag = "http://shenzhen.wap.cityportal.example/m/";
			qqTag = "http://shenzhen.wap.cityportal.example/m/";
			appUrlTag = "http://shenzhen.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信深圳无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("东莞市")) {
			// Region "0769" and plate prefix "粤S". The latitude literal 23019965.00 is 23.019965
			// degrees.
			bChanged = true;

			userCity = "广东";
			cityName2 = "东莞市";
			cityEngName = "dongguan";
			region = "0769";

			latitude = 23019965.00;
			longitude = 0113751454.00;

			prefix = "粤S";
			appName = "车牌号（如：粤S*****）";

			cityDomain = "0769.provider-e.example";
			versionTag = "0769.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://dongguan.wap.cityportal.example/m/";
			busGroupName = "0769.provider-e.example";

			sinaWeiboTag = "http://dongguan.wap.cityportal.example/m/";
			wechatTag = "http://dongguan.wap.cityportal.example/m/";
			qqTag = "http://dongguan.wap.cityportal.example/m/";
			appUrlTag = "http://dongguan.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信东莞无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("佛山市")) {
			// Region "0757". The coordinates 23021574.00 and 0113121377.00 micro-degrees are
			// 23.021574 and 113.121377 degrees.
			bChanged = true;

			userCity = "广东";
			cityName2 = "佛山市";
			cityEngName = "foshan";
			region = "0757";

			latitude = 23021574.00;
			longitude = 0113121377.00;

			prefix = "粤E";
			appName = "车牌号（如：粤E*****）";

			cityDomain = "0757.provider-e.example";
			versionTag = "0757.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://foshan.wap.cityportal.example/m/";
			busGroupName = "0757.provider-e.example";

			sinaWeiboTag = "http://foshan.wap.cityportal.example/m/";
			wechatTag = "http://foshan.wap.cityportal.example/m/";
			qqTag = "http://foshan.wap.cityportal.example/m/";
			appUrlTag = "http://foshan.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信佛山无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("汕头市")) {
			// Region "0754" and plate prefix "粤D". Like every 广东 branch, the portal slug in the
			// URLs matches cityEngName.
			bChanged = true;

			userCity = "广东";
			cityName2 = "汕头市";
			cityEngName = "shantou";
			region = "0754";

			latitude = 23366762.00;
			longitude = 0116706519.00;

			prefix = "粤D";
			appName = "车牌号（如：粤D*****）";

			cityDomain = "0754.provider-e.example";
			versionTag = "0754.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://shantou.wap.cityportal.example/m/";
			busGroupName = "0754.provider-e.example";

			sinaWeiboTag = "http://shantou.wap.cityportal.example/m/";
			wechatTag = "http://shantou.wap.cityportal.example/m/";
			qqTag = "http://shantou.wap.cityportal.example/m/";
			appUrlTag = "http://shantou.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信汕头无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("珠海市")) {
			// Its coordinate literals 22268168.00 and 0113540826.00 are the pair that most
			// following 广东 branches repeat.
			bChanged = true;

			userCity = "广东";
			cityName2 = "珠海市";
			cityEngName = "zhuhai";
			region = "0756";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤C";
			appName = "车牌号（如：粤C*****）";

			cityDomain = "0756.provider-e.example";
			versionTag = "0756.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://zhuhai.wap.cityportal.example/m/";
			busGroupName = "0756.provider-e.example";

			sinaWeiboTag = "http://zhuhai.wap.cityportal.example/m/";
			wechatTag = "http://zhuhai.wap.cityportal.example/m/";
			qqTag = "http://zhuhai.wap.cityportal.example/m/";
			appUrlTag = "http://zhuhai.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信珠海无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("惠州市")) {
			// From here through 云浮市, every branch assigns the 珠海市 coordinate literals, so these
			// cities all seed the same default position. Only region, plate letter, host and
			// portal slug change.
			bChanged = true;

			userCity = "广东";
			cityName2 = "惠州市";
			cityEngName = "huizhou";
			region = "0752";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤L";
			appName = "车牌号（如：粤L*****）";

			cityDomain = "0752.provider-e.example";
			versionTag = "0752.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://huizhou.wap.cityportal.example/m/";
			busGroupName = "0752.provider-e.example";

			sinaWeiboTag = "http://huizhou.wap.cityportal.example/m/";
			wechatTag = "http://huizhou.wap.cityportal.example/m/";
			qqTag = "http://huizhou.wap.cityportal.example/m/";
			appUrlTag = "http://huizhou.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信惠州无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("中山市")) {
			// Region "0760" and plate prefix "粤T", with the shared 珠海市 coordinates.
			bChanged = true;

			userCity = "广东";
			cityName2 = "中山市";
			cityEngName = "zhongshan";
			region = "0760";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤T";
			appName = "车牌号（如：粤T*****）";

			cityDomain = "0760.provider-e.example";
			versionTag = "0760.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://zhongshan.wap.cityportal.example/m/";
			busGroupName = "0760.provider-e.example";

			sinaWeiboTag = "http://zhongshan.wap.cityportal.example/m/";
			wechatTag = "http://zhongshan.wap.cityportal.example/m/";
			qqTag = "http://zhongshan.wap.cityportal.example/m/";
			appUrlTag = "http://zhongshan.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信中山无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("韶关市")) {
			// Region "0751" and plate prefix "粤F", with the shared 珠海市 coordinates.
			bChanged = true;

			userCity = "广东";
			cityName2 = "韶关市";
			cityEngName = "shaoguan";
			region = "0751";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤F";
			appName = "车牌号（如：粤F*****）";

			cityDomain = "0751.provider-e.example";
			versionTag = "0751.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://shaoguan.wap.cityportal.example/m/";
			busGroupName = "0751.provider-e.example";

			sinaWeiboTag = "http://shaoguan.wap.cityportal.example/m/";
			wechatTag = "http://shaoguan.wap.cityportal.example/m/";
			qqTag = "http://shaoguan.wap.cityportal.example/m/";
			appUrlTag = "http://shaoguan.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信韶关无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("河源市")) {
			bChanged = true;

			userCity = "广东";
			cityName2 = "河源市";
			cityEngName = "heyuan";
			region = "0762";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤P";
			appName = "车牌号（如：粤P*****）";

			cityDomain = "0762.provider-e.example";
			versionTag = "0762.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://heyuan.wap.cityportal.example/m/";
			busGroupName = "0762.provider-e.example";

			sinaWeiboTag = "http://heyuan.wap.cityportal.example/m/";
			wechatTag = "http://heyuan.wap.cityportal.example/m/";
			qqTag = "http://heyuan.wap.cityportal.example/m/";
			appUrlTag = "http://heyuan.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信河源无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("梅州市")) {
			bChanged = true;

			userCity = "广东";
			cityName2 = "梅州市";
			cityEngName = "meizhou";
			region = "0753";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤M";
			appName = "车牌号（如：粤M*****）";

			cityDomain = "0753.provider-e.example";
			versionTag = "0753.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://meizhou.wap.cityportal.example/m/";
			busGroupName = "0753.provider-e.example";

			sinaWeiboTag = "http://meizhou.wap.cityportal.example/m/";
			wechatTag = "http://meizhou.wap.cityportal.example/m/";
			qqTag = "http://meizhou.wap.cityportal.example/m/";
			appUrlTag = "http://meizhou.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信梅州无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("汕尾市")) {
			// Region "0660" starts with "06", and its host is accordingly
			// "0660.provider-e.example".
			bChanged = true;

			userCity = "广东";
			cityName2 = "汕尾市";
			cityEngName = "shanwei";
			region = "0660";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤N";
			appName = "车牌号（如：粤N*****）";

			cityDomain = "0660.provider-e.example";
			versionTag = "0660.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://shanwei.wap.cityportal.example/m/";
			busGroupName = "0660.provider-e.example";

			sinaWeiboTag = "http://shanwei.wap.cityportal.example/m/";
			wechatTag = "http://shanwei.wap.cityportal.example/m/";
			qqTag = "http://shanwei.wap.cityportal.example/m/";
			appUrlTag = "http://shanwei.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信汕尾无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("阳江市")) {
			bChanged = true;

			userCity = "广东";
			cityName2 = "阳江市";
			cityEngName = "yangjiang";
			region = "0662";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤Q";
			appName = "车牌号（如：粤Q*****）";

			cityDomain = "0662.provider-e.example";
			versionTag = "0662.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://yangjiang.wap.cityportal.example/m/";
			busGroupName = "0662.provider-e.example";

			sinaWeiboTag = "http://yangjiang.wap.cityportal.example/m/";
			wechatTag = "http://yangjiang.wap.cityportal.example/m/";
			qqTag = "http://yangjiang.wap.cityportal.example/m/";
			appUrlTag = "http://yangjiang.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信阳江无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("湛江市")) {
			bChanged = true;

			userCity = "广东";
			cityName2 = "湛江市";
			cityEngName = "zhanjiang";
			region = "0759";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤G";
			appName = "车牌号（如：粤G*****）";

			cityDomain = "0759.provider-e.example";
			versionTag = "0759.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://zhanjiang.wap.cityportal.example/m/";
			busGroupName = "0759.provider-e.example";

			sinaWeiboTag = "http://zhanjiang.wap.cityportal.example/m/";
			wechatTag = "http://zhanjiang.wap.cityportal.example/m/";
			qqTag = "http://zhanjiang.wap.cityportal.example/m/";
			appUrlTag = "http://zhanjiang.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信湛江无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("茂名市")) {
			bChanged = true;

			userCity = "广东";
			cityName2 = "茂名市";
			cityEngName = "maoming";
			region = "0668";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤K";
			appName = "车牌号（如：粤K*****）";

			cityDomain = "0668.provider-e.example";
			versionTag = "0668.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://maoming.wap.cityportal.example/m/";
			busGroupName = "0668.provider-e.example";

			sinaWeiboTag = "http://maoming.wap.cityportal.example/m/";
			wechatTag = "http://maoming.wap.cityportal.example/m/";
			qqTag = "http://maoming.wap.cityportal.example/m/";
			appUrlTag = "http://maoming.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信茂名无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("肇庆市")) {
			bChanged = true;

			userCity = "广东";
			cityName2 = "肇庆市";
			cityEngName = "zhaoqing";
			region = "0758";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤H";
			appName = "车牌号（如：粤H*****）";

			cityDomain = "0758.provider-e.example";
			versionTag = "0758.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://zhaoqing.wap.cityportal.example/m/";
			busGroupName = "0758.provider-e.example";

			sinaWeiboTag = "http://zhaoqing.wap.cityportal.example/m/";
			wechatTag = "http://zhaoqing.wap.cityportal.example/m/";
			qqTag = "http://zhaoqing.wap.cityportal.example/m/";
			appUrlTag = "http://zhaoqing.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信肇庆无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("清远市")) {
			bChanged = true;

			userCity = "广东";
			cityName2 = "清远市";
			cityEngName = "qingyuan";
			region = "0763";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤R";
			appName = "车牌号（如：粤R*****）";

			cityDomain = "0763.provider-e.example";
			versionTag = "0763.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://qingyuan.wap.cityportal.example/m/";
			busGroupName = "0763.provider-e.example";

			sinaWeiboTag = "http://qingyuan.wap.cityportal.example/m/";
			wechatTag = "http://qingyuan.wap.cityportal.example/m/";
			qqTag = "http://qingyuan.wap.cityportal.example/m/";
			appUrlTag = "http://qingyuan.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信清远无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("揭阳市")) {
			bChanged = true;

			userCity = "广东";
			cityName2 = "揭阳市";
			cityEngName = "jieyang";
			region = "0663";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤V";
			appName = "车牌号（如：粤V*****）";

			cityDomain = "0663.provider-e.example";
			versionTag = "0663.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://jieyang.wap.cityportal.example/m/";
			busGroupName = "0663.provider-e.example";

			sinaWeiboTag = "http://jieyang.wap.cityportal.example/m/";
			wechatTag = "http://jieyang.wap.cityportal.example/m/";
			qqTag = "http://jieyang.wap.cityportal.example/m/";
			appUrlTag = "http://jieyang.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信揭阳无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("云浮市")) {
			bChanged = true;

			userCity = "广东";
			cityName2 = "云浮市";
			cityEngName = "yunfu";
			region = "0766";

			latitude = 22268168.00;
			longitude = 0113540826.00;

			prefix = "粤W";
			appName = "车牌号（如：粤W*****）";

			cityDomain = "0766.provider-e.example";
			versionTag = "0766.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://yunfu.wap.cityportal.example/m/";
			busGroupName = "0766.provider-e.example";

			sinaWeiboTag = "http://yunfu.wap.cityportal.example/m/";
			wechatTag = "http://yunfu.wap.cityportal.example/m/";
			qqTag = "http://yunfu.wap.cityportal.example/m/";
			appUrlTag = "http://yunfu.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信云浮无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("潮州市")) {
			bChanged = true;

			userCity = "广东";
			cityName2 = "潮州市";
			cityEngName = "chaozhou";
			region = "0768";

			latitude = 39909230.00;
			longitude = 0116397428.00;

			prefix = "粤U";
			appName = "车牌号（如：粤U*****）";

			cityDomain = "0768.provider-e.example";
			versionTag = "0768.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://chaozhou.wap.cityportal.example/m/";
			busGroupName = "0768.provider-e.example";

			sinaWeiboTag = "http://chaozhou.wap.cityportal.example/m/";
			wechatTag = "http://chaozhou.wap.cityportal.example/m/";
			qqTag = "http://chaozhou.wap.cityportal.example/m/";
			appUrlTag = "http://chaozhou.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信潮州无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("江门市")) {
			// Last 广东 branch, with its own coordinates of 22.579620 and 113.092575 degrees.
			bChanged = true;

			userCity = "广东";
			cityName2 = "江门市";
			cityEngName = "jiangmen";
			region = "0750";

			latitude = 22579620.00;
			longitude = 0113092575.00;

			prefix = "粤J";
			appName = "车牌号（如：粤J*****）";

			cityDomain = "0750.provider-e.example";
			versionTag = "0750.provider-e.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://jiangmen.wap.cityportal.example/m/";
			busGroupName = "0750.provider-e.example";

			sinaWeiboTag = "http://jiangmen.wap.cityportal.example/m/";
			wechatTag = "http://jiangmen.wap.cityportal.example/m/";
			qqTag = "http://jiangmen.wap.cityportal.example/m/";
			appUrlTag = "http://jiangmen.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_d";
			appDisplayName = "示例通信江门无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("常熟市")) {
			// The only branch that sets cityKey, so AppUtils.cityKey becomes "苏州市" while
			// AppUtils.cityName stays "常熟市". Its longitude literal has no leading zero and gives
			// 120.748018 degrees.
			bChanged = true;

			userCity = "江苏";
			cityName2 = "常熟市";
			cityEngName = "changshu";
			region = "0512";

			latitude = 31653993.00;
			longitude = 120748018.00;

			prefix = "苏C";
			appName = "车牌号（如：苏C*****）";

			cityDomain = "0512.busvendor.example";
			versionTag = "0512.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://wap.busvendor.example";
			wechatTag = "http://wap.busvendor.example";
			qqTag = shareSuffix + "/out/" + cityEngName + "/links.jsp";
			appUrlTag = shareSuffix + "/out/hotapps.jsp";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000002";
			appDisplayName = "常熟无线城市掌上公交";
			supportPhone = "0000-0000000";
			developerName = "常熟公交集团、示例软件";
			cityKey = "苏州市";
		} else if (cityName.equalsIgnoreCase("安阳市")) {
			// appDisplayName ends in "MyBus", and developerName equals the initial default "示例软件".
			// All link fields point at the busvendor root.
			bChanged = true;

			userCity = "河南";
			cityName2 = "安阳市";
			cityEngName = "anyang";
			region = "0372";

			latitude = 36104717.00;
			longitude = 0114340703.00;

			prefix = "豫E";
			appName = "车牌号（如：豫E*****）";

			cityDomain = "0372.busvendor.example";
			versionTag = "0372.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://wap.busvendor.example";
			wechatTag = "http://wap.busvendor.example";
			qqTag = "http://wap.busvendor.example";
			appUrlTag = "http://wap.busvendor.example";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000002";
			appDisplayName = "安阳掌上公交MyBus";
			supportPhone = "0000-0000000";
			developerName = "示例软件";
		} else if (cityName.equalsIgnoreCase("新乡市")) {
			// Uses apiPort "10008", the same as 宜春市. The other fields follow the 安阳市 pattern with
			// region "0373".
			bChanged = true;

			userCity = "河南";
			cityName2 = "新乡市";
			cityEngName = "xinxiang";
			region = "0373";

			latitude = 35300066.00;
			longitude = 0113892817.00;

			prefix = "豫G";
			appName = "车牌号（如：豫G*****）";

			cityDomain = "0373.busvendor.example";
			versionTag = "0373.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://wap.busvendor.example";
			wechatTag = "http://wap.busvendor.example";
			qqTag = "http://wap.busvendor.example";
			appUrlTag = "http://wap.busvendor.example";
			apiPort = "10008";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000002";
			appDisplayName = "新乡掌上公交MyBus";
			supportPhone = "0000-0000000";
			developerName = "示例软件";
		} else if (cityName.equalsIgnoreCase("石家庄市")) {

			// Region "0311". Its links are on the city portal page, and developerName returns to
			// "示例通信".
			bChanged = true;

			userCity = "河北";
			cityName2 = "石家庄市";
			cityEngName = "shijiazhuang";
			region = "0311";

			latitude = 38047280.00;
			longitude = 0114504833.00;

			prefix = "冀A";
			appName = "车牌号（如：冀A*****）";

			cityDomain = "0311.busvendor.example";
			versionTag = "0311.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://shijiazhuang.wap.cityportal.example/m/";
			wechatTag = "http://shijiazhuang.wap.cityportal.example/m/";
			qqTag = "http://shijiazhuang.wap.cityportal.example/m/";
			appUrlTag = "http://shijiazhuang.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000002";
			appDisplayName = "示例通信石家庄无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";

		} else if (cityName.equalsIgnoreCase("唐山市")) {
			// Region "0315" and plate prefix "冀B". The coordinates are 39.644891 and 118.178043
			// degrees.
			bChanged = true;

			userCity = "河北";
			cityName2 = "唐山市";
			cityEngName = "tangshan";
			region = "0315";

			latitude = 39644891.00;
			longitude = 0118178043.00;

			prefix = "冀B";
			appName = "车牌号（如：冀B*****）";

			cityDomain = "0315.busvendor.example";
			versionTag = "0315.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://tangshan.wap.cityportal.example/m/";
			wechatTag = "http://tangshan.wap.cityportal.example/m/";
			qqTag = "http://tangshan.wap.cityportal.example/m/";
			appUrlTag = "http://tangshan.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000002";
			appDisplayName = "示例通信唐山无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("廊坊市")) {
			// weiboUrl uses the example_e account. appDisplayName has no "示例通信" lead, and
			// developerName matches the initial default.
			bChanged = true;

			userCity = "河北";
			cityName2 = "廊坊市";
			cityEngName = "langfang";
			region = "0316";

			latitude = 39522879.00;
			longitude = 0116710939.00;

			prefix = "冀R";
			appName = "车牌号（如：冀R*****）";

			cityDomain = "0316.busvendor.example";
			versionTag = "0316.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://langfang.wap.cityportal.example/m/";
			wechatTag = "http://langfang.wap.cityportal.example/m/";
			qqTag = "http://langfang.wap.cityportal.example/m/";
			appUrlTag = "http://langfang.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://weibo.cn/example_e";
			appDisplayName = "廊坊无线城市掌上公交MyBus";
			supportPhone = "0000-0000000";
			developerName = "示例软件";
		} else if (cityName.equalsIgnoreCase("临沂市")) {
			// Region "0539" and plate prefix "鲁Q". It follows the portal-page link pattern.
			bChanged = true;

			userCity = "山东";
			cityName2 = "临沂市";
			cityEngName = "linyi";
			region = "0539";

			latitude = 35066957.00;
			longitude = 0118318548.00;

			prefix = "鲁Q";
			appName = "车牌号（如：鲁Q*****）";

			cityDomain = "0539.busvendor.example";
			versionTag = "0539.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://linyi.wap.cityportal.example/m/";
			wechatTag = "http://linyi.wap.cityportal.example/m/";
			qqTag = "http://linyi.wap.cityportal.example/m/";
			appUrlTag = "http://linyi.wap.cityportal.example/m/";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000002";
			appDisplayName = "示例通信临沂无线城市掌上公交";
			supportPhone = "00000";
			developerName = "示例通信";
		} else if (cityName.equalsIgnoreCase("温州市")) {
			// apiPort is "8787", the only branch with that port. operatorName "交运集团" also opens
			// the combined developerName string.
			bChanged = true;

			userCity = "浙江";
			cityName2 = "温州市";
			cityEngName = "wenzhou";
			region = "0577";

			latitude = 28015165.00;
			longitude = 0120654945.00;

			prefix = "浙C";
			appName = "车牌号（如：浙C*****）";

			cityDomain = "0577.busvendor.example";
			versionTag = "0577.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://wap.busvendor.example";
			wechatTag = "http://wap.busvendor.example";
			qqTag = "http://wap.busvendor.example";
			appUrlTag = "http://wap.busvendor.example";
			apiPort = "8787";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000002";
			appDisplayName = "我看行";
			supportPhone = "0000-0000000";
			developerName = "交运集团、示例软件";
			operatorName = "交运集团";
		} else if (cityName.equalsIgnoreCase("株洲市")) {
			// developerName combines the operator with "示例软件", and operatorName holds the operator
			// alone.
			bChanged = true;

			userCity = "湖南";
			cityName2 = "株洲市";
			cityEngName = "zhuzhou";
			region = "0731";

			latitude = 27827843.00;
			longitude = 0113134289.00;

			prefix = "湘B";
			appName = "车牌号（如：湘B*****）";

			cityDomain = "0731.busvendor.example";
			versionTag = "0731.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://wap.busvendor.example";
			wechatTag = "http://wap.busvendor.example";
			qqTag = "http://wap.busvendor.example";
			appUrlTag = "http://wap.busvendor.example";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000002";
			appDisplayName = "株洲无线城市掌上公交";
			supportPhone = "0000-0000000";
			developerName = "株洲公共交通总公司、示例软件";
			operatorName = "株洲公共交通总公司";
		} else if (cityName.equalsIgnoreCase("常州市")) {
			// Last branch: a name matching none of the branches passes this chain with bChanged
			// still false. The hint uses half-width parentheses and also accepts a vehicle number,
			// and developerName equals operatorName.
			bChanged = true;

			userCity = "江苏";
			cityName2 = "常州市";
			cityEngName = "changzhou";
			region = "0519";

			latitude = 31781517.00;
			longitude = 119978943.00;

			prefix = "苏D";
			appName = "车牌号(苏D****)或车辆编号";

			cityDomain = "0519.busvendor.example";
			versionTag = "0519.busvendor.example";
			serverContextName = "MyBusServer";
			shareSuffix = "http://wap.busvendor.example";
			busGroupName = "wap.citybus.provider-a.example";

			sinaWeiboTag = "http://wap.busvendor.example";
			wechatTag = "http://wap.busvendor.example";
			qqTag = "http://wap.busvendor.example";
			appUrlTag = "http://wap.busvendor.example";
			apiPort = "8081";
			weiboUrl = "http://m.weibo.com/dpool/ttt/home.php?uid=0000000002";
			appDisplayName = "常州掌上公交";
			supportPhone = "96155";
			developerName = "常州市公共交通集团公司";
			operatorName = "常州市公共交通集团公司";
		}

		// The publish step runs only after a match, so a failed lookup leaves every AppUtils field
		// as it was. It also skips PreParamStore, and the class coordinates are unchanged because
		// only the branches assign them.
		if (bChanged) {
			// userCity receives the region name such as "福建", while cityName receives the full
			// city name such as "福州市".
			AppUtils.userCity = userCity;
			AppUtils.cityName = cityName2;
			// cityAlias gets the pinyin slug, for example "fuzhou", and cityCode the region
			// string, for example "0591".
			AppUtils.cityAlias = cityEngName;
			AppUtils.cityCode = region;
			// User coordinates are filled only while null. The first successful selection seeds
			// them with that city's centre, and later selections keep whatever is already there.
			// The class fields, by contrast, always follow the last matched city.
			if (null == AppUtils.userLatitude)
				AppUtils.userLatitude = latitude;
			if (null == AppUtils.userLongitude)
				AppUtils.userLongitude = longitude;

			// AppUtils.appVersionTag takes the server context name, for example "MyBusServerqz"
			// for 泉州市, not a version string.
			AppUtils.appVersionTag = serverContextName;

			AppUtils.appName = appName;
			// AppUtils.servicePhone takes the plate prefix, for example "闽AY" for 福州市. The support
			// phone goes separately to AppUtils.supportPhone below.
			AppUtils.servicePhone = prefix;

			// serverHost and versionTag receive the same string in every branch, for example
			// "0592.busvendor.example" for 厦门市.
			AppUtils.serverHost = cityDomain;
			AppUtils.versionTag = versionTag;
			AppUtils.busGroupName = busGroupName;
			AppUtils.shareSuffix = shareSuffix;
			AppUtils.sinaWeiboTag = sinaWeiboTag;
			AppUtils.wechatTag = wechatTag;
			AppUtils.qqTag = qqTag;
			AppUtils.appUrlTag = appUrlTag;
			// Published as the String the branch chose, for example "8081", "10008" or "8787".
			AppUtils.apiPort = apiPort;
			AppUtils.weiboUrl = weiboUrl;
			AppUtils.appDisplayName = appDisplayName;
			AppUtils.supportPhone = supportPhone;
			AppUtils.developerName = developerName;
			// This holds the default "公交集团" for branches that never assign operatorName.
			AppUtils.operatorName = operatorName;
			// Fall back to the city itself when no parent city key is set
			if (cityKey.equals("")) {
				// For 福州市 cityKey ends up as "福州市"; only 常熟市 gets a different key, "苏州市".
				AppUtils.cityKey = cityName2;
			} else
				AppUtils.cityKey = cityKey;

			// savePreParams is called first, after every AppUtils field above has been assigned,
			// and loadPreParams only afterwards. Both receive the caller's context on every match,
			// including a re-selection of the current city.
			PreParamStore.savePreParams(context);
			PreParamStore.loadPreParams(context);
		}
		// True means a branch matched and the publish step ran. False means the name matched
		// nothing and all shared state is as before the call.
		return bChanged;
	}
}
