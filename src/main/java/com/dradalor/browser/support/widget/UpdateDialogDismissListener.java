/*
 * Button callback for the update dialog: it dismisses the dialog it is called with, whatever
 * button index it receives.
 */
package com.dradalor.browser.support.widget;

import android.content.DialogInterface;

class UpdateDialogDismissListener implements DialogInterface.OnClickListener {

    final UpdateDialog.UpdateDialogBuilder holder;

    UpdateDialogDismissListener(UpdateDialog.UpdateDialogBuilder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
