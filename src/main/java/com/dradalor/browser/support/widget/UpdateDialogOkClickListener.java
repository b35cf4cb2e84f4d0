/*
 * Turns a click on the update dialog's positive button into a DialogInterface callback that
 * carries the dialog and BUTTON_POSITIVE.
 */
package com.dradalor.browser.support.widget;

import android.content.DialogInterface;
import android.view.View;

class UpdateDialogOkClickListener implements View.OnClickListener {
    final UpdateDialog dialog;
    final DialogInterface.OnClickListener listener;

    UpdateDialogOkClickListener(UpdateDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // listener is called without a null check, so it must be given.
        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
