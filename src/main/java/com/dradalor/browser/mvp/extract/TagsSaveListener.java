/*
 * Passes the tags saved in the fragment's TagsBox to presenter.filterTags, so the presenter must
 * be set before a save can happen.
 */
package com.dradalor.browser.mvp.extract;

import com.dradalor.browser.support.widget.TagsBox;

import java.util.List;

class TagsSaveListener implements TagsBox.OnSaveClickListener {

    final ExtractFragment fragment;

    TagsSaveListener(ExtractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSave(List<String> tags) {
        fragment.presenter.filterTags(tags);
    }

}
