/*
 * Row click handler that passes its bound History to the holder listener's onOpen, and does
 * nothing while the holder has no listener.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;

import com.dradalor.browser.mvp.bean.History;

class HistoryOpenListener implements View.OnClickListener {
    final HistoryViewHolder holder;
    final History history;

    HistoryOpenListener(final HistoryViewHolder viewHolder, History history) {
        this.holder = viewHolder;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        if(holder.listener != null) {
            holder.listener.onOpen(history);
        }
    }
}
