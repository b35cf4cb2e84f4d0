/*
 * Ignores every click, for dialog buttons that need a listener object.
 */
package com.dradalor.browser.support.utils;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
