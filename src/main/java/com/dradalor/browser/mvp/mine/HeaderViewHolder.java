/*
 * Binds a string into the header row's title by substituting it into the mine_title format
 * resource.
 */
package com.dradalor.browser.mvp.mine;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dradalor.browser.R;
import com.dradalor.library.base.mvp.BaseViewHolder;

public class HeaderViewHolder extends BaseViewHolder<String> {
    @BindView(R.id.titleView) TextView titleView;

    public HeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_mine_header);
    }

    @Override
    public void bindData(String data, int viewType, int position) {
        // A null or empty value falls back to "0", so the format string always receives a value.
        if (TextUtils.isEmpty(data)) {
            data = "0";
        }
        titleView.setText(String.format(getString(R.string.mine_title), data));
    }
}
