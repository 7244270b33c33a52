/*
 * A full-screen pager that shows a list of BannerBean items. It receives the start index and a
 * parcelable list through intent extras. The inner adapter builds each page: image pages use a
 * local file when one is found and otherwise load the URL with Glide, while the first video page
 * that gets built takes the adapter's single MyPlayer2 and its controls. When a page is selected,
 * the adapter plays the video for video entries and pauses it for image entries. The activity's
 * onPause and onDestroy pause and release that player. Taps on images, or on the page background
 * outside the video view, close the screen.
 */
package com.valvitec.redshop.view.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.BannerBean;
import com.valvitec.redshop.files.FilesUtils;
import com.valvitec.redshop.utils.PreferenceUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.view.base.GlideApp;
import com.valvitec.redshop.widget.MyViewPager;
import com.valvitec.redshop.widget.videocard.DateUtils;
import com.valvitec.redshop.widget.videocard.MyPlayer2;

import java.io.File;
import java.util.ArrayList;

public class PicShowDetailActivity extends BaseActivity {

    /**
     * Intent key for the index of the page to open on.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * Despite its name, this key carries a parcelable ArrayList of BannerBean, not plain URL
     * strings.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    private ViewPagerAdapter pageAdapter;

    private MyViewPager vp;
    private ArrayList<BannerBean> bannerBeanList;
    private int position;
    private ImageView iv_close;

    private LinearLayout.LayoutParams paramsL = new LinearLayout.LayoutParams(10, 10);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dialog_pic);

        // If extras are absent, the exception is only printed; position keeps 0 and bannerBeanList
        // stays null.
        try {
            Bundle extras = getIntent().getExtras();
            position = extras.getInt(EXTRA_IMAGE_INDEX);
            bannerBeanList = extras.getParcelableArrayList(EXTRA_IMAGE_URLS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stretches the window to fill the screen in both directions, whatever size the layout's
        // window style gives it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        vp = findViewById(R.id.vp);
        iv_close = findViewById(R.id.iv_close);

        // The adapter must be set before setCurrentItem, because ViewPager ignores a current-item
        // request while it has no adapter or no items.
        initMyPageAdapter();
        vp.setCurrentItem(position);
        // Up to 20 pages on each side of the current one are kept alive, so swiping within that
        // range does not destroy and rebuild pages.
        vp.setOffscreenPageLimit(20);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This selection callback is the only thing that starts or pauses playback when
                // the page changes; the page shown at open is handled inside instantiateItem
                // instead.
                pageAdapter.setSelectPos(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initMyPageAdapter() {
        if (pageAdapter == null) {
            pageAdapter = new ViewPagerAdapter();
            if (vp != null) {
                vp.setAdapter(pageAdapter);
            }
        } else {
            pageAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the video and shows the pause icon whenever the screen leaves the foreground.
        pageAdapter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the activity is destroyed; nothing here reuses it afterwards.
        pageAdapter.release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Shares one player and one set of video controls among all pages; the controls belong to
     * whichever video page was instantiated first.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        /**
         * These five views stay null until a video page is instantiated, and after that they are
         * never reassigned.
         */
        private StyledPlayerView videoView;
        private SeekBar seekBar;
        private TextView tvCurtime;
        private TextView tvTotalTime;
        private ImageView ivVideoPause;

        /**
         * The progress callback sets the seek bar's max to the total and its progress to the
         * current time, then formats both for the labels. When playback ends, the player rewinds
         * to zero and pauses, which shows the pause icon again.
         */
        private MyPlayer2 player = new MyPlayer2(PicShowDetailActivity.this, new MyPlayer2.OnPlayerListener() {
            @Override
            public void onProgressChanged(int curtime, int buffertime, int totaltime) {
                seekBar.setMax(totaltime);
                seekBar.setProgress(curtime);

                tvCurtime.setText(DateUtils.getHourSecondMinutes2(curtime));
                tvTotalTime.setText(DateUtils.getHourSecondMinutes2(totaltime));
            }

            @Override
            public void playComplete() {
                seekBar.setProgress(0);
                player.seekTo(0L);
                pause();
            }

            @Override
            public void startPlayCallback() {
            }
        });

        /**
         * For example, with items [image, video], selecting index 1 starts the player once the
         * video views exist, and selecting index 0 pauses it and shows the pause icon. Any video
         * index drives the same player, which holds whatever URL preload last set.
         */
        public void setSelectPos(int position) {
            if (bannerBeanList == null || bannerBeanList.size() == 0) return;
            if (bannerBeanList.get(position).isVideo) {
                if (videoView != null) {
                    player();
                }
            } else {
                pause();
            }
        }

        public void player() {
            // The pause icon is visible exactly while playback is stopped; player() hides it and
            // pause() shows it.
            if (ivVideoPause != null) ivVideoPause.setVisibility(View.GONE);
            if (player != null) {
                player.startPlayer();
            }
        }

        public void pause() {
            if (ivVideoPause != null) ivVideoPause.setVisibility(View.VISIBLE);
            if (player != null) {
                player.pause();
            }
        }

        public void release() {
            if (player != null) {
                player.release();
            }
        }

        public ViewPagerAdapter() {
        }

        @Override
        public int getCount() {
            return bannerBeanList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is identified by its own root view, which instantiateItem returns as the
            // key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new page is inflated on every call without a parent; container.addView below
            // attaches it.
            View view = View.inflate(PicShowDetailActivity.this, R.layout.item_pic_detail_show, null);
            PhotoView pv = view.findViewById(R.id.pic_pv);
            ConstraintLayout clVideoLayout = view.findViewById(R.id.cl_video_layout);
            if (bannerBeanList.get(position).isVideo) {
                clVideoLayout.setVisibility(View.VISIBLE);
                // only the first video page gets a player attached
                if (videoView == null) {
                    videoView = view.findViewById(R.id.video_view);
                    seekBar = view.findViewById(R.id.seek_bar);
                    tvCurtime = view.findViewById(R.id.tv_cur_time);
                    tvTotalTime = view.findViewById(R.id.tv_total_time);
                    ivVideoPause = view.findViewById(R.id.iv_pause);

                    // The built-in controller is turned off because the seek bar, the time labels,
                    // and tapping the video provide control instead.
                    videoView.setUseController(false);
                    videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                    videoView.setPlayer(player.getPlayer());

                    // The first video page is loaded as soon as it is built, and playback starts
                    // only if that page is the current one.
                    player.preload(bannerBeanList.get(position).url);
                    if (position == vp.getCurrentItem()) {
                        player();
                    }

                    videoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the video toggles playback; this listener takes the tap, so
                            // the page-level close listener does not run for taps on the video.
                            if (player.isPlaying()) {
                                pause();
                            } else {
                                player();
                            }
                        }
                    });

                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar bar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar bar) {
                            // Seeking happens only when the thumb is released, so dragging does
                            // not issue a seek on each progress step.
                            player.seekTo(bar.getProgress());
                        }
                    });
                }

            } else {
                clVideoLayout.setVisibility(View.GONE);

                // Images are looked up in order: a file path derived from the URL by FilesUtils,
                // then a path stored in preferences under the URL as key, then Glide loading the
                // URL.
                String file = FilesUtils.getImagePath(bannerBeanList.get(position).url, PicShowDetailActivity.this);
                if (new File(file).exists()) {
                    pv.setImageBitmap(BitmapFactory.decodeFile(file));
                } else {
                    String u = PreferenceUtils.getPrefString(PicShowDetailActivity.this, bannerBeanList.get(position).url, "");
                    if (new File(u).exists()) {
                        pv.setImageBitmap(BitmapFactory.decodeFile(u));
                    } else {
                        // The default image is shown at once; Glide also uses it as the
                        // placeholder and replaces it once the load finishes.
                        pv.setImageResource(R.mipmap.bg_default);
                        GlideApp.with(PicShowDetailActivity.this)
                                .load(bannerBeanList.get(position).url)
                                .placeholder(R.mipmap.bg_default)
                                .dontAnimate()
                                .into(pv);
                    }
                }

                pv.setVisibility(View.VISIBLE);

                // A tap on the photo itself and a tap on the view area around it both close the
                // screen.
                pv.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        finish();
                    }
                });
                pv.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        finish();
                    }
                });
            }

            // A tap anywhere else on the page closes the screen too, for image and video pages
            // alike.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed; the adapter's video fields keep their references.
            container.removeView((View) object);
        }
    }
}
