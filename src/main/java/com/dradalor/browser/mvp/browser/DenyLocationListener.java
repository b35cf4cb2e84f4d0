/*
 * Dialog button handler that refuses geolocation for the prompt's origin, with the retain flag set
 * so the choice is kept.
 */
package com.dradalor.browser.mvp.browser;

import android.content.DialogInterface;

class DenyLocationListener implements DialogInterface.OnClickListener {
    final GeolocationPrompt prompt;

    DenyLocationListener(final GeolocationPrompt geolocationPrompt) {
        prompt = geolocationPrompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        prompt.callback.invoke(prompt.origin, false, true);
    }
}
