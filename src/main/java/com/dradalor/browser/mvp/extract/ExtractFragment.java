/*
 * View of the extract screen. It shows media in a two-column staggered grid, plus a slide-in
 * filter panel holding a range seek bar, and a tags box. Clicks, slider moves and tag saves go to
 * the ExtractContract presenter. The presenter drives the fragment back through setAdapter,
 * setTags, setSelectAll, the loading methods and the toast. The presenter arrives through accept
 * and must be set before onViewCreated, which starts it; onDestroyView stops it. The filter panel and the
 * tags box share maskView, so closing either one also hides the mask.
 */
package com.dradalor.browser.mvp.extract;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaygoo.widget.RangeSeekBar;
import com.dradalor.browser.R;
import com.dradalor.browser.mvp.mine.MineActivity;
import com.dradalor.browser.support.widget.EdgeSpacingDecoration;
import com.dradalor.browser.support.widget.TagsBox;
import com.dradalor.library.base.mvp.BaseFragment;

public class ExtractFragment extends BaseFragment implements ExtractContract.ExtractView{

    @BindView(R.id.contentListView)
    RecyclerView contentListView;

    @BindView(R.id.selectAllBtn)
    View selectAllBtn;

    @BindView(R.id.filterBtn)
    View filterBtn;

    @BindView(R.id.fliterWin)
    View fliterWin;

    @BindView(R.id.rangeSeekBar)
    RangeSeekBar rangeSeekBar;

    @BindView(R.id.selectTagBox)
    TagsBox selectTagsBox;

    @BindView(R.id.maskView)
    View maskView;

    /**
     * Set through accept. onViewCreated, every click handler and both listener classes dereference
     * it, so it must be non-null while the view exists.
     */
    ExtractContract.ExtractPresenter presenter;

    /**
     * Returns at once when the panel is already hidden, so repeated calls neither replay the
     * animation nor touch the mask. It clears filterBtn's selected state, so the button stays in
     * step when the panel is closed from the mask.
     */
    private void hideFilter() {
        if (fliterWin.getVisibility() == View.GONE) return;

        filterBtn.setSelected(false);
        maskView.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.filter_hide);
        // The duration from the animation resource is overridden to 500 ms, matching showFilter.
        animation.setDuration(500);
        fliterWin.startAnimation(animation);
        fliterWin.setVisibility(View.GONE);
    }

    private void onVisible() {

    }

    /**
     * No-op if already visible. The mask is shown so that a tap outside the panel reaches
     * maskClick. Unlike hideFilter, it leaves filterBtn's state to filterClick.
     */
    private void showFilter() {
        if (fliterWin.getVisibility() == View.VISIBLE) return;

        maskView.setVisibility(View.VISIBLE);
        fliterWin.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.filter_show);
        animation.setDuration(500);
        fliterWin.startAnimation(animation);
    }

    @Override
    public void setSelectAll(boolean selectAll) {
        selectAllBtn.setSelected(selectAll);
    }

    @OnClick(R.id.backBtn)
    public void backBtnClick() {
        getActivity().finish();
    }

    @OnClick(R.id.downloadBtn)
    public void downloadClick() {
        presenter.download();
    }

    @OnClick(R.id.filterBtn)
    public void filterClick() {

        // The button's selected state records whether the panel is open. For example, if it is
        // selected, the panel is hidden and the state becomes false. hideFilter already clears it,
        // so the last line only changes the state on the show path.
        boolean filterVisible = filterBtn.isSelected();
        if (filterVisible) {
            hideFilter();
        } else {
            showFilter();
        }
        filterBtn.setSelected(!filterVisible);
    }

    @Override
    public void showLoading() {
        // Slides the tags box in over the mask, so a mask tap can dismiss it through maskClick.
        selectTagsBox.slideIn();
        maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        selectTagsBox.slideOut();
        maskView.setVisibility(View.GONE);
    }

    /**
     * Closes whatever the mask covers: the filter panel if it is open, and the tags box. It then
     * hides the mask itself.
     */
    @OnClick(R.id.maskView)
    public void maskClick() {
        hideFilter();
        selectTagsBox.slideOut();
        maskView.setVisibility(View.GONE);
    }

    @OnClick(R.id.mineBtn)
    public void mineBtnClick() {
        Intent intent = new Intent(getActivity(), MineActivity.class);
        intent.putExtra("tab", 0);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.selectAllBtn)
    public void selectAllClick() {
        // Toggles the button before calling the presenter, so the presenter receives the state now
        // shown.
        selectAllBtn.setSelected(!selectAllBtn.isSelected());
        presenter.selectAll(selectAllBtn.isSelected());
    }

    @Override
    public void showAllDownloaded() {
        Toast.makeText(getActivity(), R.string.all_downloaded, Toast.LENGTH_LONG).show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view is not attached here; the framework adds the
        // returned view to the container.
        return inflater.inflate(R.layout.fragment_extract, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    @Override
    public void onDestroyView() {
        // After the base class step, stops the presenter that onViewCreated started.
        super.onDestroyView();
        presenter.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Two columns; ImageViewHolder sizes each item to half the parent width to match this
        // count.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        contentListView.setLayoutManager(layoutManager);
        contentListView.addItemDecoration(new EdgeSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.result_grid_space)));


        // Starts with the full 0 to 100 range selected. FilterRangeListener maps the stop values
        // 25, 50, 75 and 100 to filter bounds.
        rangeSeekBar.setValue(0f, 100f);
        rangeSeekBar.setOnRangeChangedListener(new FilterRangeListener(this));

        selectTagsBox.setOnSaveClickListener(new TagsSaveListener(this));

        // start runs last, after the list, slider and tags box are configured, so the presenter's
        // setAdapter and setTags calls reach ready views.
        presenter.start();
    }

    @Override
    public void accept(ExtractContract.ExtractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        contentListView.setAdapter(adapter);
    }

    @Override
    public void setTags(String[] tags) {
        selectTagsBox.setTags(tags);
    }
}
