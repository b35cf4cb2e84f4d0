/*
 * Slides the TagsBox out when its clear control is clicked. No tag selection is reset here.
 */
package com.dradalor.browser.support.widget;

import android.view.View;

class TagsBoxClearClickListener implements View.OnClickListener {

    final TagsBox box;

    TagsBoxClearClickListener(TagsBox box) {
        this.box = box;
    }

    @Override
    public void onClick(View view) {
        box.slideOut();
    }
}
