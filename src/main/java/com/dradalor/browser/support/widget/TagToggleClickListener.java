/*
 * Flips the clicked tag view's selected state. TagsBoxSubmitClickListener later reads that state
 * to decide which tags to save.
 */
package com.dradalor.browser.support.widget;

import android.view.View;

class TagToggleClickListener implements View.OnClickListener {

    final TagsBox box;

    TagToggleClickListener(TagsBox box) {
        this.box = box;
    }

    @Override
    public void onClick(View view) {
        view.setSelected(!view.isSelected());
    }
}
