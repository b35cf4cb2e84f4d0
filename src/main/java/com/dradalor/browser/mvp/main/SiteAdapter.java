/*
 * Grid adapter for a list of sites. Each cell shows a square badge with the site's first letter
 * and the full name below it, with a fixed placeholder when the name is empty. Cell, badge and
 * text sizes are derived from the parent's width when a view is first inflated, then reused
 * through the view holder.
 */
package com.dradalor.browser.mvp.main;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Site;
import com.dradalor.browser.support.widget.FilletTextView;

import common.lib.core.ui.utils.DimensionUtil;

import java.util.List;

public class SiteAdapter extends BaseAdapter {

    public SiteAdapter(List<Site> sites) {
        this.sites = sites;
    }

    List<Site> sites;

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SiteViewHolder viewHolder = null;
        if (convertView == null) {
            // Sizing happens only in the holder constructor, so a recycled view keeps the size
            // computed at its first inflation.
            convertView = View.inflate(parent.getContext(), R.layout.item_main_site, null);
            viewHolder = new SiteViewHolder(convertView, parent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SiteViewHolder) convertView.getTag();
        }
        Site site = getItem(position);
        viewHolder.logo.setFilletBackground(0xFF391D19, DimensionUtil.dpToPx(parent.getContext(), 2.0f));
        if (!TextUtils.isEmpty(site.getName())) {
            // The empty check above guarantees at least one character for substring(0, 1).
            viewHolder.logo.setText(site.getName().substring(0, 1));
            viewHolder.name.setText(site.getName());
        } else {
            viewHolder.logo.setText("F");
            viewHolder.name.setText("Fugu");
        }
        return convertView;
    }

    @Override
    public Site getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class SiteViewHolder {
        TextView name;
        FilletTextView logo;

        public SiteViewHolder(View convertView, ViewGroup parent) {
            // Four square cells fit across the parent's width. A 1080px parent gives 270px cells,
            // a 151px badge (270 × 0.56, truncated) and 60.4px text (151 × 0.4).
            int width = parent.getWidth() / 4;
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            logo = convertView.findViewById(R.id.logoView);
            int logoWidth = (int) (width * 0.56f);
            logo.setLayoutParams(new LinearLayout.LayoutParams(logoWidth, logoWidth));
            logo.setTextSize(TypedValue.COMPLEX_UNIT_PX, logoWidth * 0.4f);
            name = convertView.findViewById(R.id.nameView);
        }
    }
}
