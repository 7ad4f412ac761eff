/*
 * Fills the usage-statistics list from the activity's downloaded response. It first closes any
 * progress dialog. Then, when the status code is 100 and the data is non-empty, it decodes the
 * bytes into string pairs, builds one row map per entry under the key "info", and binds them to
 * the list with a SimpleAdapter.
 */
package com.nordalix.mybus;

import android.widget.SimpleAdapter;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.StringPairRecord;

import java.util.List;
import java.util.Map;

final class UseStatisticLoader implements Runnable {
	
	final UseStatisticActivity activity;
	
	
	UseStatisticLoader(UseStatisticActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public final void run() {
		try {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog.cancel();
				UseStatisticActivity.clearProgressDialog(activity);
			}
			
			// Any other status code leaves the list unchanged and the activity open.
			if(activity.statusCode == 100 ){
				if (activity.data != null && activity.data.length != 0) {
					
					StringPairRecord pairs = StringPairRecord.fromBytes(activity.data);
					
					List<Map<String, String>> cards = UseStatisticActivity.buildInfoList(pairs);
					
					SimpleAdapter adt = new SimpleAdapter(activity, cards, R.layout.textview,
							new String[] { "info" }, new int[] { R.id.textview1 });
					
					activity.listView.setAdapter(adt);
				} else {
					// An empty or null payload shows a short toast and closes the screen. Any
					// exception above also finishes the activity.
					AppUtils.showShortToast(activity, "没有您的" + activity.getResources().getString(R.string.use_statistics));
					activity.finish();
				}
			}
			
		} catch (Exception e) {
			activity.finish();
		}
	}
}
