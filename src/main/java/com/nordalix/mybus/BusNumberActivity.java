/*
 * Lets the user enter a plate number and opens RTimeActivity with it under the SearchedBusNumber
 * extra. Each listener set in onCreate is given this activity, so a listener can call back into
 * searchBus or one of the two button handlers. One button restores a stored plate number and the
 * other clears the field.
 */
package com.nordalix.mybus;

import android.view.Window;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nordalix.mybuswz.defines.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

// 按车牌号查询车辆实时信息：打开锁定该车的实时站牌（命令152）
public class BusNumberActivity extends Activity {
	EditText busNumberInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.busnumber);
		((TextView) findViewById(R.id.title)).setText("车牌查询");
		busNumberInput = (EditText) findViewById(R.id.busnumber_input);
		busNumberInput.setHint(AppUtils.appName);
		busNumberInput.setOnEditorActionListener(new BusNumberEditorActionListener(this));
		busNumberInput.setOnFocusChangeListener(new BusNumberFocusListener(this));
		findViewById(R.id.busnumber_last).setOnClickListener(new BusNumberFirstClickListener(this));
		findViewById(R.id.busnumber_clear).setOnClickListener(new BusNumberSecondClickListener(this));
		findViewById(R.id.button_ok).setOnClickListener(new BusNumberSearchClickListener(this, (byte) 0));
	}

	/** 打开锁定该车牌的实时站牌 */
	void searchBus() {
		// Trimming means input made only of spaces counts as empty, and it is rejected with a
		// toast before any intent is built.
		String busNumber = busNumberInput.getText().toString().trim();
		if (busNumber.equals("")) {
			Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(this, RTimeActivity.class);
		intent.putExtra("SearchedBusNumber", busNumber);
		startActivity(intent);
	}

	/** 填入上次锁定的车牌号（AppUtils.saveBusNumber 所记录） */
	void onFirstButtonClicked() {
		try {
			// The stored blob is read as one DataInputStream.readUTF string, a two-byte length
			// followed by modified UTF-8, so it must have been written in that format. A missing
			// record or any read failure ends at the same toast.
			byte[] data = AppUtils.loadBlob(this, "busnumber", "busnumber");
			if (data != null) {
				busNumberInput.setText(new DataInputStream(new ByteArrayInputStream(data)).readUTF());
				return;
			}
		} catch (Exception e) {
		}
		Toast.makeText(this, "还没有锁定过车辆", Toast.LENGTH_SHORT).show();
	}

	/** 清除输入 */
	void onSecondButtonClicked() {
		busNumberInput.setText("");
	}
}
