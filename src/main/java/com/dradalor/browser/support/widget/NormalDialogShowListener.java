/*
 * Runs when a NormalDialog is shown and copies its stored title, message and button settings into
 * its views. titleView, contentView, okBtn and cancelBtn must therefore be non-null by then.
 */
package com.dradalor.browser.support.widget;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

class NormalDialogShowListener implements DialogInterface.OnShowListener {

    final NormalDialog dialog;

    NormalDialogShowListener(NormalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // A null or empty title or message leaves the view's existing text unchanged.
        if (!TextUtils.isEmpty(dialog.titleText)) {
            dialog.titleView.setText(dialog.titleText);
        }

        if (!TextUtils.isEmpty(dialog.messageText)) {
            dialog.contentView.setText(dialog.messageText);
        }

        // A button is shown only when positiveSet or negativeSet is true. Otherwise it is hidden
        // with GONE, so it takes no space. When its listener is null, the button keeps any click
        // handler it already had.
        if (dialog.positiveSet) {
            dialog.okBtn.setVisibility(View.VISIBLE);
            dialog.okBtn.setText(dialog.positiveText);
            if (dialog.positiveListener != null) {
                dialog.okBtn.setOnClickListener(dialog.positiveListener);
            }
        } else {
            dialog.okBtn.setVisibility(View.GONE);
        }

        if (dialog.negativeSet) {
            dialog.cancelBtn.setVisibility(View.VISIBLE);
            dialog.cancelBtn.setText(dialog.negativeText);
            if (dialog.negativeListener != null) {
                dialog.cancelBtn.setOnClickListener(dialog.negativeListener);
            }
        } else {
            dialog.cancelBtn.setVisibility(View.GONE);
        }
    }
}
