/*
 * Dialog button listener that closes whichever dialog it is attached to when clicked; the stored
 * builder reference is never read in this class.
 */
package com.dradalor.browser.support.widget;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final UpdateDialog.UpdateDialogBuilder builder;

    DismissClickListener(UpdateDialog.UpdateDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
