/*
 * Shows a three-page swipeable introduction, each page a full image, and leaves for MainActivity
 * when the start button on the last page is tapped. initViews builds every page view up front
 * through createGuideViews, then attaches an adapter that only adds and removes those prebuilt
 * views. initListeners wires startButton, so it relies on initViews having run first. Tapping
 * start records in AppSettings that the guide was shown, opens MainActivity and finishes this
 * screen. Pressing back ends the whole process.
 */
package com.valvitec.redshop.mainui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.valvitec.integration.AppSettings;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private List<View> guideViews;
    private ViewPager viewPager;
    private Button startButton;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent,
                                     Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_guide_view, parent, false);
        return view;
    }

    @Override
    protected void initViews() {
        // The list must exist before setupViewPager fills it and the adapter reads its size.
        guideViews = new ArrayList<View>();
        //viewPager
        viewPager = (ViewPager) findView(R.id.vp_guide_viewpager);
        setupViewPager();
    }

    private void setupViewPager() {
        createGuideViews();
        viewPager.setAdapter(new GuidePagerAdapter());
        // A limit of 5 is more than the three pages, so every page stays attached while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The last index is count minus one, so with three pages only position 2 shows the
                // button. startButton is the last page's own button.
                if (position == viewPager.getAdapter().getCount() - 1) {
                    startButton.setVisibility(View.VISIBLE);
                } else {
                    startButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    private void createGuideViews() {
        int[] imageIds = new int[]{R.drawable.iv_guide_one, R.drawable.iv_guide_two, R.drawable.iv_guide_three};
        for (int i = 0; i < imageIds.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_guide_view, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_mainui_guide_bg);
            // Reassigned on every pass, so after the loop it holds the button from the last page.
            // Buttons on earlier pages are set to GONE and never get a listener.
            startButton = (Button) view.findViewById(R.id.btn_guide_start);
            imageView.setImageResource(imageIds[i]);
            if (i == imageIds.length - 1) {
                startButton.setVisibility(View.VISIBLE);
            } else {
                startButton.setVisibility(View.GONE);
            }
            guideViews.add(view);
        }
    }

    @Override
    protected void initListeners() {
        // Only the last page's button gets this listener, since startButton was last set in the
        // final loop pass.
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_guide_start:
                        AppSettings.getInstance().setGuideShown();
                        Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    // Only the first event of a held back key acts. It finishes the screen and
                    // kills the process, and the method returns false in every case.
                    exitApp();
                }
                break;

            default:
                break;
        }
        return false;
    }

    private void exitApp() {
        finish();
        Process.killProcess(Process.myPid());
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are reused rather than inflated here. destroyItem must remove a view before it
            // can be added again, because a view can have only one parent.
            container.addView(guideViews.get(position));
            return guideViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(guideViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each item object is the page view itself, so a plain identity check matches a page
            // to its item.
            return arg0 == arg1;
        }

    }

}
