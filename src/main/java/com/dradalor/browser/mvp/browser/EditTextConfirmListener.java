/*
 * Hands the edit dialog's text to a TextInputListener when the dialog button wired to it is
 * pressed.
 */
package com.dradalor.browser.mvp.browser;

import android.content.DialogInterface;
import android.widget.EditText;

final class EditTextConfirmListener implements DialogInterface.OnClickListener {
    final DialogUtils.TextInputListener listener;
    final EditText input;

    EditTextConfirmListener(DialogUtils.TextInputListener listener, EditText input) {
        this.listener = listener;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read when the button is clicked, not when the listener is built, so it picks
        // up whatever the user typed; which is not checked.
        String title = input.getText().toString();
        listener.onTextEntered(title);
    }
}
