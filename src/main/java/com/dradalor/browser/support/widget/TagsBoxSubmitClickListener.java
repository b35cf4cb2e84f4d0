/*
 * On submit, collects the text of every selected view in tagViews, in list order, and passes it to
 * saveListener. With no listener, nothing is collected.
 */
package com.dradalor.browser.support.widget;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class TagsBoxSubmitClickListener implements View.OnClickListener {

    final TagsBox box;

    TagsBoxSubmitClickListener(TagsBox box) {
        this.box = box;
    }

    @Override
    public void onClick(View view) {
        if (box.saveListener != null) {
            List<String> selected = new ArrayList<>();
            for (TextView item : box.tagViews) {
                if (item.isSelected()) {
                    selected.add(item.getText().toString());
                }
            }
            // When no tag is selected, an empty list is passed.
            box.saveListener.onSave(selected);
        }
    }
}
