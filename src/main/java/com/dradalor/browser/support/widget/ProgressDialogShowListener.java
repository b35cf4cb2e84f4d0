/*
 * Runs when a ProgressDialog is shown and copies its stored message into contentView. A null or
 * empty message leaves the view's existing text untouched.
 */
package com.dradalor.browser.support.widget;

import android.content.DialogInterface;
import android.text.TextUtils;

class ProgressDialogShowListener implements DialogInterface.OnShowListener {

    final ProgressDialog dialog;

    ProgressDialogShowListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (!TextUtils.isEmpty(dialog.messageText)) {
            dialog.contentView.setText(dialog.messageText);
        }
    }
}
