/*
 * Handles the account entry in MoreActivity: it first calls requestByKeyword with a fixed keyword,
 * then branches on static flags. Where RegisterActivity.isSpecialRegion is true, users without a
 * primary id go to registration and the others get the account menu. Everywhere else only a short
 * toast is shown.
 */
package com.nordalix.mybus;

import android.view.View;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.utils.StationRequester;

final class MoreAccountClickListener implements android.view.View.OnClickListener
{

    final MoreActivity activity;

    MoreAccountClickListener(MoreActivity moreactivity)
    {
        activity = moreactivity;
    }

    public final void onClick(View view)
    {
        (new StationRequester()).requestByKeyword("\u5E10\u53F7\u7BA1\u7406");
        if(RegisterActivity.isSpecialRegion())
        {
            if(!HttpRequestTask.isPrimaryIdAssigned())
            {
                AppUtils.openRegister(activity);
            } else
            {
                MoreActivity.showAccountMenu(activity);
            }
        } else
        {
            String s = "\u5BA2\u6237\u7AEF\u5E10\u53F7\u767B\u5F55\u7CFB\u7EDF\u5C1A\u672A\u5F00\u653E\uFF0C\u5EFA\u8BAE\u6682\u65F6\u4F7F\u7528CMWAP\u767B\u5F55";
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
        }
    }
}
