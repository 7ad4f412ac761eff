/*
 * Dialog subclass whose constructor always passes the myDialogTheme style to Dialog.
 */
package com.nordalix.mybuswz.defines;

import android.app.Dialog;
import android.content.Context;

import com.nordalix.mybus.R;

public final class ThemedDialog extends Dialog {

    public ThemedDialog(Context context) {
        super(context, R.style.myDialogTheme);
    }
}
