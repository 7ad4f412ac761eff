/*
 * Routes item taps in a MeActivity adapter view to actions. The tapped adapter item is read as a
 * HashMap, and its "ItemIndex" value selects one of twelve cases. Most cases open a URI or an
 * in-app screen through the held MeActivity, and some show a short toast instead. Several cases
 * call StationRequester.requestByKeyword with a fixed keyword before navigating. Some outcomes
 * depend on static state in AppUtils, HttpRequestTask, RegisterActivity and HistoryManager, read
 * at tap time.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.history.MapCollectionSelectorActivity;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.mapsearch.MapSearchActivity;
import com.nordalix.mybuswz.mapsearch.NearByActivity;
import com.nordalix.mybuswz.utils.StationRequester;

import java.net.URLEncoder;
import java.util.HashMap;

final class MeMenuItemClickListener implements AdapterView.OnItemClickListener {

	final MeActivity activity;

	MeMenuItemClickListener(MeActivity meactivity) {
		activity = meactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// The switch key comes from the item's "ItemIndex" entry, not from position i, so list
		// order can change without changing actions. The entry's string form must parse as an int,
		// or parseInt throws NumberFormatException. Values outside 0 to 11 reach default and do
		// nothing.
		switch (Integer.parseInt(((HashMap) adapterview.getItemAtPosition(i)).get("ItemIndex").toString())) {
		default:
			break;

        case 0:
            // The VIEW intent leaves the choice of handler to the system; if no installed app
            // accepts the URI, startActivity throws ActivityNotFoundException.
            Uri uri2= Uri.parse(com.nordalix.mybuswz.defines.AppUtils.appUrlTag);
            Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
            activity.startActivity(intent2);
            break;

		case 1:
			HistoryManager historymanager = HistoryManager.getInstance(activity);
			// The selector opens only when at least one map collection exists; with zero
			// collections a toast appears instead, so the selector is never started empty.
			if (historymanager.getMapCollections().size() > 0) {
				Intent intent = new Intent();
				intent.setClass(activity, MapCollectionSelectorActivity.class);
				activity.startActivity(intent);
			} else {
				String s = "\u6CA1\u6709\u5730\u56FE\u6536\u85CF";
				Toast toast = Toast.makeText(activity, s, Toast.LENGTH_SHORT);
				toast.show();
			}
			break;

		case 2:
			MeActivity.openUrlCollection(activity);
			break;

		case 3:
		{
            Uri uri= Uri.parse(com.nordalix.mybuswz.defines.AppUtils.wechatTag);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
		}
			break;

		case 4:
		{
			// The result of requestByKeyword is not used here. The URI defaults to
			// AppUtils.sinaWeiboTag and is rebuilt below only when AppUtils.cityCode equals
			// "0592".
			new StationRequester().requestByKeyword("\u65e0\u7ebf\u57ce\u5e02");
			Uri uri1 = Uri.parse(com.nordalix.mybuswz.defines.AppUtils.sinaWeiboTag);
			//厦门公交独有的
			if (com.nordalix.mybuswz.defines.AppUtils.cityCode.equals("0592")) {
				// buildShareUri receives the same sinaWeiboTag string, so both branches start from
				// one address; only the way the Uri is built differs.
				uri1 = com.nordalix.mybuswz.defines.AppUtils.buildShareUri(com.nordalix.mybuswz.defines.AppUtils.sinaWeiboTag);
			}

			Intent intent1 = new Intent("android.intent.action.VIEW", uri1);
			activity.startActivity(intent1);
		}

			break;

		case 5:
			// With a phone id, the statistics screen opens; without one,
			// RegisterActivity.isSpecialRegion picks which of two toast messages is shown.
			if (HttpRequestTask.hasPhoneId()) {
                Intent intent = new Intent();
				intent.setClass(activity, UseStatisticActivity.class);
				activity.startActivity(intent);
			} else if (RegisterActivity.isSpecialRegion()) {
				String s1 = "\u60A8\u672A\u767B\u5F55\u6216\u7CFB\u7EDF\u672A\u83B7\u53D6\u5230\u60A8\u7684\u53F7\u7801\u4fe1\u606f";
				Toast toast1 = Toast.makeText(activity, s1, Toast.LENGTH_SHORT);
				toast1.show();
			} else {
				String s2 = "\u7CFB\u7EDF\u672A\u83B7\u53D6\u5230\u60A8\u7684\u53F7\u7801\u4fe1\u606f";
				Toast toast2 = Toast.makeText(activity, s2, Toast.LENGTH_SHORT);
				toast2.show();
			}
			break;

		case 6:
            String cityName = com.nordalix.mybuswz.defines.AppUtils.cityName;

			String encodedCityName;
			// Any of five listed names is replaced by one shared name before encoding; a name
			// outside the list passes through unchanged.
			if (cityName.equals("\u5E38\u719F\u5E02") || cityName.equals("\u5434\u6C5F\u5E02")
                    || cityName.equals("\u6606\u5C71\u5E02") || cityName.equals("\u592A\u4ED3\u5E02")
                    || cityName.equals("\u5F20\u5BB6\u6E2F\u5E02") ) {
                encodedCityName = "苏州市";
            } else{
				encodedCityName = cityName;
            }

			// The single-argument URLEncoder.encode uses the platform default charset and
			// percent-escapes non-ASCII bytes so the name fits in the cityName query value.
			encodedCityName = URLEncoder.encode(encodedCityName);
			// The encoded name is appended after "cityName=", and the whole string goes through
			// buildShareUri rather than Uri.parse.
			Uri uri3=com.nordalix.mybuswz.defines.AppUtils.buildShareUri("http://weather.ompfj.com.cn/cw_wap.do?cityName="+encodedCityName);
			Intent intent3 = new Intent("android.intent.action.VIEW", uri3);
			activity.startActivity(intent3);
            break;

		case 7:
		{
            Uri uri= Uri.parse(com.nordalix.mybuswz.defines.AppUtils.qqTag);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
		}
			break;

		case 8:
			// Same pattern as cases 4, 9, 10 and 11: requestByKeyword runs with a fixed keyword,
			// then the screen is started.
			new StationRequester().requestByKeyword("\u5468\u8fb9\u751F\u6D3B");
            Intent intent6 = new Intent(activity, NearByActivity.class);
			activity.startActivity(intent6);
			break;

		case 9:
			//电子站牌
			new StationRequester().requestByKeyword(activity.getResources().getString(R.string.dianzizhanpai) );
			Intent intent20 = new Intent();
			intent20.setClass(activity, ZhanZhanParamActivity.class);
			activity.startActivity(intent20);
			break;

		case 10:
			new StationRequester().requestByKeyword("实时路况");
            Intent intent30 = new Intent();
			intent30.setClass(activity, MapSearchActivity.class);
			// MapSearchActivity receives the boolean extra "EnterLuKuang" set to true; the key
			// must match the name that activity reads.
			intent30.putExtra("EnterLuKuang", true);
			activity.startActivity(intent30);
			break;

		case 11:
			new StationRequester().requestByKeyword("\u5468\u8fb9\u7684\u58eb");
			Intent intent21 = new Intent();
			intent21.setClass(activity, RTaxiMapActivity.class);
			activity.startActivity(intent21);
			break;
		}
	}
}
