/*
 * Shows the clear button while the URL field has text and the fragment's mode is 0.
 */
package com.dradalor.browser.mvp.browser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonWatcher implements TextWatcher {

    final BrowserFragment fragment;

    ClearButtonWatcher(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every other case, including mode other than 0, hides the button with GONE so it takes no
        // space.
        if (s.length() > 0
                && (fragment.mode == 0)) {
            fragment.clearView.setVisibility(View.VISIBLE);
        } else {
            fragment.clearView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
