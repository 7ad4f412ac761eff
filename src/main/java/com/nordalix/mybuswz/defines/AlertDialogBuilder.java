/*
 * Collects dialog settings through chained setters that each return the builder, then create()
 * inflates R.layout.dialog into a new ThemedDialog and applies only the settings that were given.
 * Setters only store values, and nothing reaches the screen until create() or show() runs. show()
 * builds the dialog only when none exists, so later setter calls need an explicit create() to take
 * effect. The button listeners and the dialog are package-private because PositiveClickListener
 * and NegativeClickListener read them at click time, pass the dialog to the caller's listener and
 * then dismiss it.
 */
package com.nordalix.mybuswz.defines;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordalix.mybus.R;

public final class AlertDialogBuilder {
	
    /**
     * Null until create() runs; show(), dismiss() and cancel() test it, and the click listeners
     * dismiss it.
     */
    ThemedDialog dialog;
    private String message;
    private Context context;
    private View contentView;
    private Drawable icon;
    private String negativeText;
    private View customView;
    /**
     * May stay null: NegativeClickListener checks it at click time and then only dismisses the
     * dialog.
     */
    DialogInterface.OnClickListener negativeListener;
    private String positiveText;
    /**
     * May stay null: PositiveClickListener checks it at click time and then only dismisses the
     * dialog.
     */
    DialogInterface.OnClickListener positiveListener;
    private boolean cancelable;
    private String title;
    private boolean centerMessage;

    /**
     * The defaults keep the dialog cancelable and the message centered, and give a non-empty title
     * so the title view shows unless setTitle gets null or "".
     */
    public AlertDialogBuilder(Context context) {
        this.cancelable = true;
        this.title = "提示";
        this.centerMessage = true;
        this.context = context;
    }

    public final AlertDialogBuilder disableCenterMessage() {
        this.centerMessage = false;
        return this;
    }

    /**
     * Resolves string resource n through the context and stores it the same way as the String
     * overload.
     */
    public final AlertDialogBuilder setPositiveButton(int n, DialogInterface.OnClickListener onClickListener) {
        this.positiveText = (String)this.context.getText(n);
        this.positiveListener = onClickListener;
        return this;
    }

    public final AlertDialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public final AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public final AlertDialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener onClickListener) {
        this.positiveText = positiveText;
        this.positiveListener = onClickListener;
        return this;
    }

    public final AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Takes no argument and always loads the fixed ic_btn_speak_now drawable, which create() puts
     * into top_icon.
     */
    public final AlertDialogBuilder setIcon() {
        this.icon = this.context.getResources().getDrawable(R.drawable.ic_btn_speak_now);
        return this;
    }

    public final AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public final AlertDialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener onClickListener) {
        this.negativeText = negativeText;
        this.negativeListener = onClickListener;
        return this;
    }

    /**
     * A second show() reshows the same dialog with the settings it was built with.
     */
    public final AlertDialogBuilder show() {
        if (this.dialog == null) {
            this.create();
        }
        this.dialog.show();
        return this;
    }

    public final AlertDialogBuilder dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        return this;
    }

    /**
     * Has the same effect as dismiss(), and like it does nothing before create().
     */
    public final AlertDialogBuilder cancel() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        return this;
    }

    /**
     * Every call builds a fresh dialog and content view and replaces the stored dialog.
     */
    public final ThemedDialog create() {
        final LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        this.dialog = new ThemedDialog(this.context);
        this.contentView = layoutInflater.inflate(R.layout.dialog, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted to the
        // content.
        this.dialog.addContentView(this.contentView, new ViewGroup.LayoutParams(-1, -2));
        this.dialog.getWindow().setLayout(-1, -2);
        final TextView textView = (TextView)this.contentView.findViewById(R.id.title);
        // Otherwise the title view keeps the visibility set in the layout file.
        if (this.title != null && !this.title.equals("")) {
            textView.setText((CharSequence)this.title);
            textView.setVisibility(View.VISIBLE);
        }
        // A null label hides the button with GONE, so a dialog with neither button setter shows no
        // buttons.
        if (this.positiveText != null) {
            final Button button = (Button)this.contentView.findViewById(R.id.positiveButton);
            button.setText((CharSequence)this.positiveText);
            button.setOnClickListener(new PositiveClickListener(this));
        }
        else {
            this.contentView.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }
        if (this.negativeText != null) {
            final Button button2 = (Button)this.contentView.findViewById(R.id.negativeButton);
            button2.setText((CharSequence)this.negativeText);
            button2.setOnClickListener(new NegativeClickListener(this));
        }
        else {
            this.contentView.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }
        final TextView textView2 = (TextView)this.contentView.findViewById(R.id.message);
        if (this.message == null || this.message.equals("")) {
            textView2.setVisibility(View.GONE);
        }
        else {
            textView2.setText((CharSequence)this.message);
            textView2.setVisibility(View.VISIBLE);
        }
        // 17 is Gravity.CENTER; when disableCenterMessage() was called, the message keeps the
        // layout's gravity.
        if (this.centerMessage) {
            textView2.setGravity(17);
        }
        // A custom view hides the message scroll view and replaces everything in dialog_content,
        // so it takes precedence over setMessage.
        if (this.customView != null) {
            ((ScrollView)this.contentView.findViewById(R.id.sv_message)).setVisibility(View.GONE);
            ((LinearLayout)this.contentView.findViewById(R.id.dialog_content)).removeAllViews();
            ((LinearLayout)this.contentView.findViewById(R.id.dialog_content)).addView(this.customView, new ViewGroup.LayoutParams(-1, -2));
        }
        if (this.icon != null) {
            final ImageView imageView = (ImageView)this.contentView.findViewById(R.id.top_icon);
            imageView.setImageDrawable(this.icon);
            imageView.setVisibility(View.VISIBLE);
        }
        this.dialog.setContentView(this.contentView);
        // When false, the back key and outside taps no longer close the dialog; only the buttons
        // or dismiss() do.
        this.dialog.setCancelable(this.cancelable);
        return this.dialog;
    }
}
