package com.valvitec.redshop.h5;

import android.content.Context;
import android.content.Intent;

/**
 * Opens web pages (agreements, notices, receipts) in {@link ProcotolActivity}: the page's title
 * goes in the title bar, the address is loaded in its web view.
 */
public class H5Launcher {

    private static final H5Launcher INSTANCE = new H5Launcher();

    private H5Launcher() {
    }

    public static H5Launcher getInstance() {
        return INSTANCE;
    }

    /** Opens url under title. */
    public void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, ProcotolActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /** Same as {@link #launch}. */
    public void open(Context context, String title, String url) {
        launch(context, title, url);
    }

    /** Same as {@link #launch}. */
    public void openUrl(Context context, String title, String url) {
        launch(context, title, url);
    }

    /** Same as {@link #launch}. */
    public void openWebPage(Context context, String title, String url) {
        launch(context, title, url);
    }
}
