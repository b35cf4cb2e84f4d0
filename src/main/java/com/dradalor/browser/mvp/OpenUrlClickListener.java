/*
 * Dialog button handler that opens its stored URL through the activity's openUrl and then closes
 * the dialog.
 */
package com.dradalor.browser.mvp;

import android.content.DialogInterface;

class OpenUrlClickListener implements DialogInterface.OnClickListener {

    final CommonActivity activity;
    final String url;

    OpenUrlClickListener(CommonActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openUrl(url);
        dialog.dismiss();
    }

}
