package com.valvitec.redshop.baseui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the older chain's activities. Pages that build their own screen (ImageClippingActivity)
 * extend it directly; the others extend {@link BaseActivity}, which adds the title bar and the page
 * steps.
 */
public abstract class RootActivity extends AppCompatActivity {
}
