/*
 * Passes the tags saved in a TagsBox to the presenter as a batch delete.
 */
package com.dradalor.browser.mvp.browser;

import com.dradalor.browser.support.widget.TagsBox;

import java.util.List;

class TagsChangeListener implements TagsBox.OnSaveClickListener {

    final BrowserFragment fragment;

    TagsChangeListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSave(List<String> savedTags) {
        // The whole saved list goes to saveVideos in one call, with no filtering or copying.
        fragment.presenter.saveVideos(savedTags);
    }
}
