/*
 * Shows a three-page swipeable guide and, from its last page, sends the user on to the home or
 * login screen. onCreate reads the app version code, inflates the pages into list and hands them
 * to GuidePageAdapter. When the last page is selected, OnPageChangeListeners attaches a click
 * handler to the splash image. That handler stores the version in preferences under ISFIRST, opens
 * HomeFragmentActivity or LoginActivity depending on login state, and finishes this screen.
 */
package com.valvitec.redshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.redshop.R;
import com.valvitec.redshop.utils.FastClickUtils;
import com.valvitec.redshop.utils.PhoneInfo;
import com.valvitec.redshop.utils.PreferenceUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
public class NavigateActivity extends BaseActivity {
	private ViewPager viewPager; // 滑动组件
	private List<View> list; // 滑动的页面集合
	private ViewGroup group;
	private ImageView imageView;
	private String version;
	/**
	 * Preference key under which saveVersion stores the version code read at start-up.
	 */
	public static final String  ISFIRST = "version";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readVersion();
		setContentView(R.layout.navigate);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// A limit of 3 keeps all three pages attached once they have been created.
		viewPager.setOffscreenPageLimit(3);
		list = new ArrayList<View>();

		try {
			LayoutInflater localLayoutInflater = LayoutInflater.from(this);
			list.add(localLayoutInflater
					.inflate(R.layout.guide_view_page1, null));
			list.add(localLayoutInflater
					.inflate(R.layout.guide_view_page2, null));
			list.add(localLayoutInflater
					.inflate(R.layout.guide_view_page3, null));
			// If inflating a page throws, the exception is swallowed. The adapter is still set
			// with the pages inflated so far, and the page listener is then not attached.
			viewPager.setOnPageChangeListener(new OnPageChangeListeners());
		} catch (Exception e) {

		}
		viewPager.setAdapter(new GuidePageAdapter());
	}

	private void readVersion() {
		version = PhoneInfo.getAppVersionCode(this);
	}

	private void saveVersion() {
		PreferenceUtils.setPrefString(NavigateActivity.this, ISFIRST, version);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, home, menu, volume and the other listed keys are consumed, so they do nothing
		// while the guide is showing.
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_STAR:
		case KeyEvent.KEYCODE_SYM:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private class GuidePageAdapter extends PagerAdapter {

		public int getCount() {
			return list.size();
		}

		public boolean isViewFromObject(View paramView, Object paramObject) {
			// The page view itself is the key returned by instantiateItem, so an identity
			// comparison is enough.
			return paramView == paramObject;
		}

		public void destroyItem(View paramView, int paramInt,
				Object paramObject) {
			((ViewPager) paramView).removeView(list.get(paramInt));
		}

		public Object instantiateItem(final View paramView, final int paramInt) {
			ViewGroup localObject = (ViewGroup) paramView.getParent();
			if (localObject != null)
				localObject.removeView(list.get(paramInt));
			((ViewPager) paramView).addView(list.get(paramInt));

			return list.get(paramInt);

		}
	}

	private class OnPageChangeListeners implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int paramInt) {

		}

		public void onPageScrolled(int paramInt1, float paramFloat,
				int paramInt2) {

		}

		public void onPageSelected(int paramInt) {
			try {
				// With three pages only index 2 qualifies. The splash view is looked up through
				// the activity because the last page is attached to the pager at that point.
				if (paramInt == list.size() - 1) {
					((ImageView) findViewById(R.id.splash)).setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							try {
								// Only a click that isFastClick does not flag saves the version
								// and navigates; the transition override runs in either case.
								if (!FastClickUtils.isFastClick()) {
									saveVersion();
									if (MyApplication.getInstance().isLogin()) {
										startActivity(new Intent(
												NavigateActivity.this,
												HomeFragmentActivity.class));
									} else {
										startActivity(new Intent(
												NavigateActivity.this,
												LoginActivity.class));
									}
									finish();
								}
								overridePendingTransition(R.anim.splash_animation_in, R.anim.splash_animation_out);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
