/*
 * Fragment base in the same pattern as BaseActivity. onAttach keeps the context and activity, and
 * onCreateView inflates getLayoutId, binds views with ButterKnife, and runs initView then initData
 * before returning the view. Every fragment gets its own lazily created loading dialog, which
 * onDestroy dismisses.
 */
package com.jaldevex.phone.client.release.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of every page fragment: inflates the layout, binds it, then runs initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;

    private ProgressDialog mLoadingDialog;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from onAttach so helpers need not call getActivity each time; neither field is
        // cleared here afterwards.
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before initView so the hooks see their views filled in.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void showLoadingDialog() {
        // Before onAttach there is no activity to own the dialog, so the call does nothing.
        if (mActivity == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mActivity);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // Only shown if not already showing, so repeat calls are harmless.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before the fragment is destroyed so the dialog does not outlive it.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
