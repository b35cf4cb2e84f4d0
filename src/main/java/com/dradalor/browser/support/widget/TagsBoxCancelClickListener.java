/*
 * Slides the TagsBox out when its cancel button is clicked. No tag selection is reset here.
 */
package com.dradalor.browser.support.widget;

import android.view.View;

class TagsBoxCancelClickListener implements View.OnClickListener {

    final TagsBox box;

    TagsBoxCancelClickListener(TagsBox box) {
        this.box = box;
    }

    @Override
    public void onClick(View view) {
        box.slideOut();
    }
}
