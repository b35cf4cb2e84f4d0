/*
 * Shows the list of subscription options and forwards user actions to its presenter, which arrives
 * through accept before the view exists. Once the view is created, it sets a vertical list layout
 * and starts the presenter, which fills the list through setAdapter.
 */
package com.dradalor.browser.mvp.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradalor.browser.R;
import com.dradalor.library.base.mvp.BaseFragment;

public class PurchaseFragment extends BaseFragment implements PurchaseContract.PurchaseView {

    @BindView(R.id.recyclerView)
    RecyclerView contentListView;

    PurchaseContract.PurchasePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter must already be set through accept, or this throws NullPointerException.
        presenter.start();
    }

    /**
     * Bound to both the root and the close view, so tapping either one finishes the activity and
     * dismisses the screen.
     */
    @OnClick({R.id.rootView, R.id.closeView})
    public void rootViewClick() {
        getActivity().finish();
    }

    @OnClick(R.id.continueBtn)
    public void continueBtnClick() {
        presenter.purchase();
    }

    @Override
    public void accept(PurchaseContract.PurchasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        contentListView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter clear the selected flag on the chosen option when the view is torn
        // down.
        presenter.onDestroy();
    }
}
