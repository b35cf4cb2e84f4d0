/*
 * Runs when an UpdateDialog is shown and copies its stored title, message, button settings and
 * extra click handler into its update views. Those views must be non-null by then. A null or empty
 * title or message leaves the view's current text unchanged.
 */
package com.dradalor.browser.support.widget;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

class UpdateDialogShowListener implements DialogInterface.OnShowListener {

    final UpdateDialog dialog;

    UpdateDialogShowListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (!TextUtils.isEmpty(dialog.titleText)) {
            dialog.updateTitleView.setText(dialog.titleText);
        }

        if (!TextUtils.isEmpty(dialog.messageText)) {
            dialog.updateContentView.setText(dialog.messageText);
        }

        // Each button is shown only when its text was set, and is otherwise hidden with GONE. When
        // its listener is null, the button keeps any click handler it already had.
        if (dialog.positiveSet) {
            dialog.updateOkBtn.setVisibility(View.VISIBLE);
            dialog.updateOkBtn.setText(dialog.positiveText);
            if (dialog.positiveListener != null) {
                dialog.updateOkBtn.setOnClickListener(dialog.positiveListener);
            }
        } else {
            dialog.updateOkBtn.setVisibility(View.GONE);
        }

        if (dialog.negativeSet) {
            dialog.updateCancelBtn.setVisibility(View.VISIBLE);
            dialog.updateCancelBtn.setText(dialog.negativeText);
            if (dialog.negativeListener != null) {
                dialog.updateCancelBtn.setOnClickListener(dialog.negativeListener);
            }
        } else {
            dialog.updateCancelBtn.setVisibility(View.GONE);
        }

        // updateErrorView gets a click handler only when extraClickListener is set. Otherwise it
        // keeps its previous one.
        if (dialog.extraClickListener != null) {
            dialog.updateErrorView.setOnClickListener(dialog.extraClickListener);
        }
    }
}
