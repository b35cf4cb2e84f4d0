/*
 * Button callback for the permission dialog: it dismisses the dialog it is called with, whatever
 * button index it receives.
 */
package com.dradalor.browser.support.widget;

import android.content.DialogInterface;

class PermissionDialogDismissListener implements DialogInterface.OnClickListener {

    final PermissionDialog.PermissionDialogBuilder holder;

    PermissionDialogDismissListener(PermissionDialog.PermissionDialogBuilder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
