/*
 * Row click handler that asks the holder's listener to delete its bound History, and ignores
 * clicks while the holder has no listener.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;

import com.dradalor.browser.mvp.bean.History;

class HistoryDeleteListener implements View.OnClickListener {
    final HistoryViewHolder holder;
    final History history;
    HistoryDeleteListener(final HistoryViewHolder viewHolder, final History history) {
        this.holder = viewHolder;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        if(holder.listener != null) {
            holder.listener.onDelete(history);
        }
    }
}
