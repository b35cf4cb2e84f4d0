/*
 * Recycler adapter over a History list shared with its creator. It keeps the caller's list
 * reference, so changes the caller makes in place appear when the adapter is told the data
 * changed. Each row holder receives the presenter as its HistoryListener.
 */
package com.dradalor.browser.mvp.browser;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dradalor.browser.mvp.bean.History;
import com.dradalor.library.base.mvp.BaseRecyclerAdapter;
import com.dradalor.library.base.mvp.BaseViewHolder;
import com.dradalor.library.base.mvp.Presenter;

import java.util.List;

public class HistoryAdapter extends BaseRecyclerAdapter {

    public HistoryAdapter(HistoryListener presenter, List<History> histories) {
        super(presenter);
        this.histories = histories;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(parent, ((HistoryListener)presenter));
    }

    @Override
    protected History getModel(int viewType, int position) {
        return histories.get(position);
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    List<History> histories;

    /**
     * Callbacks that row holders invoke for delete and open clicks.
     */
    public interface HistoryListener extends Presenter {
        void onDelete(History history);
        void onOpen(History history);
    }
}
