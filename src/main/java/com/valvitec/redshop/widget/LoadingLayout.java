package com.valvitec.redshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitec.redshop.R;

/**
 * Frame around a page's content (its children from XML) that shows one of three states: the
 * content, an empty view (text and optional image) or an error view. Tapping the error view
 * calls the RetryListener. It starts on the content.
 */
public class LoadingLayout extends FrameLayout {

    public interface RetryListener {
        void onErrorclick();
    }

    private final View emptyView;
    private final View errorView;
    private final TextView emptyText;
    private final ImageView emptyImage;
    private RetryListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        emptyView = inflater.inflate(R.layout.widget_loading_empty, this, false);
        errorView = inflater.inflate(R.layout.widget_loading_error, this, false);
        emptyText = emptyView.findViewById(R.id.widget_empty_text);
        emptyImage = emptyView.findViewById(R.id.widget_empty_image);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onErrorclick();
                }
            }
        });
        // Added before the XML children, which are the content.
        addView(emptyView);
        addView(errorView);
        showContent();
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    /** Shows the image above the empty text. */
    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
        emptyImage.setVisibility(VISIBLE);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /** Makes state visible (content when null) and hides everything else. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == emptyView || child == errorView;
            boolean visible = state == null ? !isState : child == state;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
