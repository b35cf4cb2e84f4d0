/*
 * Shows one History entry in an item_history row and sends row and delete taps to the listener the
 * adapter supplies.
 */
package com.dradalor.browser.mvp.browser;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.History;
import com.dradalor.library.base.mvp.BaseViewHolder;

public class HistoryViewHolder extends BaseViewHolder<History> {

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.urlView)
    TextView urlView;
    @BindView(R.id.deleteBtn)
    ImageView deleteBtn;

    int position;
    HistoryAdapter.HistoryListener listener;

    public HistoryViewHolder(ViewGroup parent, HistoryAdapter.HistoryListener historyItemListener) {
        super(parent, R.layout.item_history);
        listener = historyItemListener;
    }

    private Resources resources(){
        return getContext().getResources();
    }

    /**
     * Called on every bind, including when this row is reused for another entry, so all view state
     * is reset from the data each time.
     */
    @Override
    public void bindData(History data, int position, int status) {
        urlView.setText(data.getUrl());
        titleView.setText(data.getTitle());

        // Recommended entries cannot be deleted. INVISIBLE rather than GONE keeps the row layout
        // the same either way.
        if(data.isRecommend()){
            deleteBtn.setVisibility(View.INVISIBLE);
        }else{
            deleteBtn.setVisibility(View.VISIBLE);
        }

        // The new listeners capture this bind's data, so a recycled row never acts on the entry it
        // showed before.
        itemView.setOnClickListener(new HistoryOpenListener(this,data));

        deleteBtn.setOnClickListener(new HistoryDeleteListener(this,data));

    }
}
