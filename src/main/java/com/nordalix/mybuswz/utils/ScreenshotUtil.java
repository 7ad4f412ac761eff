/*
 * Draws the activity's decor view into an ARGB bitmap, writes it as PNG to the external cache
 * directory or, when that is null, the internal one, and returns the file's absolute path.
 */
package com.nordalix.mybuswz.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截取当前界面，保存为 PNG 文件（分享截图用），返回文件路径
 */
public final class ScreenshotUtil {
	public static String takeScreenshot(Activity activity) throws IOException {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = activity.getExternalCacheDir();
		if (dir == null) {
			dir = activity.getCacheDir();
		}
		// The name is fixed, so each call overwrites the previous screenshot.
		File file = new File(dir, "screenshot.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getAbsolutePath();
	}
}
