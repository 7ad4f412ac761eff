/*
 * A bottom pop-up for editing arrival reminders: alert a set number of stations ahead, a set
 * distance in kilometres ahead, or both, and choose to ring, vibrate, do both or stay silent. The
 * confirmed settings live in public static fields that every instance shares and describeAlarm
 * reads; each popup copies them into its own editing fields when it is built. PopupClickListener
 * toggles the input groups and, on confirm, validates the editing values and writes them back to
 * the statics. ChangeReceiver refreshes the editing values from the pickers whenever a "change"
 * broadcast arrives, and PopupTouchListener dismisses the popup on taps above its panel.
 */
package com.nordalix.mybuswz.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nordalix.mybus.R;

public final class AlarmSettingPopup extends PopupWindow {
	/**
	 * Host activity, used to inflate the layout, resolve colours, show toasts, save preferences
	 * and register the broadcast receiver.
	 */
	Activity activity;
	
	/**
	 * Confirmed settings shared across the app; PopupClickListener's confirm path writes them
	 * after validation, and describeAlarm reads them.
	 */
	public static boolean stationAlarmEnabled = true; // 是否打开站点提醒
	public static boolean distanceAlarmEnabled = false;// 是否打开距离提醒
	
	public static int stationThreshold = 1; // 站点提醒阈值
	public static double distanceThreshold = 1; // 距离提醒阈值
	
	/*
	 * 	0代表两者都提醒
	 * 	1只铃声
	 * 	2只是抖动
	 * 	3怎么都不提醒
	 * */
	public static int alarmMode = 0;// 提醒类型
	
	/**
	 * 以上就是全局变量
	 * 
	 * */
	
//--------------------------------------------------------------------------------------------------
	
	View contentView; 
	
	CheckBox distanceSwitch;// 打开公里提醒的复选框
	CheckBox stationSwitch; // 打开站点提醒的复选框
	
	TextView distanceText; // 正确显示示输入的公里数的文字框
	TextView stationText;// 正确显示输入的站点数的文字框
	
	private RadioButton bothRadio;
	private RadioButton diaboloRadio;
	private RadioButton shakeRadio;
	private RadioButton noneRadio;
	
	NumPicker stationPicker; // 切换站点的控件
	NumPicker kmPicker;// 切换公里数整数部分的控件
	NumPicker decimalPicker; // 切换公里数小数部分的控件
	
	private TextView titleText;
	
	private Button sureButton;
	
	private RadioGroup modeGroup;
	
	private TextView distanceNotice;
	private TextView stationNotice; // 显示《站点提醒》的文字框
	
	
	// 弹窗中正在编辑的值，点击确定时写回上面的全局变量
	boolean stationSwitchOn;
	boolean distanceSwitchOn;
	
	int stationCount;
	/**
	 * Refreshed from the pickers by ChangeReceiver; the confirm button rejects it when it is 0.
	 */
	double distanceKm;
	
	private int mode;
	
//---------------------------------------------------------------------------------------------	

	private View.OnClickListener clickListener = new PopupClickListener(this);
	
//---------------------------------------------------------------------------------------------

	/**
	 * 生成当前提醒设置的描述文字
	 * 
	 * */
	public static String describeAlarm() {
		// The text is built mode first, then one segment per enabled reminder; e.g. alarmMode 1
		// with a station reminder of 2 and a distance reminder of 1.5 gives "响铃 / 距离2站提醒 /
		// 距离1.5公里提醒".
		String alarmInfo = "";
		
		if(alarmMode == 0) {
			alarmInfo += "响铃+震动";
		}else if(alarmMode == 1) {
			alarmInfo += "响铃";
		}else if(alarmMode == 2) {
			alarmInfo += "震动";
		}else {
			// Any mode other than 0, 1 or 2, including out-of-range values, is described as
			// silent.
			alarmInfo += "静音";
		}
		
		if(stationAlarmEnabled) {
			alarmInfo += " / 距离" + stationThreshold + "站提醒";
		}
		
		if(distanceAlarmEnabled) {
			alarmInfo += " / 距离" + distanceThreshold + "公里提醒";
		}
		
		return alarmInfo;
	}

	public AlarmSettingPopup(Activity activity) {
		
		super(activity);
		
		this.activity = activity;
		 
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, layout params from the root of alert_dialog are not applied; the
		// size is set further down with setWidth and setHeight.
		contentView = inflater.inflate(R.layout.alert_dialog, null);
		
		distanceSwitch = (CheckBox) contentView.findViewById(R.id.cbx_diabolo_switch_distance);
		stationSwitch = (CheckBox) contentView.findViewById(R.id.cbx_diabolo_switch_station);
		
		distanceText = (TextView) contentView.findViewById(R.id.tv_diabolo_distance);
		stationText = (TextView) contentView.findViewById(R.id.tv_diabolo_station);

		bothRadio = (RadioButton) contentView.findViewById(R.id.rab_diabolo_both);
		diaboloRadio = (RadioButton) contentView.findViewById(R.id.rab_diabolo_diabolo);
		shakeRadio = (RadioButton) contentView.findViewById(R.id.rab_diabolo_shake);
		noneRadio = (RadioButton) contentView.findViewById(R.id.rab_diabolo_none);
		
		stationPicker = (NumPicker) contentView.findViewById(R.id.npk_station);
		kmPicker = (NumPicker) contentView.findViewById(R.id.npk_distance_real);
		decimalPicker = (NumPicker) contentView.findViewById(R.id.npk_distance_imaginary);
		
		titleText = (TextView) contentView.findViewById(R.id.tv_dialobo_point);
		
		sureButton = (Button) contentView.findViewById(R.id.btn_diabolo_sure);
		
		modeGroup = (RadioGroup) contentView.findViewById(R.id.dialobo_radiogroup);
		
		distanceNotice = (TextView) contentView.findViewById(R.id.tv_dialobo_distance_notice);
		stationNotice = (TextView) contentView.findViewById(R.id.tv_dialobo_station_notice);
		
		// 得到distanceSwitchOn 等几个变量
		stationSwitchOn = stationAlarmEnabled;
		distanceSwitchOn = distanceAlarmEnabled;
		
		stationCount = stationThreshold;
		distanceKm = distanceThreshold;
		
		mode = alarmMode;
		
		// The pickers' limits are reset before any value is set; kmPicker starts at 1 and
		// decimalPicker at 0 until the stored distance overrides them below.
		kmPicker.resetMin();
		kmPicker.setValue(1);
		decimalPicker.resetMin();
		decimalPicker.resetMax();
		decimalPicker.setValue(0);
		
		// 设置监听器
		distanceSwitch.setOnClickListener(clickListener);
		stationSwitch.setOnClickListener(clickListener);
		sureButton.setOnClickListener(clickListener);
		
		/*
		 * 站点控件的显示
		 * */
		stationSwitch.setChecked(stationSwitchOn);
		stationPicker.setValue(stationCount);
		stationText.setText(String.valueOf(stationCount));
		
		if(stationSwitchOn) {
			enableStationInputs();
		}else {
			disableStationInputs();
		}
		
		/*
		 * 公里提醒各个控件的控制
		 * */
		distanceSwitch.setChecked(distanceSwitchOn);
		distanceText.setText(String.valueOf(distanceKm));
		kmPicker.setValue((int)distanceKm);
		// Splits the distance into a whole part and tenths: for 2.5, (int)2.5 is 2 and 25 - 20 is
		// 5, so kmPicker shows 2 and decimalPicker shows 5.
		decimalPicker.setValue((int)(10 * distanceKm - 10 * ((int)distanceKm)));
		
		if(distanceSwitchOn) {
			enableDistanceInputs();
		}else {
			disableDistanceInputs();
		}
		
		/*
		 * 单选框选中与否
		 * */
		switch(alarmMode) {
		case 0:bothRadio.setChecked(true);
		break;
		case 1:diaboloRadio.setChecked(true);
		break;
		case 2:shakeRadio.setChecked(true);
		break;
		case 3:noneRadio.setChecked(true);
		break;
		}
		
		/*
		 * 弹窗设置
		 * */
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);// 让popupwindow获取焦点，这样其他地方就无法获得响应
        this.setAnimationStyle(R.style.AnimBottom);
        // ColorDrawable takes ARGB, and 0xffffff has a zero alpha byte, so the popup background is
        // fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(0xffffff));
        
        //设置触摸监听
        contentView.setOnTouchListener(new PopupTouchListener(this));
        
        /*
         * 		注册广播
         * */
		IntentFilter intentFilter = new IntentFilter();
		// ChangeReceiver checks for this same action string, so the two must stay in step.
		intentFilter.addAction("change");
		// changeReceiver is already non-null here: field initializers run before the constructor
		// body, even though the field is declared at the end of the class.
		activity.registerReceiver(changeReceiver, intentFilter);
	}
	
	/*
	 * 根据选中的单选框读取提醒方式，在确定按钮被点击时调用
	 * */
	public final void readMode() {
		// The checks are independent ifs, so a later checked button overrides an earlier one; if
		// none is checked, alarmMode keeps its previous value.
		if(bothRadio.isChecked()) {
			alarmMode = 0;
		}
		
		if(diaboloRadio.isChecked()) {
			alarmMode = 1;
		}
		
		if(shakeRadio.isChecked()) {
			alarmMode = 2;
		}
		
		if(noneRadio.isChecked()) {
			alarmMode = 3;
		}
	}
	
//  以下是两组inputs(公里与子点)的设置
	
//  这是负责设置UI的
//	这几个函数中改变的颜色只是为了表示他们是可用还是不可用
	public final void enableDistanceInputs() {
		kmPicker.setEnabled(true);
		decimalPicker.setEnabled(true);
		
		// titleText is recoloured only together with the distance group, so its colour follows the
		// distance switch alone.
		titleText.setTextColor(activity.getResources().getColor(R.color.dialobo_title));
		
		distanceText.setTextColor(activity.getResources().getColor(R.color.dialobo_pressed));
		distanceNotice.setTextColor(activity.getResources().getColor(R.color.dialobo_title));
	}
	
	public final void disableDistanceInputs() {
		// Only the pickers are disabled; the checkbox stays clickable so the group can be switched
		// back on.
		kmPicker.setEnabled(false);
		decimalPicker.setEnabled(false);

		titleText.setTextColor(activity.getResources().getColor(R.color.dialobo_normal));

		distanceText.setTextColor(activity.getResources().getColor(R.color.dialobo_normal));
		distanceNotice.setTextColor(activity.getResources().getColor(R.color.dialobo_normal));
	}
	
	public final void enableStationInputs() {
		stationPicker.setEnabled(true);
		stationNotice.setTextColor(activity.getResources().getColor(R.color.dialobo_title));
		stationText.setTextColor(activity.getResources().getColor(R.color.dialobo_pressed));
	}
	
	public final void disableStationInputs() {
		stationPicker.setEnabled(false);
		stationNotice.setTextColor(activity.getResources().getColor(R.color.dialobo_normal));
		stationText.setTextColor(activity.getResources().getColor(R.color.dialobo_normal));
	}
	
	/**
	 * Holds this popup so onReceive can write its editing fields and text views.
	 */
	private BroadcastReceiver changeReceiver = new ChangeReceiver(this);
}
