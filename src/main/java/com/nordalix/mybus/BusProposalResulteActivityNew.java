/*
 * Lists ride plans from payload B of MapSearchState.zhanZhanResult through ProposalListAdapter.
 * Each plan becomes a map with separate keys for a direct ride or a two-leg transfer. Selecting a
 * plan stores it in MapSearchState and opens BusProposalDetailActivity. A refresh builds a command
 * 140 request from the endpoint coordinates and posts NewProposalLoadRunnable to the main handler.
 * Results reach onItemsLoaded through resultHandler. The add-favourite menu item may first show a
 * login prompt.
 */
package com.nordalix.mybus;

import android.view.Window;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.BoundsData;
import com.nordalix.mybuswz.defines.IntBlobRecord;
import com.nordalix.mybuswz.defines.LineData;
import com.nordalix.mybuswz.defines.LineInfo2;
import com.nordalix.mybuswz.defines.PreParamStore;
import com.nordalix.mybuswz.defines.RecordInfo;
import com.nordalix.mybuswz.defines.StationRecord;
import com.nordalix.mybuswz.defines.StatusPayloadListener;
import com.nordalix.mybuswz.history.MyCollectionActivity;
import com.nordalix.mybuswz.mapsearch.MapSearchState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//公交指引：乘车方案列表（分直达和换乘两种显示）
public class BusProposalResulteActivityNew extends BaseActivity implements StatusPayloadListener
{
	ListView resultListView = null;//乘车方案列表
	/**
	 * showSchemes replaces this list instead of clearing it, so any reader must go through the
	 * field after each rebuild.
	 */
	List<Map<String, Object>> schemes = new ArrayList<Map<String, Object>>();
	Runnable request2 = null;//重新查询的请求
	Runnable collectRequest = null;//收藏请求
	private ProposalListAdapter adapter = null;
	private Handler resultHandler = new NewProposalMessageHandler(this, (byte) 0);
	private Handler mainHandler = new Handler();

	//方案列表：每个方案的步行、上车站、直达线路或换乘线路
	private void showSchemes(LineData proposal)
	{
		// The loop is bounded by the shorter of extras and items. It ends with
		// notifyDataSetChanged so the list redraws.
		schemes = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < proposal.getExtras().size() && i < proposal.getItems().size(); i++)
		{
			LineInfo2 plan = (LineInfo2) proposal.getExtras().elementAt(i);
			RecordInfo ride = (RecordInfo) proposal.getItems().elementAt(i);
			Map<String, Object> scheme = new HashMap<String, Object>();
			scheme.put("Index", String.valueOf(i));
			scheme.put("FangAnNumber", "方案" + (i + 1));
			scheme.put("startwalk", "步行" + ride.getPart7() + "米到");
			scheme.put("startstation", ride.getPart1());
			// Id 1 marks a transfer. Direct keys are left empty for transfers and transfer keys
			// are left empty for direct plans, so each row fills only one of the two layouts.
			boolean transfer = plan.getId() == 1;
			scheme.put("zd_route", transfer ? "" : plan.getEndName());
			// A direct ride counts endTime minus startTime, so 3 and 11 give "乘坐8站".
			scheme.put("zd_chengzuo_tip", transfer ? "" : "乘坐" + (plan.getEndTime() - plan.getStartTime()) + "站");
			scheme.put("hc_start_route", transfer ? plan.getEndName() : "");
			// Transfer legs are counted separately, capacity minus startTime and then endTime
			// minus interval. For example, 10 - 4 gives 6 and 9 - 2 gives 7.
			scheme.put("hc_chengzuo_tip", transfer ? "乘坐" + (plan.getCapacity() - plan.getStartTime()) + "站" : "");
			scheme.put("hc_station", transfer ? plan.getCode() : "");
			scheme.put("hc_dao_tip", transfer ? "换乘" : "");
			scheme.put("hc_end_route", transfer ? plan.getCity() : "");
			scheme.put("hc_tip", transfer ? "乘坐" + (plan.getEndTime() - plan.getInterval()) + "站" : "");
			schemes.add(scheme);
		}
		adapter.notifyDataSetChanged();
	}

	//选中一个方案：记下该方案并进入方案详情
	static void onSchemeSelected(BusProposalResulteActivityNew activity, HashMap<String, String> item)
	{
		LineData proposal = MapSearchState.zhanZhanResult.getPayloadB();
		// The index is read back from the row map and used on the current payload B.
		int index = Integer.parseInt(item.get("Index"));
		MapSearchState.proposalIndex = index;
		MapSearchState.busLine = (LineInfo2) proposal.getExtras().elementAt(index);
		MapSearchState.rideInfo = (RecordInfo) proposal.getItems().elementAt(index);
		Intent intent = new Intent();
		intent.setClass(activity, BusProposalDetailActivity.class);
		activity.startActivity(intent);
	}

	//重新查询得到的乘车方案（命令140）
	static void onItemsLoaded(BusProposalResulteActivityNew activity, byte[] data)
	{
		if (data == null || data.length == 0)
		{
			AppUtils.showShortToast(activity, activity.getResources().getString(R.string.reading_exception));
			return;
		}
		LineData proposal = LineData.fromBytes(data);
		if (proposal.getVersion() == -1) {
			Toast.makeText(activity, "2点距离太近", Toast.LENGTH_SHORT).show();
		} else if (proposal.getVersion() == 0) {
			Toast.makeText(activity, "无乘车方案", Toast.LENGTH_SHORT).show();
		} else {
			// Unlike the other results screen, the endpoint names and coordinates are not copied
			// into the payload before it is stored.
			MapSearchState.zhanZhanResult.setPayloadB(proposal);
			MapSearchState.proposalIndex = 0;
			activity.showSchemes(proposal);
		}
	}

	//刷新：按起点和终点坐标重新查询
	@Override
	public final void onDataReady()
	{
		try {
			BoundsData bounds = new BoundsData();
			bounds.minLat = Double.parseDouble(MapSearchState.proposalStartLat);
			bounds.minLng = Double.parseDouble(MapSearchState.proposalStartLng);
			bounds.maxLat = Double.parseDouble(MapSearchState.proposalEndLat);
			bounds.maxLng = Double.parseDouble(MapSearchState.proposalEndLng);
			// The request is kept in request2 rather than started here. The posted
			// NewProposalLoadRunnable runs later on the main thread with this activity.
			request2 = new HttpRequestTask(AppUtils.deviceTag, 140, bounds, this);
			mainHandler.post(new NewProposalLoadRunnable(this));
			showProgress(false, getResources().getString(R.string.is_reading_data));
		} catch (Exception e) {
			Toast.makeText(this, "Poi坐标异常", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onPayload(int resultCode, byte[] resultData)
	{
		super.onPayload(resultCode, resultData);
		if (resultCode == 140)
			resultHandler.sendEmptyMessage(1);
	}

	//添加到收藏：起点和终点
	final void addToCollection()
	{
		StationRecord busRoute = new StationRecord();
		busRoute.setName(MapSearchState.proposalStartName);
		busRoute.setCode(MapSearchState.proposalEndName);
		if (MyCollectionActivity.syncEnabled)
		{
			IntBlobRecord intBlob = new IntBlobRecord();
			intBlob.setVersion(2);
			intBlob.setData(busRoute);
			collectRequest = new HttpRequestTask(AppUtils.deviceTag, 51, intBlob, null);
			new NewProposalLoadTask(this).execute();
		}
		MyCollectionActivity.changed = true;
		if (MyCollectionActivity.addCollection(this, busRoute))
		{
			Toast.makeText(this, "增加了一条收藏：\n" + busRoute.getName() + "->" + busRoute.getCode(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		setContentView(R.layout.listview);
		if (!AppUtils.ensureLoggedIn(this)) {
			return;
		}
		showMenuButton();
		resultListView = (ListView) findViewById(R.id.textLV);
		adapter = new ProposalListAdapter(this, this);
		resultListView.setAdapter(adapter);
		resultListView.setOnItemClickListener(new NewProposalItemClickListener(this));
		resultListView.setOnItemLongClickListener(new NewProposalItemLongClickListener(this));
		showTopRightButton("刷新", "fanxiang");
		findViewById(R.id.notify_topright_button).setOnClickListener(new NewProposalRefreshClickListener(this, (byte) 0));
		LineData proposal = MapSearchState.zhanZhanResult.getPayloadB();
		if (proposal != null)
			showSchemes(proposal);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(0, 1, 0, "添加收藏");
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == 1)
		{
			// The prompt appears only when all five conditions hold. Each showing raises
			// loginStateC, so with loginStateC at 0 and loginStateB at 2 it appears at most twice
			// before the menu item saves directly.
			if (AppUtils.loginStateC < AppUtils.loginStateB
					&& !MyCollectionActivity.syncEnabled
					&& !HttpRequestTask.isPrimaryIdAssigned()
					&& AppUtils.isFlagAj
					&& RegisterActivity.isSpecialRegion())
			{
				AppUtils.loginStateC++;
				// Parameters are saved before the dialog opens. Login goes to
				// RegisterDialogClickListener and local save goes to ConfirmDialogClickListener.
				PreParamStore.savePreParams(this);
				new AlertDialogBuilder(this)
		             .setTitle("提示")
		             .setMessage(AppUtils.favoriteLoginHint)
		             .setPositiveButton("登录", new RegisterDialogClickListener(this))
		             .setNegativeButton("本地保存", new ConfirmDialogClickListener(this))
		             .setCancelable(true).create().show();
			} else {
				addToCollection();
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
