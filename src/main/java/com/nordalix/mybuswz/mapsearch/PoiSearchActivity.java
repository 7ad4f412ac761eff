/*
 * Searches places by keyword and lists the results page by page in a dialog. access$1600 starts a
 * search from the input box: it saves the keyword to history, resets paging and calls startSearch.
 * startSearch shows a progress dialog and starts a PoiLoadThread. access$1000 fetches one page and
 * fills the static searchResults, pageIndex and noMorePages. showLocationDialog lists
 * searchResults, and updatePageButtons enables paging from that state. Because these fields are
 * static they outlive the activity, so SearchHistoryClickListener can reopen results through the
 * OpenSearchedPoi extra.
 */
package com.nordalix.mybuswz.mapsearch;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.nordalix.mybus.R;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.LineDetail;
import com.nordalix.mybuswz.defines.LineDetailList;
import com.nordalix.mybuswz.defines.RouteQueryParams;
import com.nordalix.mybuswz.defines.ThemedDialog;
import com.nordalix.mybuswz.history.HistoryItem;
import com.nordalix.mybuswz.history.HistoryItemList;
import com.nordalix.mybuswz.history.HistoryManager;
import com.nordalix.mybuswz.account.HttpRequestTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class PoiSearchActivity extends BaseActivity implements DialogInterface.OnKeyListener {

	/**
	 * Holds the current page of results, one HashMap per place with keys Name, Lat, Lng, Address,
	 * Type, Poi_Type_Image and Merchant. Being static, it persists across instances.
	 */
	public static List searchResults = new ArrayList();

	private PoiListAdapter adapter;
	private ListView resultList = null;
	Button prevPageButton = null;
	Button nextPageButton = null;
	/**
	 * Zero-based page sent with each request. A new search resets it to 0, and it is stepped back
	 * by one when a later page comes back empty or the request fails.
	 */
	static int pageIndex = 0;

	/**
	 * Set when the last page held fewer than 20 items or the fetch failed; it disables the
	 * next-page button.
	 */
	static boolean noMorePages = false;
	static String lastKeyword = "";
	AlertDialogBuilder progressDialog;

	private ImageButton searchButton;
	AutoCompleteTextView searchInput;

	ThemedDialog locationDialog;
	View locationView = null;

	Handler handler = new PoiSearchHandler(this);
	// 用户取消了读取
	boolean cancelled = false;
	// 没有结果时改查的关键词
	String retryTarget = null;

	/**
	 * Rebinds both paging buttons to fresh listeners and styles them from the static state.
	 * Previous is enabled only when pageIndex is above 0, and next only while noMorePages is
	 * false. For example, pageIndex 0 with noMorePages false greys out previous and leaves next
	 * active.
	 */
	private void updatePageButtons(View locationView) {
		prevPageButton = (Button) locationView.findViewById(R.id.btn_prepage);
		nextPageButton = (Button) locationView.findViewById(R.id.btn_nextpage);
		prevPageButton.setOnClickListener(new PrevPageClickListener(this));
		nextPageButton.setOnClickListener(new NextPageClickListener(this));
		prevPageButton.setVisibility(View.VISIBLE);

		if (pageIndex > 0) {
			ColorStateList csl = getResources().getColorStateList(R.color.tomato);
			prevPageButton.setTextColor(csl);
			prevPageButton.setClickable(true);
			prevPageButton.setEnabled(true);
		} else {
			ColorStateList csl = getResources().getColorStateList(R.color.lightblack);
			prevPageButton.setTextColor(csl);
			prevPageButton.setClickable(false);
			prevPageButton.setEnabled(false);
		}

		if (noMorePages) {
			ColorStateList csl = getResources().getColorStateList(R.color.lightblack);
			nextPageButton.setTextColor(csl);
			nextPageButton.setClickable(false);
			nextPageButton.setEnabled(false);
		} else {
			ColorStateList csl = getResources().getColorStateList(R.color.tomato);
			nextPageButton.setTextColor(csl);
			nextPageButton.setClickable(true);
			nextPageButton.setEnabled(true);
		}
	}

	/**
	 * Static entry points that forward to the private helpers of this class.
	 */
	static void access$700(PoiSearchActivity activity, View view) {
		activity.updatePageButtons(view);
	}

	static void access$800(PoiSearchActivity activity, String keyword) {
		activity.startSearch(keyword);
	}

	// Loads the current page of places for the keyword into searchResults
	static void access$1000(PoiSearchActivity activity, String keyword) throws IOException, XmlPullParserException {
		// Asks for 30 items of the current city for the keyword, sending the static pageIndex with
		// request code 201.
		RouteQueryParams params = new RouteQueryParams();
		params.setCityCode(AppUtils.cityCode);
		params.setKeyword(keyword);
		params.setPageSize(30);
		params.setPageIndex(pageIndex);
		byte[] data = new HttpRequestTask(AppUtils.deviceTag, 201, params, null).sendRequest();
		// A null reply is handled as a network failure in the else branch below.
		if (data != null) {
			LineDetailList detailList = LineDetailList.fromBytes(data);
			if (detailList.getItems().size() > 0) {
				// A new list is made only when the page has items, so an empty page leaves the
				// previous page's results in place.
				searchResults = new ArrayList();
				for (int i = 0; i < detailList.getItems().size(); i++) {
					LineDetail detail = (LineDetail) detailList.getItems().elementAt(i);
					String name = detail.getLineName();
					// Coordinates are read from the website and ticket-info fields of each
					// LineDetail, and the whole LineDetail is kept under Merchant.
					String lat = detail.getWebsite();
					String lng = detail.getTicketInfo();
					String address = detail.getAddress();
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("Name", name);
					map.put("Lat", lat);
					map.put("Lng", lng);
					map.put("Address", address);
					map.put("Type", detail.getCompany());
					// Items whose company field holds the bus-stop text get the station icon;
					// every other item gets the generic place icon.
					if (detail.getCompany().equals("公交站")) {
						map.put("Poi_Type_Image", R.drawable.ic_station_type);
					} else {
						map.put("Poi_Type_Image", R.drawable.ic_poi_type);
					}
					map.put("Merchant", detail);
					searchResults.add(map);
				}
				// Next stays available only for pages of 20 or more, though 30 are requested. For
				// example, 25 items leaves noMorePages false, while 15 sets it true.
				if (searchResults.size() < 20) {
					noMorePages = true;
					return;
				}
				noMorePages = false;
				return;
			}
			// An empty page means the previous index was the last one. Stepping back keeps
			// pageIndex on the page still held in searchResults, and the check keeps it from going
			// below 0.
			if (pageIndex > 0) {
				pageIndex--;
			}
			noMorePages = true;
		} else {
			// Same rollback on a null reply, plus a toast reporting a network timeout.
			if (pageIndex > 0) {
				pageIndex--;
			}
			noMorePages = true;
			Toast.makeText(activity, "网络超时,请检查网络", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reruns startSearch with the keyword without resetting pageIndex or searchResults, so the
	 * current page is fetched again.
	 */
	final void retrySearch(String keyword) {
		startSearch(keyword);
	}

	/**
	 * Records the keyword and clears the inherited dirty flag before loading. The progress dialog
	 * cannot be dismissed with back, so its cancel button, via CancelDialogClickListener, is the
	 * only way out. The thread is started last, after the dialog exists.
	 */
	private void startSearch(String keyword) {
		PoiSearchActivity.lastKeyword = keyword;
		dirty = false;

		progressDialog = new AlertDialogBuilder(this).setMessage(getResources().getString(R.string.is_reading_data))
				.setPositiveButton(R.string.cancel, new CancelDialogClickListener(this)).setCancelable(false).show();
		new PoiLoadThread(this, keyword).start();
	}

	/**
	 * Starts a new search from the input box. A non-empty trimmed keyword is saved to POI-search
	 * history in the item's home-URL field, which loadSearchHistory reads back. Paging then
	 * restarts at page 0 with an empty list. An empty keyword only shows a toast.
	 */
	static void access$1600(PoiSearchActivity activity) {
		String keyword = activity.searchInput.getText().toString().trim();
		if (keyword != null && !keyword.equals("")) {
			HistoryItem item = new HistoryItem();
			item.setHomeUrl(keyword);
			HistoryManager.save(activity, item, HistoryManager.TYPE_POI_SEARCH);
			pageIndex = 0;
			noMorePages = false;
			searchResults = new ArrayList();
			activity.startSearch(keyword);
		} else {
			Toast.makeText(activity, "请输入地名或站名后再进行查询", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * If the results dialog is already showing, only the paging buttons and a new adapter are
	 * applied. Otherwise the layout is inflated and the dialog is created, shown and given this
	 * activity as key listener, and the list is wired up. Exceptions during setup are ignored.
	 */
	final void showLocationDialog() {
		if (locationDialog != null && locationDialog.isShowing()) {
			updatePageButtons(locationView);
			adapter = new PoiListAdapter(this, this);
			resultList.setAdapter(adapter);
		} else {
			try {
				LayoutInflater inflater = LayoutInflater.from(this);
				locationView = inflater.inflate(R.layout.want_to_listview, null);
				locationDialog = new AlertDialogBuilder(this).setCustomView(locationView).setTitle("设置地点")
						.setCancelable(true).create();
				locationDialog.show();
				locationDialog.setOnKeyListener(this);
				// updatePageButtons needs locationView, which is assigned above.
				updatePageButtons(locationView);

				resultList = (ListView) locationView.findViewById(R.id.lv_want_to_listview);
				adapter = new PoiListAdapter(this, this);
				resultList.setAdapter(adapter);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Fills the search box's drop-down with past keywords, taken from each history item's home-URL
	 * field in stored order. It then attaches the focus listener.
	 */
	final void loadSearchHistory() {
		HistoryItemList completionList = HistoryManager.load(this, HistoryManager.TYPE_POI_SEARCH);
		String[] data = new String[completionList.getItems().size()];
		for (int i = 0; i < completionList.getItems().size(); i++) {
			HistoryItem hi = (HistoryItem) completionList.getItems().elementAt(i);
			data[i] = hi.getHomeUrl();
		}
		try {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_dropdown_item_line, data);
			searchInput.setAdapter(adapter);
		} catch (Exception ex) {
		}
		searchInput.setOnFocusChangeListener(new InputFocusChangeListener(this));
	}

	/**
	 * Puts the recognised phrase into the search box before handing it to the base class;
	 * exceptions are ignored.
	 */
	@Override
	public final void onVoiceResult(String phrase) {
		try {
			searchInput.setText(phrase);
			super.onVoiceResult(phrase);
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.poisearch);
		// Without a login the method returns here, so none of the views below are wired.
		if (!AppUtils.ensureLoggedIn(this))
			return;

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		hideTopNotifyBar();
		setBottomBarVisible(View.GONE);

		searchInput = (AutoCompleteTextView) findViewById(R.id.EditText_poi_search);
		searchButton = (ImageButton) findViewById(R.id.ImageButton_poi_search);

		loadSearchHistory();

		searchButton.setOnClickListener(new SearchClickListener(this));
		searchInput.setOnClickListener(new ShowDropDownClickListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

		ImageView speakButton = (ImageView) findViewById(R.id.btn_speak);
		speakButton.setOnClickListener(new ClearInputClickListener(this));

		Intent nearbyIntent = getIntent();
		// Set by SearchHistoryClickListener. Results are shown only when the static list is
		// non-null and non-empty.
		if (nearbyIntent.getBooleanExtra("OpenSearchedPoi", false)) {
			if (searchResults != null && searchResults.size() != 0) {
				// 显示已查询到的地点
				showLocationDialog();
			}
		}
		// Voice input starts at once, and the history drop-down is closed.
		if (nearbyIntent.getBooleanExtra("OpenVoiceReg", false)) {
			startVoiceInput();
			searchInput.dismissDropDown();
		}
	}

	/**
	 * Back inside the results dialog closes the dialog and also finishes the activity, returning
	 * true to consume the key. Other keys return false.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (locationDialog != null && locationDialog.isShowing()) {
				locationDialog.dismiss();
			}
			finish();

			result = true;
		}
		return result;
	}
}
