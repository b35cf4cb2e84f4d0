/*
 * Handles the Go action from the URL field. It loads the text as a URL, or as a search query when
 * it is not valid, then switches to browse mode.
 */
package com.dradalor.browser.mvp.browser;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dradalor.browser.R;
import com.dradalor.browser.support.utils.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class UrlEditorActionListener implements TextView.OnEditorActionListener {

    final BrowserFragment fragment;

    UrlEditorActionListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    //加载里面的链接
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions, such as Done or Enter key events, fall through to return false
        // untouched.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            String url = fragment.linkView.getText().toString().trim();
            // Blank input, including input that is only spaces after trim, keeps focus on the
            // field and consumes the action.
            if (TextUtils.isEmpty(url)) {
                fragment.linkView.requestFocus();
                return true;
            }
            if (!UrlUtils.isValidUrl(url)) {
                try {
                    url = String.format(fragment.getString(R.string.search_engines_url),
                            URLEncoder.encode(url, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (!url.startsWith("http")) {
                // default use http
                url = "http://" + url;
            }

            // The page loads before browse mode is set, so the mode switch never waits on the load.
            fragment.webView.loadUrl(url);
            fragment.setMode(BrowserFragment.MODE_BROWSE, true);
        }
        // Returning false, even after loading, leaves the action for the default handling as well.
        return false;
    }

}
