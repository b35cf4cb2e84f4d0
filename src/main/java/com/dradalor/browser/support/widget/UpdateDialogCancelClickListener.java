/*
 * Turns a click on the update dialog's negative button into a DialogInterface callback that
 * carries the dialog and BUTTON_NEGATIVE.
 */
package com.dradalor.browser.support.widget;

import android.content.DialogInterface;
import android.view.View;

class UpdateDialogCancelClickListener implements View.OnClickListener {
    final UpdateDialog dialog;
    final DialogInterface.OnClickListener listener;

    UpdateDialogCancelClickListener(UpdateDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // listener is called without a null check, so it must be given.
        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
