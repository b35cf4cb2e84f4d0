/*
 * Dialog button handler that answers a pending HTTP authentication request with the text in the
 * two fields, read at the moment of the click.
 */
package com.dradalor.browser.mvp.browser;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

class HttpAuthProceedListener implements DialogInterface.OnClickListener {
    final BrowserWebViewClient browser;
    final EditText usernameEdit;
    final EditText passwordEdit;
    final HttpAuthHandler handler;
    HttpAuthProceedListener(final BrowserWebViewClient client, final EditText usernameEdit,
                            final EditText passwordEdit, final HttpAuthHandler httpAuthHandler) {
        browser = client;
        this.usernameEdit = usernameEdit;
        this.passwordEdit = passwordEdit;
        handler = httpAuthHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String username = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // The user name is trimmed at the ends, so " bob " is sent as "bob", while the password
        // is sent as typed; empty fields are sent as empty strings.
        handler.proceed(username.trim(), password);
    }
}
