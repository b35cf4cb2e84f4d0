/*
 * Builds and shows a geolocation permission dialog for a WebView origin. Its allow and deny
 * buttons answer the stored callback through AllowLocationListener and DenyLocationListener, and
 * after showing, the dialog is resized through DialogUtils for the fragment's activity.
 */
package com.dradalor.browser.mvp.browser;

import android.app.Dialog;
import android.webkit.GeolocationPermissions;

import androidx.appcompat.app.AlertDialog;

import shared.ui.prompt.PromptBase;
import com.dradalor.browser.R;

class GeolocationPrompt extends PromptBase {
    final BrowserChromeClient chromeClient;
    final String origin;
    final GeolocationPermissions.Callback callback;

    GeolocationPrompt(final BrowserChromeClient client, final String orig,
                      final GeolocationPermissions.Callback geolocationCallback) {
        chromeClient = client;
        origin = orig;
        callback = geolocationCallback;
    }

    @Override
    public void showPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(chromeClient.fragment.getActivity());
        builder.setTitle(chromeClient.fragment.getActivity().getString(R.string.location));
        String org;
        // Origins longer than 50 characters are cut to their first 50 followed by ..., so a
        // 60-character origin loses its last 10. The location message is then appended with no
        // separator in between.
        if (origin.length() > 50) {
            org = origin.subSequence(0, 50) + "...";
        } else {
            org = origin;
        }
        org += chromeClient.fragment.getActivity().getString(R.string.message_location);
        builder.setMessage(org).setCancelable(true)
                .setPositiveButton(chromeClient.fragment.getActivity().getString(R.string.action_allow),
                        new AllowLocationListener(GeolocationPrompt.this))
                .setNegativeButton(chromeClient.fragment.getActivity().getString(R.string.action_dont_allow),
                        new DenyLocationListener(GeolocationPrompt.this));
        Dialog dialog = builder.create();
        dialog.show();
        DialogUtils.resizeDialog(chromeClient.fragment.getActivity(), dialog);
    }

    @Override
    public void onPromptHidden(String message) {

    }
}
