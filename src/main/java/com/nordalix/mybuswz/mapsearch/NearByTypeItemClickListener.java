/*
 * Fills NearByActivity.subTypes with the sub-categories for the tapped category row, then records
 * the row's SearchType and passes control to NearByActivity.access$700. The position-to-category
 * mapping shifts by one depending on AppUtils.isXiamenCode.
 */
package com.nordalix.mybuswz.mapsearch;

import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybus.R;
import com.nordalix.mybuswz.defines.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class NearByTypeItemClickListener implements AdapterView.OnItemClickListener {
    final NearByActivity activity;

    NearByTypeItemClickListener(final NearByActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
    	// subTypeIndex is 1 for the Xiamen code and 0 otherwise. Each branch compares the position
    	// with k + subTypeIndex - 1.
    	final int subTypeIndex = AppUtils.isXiamenCode() ? 1 : 0;
		@SuppressWarnings("unchecked")
		final HashMap<String, String> nearByType = (HashMap<String, String>) activity.typeList.getItemAtPosition(position);

		// With subTypeIndex 0 this compares against -1, so this branch never matches and position
		// 0 falls to the traffic list. With subTypeIndex 1, position 0 gets this list, and
		// position 1 gets the traffic list.
		if (position == (0 + subTypeIndex - 1)) {
			activity.subTypes = new ArrayList<CharSequence>();
			activity.subTypes.add(activity.getResources().getString(R.string.poitype_12580_1));
			activity.subTypes.add(activity.getResources().getString(R.string.poitype_12580_2));
			activity.subTypes.add(activity.getResources().getString(R.string.poitype_12580_3));
			activity.subTypes.add(activity.getResources().getString(R.string.poitype_12580_4));
			activity.subTypes.add(activity.getResources().getString(R.string.poitype_12580_5));
		} else if (position == (1 + subTypeIndex - 1)) { // 交通
			activity.subTypes = new ArrayList<CharSequence>();
			activity.subTypes.add(activity.getResources().getString(R.string.busstation_poi));
			activity.subTypes.add("加油站");
			activity.subTypes.add("停车场");
			activity.subTypes.add("火车站");
			activity.subTypes.add("汽车站");

			// The traffic list gets one extra entry only when AppUtils.cityCode is "0592".
			if (AppUtils.cityCode.equals("0592")) {
				activity.subTypes.add(activity.getResources().getString(R.string.etkczd));
			}
		} else if (position == (2 + subTypeIndex - 1)) { // 餐饮
			activity.subTypes = new ArrayList<CharSequence>();
			activity.subTypes.add("餐馆");
			activity.subTypes.add("中餐");
			activity.subTypes.add("西餐");
			activity.subTypes.add("快餐");
			activity.subTypes.add("咖啡厅");
			activity.subTypes.add("麦当劳");
			activity.subTypes.add("肯德基");
			activity.subTypes.add("必胜客");
		} else if (position == (3 + subTypeIndex - 1)) { // 娱乐
			activity.subTypes = new ArrayList<CharSequence>();
			activity.subTypes.add("KTV");
			activity.subTypes.add("网吧");
			activity.subTypes.add("电影院");
			activity.subTypes.add("酒吧");
			activity.subTypes.add("景点");
			activity.subTypes.add("游泳馆");
			activity.subTypes.add("洗浴推拿");
		} else if (position == (4 + subTypeIndex - 1)) { // 生活
			activity.subTypes = new ArrayList<CharSequence>();
			activity.subTypes.add("医院");
			activity.subTypes.add("学校");
			activity.subTypes.add("邮局");
			activity.subTypes.add("旅行社");
			activity.subTypes.add("电讯营业厅");
			activity.subTypes.add("电力营业厅");
			activity.subTypes.add("美容美发店");
		} else if (position == (5 + subTypeIndex - 1)) { // 银行
			activity.subTypes = new ArrayList<CharSequence>();
			activity.subTypes.add("银行");
			activity.subTypes.add("ATM");
			activity.subTypes.add("招商银行");
			activity.subTypes.add("工商银行");
			activity.subTypes.add("建设银行");
			activity.subTypes.add("农业银行");
			activity.subTypes.add("交通银行");
			activity.subTypes.add("邮政储蓄");
		} else if (position == (6 + subTypeIndex - 1)) { // 住宿
			activity.subTypes = new ArrayList<CharSequence>();
			activity.subTypes.add("宾馆");
			activity.subTypes.add("酒店");
			activity.subTypes.add("旅馆");
		} else if (position == (7 + subTypeIndex - 1)) { // 超市
			activity.subTypes = new ArrayList<CharSequence>();
			activity.subTypes.add("超市");
			activity.subTypes.add("商场");
			activity.subTypes.add("市场");
			activity.subTypes.add("药店");
			activity.subTypes.add("书店");
			activity.subTypes.add("花店");
		}

		// Positions past the last branch keep whatever subTypes already held. The row's map must
		// contain a SearchType entry, since toString is called on it.
		activity.searchType = nearByType.get("SearchType").toString();
		NearByActivity.access$700(activity, activity);
	}
}
