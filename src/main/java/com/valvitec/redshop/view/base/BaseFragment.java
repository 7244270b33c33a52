package com.valvitec.redshop.view.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.valvitec.redshop.dialog.LoadingDialog;

/**
 * Base of the newer fragments (view.fragment). It opens screens, shows and hides a loading
 * dialog, posts delayed work on the main thread, and calls initImmersionBar each time the
 * fragment is shown to the user (pager page selected, resumed or unhidden), so a tab can set its
 * own status bar.
 */
public class BaseFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private LoadingDialog loadingDialog;

    /**
     * Fills the fragment's views; subclasses override it and call super first.
     */
    public void initUi() {
    }

    /**
     * Sets the status bar for this fragment; subclasses override it.
     */
    public void initImmersionBar() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            initImmersionBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            initImmersionBar();
        }
    }

    /**
     * Runs r on the main thread after delayMillis. Pending runs are dropped with the view.
     */
    public void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public void showActivity(Activity aty, Class<?> cls) {
        aty.startActivity(new Intent(aty, cls));
    }

    public void showActivity(Activity aty, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(aty, cls);
        intent.putExtras(extras);
        aty.startActivity(intent);
    }

    /**
     * Shows the loading dialog with its spinner; a second call while it shows does nothing.
     */
    public void showLoading() {
        if (getActivity() == null || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }
        loadingDialog = new LoadingDialog(getActivity(), null, "0");
        loadingDialog.show();
    }

    public void disLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        disLoadingDialog();
        super.onDestroyView();
    }
}
