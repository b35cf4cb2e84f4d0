/*
 * Dialog button handler that grants geolocation to the prompt's origin, with the retain flag set
 * so the choice is kept.
 */
package com.dradalor.browser.mvp.browser;

import android.content.DialogInterface;

class AllowLocationListener implements DialogInterface.OnClickListener {
    final GeolocationPrompt prompt;

    AllowLocationListener(final GeolocationPrompt geolocationPrompt) {
        prompt = geolocationPrompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        prompt.callback.invoke(prompt.origin, true, true);
    }
}
