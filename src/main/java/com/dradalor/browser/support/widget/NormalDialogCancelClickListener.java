/*
 * Turns a click on the dialog's negative button into a DialogInterface callback that carries the
 * dialog and BUTTON_NEGATIVE.
 */
package com.dradalor.browser.support.widget;

import android.content.DialogInterface;
import android.view.View;

class NormalDialogCancelClickListener implements View.OnClickListener {
    final NormalDialog dialog;
    final DialogInterface.OnClickListener listener;

    NormalDialogCancelClickListener(NormalDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // listener is called without a null check, so it must be given.
        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
