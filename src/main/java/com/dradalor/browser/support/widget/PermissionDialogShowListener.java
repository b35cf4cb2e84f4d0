/*
 * Runs when a PermissionDialog is shown and copies its stored title, message and positive button
 * settings into its views. A null or empty title or message leaves the view's current text in
 * place.
 */
package com.dradalor.browser.support.widget;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

class PermissionDialogShowListener implements DialogInterface.OnShowListener {

    final PermissionDialog dialog;

    PermissionDialogShowListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (!TextUtils.isEmpty(dialog.titleText)) {
            dialog.titleView.setText(dialog.titleText);
        }

        if (!TextUtils.isEmpty(dialog.messageText)) {
            dialog.contentView.setText(dialog.messageText);
        }

        // This dialog has only a positive button. It is hidden with GONE unless positiveSet is
        // true, and it keeps its old click handler when positiveListener is null.
        if (dialog.positiveSet) {
            dialog.okBtn.setVisibility(View.VISIBLE);
            dialog.okBtn.setText(dialog.positiveText);
            if (dialog.positiveListener != null) {
                dialog.okBtn.setOnClickListener(dialog.positiveListener);
            }
        } else {
            dialog.okBtn.setVisibility(View.GONE);
        }
    }
}
