/*
 * Tests the product video list reached from the marketing tab, and PicShowDetailActivity, the
 * pager that shows a list of BannerBean items either as a picture or as a video. openList goes
 * through the home screen and first sets which shop's videos the list asks for: shop "1" has
 * videos and shop "2" has none. The last test opens the viewer directly with an intent that
 * carries the items and a start index.
 */
package com.valvitec.redshop.live;

import static com.valvitec.redshop.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.bean.BannerBean;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;
import com.valvitec.redshop.view.activity.PicShowDetailActivity;
import com.valvitec.redshop.view.activity.video.ProductVideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The product videos of the marketing tab, and the full-screen picture and video viewer. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void setUp() {
        Session.fresh();
    }

    /**
     * The home screen is opened before the shop id is set, so the list's request carries the id
     * given here.
     */
    private static ProductVideoListActivity openList(String shopId) {
        HomeFragmentActivity home = Ui.home();
        // the home refreshes the signed-in shop; this one is the shop whose videos are asked for
        MyApplication.getInstance().getUserInfo().setShop_id(shopId);
        tap(home, R.id.rl_video_goods_layout);
        return Ui.follow(ProductVideoListActivity.class);
    }

    @Test
    public void videosOfTheShopPlayFullScreen() {
        Session.newer();
        ProductVideoListActivity list = openList("1");
        Ui.waitFor("the videos", () -> Ui.screen(list).contains("黄油可颂"));
        assertTrue(Ui.screen(list).contains("招牌拿铁"));

        // The second row is the croissant video. Tapping it starts the viewer with a one-item list
        // holding only that video's URL, marked as a video.
        Ui.tap(Ui.row(list.findViewById(R.id.recycler_view), 1));
        Intent play = Ui.started();
        ArrayList<BannerBean> items = play.getParcelableArrayListExtra(PicShowDetailActivity.EXTRA_IMAGE_URLS);
        assertEquals(1, items.size());
        assertTrue(items.get(0).isVideo);
        assertEquals("https://shop-files.example/video/croissant.mp4", items.get(0).url);

        PicShowDetailActivity viewer = Ui.open(play);
        // The pager's first child is the page for the single item: its video layout is shown, its
        // picture view is hidden, and before any playback the total time reads "00:00".
        ViewGroup page = (ViewGroup) ((ViewPager) viewer.findViewById(R.id.vp)).getChildAt(0);
        assertTrue(page.findViewById(R.id.cl_video_layout).isShown());
        assertFalse(page.findViewById(R.id.pic_pv).isShown());
        assertEquals("00:00", ((android.widget.TextView) page.findViewById(R.id.tv_total_time)).getText().toString());
        // The close button finishes the viewer.
        tap(viewer, R.id.iv_close);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aShopWithoutVideosSeesTheNotice() {
        Session.newer();
        // For shop "2" the list stays empty and the no-data notice with "暂无视频" is shown.
        ProductVideoListActivity list = openList("2");
        Ui.waitFor("the notice", () -> list.findViewById(R.id.ll_no_data).isShown());
        assertEquals(0, Ui.count(list.findViewById(R.id.recycler_view)));
        assertTrue(Ui.screen(list).contains("暂无视频"));
    }

    @Test
    public void picturesOpenAtTheGivenOneAndCloseOnTap() {
        // Two pictures are opened at index 1: the pager's current item is 1 and both pages exist
        // as children.
        ArrayList<BannerBean> pics = new ArrayList<>();
        pics.add(new BannerBean("https://shop-files.example/a.png", false));
        pics.add(new BannerBean("https://shop-files.example/b.png", false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicShowDetailActivity.class);
        intent.putExtra(PicShowDetailActivity.EXTRA_IMAGE_INDEX, 1);
        intent.putParcelableArrayListExtra(PicShowDetailActivity.EXTRA_IMAGE_URLS, pics);
        PicShowDetailActivity viewer = Ui.open(intent);

        ViewPager vp = viewer.findViewById(R.id.vp);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(2, vp.getChildCount());
        // Child 0 is a picture page, so its photo view shows and the video layout does not; a tap
        // on the page finishes the viewer.
        View page = vp.getChildAt(0);
        assertTrue(page.findViewById(R.id.pic_pv).isShown());
        assertFalse(page.findViewById(R.id.cl_video_layout).isShown());

        tap(page);
        assertTrue(viewer.isFinishing());
    }
}
