/*
 * Handles a tap on a row in the list dialog built by DialogUtils.showItemsDialog. It runs the
 * matching DialogItem and then closes the dialog.
 */
package com.dradalor.browser.mvp.browser;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    final List<DialogUtils.DialogItem> items;
    final Dialog dialog;

    DialogItemClickListener(List<DialogUtils.DialogItem> items, Dialog dialog) {
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // The index maps straight onto items because showItemsDialog fills the adapter from this
        // same filtered list, in the same order.
        DialogUtils.DialogItem item = items.get(index);
        item.execute();
        dialog.dismiss();
    }

}
