/*
 * In-app browser screen: it loads a start URL from the intent, or a remembered page for two
 * special tags, with JavaScript and zoom enabled, and offers navigation through home, back, menu,
 * go and address-input controls plus an options menu. A login mode hides the address bar, disables
 * caching and lets handleLoginUrl end the screen with a phone number taken from a redirect URL.
 * Address history is read from and written to HistoryManager under the website type, and a
 * NewsTickerView scrolls between onResume and onStop.
 */
package com.nordalix.mybus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.NewsTickerView;
import com.nordalix.mybuswz.history.HistoryItem;
import com.nordalix.mybuswz.history.HistoryItemList;
import com.nordalix.mybuswz.history.HistoryManager;

public class WebViewActivity extends Activity
{
    WebView webView;
    String homeUrl;
    String currentAddress;
    boolean guangXiLogin;
    /**
     * Static, so a remembered page outlives this instance; an empty string means nothing is
     * remembered and onCreate falls back to homeUrl.
     */
    static String cachedUrl = "";
    static String cachedUrlAlt = "";
    
    private View homeButton;
    private View backButton;
    private View menuButton;
    private RelativeLayout addressBar;
    private View addressLink;
    AutoCompleteTextView addressInput;
    
    /**
     * Created at the end of onCreate; it is started in onResume and stopped in onStop.
     */
    private NewsTickerView sessionTracker;
    
    public WebViewActivity()
    {
    	this.homeButton = null;
    	this.backButton = null;
    	this.menuButton = null;
    	
    	this.sessionTracker = null;
    	
    	this.currentAddress = "";
    	this.guangXiLogin = false;
    }
    
    // Takes the phone number from a login redirect and hands it back to the caller
    static void handleLoginUrl(WebViewActivity activity, String url, String tag)
    {
    	try{
    		System.out.println(tag + url);
    		Intent intent = new Intent();
    		if(url.indexOf("mobile=") != -1){
    			// Takes exactly 11 characters after the 7-character "mobile=", so
    			// "mobile=12345678901&k=v" yields "12345678901"; a tail shorter than 11 throws and
    			// is swallowed by the outer catch.
    			String phoneNumber = url.substring(url.indexOf("mobile=") + 7, url.indexOf("mobile=") + 7 + 11);
    			// An '&' inside those 11 characters means the value was shorter, so the URL is
    			// ignored and the screen stays open.
    			if(!phoneNumber.contains("&")){
    				intent.putExtra("PhoneNumber", phoneNumber);
    				// The caller receives RESULT_OK with the number under "PhoneNumber".
    				activity.setResult(RESULT_OK, intent);
    				// Session and all other cookies are cleared before finishing, so the next
    				// login page starts without the old session; failures here are ignored.
    				try{
    					CookieManager cookieManager = CookieManager.getInstance();
    					cookieManager.removeSessionCookie();
    					cookieManager.removeAllCookie();
    				}catch(Exception e){
    				}
    				System.out.println("OKOKOK:" + tag + "地址：" + url);
    				activity.finish();
    			}
    		}
    	}catch(Exception e){
    	}
    }
    
    /**
     * Fills the address field's suggestions with the home URL of every saved website entry, in
     * stored order, then attaches the focus listener.
     */
    static void loadAddressHistory(WebViewActivity activity)
    {
    	HistoryItemList history = HistoryManager.load(activity, HistoryManager.TYPE_WEBSITE);
    	String[] addresses = new String[history.getItems().size()];
    	for(int i = 0; i < history.getItems().size(); i++){
    		addresses[i] = ((HistoryItem)history.getItems().elementAt(i)).getHomeUrl();
    	}
    	try{
    		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, addresses);
    		activity.addressInput.setAdapter(adapter);
    	}catch(Exception e){
    	}
    	// The focus listener is attached even if building the adapter threw.
    	activity.addressInput.setOnFocusChangeListener(new WebViewFocusListener(activity));
    }
    
    /**
     * Stores currentAddress, whatever it holds at call time, as a new website history entry
     * through HistoryManager.
     */
    static void saveAddressHistory(WebViewActivity activity)
    {
    	HistoryItem item = new HistoryItem();
    	item.setHomeUrl(activity.currentAddress);
    	HistoryManager.save(activity, item, HistoryManager.TYPE_WEBSITE);
    }
    
    public final void trackUrl(String urlName)
    {
    	sessionTracker.setText(urlName);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.webview);
	    // Returns right after setting the layout when ensureLoggedIn fails, leaving every view
	    // field null.
	    if(!AppUtils.ensureLoggedIn(this))
			return;
	    addressBar = ((RelativeLayout)findViewById(R.id.web_address));

		webView = (WebView)findViewById(R.id.webview);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Intent intent = getIntent();
		// homeUrl is dereferenced further down, so the intent must carry HomeUrl.
		homeUrl = intent.getStringExtra("HomeUrl");
		this.guangXiLogin = intent.getBooleanExtra("GuangXiLogin", false);
		// Any failure while configuring the WebView is printed, and setup continues on to load the
		// page.
		try
		{
			if(guangXiLogin){
				addressBar.setVisibility(View.GONE);
			}
			
			WebView.enablePlatformNotifications();
			
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setOnTouchListener(new WebViewTouchListener(this, (byte)0));
			webView.setWebViewClient(new WebViewClientImpl(this));
			webView.setWebChromeClient(new WebViewChromeClientImpl(this));
			
			// Picks a default zoom by screen density: 120 and 160 dpi get MEDIUM, 240 dpi gets
			// CLOSE, and other densities keep the WebView default; errors here are swallowed.
			try{
		    	DisplayMetrics localDisplayMetrics = new DisplayMetrics();  
		    	getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		    	int densityDpi = localDisplayMetrics.densityDpi;
		    	if(densityDpi == 160){
            		this.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            	}else if(densityDpi == 240){
            		this.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            	}else if(densityDpi == 120){
            		this.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            	}else if(densityDpi == 160){
            		this.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            	}
		    }catch(Exception e){
		    	
		    }
			
			webView.setDownloadListener(new WebViewDownloadListener(this, (byte)0));
			// Login mode always goes to the network; otherwise a cached copy is used whenever one
			// exists, even if it is stale.
			if(this.guangXiLogin){
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			}else{
				webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			}
		}catch(Exception e){
			System.out.println("InitWebView异常");
			e.printStackTrace();
		}
		
		// When homeUrl matches AppUtils.qqTag or appUrlTag, ignoring case, and the matching static
		// cache is non-empty, the remembered page loads instead.
		String urlToShow = this.homeUrl;
		if(this.homeUrl.equalsIgnoreCase(AppUtils.qqTag) && !cachedUrl.equals("")){
			urlToShow = cachedUrl;
		}else if(this.homeUrl.equalsIgnoreCase(AppUtils.appUrlTag) && !cachedUrlAlt.equals("")){
			urlToShow = cachedUrlAlt;
		}

		webView.loadUrl(urlToShow);		   
	    
	    this.homeButton = findViewById(R.id.home);
	    this.backButton = findViewById(R.id.back);
	    this.menuButton = findViewById(R.id.menu);
	    
	    this.homeButton.setOnClickListener(new WebViewHomeClickListener(this, (byte)0));
	    this.backButton.setOnClickListener(new WebViewBackClickListener(this, (byte)0));
	    this.menuButton.setOnClickListener(new WebViewMenuClickListener(this, (byte)0));
	    
	    this.addressLink = findViewById(R.id.address_link);
	    this.addressLink.setOnClickListener(new WebViewGoClickListener(this, (byte)0));
	    
	    this.addressInput = (AutoCompleteTextView)findViewById(R.id.address_input);
	    this.addressInput.setOnClickListener(new WebViewDropDownClickListener(this));
	    
	    this.sessionTracker = new NewsTickerView(this);
	}
	
	/**
	 * Item ids 1 to 4 map to home, back, reload and share in onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		menu.add(0,1,0,"首页");
		menu.add(0,2,0,"上页");
		menu.add(0,3,0,"刷新");
		menu.add(0,4,0,"分享");
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item){
		if (1 == item.getItemId()){
			// Home loads the original homeUrl, not the remembered page onCreate may have chosen.
			this.webView.loadUrl(homeUrl);
		}
		else if (2 == item.getItemId()){
			// Back does nothing when the WebView has no history.
			if(webView.canGoBack()){
				webView.goBack();
			}
		}
		else if (3 == item.getItemId()){
			// Reload passes the current URL to loadUrl instead of calling reload.
			webView.loadUrl(this.webView.getUrl());
		}
		else if (4 == item.getItemId()){
			// Shares the current URL as text under a fixed title.
			AppUtils.shareText("网址分享", this.webView.getUrl(), this);
		}
		
		// The superclass result is returned even for items handled above.
		return super.onOptionsItemSelected(item);
	}
	
	protected void onResume()
	{
		super.onResume();
		this.sessionTracker.startScrolling();
	}
	
	protected void onStop(){
		super.onStop();
		this.sessionTracker.stopScrolling();
	}
	
}
