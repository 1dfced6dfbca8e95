/*
 * Mirrors BaseActivity for fragments. onCreateView inflates the subclass layout without attaching
 * it, and onViewCreated runs the three hooks with the new view. Loading dialog calls are forwarded
 * to the host activity. They are ignored when the fragment is detached or its host is not a
 * BaseActivity.
 */
package com.veldefen.smart.base.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of every fragment: inflates getContentViewID, then runs initData, initView and
 * loadDataAsync once the view exists. The loading dialog is the host BaseActivity's.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getContentViewID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a fragment whose view is rebuilt runs initData, initView
        // and loadDataAsync again.
        initData();
        initView(view);
        loadDataAsync();
    }

    protected void initData() {
    }

    protected void initView(View contentView) {
    }

    protected void loadDataAsync() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        }
    }
}
