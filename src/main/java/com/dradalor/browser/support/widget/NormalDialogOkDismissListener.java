/*
 * Default positive-button callback: it dismisses the dialog it is called with, whatever button
 * index it receives.
 */
package com.dradalor.browser.support.widget;

import android.content.DialogInterface;

class NormalDialogOkDismissListener implements DialogInterface.OnClickListener {

    final NormalDialog.NormalDialogBuilder holder;

    NormalDialogOkDismissListener(NormalDialog.NormalDialogBuilder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
