package com.valvitec.redshop.baseui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.wzshopframe.net.ResponseCallback;

/**
 * Base of the older chain's screens. onCreate puts the page's content under a common title bar
 * (R.layout.activity_base_oldbase) and then runs the page's steps in this order:
 * <ol>
 * <li>content view: createContentView / onCreateContentView / inflateContentView / inflateContent /
 * createView / onCreateView (inflater, parent, savedInstanceState)</li>
 * <li>initExtras</li>
 * <li>views: initView / initViews</li>
 * <li>listeners: initListener / initListeners / bindListeners / setListener</li>
 * <li>data: initData / loadData / onLoadFinished</li>
 * </ol>
 * The pages name each step in one of these ways; each name is called once, and a page overrides the
 * one it uses. A screen that neither titles the bar nor handles its back button (welcome, guide,
 * main tabs, login, the alert tips pages) shows no title bar; otherwise the back button finishes the
 * page unless the page set its own listener.
 * <p>
 * The page is the {@link ResponseCallback} of its requests: onStart shows a loading spinner,
 * onSuccess and onFailure hide it and pass the result on to the page's own handler, again under any
 * of the names the pages use.
 */
public abstract class BaseActivity extends RootActivity implements ResponseCallback {

    protected Context context;
    /** This screen, for the calls that take an Activity. */
    protected Activity activity;
    /** The page's own view, as its content-view step returned it. */
    protected View contentView;

    // The title bar's views, under each name the pages use for them.
    protected TextView titleText, titleView, titleName;
    protected ImageView backButton, backView, titleBackButton, titleBackView, titleBack;
    protected TextView optionText, optionButton, optionView, titleExtraButton, titleActionView;

    private View titleBar;
    private View emptyLayout;
    private ImageView emptyIcon;
    private TextView emptyTextView;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        LayoutInflater inflater = getLayoutInflater();
        View root = inflater.inflate(R.layout.activity_base_oldbase, null);
        FrameLayout container = (FrameLayout) root.findViewById(R.id.fl_base_content);
        titleBar = root.findViewById(R.id.rl_title);
        titleText = titleView = titleName = (TextView) root.findViewById(R.id.tv_pulict_title_name);
        backButton = backView = titleBackButton = titleBackView = titleBack =
                (ImageView) root.findViewById(R.id.btn_public_title_back);
        optionText = optionButton = optionView = titleExtraButton = titleActionView =
                (TextView) root.findViewById(R.id.tv_public_title_option);
        emptyLayout = root.findViewById(R.id.ll_base_empty);
        emptyIcon = (ImageView) root.findViewById(R.id.iv_base_empty_icon);
        emptyTextView = (TextView) root.findViewById(R.id.tv_base_empty_text);
        loadingView = root.findViewById(R.id.pb_base_loading);

        contentView = createContentView(inflater, container, savedInstanceState);
        if (contentView != null) {
            container.addView(contentView, 0);
        }
        setContentView(root);

        initExtras();
        initView();
        initViews();
        initListener();
        initListeners();
        bindListeners();
        setListener();
        initData();
        loadData();
        onLoadFinished();

        if (!backButton.hasOnClickListeners()) {
            if (TextUtils.isEmpty(titleText.getText())) {
                titleBar.setVisibility(View.GONE);
            }
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    // ---- content view: a page overrides one of these; each default asks the next ----

    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return onCreateContentView(inflater, parent, savedInstanceState);
    }

    protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflateContentView(inflater, parent, savedInstanceState);
    }

    protected View inflateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflateContent(inflater, parent, savedInstanceState);
    }

    protected View inflateContent(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return createView(inflater, parent, savedInstanceState);
    }

    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return onCreateView(inflater, parent, savedInstanceState);
    }

    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }

    // ---- the page's steps, called in this order ----

    protected void initExtras() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void setListener() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void onLoadFinished() {
    }

    /** Finds a view of this page (title bar or content). */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    // ---- the empty view shown over the content ----

    protected void showNoDataView(int iconRes, String text) {
        emptyIcon.setImageResource(iconRes);
        emptyTextView.setText(text);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    protected void showEmptyView(int iconRes, String text) {
        showNoDataView(iconRes, text);
    }

    protected void showEmpty(int iconRes, String text) {
        showNoDataView(iconRes, text);
    }

    protected void hideNoDataView() {
        emptyLayout.setVisibility(View.GONE);
    }

    protected void hideEmptyView() {
        hideNoDataView();
    }

    protected void hideEmpty() {
        hideNoDataView();
    }

    /** Shows (View.VISIBLE) or hides the empty view with its default text. */
    protected void setEmptyViewVisibility(int visibility) {
        emptyLayout.setVisibility(visibility);
    }

    // ---- request callbacks ----

    @Override
    public void onStart(String threadName, int threadFlag) {
        onRequestStart(threadName, threadFlag);
    }

    public void onRequestStart(String threadName, int threadFlag) {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String threadName, int threadFlag, Object result) {
        loadingView.setVisibility(View.GONE);
        onRequestSuccess(threadName, threadFlag, result);
    }

    // A page handles success under one of these names; each default passes on to the next.

    public void onRequestSuccess(String threadName, int threadFlag, Object result) {
        onResult(threadName, threadFlag, result);
    }

    public void onResult(String threadName, int threadFlag, Object result) {
        onRequestComplete(threadName, threadFlag, result);
    }

    public void onRequestComplete(String threadName, int threadFlag, Object result) {
        onRequestResult(threadName, threadFlag, result);
    }

    public void onRequestResult(String threadName, int threadFlag, Object result) {
        handleResponse(threadName, threadFlag, result);
    }

    public void handleResponse(String threadName, int threadFlag, Object result) {
        onResponse(threadName, threadFlag, result);
    }

    public void onResponse(String threadName, int threadFlag, Object result) {
    }

    @Override
    public boolean onFailure(String threadName, int threadFlag, int errorCode, String errorMsg) {
        loadingView.setVisibility(View.GONE);
        return onError(threadName, threadFlag, errorCode, errorMsg);
    }

    // A page handles failure under one of these names; each default passes on to the next.
    // true means the page handled the failure itself.

    public boolean onError(String threadName, int threadFlag, int errorCode, String errorMsg) {
        return onRequestError(threadName, threadFlag, errorCode, errorMsg);
    }

    public boolean onRequestError(String threadName, int threadFlag, int errorCode, String errorMsg) {
        return onRequestFailure(threadName, threadFlag, errorCode, errorMsg);
    }

    public boolean onRequestFailure(String threadName, int threadFlag, int errorCode, String errorMsg) {
        return onRequestFailed(threadName, threadFlag, errorCode, errorMsg);
    }

    public boolean onRequestFailed(String threadName, int threadFlag, int errorCode, String errorMsg) {
        return handleError(threadName, threadFlag, errorCode, errorMsg);
    }

    public boolean handleError(String threadName, int threadFlag, int errorCode, String errorMsg) {
        return false;
    }
}
