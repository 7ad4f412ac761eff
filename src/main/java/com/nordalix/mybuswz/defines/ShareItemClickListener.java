/*
 * Item click handler for a share dialog: position 0 shares the title and content as text, and
 * position 1 takes a screenshot of the activity, wraps the saved path in a file Uri and shares it
 * as an image. Any other position shares nothing. In every case the dialog is dismissed in
 * finally, and any exception is swallowed.
 */
package com.nordalix.mybuswz.defines;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.mybuswz.utils.ScreenshotUtil;

import java.io.File;

/**
 * 分享方式选择：0 分享文字，1 分享图片
 */
final class ShareItemClickListener implements AdapterView.OnItemClickListener
{
	
	private final String title;
    private final String content;
    private final AlertDialogBuilder dialogBuilder;
    private final Context context;

    /**
     * The context must be an Activity when position 1 is chosen, because it is cast for the
     * screenshot.
     */
    ShareItemClickListener(AlertDialogBuilder dialogBuilder, String title, String content, Context context) {
        this.dialogBuilder = dialogBuilder;
        this.title = title;
        this.content = content;
        this.context = context;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            Uri imageUri;
            if(position == 0) {
            	AppUtils.shareText(this.title, this.content, this.context);
            }

            if(position == 1) {
                String imagePath = ScreenshotUtil.takeScreenshot((Activity)this.context);
                imageUri = Uri.fromFile(new File(imagePath));
                AppUtils.shareImage(this.title, imageUri, this.context);
            }
        } catch (Exception exception) {
            // Returning from catch still runs finally, so a failed share also closes the dialog.
            return;
        } finally {
            this.dialogBuilder.dismiss();
        }

    }
}
