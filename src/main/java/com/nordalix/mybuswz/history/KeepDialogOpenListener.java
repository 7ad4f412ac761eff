/*
 * Button handler that uses reflection to set the dialog's mShowing field to true before calling
 * dismiss, so a dialog whose flag was cleared earlier still closes.
 */
package com.nordalix.mybuswz.history;

import android.content.DialogInterface;

import java.lang.reflect.Field;

//通过反射将mShowing恢复为true，使对话框能够正常关闭。
final class KeepDialogOpenListener implements DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialog, int which) {
		try {
			// The field is looked up on the dialog class's direct superclass; if it is missing,
			// the exception is swallowed and the dialog is left as it is.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为true，随后关闭对话框
			field.set(dialog, true);
			dialog.dismiss();
		} catch (Exception e) {

		}
	}

}
