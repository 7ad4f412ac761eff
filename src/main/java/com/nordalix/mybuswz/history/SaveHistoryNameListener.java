/*
 * Save-button handler for the add-map-favourite dialog. A non-blank trimmed name is set on the
 * pending MapCollectionItem and saved through HistoryManager, while a blank one clears the input
 * and shows a toast. The outcome is then written into the dialog's mShowing field by reflection
 * before dismiss, so the dialog closes only after a save.
 */
package com.nordalix.mybuswz.history;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import java.lang.reflect.Field;

// 保存地图收藏
final class SaveHistoryNameListener implements DialogInterface.OnClickListener {
	
	private final AutoCompleteTextView nameInput;
	private final MapCollectionItem mapItem;
	private final Context context;
	
	SaveHistoryNameListener(AutoCompleteTextView nameInput, MapCollectionItem mapItem, Context context) {
		this.nameInput = nameInput;
		this.mapItem = mapItem;
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		boolean saved = true;
		// Trimming means input made only of spaces counts as blank and is not saved.
		String name = nameInput.getText().toString().trim();
		if (! name.equals("")) {
			mapItem.setName(name);
			HistoryManager.saveMapCollectionItem(context, mapItem);
		} else {
			saved = false;
			nameInput.setText("");
			Toast.makeText(context, "请输入地图收藏的名称", 5000).show();
		}

		// 由于Dialog默认都是点击按钮后自动关闭，通过反射更改值达到不让点击按钮后自动关闭Dialog的目的。
		try {
			// If mShowing is not declared on the dialog's direct superclass, the exception is
			// swallowed, so nothing more happens after the save or the toast.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			// 名称为空时将mShowing设为false，对话框保持打开
			field.set(dialog, saved);
			dialog.dismiss();
		} catch (Exception e) {

		}
	}
}
