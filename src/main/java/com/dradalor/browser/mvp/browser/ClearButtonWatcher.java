/*
 * Shows the clear button while the URL field has text and the fragment is in edit mode.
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
        // Every other case, including browse mode, hides the button with GONE so it takes no
        // space.
        if (s.length() > 0
                && (fragment.mode == BrowserFragment.MODE_EDIT)) {
            fragment.clearView.setVisibility(View.VISIBLE);
        } else {
            fragment.clearView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
