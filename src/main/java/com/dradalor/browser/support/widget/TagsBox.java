/*
 * A bottom panel that shows a set of tag chips with cancel and save buttons. The constructor
 * inflates view_select_tags, wires the buttons to listeners built from this box, and adds the
 * inflated tree as its only child. setTags rebuilds the chip TextViews, each with a
 * TagToggleClickListener, and refreshTags re-adds them to the AdaptiveLayout. slideIn and slideOut
 * toggle visibility with the slide animations.
 */
package com.dradalor.browser.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradalor.browser.R;

import java.util.ArrayList;
import java.util.List;

public class TagsBox extends FrameLayout {

    AdaptiveLayout contentLayout;
    View cancelButton;
    View saveButton;
    OnSaveClickListener saveListener;

    List<TextView> tagViews = new ArrayList<>();

    public TagsBox(Context context) {
        this(context, null);
    }

    public TagsBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Set at the end of initViews; setTags re-adds chips to the layout only once it is true.
     */
    boolean inflated = false;

    private void refreshTags() {
        // A child view cannot have two parents, so the chips are removed before being added again.
        contentLayout.removeAllViews();
        for (TextView tag : tagViews) {
            contentLayout.addView(tag);
        }
    }

    private void initViews() {
        // Inflated without a parent and then attached explicitly with addView.
        View view = inflate(getContext(), R.layout.view_select_tags, null);
        contentLayout = view.findViewById(R.id.contentView);
        cancelButton = view.findViewById(R.id.tagCancelBtn);
        saveButton = view.findViewById(R.id.tagSaveBtn);
        cancelButton.setOnClickListener(new TagsBoxCancelClickListener(this));
        saveButton.setOnClickListener(new TagsBoxSubmitClickListener(this));
        addView(view);
        inflated = true;
        refreshTags();
    }

    public void setTags(String[] tags) {
        // Replaces any earlier tags. A null array throws on the loop.
        tagViews.clear();
        for (String tag : tags) {
            // The root of item_tag must be a TextView, or the cast fails.
            TextView tv = (TextView) inflate(getContext(), R.layout.item_tag, null);
            tv.setText(tag);
            tv.setOnClickListener(new TagToggleClickListener(this));
            tagViews.add(tv);
        }
        if (inflated) refreshTags();
    }


    public void slideIn() {
        // Returns early when already visible, so the selection is cleared only when the panel
        // actually opens.
        if (getVisibility() == VISIBLE) return;
        for (TextView tv : tagViews) {
            tv.setSelected(false);
        }
        setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_slide_in);
        startAnimation(animation);
    }

    public void slideOut() {
        // Returns early when already GONE, so no slide-out animation is restarted.
        if (getVisibility() == GONE) return;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_slide_out);
        startAnimation(animation);
        setVisibility(GONE);
    }

    public void setOnSaveClickListener(OnSaveClickListener listener) {
        saveListener = listener;
    }

    public interface OnSaveClickListener {
        void onSave(List<String> tags);
    }

}
