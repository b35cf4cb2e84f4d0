/*
 * Runs the mine screen's two tabs, each made of a swipe-to-refresh list and a row of tag chips;
 * tab 0 shows the image views and tab 1 the video views. The presenter, supplied through
 * accept, pushes adapters, tag lists, progress and refresh state into this view through the
 * contract methods. The fragment sends user actions back to it: edit mode, select all, delete, tag
 * clicks and dialog confirms. A receiver registered during view setup and unregistered in onDestroyView()
 * turns download broadcasts into presenter calls keyed by the broadcast's "key" extra. currentTab
 * records the tab on screen, so selectTab skips a repeated request.
 */
package com.dradalor.browser.mvp.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.Tag;
import com.dradalor.browser.support.download.DownloadService;
import com.dradalor.browser.support.utils.DialogUtils;
import com.dradalor.browser.support.widget.AdaptiveLayout;
import com.dradalor.browser.support.widget.EdgeSpacingDecoration;
import com.dradalor.browser.support.widget.ListDividerDecoration;
import com.dradalor.browser.support.widget.NormalDialog;
import com.dradalor.library.base.mvp.BaseFragment;
import com.dradalor.library.base.mvp.BaseRecyclerAdapter;

import common.lib.core.ui.utils.DimensionUtil;

import java.util.List;

public class MineFragment extends BaseFragment implements MineContract.MineView {
    @BindView(R.id.videoListView) RecyclerView videoListView;
    @BindView(R.id.imageListView) RecyclerView imageListView;
    @BindView(R.id.imageTab) ImageView imageTab;
    @BindView(R.id.editBtn) TextView editBtn;
    @BindView(R.id.editBtnGroup) View editBtnGroup;
    @BindView(R.id.videoTab) ImageView videoTab;
    @BindView(R.id.allBtn) View allBtn;
    @BindView(R.id.progressLayout) View progressLayout;
    @BindView(R.id.videoRefreshLayout) SwipeRefreshLayout videoRefreshLayout;
    @BindView(R.id.imageRefreshLayout) SwipeRefreshLayout imageRefreshLayout;
    @BindView(R.id.imageTagsView) AdaptiveLayout imageTagsView;
    @BindView(R.id.videoTagsView) AdaptiveLayout videoTagsView;

    /**
     * Assigned through accept. onDestroy(), onHiddenChanged() and the click handlers call it without a null
     * check, while onResume() checks for null first.
     */
    MineContract.Presenter presenter;

    /**
     * At most one of each dialog is kept: showing a new one first dismisses the previous one, and
     * onDestroy() dismisses both.
     */
    NormalDialog deleteDialog;
    NormalDialog shareDialog;
    /**
     * Null means no receiver is registered; registration and unregistration both test this field,
     * so neither runs twice.
     */
    DownloadReceiver downloadReceiver = null;

    /**
     * -1 matches no tab, so the first selectTab(0) or selectTab(1) always applies its layout.
     */
    int currentTab = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params on fragment_mine's root are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        videoListView.setLayoutManager(layoutManager);

        // The video list is a vertical linear list with a light grey divider whose thickness comes
        // from recommend_divider_height. Its bottom offset equals the main bottom bar height, and
        // it has no top offset.
        ListDividerDecoration decoration = new ListDividerDecoration(
                Color.argb(255, 236, 236, 236),
                DimensionUtil.getPixelSize(getActivity(), R.dimen.recommend_divider_height));
        decoration.setLastBottomOffset(DimensionUtil.getPixelSize(getActivity(), R.dimen.main_bottombar_height));
        decoration.setTopOffset(0);
        videoListView.addItemDecoration(decoration);

        // The image list is a two-column vertical staggered grid with uniform edge spacing from
        // result_grid_space.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        imageListView.setLayoutManager(gridLayoutManager);
        imageListView.addItemDecoration(new EdgeSpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.result_grid_space)));

        registerDownloadReceiver();

        // The starting tab is the "tab" int extra of getActivity().getIntent(), and defaults to 0 when the
        // extra is absent. Values other than 0 or 1 change no views but are still stored in
        // currentTab.
        Intent intent = this.getActivity().getIntent();
        int tab = intent.getIntExtra("tab", 0);
        selectTab(tab);

        // Each swipe-to-refresh layout gets its own listener, which holds this fragment.
        videoRefreshLayout.setOnRefreshListener(new VideoRefreshListener(this));
        imageRefreshLayout.setOnRefreshListener(new ImageRefreshListener(this));
    }

    @Override
    public void onDestroy() {
        // Any open dialog is dismissed before the presenter refreshes. The presenter must already
        // be set, since it is used here without a null check.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }

        if (shareDialog != null) {
            shareDialog.dismiss();
        }

        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips starting when no presenter has been set yet.
        if (this.presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration made during view setup, so the receiver does not outlive
        // this step.
        unregisterDownloadReceiver();
    }

    private void registerDownloadReceiver() {
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadService.ACTION_DOWNLOAD_COMPLETED_VIDEO);
            intentFilter.addAction(DownloadService.ACTION_DOWNLOAD_PAUSED);
            intentFilter.addAction(DownloadService.ACTION_DOWNLOAD_PENDING);
            intentFilter.addAction(DownloadService.ACTION_DOWNLOAD_ERROR);
            intentFilter.addAction(DownloadService.ACTION_DOWNLOAD_PROGRESS);
            // From API 33, a receiver registered at runtime must declare whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getActivity().registerReceiver(downloadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.getActivity().registerReceiver(downloadReceiver, intentFilter);
            }
        }
    }

    private void unregisterDownloadReceiver() {
        // Does nothing when no receiver is registered or getActivity() is null. Clearing the field
        // afterwards lets a later registration create a fresh receiver.
        if (downloadReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment stops being hidden, presenter.start() runs again.
        if (!hidden) {
            presenter.start();
        }
    }

    @Override
    public void accept(MineContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void finishRefresh() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // showEmpty makes visible the same progressLayout that finishRefresh hides.
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        videoRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        // setRefreshing drives the video layout's spinner, and setLoadingMore drives the image
        // layout's spinner.
        imageRefreshLayout.setRefreshing(loadingMore);
    }

    @Override
    public void setAdapter(BaseRecyclerAdapter adapter) {
        // setAdapter installs the adapter on the video list and setExtractorAdapter
        // installs it on the image list.
        videoListView.setAdapter(adapter);
    }

    @Override
    public void setExtractorAdapter(BaseRecyclerAdapter adapter) {
        imageListView.setAdapter(adapter);
    }

    @Override
    public void showShareDialog(Media media) {
        // Replaces any open share dialog with a new one for this media, whose confirm goes to
        // MediaShareListener.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }

        shareDialog = DialogUtils.showNormalDialog(getActivity(),
                getString(R.string.share_dialog_title),
                getString(R.string.share_dialog_msg),
                getString(R.string.share),
                new MediaShareListener(this, media));
    }

    @Override
    public void showDeleteDialog(Media media) {
        // Replaces any open delete dialog with a new one for this media, whose confirm goes to
        // MediaDeleteListener.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }

        deleteDialog = DialogUtils.showNormalDialog(getActivity(),
                getString(R.string.delete_dialog_title),
                getString(R.string.delete_dialog_msg),
                getString(R.string.delete),
                new MediaDeleteListener(this, media));
    }

    @Override
    public void showVideoTags(List<Tag> tags) {
        // Rebuilds the video tag row from scratch. Each Tag becomes an item_tag TextView whose
        // selected state mirrors isSelected(), and clicks go to VideoTagClickListener. An empty list
        // leaves the row empty.
        videoTagsView.removeAllViews();
        for (Tag tag : tags) {
            TextView textView = (TextView) View.inflate(getActivity(), R.layout.item_tag, null);
            textView.setText(tag.getName());
            textView.setSelected(tag.isSelected());
            textView.setOnClickListener(new VideoTagClickListener(this, tag));
            videoTagsView.addView(textView);
        }
        videoTagsView.requestLayout();
    }

    @Override
    public void showImageTags(List<Tag> tags) {
        // Same rebuild for the image tag row, except that clicks go to ImageTagClickListener.
        imageTagsView.removeAllViews();
        for (Tag tag : tags) {
            TextView textView = (TextView) View.inflate(getActivity(), R.layout.item_tag, null);
            textView.setText(tag.getName());
            textView.setSelected(tag.isSelected());
            textView.setOnClickListener(new ImageTagClickListener(this, tag));
            imageTagsView.addView(textView);
        }
        imageTagsView.requestLayout();
    }

    @Override
    public void launchActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.cancelBtn)
    public void cancelClick() {
        // Returns early when the edit group is already hidden, so the hide animation and
        // setEditMode(false) run once per edit session.
        if (editBtnGroup.getVisibility() == View.GONE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.filter_hide);
        editBtnGroup.startAnimation(animation);
        editBtnGroup.setVisibility(View.GONE);
        editBtn.setVisibility(View.VISIBLE);
        allBtn.setSelected(false);
        presenter.setEditMode(false);
    }


    @OnClick(R.id.editBtn)
    public void editClick() {
        // Mirror of cancelClick: it swaps the edit button for the edit group, plays the show
        // animation and calls setEditMode(true). It is ignored when the group is already visible.
        if (editBtnGroup.getVisibility() == View.VISIBLE) {
            return;
        }
        editBtn.setVisibility(View.GONE);
        editBtnGroup.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.filter_show);
        editBtnGroup.startAnimation(animation);

        presenter.setEditMode(true);
    }

    @OnClick(R.id.deleteBtn)
    public void deleteClick() {
        // The delete button only calls presenter.deleteSelected().
        presenter.deleteSelected();
    }

    @OnClick(R.id.imageTab)
    public void imageTabClick() {
        // Index 0 is the image tab and 1 the video tab, matching the branches in selectTab.
        selectTab(0);
    }

    @OnClick(R.id.videoTab)
    public void videoTabClick() {
        selectTab(1);
    }

    @OnClick(R.id.allBtn)
    public void selectAllClick() {
        // The negated state is passed before the button flips, so the presenter receives the new
        // state. For example, an unselected button calls selectAll(true) and then becomes
        // selected.
        presenter.selectAll(!allBtn.isSelected());
        allBtn.setSelected(!allBtn.isSelected());
    }

    public void selectTab(int currentItem) {
        // Ignored when getActivity() is null or finishing, or when views are not bound; editBtn is null
        // before binding and after unbind.
        if (getActivity() == null || getActivity().isFinishing() || editBtn == null) {
            return;
        }

        if (currentItem == currentTab) {
            return;
        }

        // The image tab shows the edit button with the edit group collapsed, while the video tab
        // hides both edit controls.
        if (currentItem == 0) {
            editBtn.setVisibility(View.VISIBLE);
            editBtnGroup.setVisibility(View.GONE);
            imageTab.setSelected(true);
            videoTab.setSelected(false);
            imageRefreshLayout.setVisibility(View.VISIBLE);
            imageTagsView.setVisibility(View.VISIBLE);
            videoRefreshLayout.setVisibility(View.GONE);
            videoTagsView.setVisibility(View.GONE);
        } else if (currentItem == 1) {
            editBtnGroup.setVisibility(View.GONE);
            editBtn.setVisibility(View.GONE);
            imageTab.setSelected(false);
            videoTab.setSelected(true);
            imageRefreshLayout.setVisibility(View.GONE);
            imageTagsView.setVisibility(View.GONE);
            videoRefreshLayout.setVisibility(View.VISIBLE);
            videoTagsView.setVisibility(View.VISIBLE);
        }

        currentTab = currentItem;
    }

    class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are dropped once getActivity() is finishing.
            if (getActivity().isFinishing()) {
                return;
            }

            if (intent == null || intent.getAction() == null) {
                return;
            }
            // Maps each action to a code from 0 to 4. Any other action keeps -1, so the second
            // switch does nothing.
            int result = -1;
            switch (intent.getAction()) {
                case DownloadService.ACTION_DOWNLOAD_COMPLETED_VIDEO:
                    result = 0;
                    break;
                case DownloadService.ACTION_DOWNLOAD_PROGRESS:
                    result = 1;
                    break;
                case DownloadService.ACTION_DOWNLOAD_ERROR:
                    result = 2;
                    break;
                case DownloadService.ACTION_DOWNLOAD_PAUSED:
                    result = 3;
                    break;
                case DownloadService.ACTION_DOWNLOAD_PENDING:
                    result = 4;
                    break;
            }

            // Every case passes the "key" extra. The progress case also passes the "progress" int
            // extra, or -1 when it is missing; the other cases pass the "url" string extra.
            switch (result) {
                case 0:
                    presenter.onDownloadComplete(
                            intent.getStringExtra("key"),
                            intent.getStringExtra("url"));
                    break;
                case 1:
                    presenter.onDownloadProgress(
                            intent.getStringExtra("key"),
                            intent.getIntExtra("progress", -1));
                    break;
                case 2:
                    presenter.onDownloadFailed(
                            intent.getStringExtra("key"),
                            intent.getStringExtra("url"));
                    break;
                case 3:
                    presenter.onDownloadPaused(
                            intent.getStringExtra("key"),
                            intent.getStringExtra("url"));
                    break;
                case 4:
                    presenter.onDownloadStart(
                            intent.getStringExtra("key"),
                            intent.getStringExtra("url"));
                    break;
            }
        }
    }

    public void scrollVideoListToTop() {
        // The cast assumes the video list still has the LinearLayoutManager set during view setup.
        if (getActivity() != null && !getActivity().isFinishing() && videoListView != null) {
            ((LinearLayoutManager) videoListView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }
}
