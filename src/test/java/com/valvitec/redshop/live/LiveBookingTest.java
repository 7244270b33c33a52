/*
 * Walks, under Robolectric, the live-broadcast booking: the form opened from the marketing tab's
 * live row, the review screen that follows, a rejected booking sent back to the form, and the
 * rules page. setUp resets the session and calls Session.newer(); openForm taps the live row and
 * waits for a balance of "200.00". Screens the app starts after a request are reached through
 * awaitOpen, which checks their class before opening them, and the booking kept by the server is
 * read back with Ui.stored.
 */
package com.valvitec.redshop.live;

import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.text;
import static com.valvitec.redshop.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.bean.LiveStatusBean;
import com.valvitec.redshop.view.activity.BroadcastLiveActivity;
import com.valvitec.redshop.view.activity.BroadcastLiveDescActivity;
import com.valvitec.redshop.view.activity.BroadcastLiveTypeActivity;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;
import com.valvitec.redshop.view.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Booking a live broadcast from the marketing tab, its review screen and the rules page. */
@RunWith(RobolectricTestRunner.class)
public class LiveBookingTest {

    @Before
    public void setUp() {
        Session.fresh();
        Session.newer();
    }

    /** The booking form as the live row opens it for a shop without a booking. */
    private static BroadcastLiveActivity openForm(HomeFragmentActivity home) {
        tap(home, R.id.rl_live_layout);
        BroadcastLiveActivity form = awaitOpen(BroadcastLiveActivity.class);
        // The balance arrives by request; the cost checks below count on it being 200.00.
        Ui.waitFor("the live balance", () -> "200.00".equals(text(form, R.id.broadcast_live_balance)));
        return form;
    }

    /** Waits until the app starts a screen (after a request, say), which must be of the class, and opens it. */
    private static <T extends Activity> T awaitOpen(Class<T> cls) {
        Intent next = Ui.awaitStarted("a started " + cls.getSimpleName());
        // Fails at once if the app started some other screen.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Ui.open(next);
    }

    /** Opens a picker row and confirms the value it shows. */
    private static void pick(BroadcastLiveActivity form, int row) {
        tap(form, row);
        Ui.pick(form.getWindow().getDecorView());
    }

    @Test
    public void bookALiveAndSeeItUnderReview() throws Exception {
        HomeFragmentActivity home = Ui.home();
        BroadcastLiveActivity form = openForm(home);
        // Disabled until the date, the start time and the audience are all set.
        assertFalse(form.findViewById(R.id.broadcast_live_btn).isEnabled());

        pick(form, R.id.broadcast_live_time_rl);
        pick(form, R.id.broadcast_live_start_rl);
        type(form, R.id.broadcast_live_person, "300");
        // 300 viewers at 0.50 each cost 150.00, which the 200.00 balance covers, so nothing extra
        // is due.
        assertEquals("150.00", text(form, R.id.broadcast_live_cost));
        assertEquals("0", text(form, R.id.broadcast_live_cost_minimum));
        assertTrue(form.findViewById(R.id.broadcast_live_btn).isEnabled());

        // The picked date and time joined as the form shows them, to be parsed below.
        String when = text(form, R.id.broadcast_live_time) + text(form, R.id.broadcast_live_start);
        tap(form, R.id.broadcast_live_btn);
        BroadcastLiveTypeActivity review = awaitOpen(BroadcastLiveTypeActivity.class);
        assertTrue(form.isFinishing());
        assertEquals("预约成功，请等待审核", Ui.toast());

        // Turns the shown "yyyy年MM月dd日HH:mm" text into the server's "yyyy-MM-dd HH:mm:ss" form,
        // e.g. 2030年01月02日20:00 becomes 2030-01-02 20:00:00.
        String stored = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new SimpleDateFormat("yyyy年MM月dd日HH:mm", Locale.getDefault()).parse(when));
        assertEquals(stored, Ui.stored("live", "live_time"));
        assertEquals("300", Ui.stored("live", "user_max_num"));
        assertEquals("150.00", Ui.stored("live", "live_max_fee"));
        // 7200 seconds is two hours, which the review screen shows as "2".
        assertEquals("7200", Ui.stored("live", "live_seconds"));
        assertEquals("0", Ui.stored("live", "is_book"));

        // A new booking shows the under-review panel, not the failed one.
        assertTrue(review.findViewById(R.id.broadcast_live_type_under_review).isShown());
        assertFalse(review.findViewById(R.id.broadcast_live_type_sudit_failed).isShown());
        assertEquals("2", text(review, R.id.tv_time_length));
        assertEquals("300", text(review, R.id.tv_number));
        assertEquals("150.00", text(review, R.id.tv_money));

        // with the booking stored, the live row opens its review instead of the form
        tap(home, R.id.rl_live_layout);
        // The tap on the live row comes while the form is closed; with a booking stored, it now
        // leads to the review screen.
        BroadcastLiveTypeActivity again = awaitOpen(BroadcastLiveTypeActivity.class);
        assertEquals(stored, text(again, R.id.tv_time));
        assertTrue(Ui.screen(again).contains("直播预约审核中，请耐心等待"));
    }

    @Test
    public void audienceCapAndCostFollowTheBalance() {
        BroadcastLiveActivity form = openForm(Ui.home());

        // 1500 is over the 1000 cap: the field is reset to 1000 with a toast, and the cost becomes
        // 1000 × 0.50 = 500.00.
        type(form, R.id.broadcast_live_person, "1500");
        assertEquals("超出最大人数", Ui.toast());
        assertEquals("1000", text(form, R.id.broadcast_live_person));
        assertEquals("500.00", text(form, R.id.broadcast_live_cost));
        // 500 of cost against a balance of 200
        assertEquals("300.00", text(form, R.id.broadcast_live_cost_minimum));

        // Clearing the field brings the cost back to "0" and disables the button.
        type(form, R.id.broadcast_live_person, "");
        assertEquals("0", text(form, R.id.broadcast_live_cost));
        assertFalse(form.findViewById(R.id.broadcast_live_btn).isEnabled());

        // The title's right text opens the rules in WebActivity.
        tap(form, R.id.title_right_text);
        Intent rules = Ui.started();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("http://h5-pages.example/live-rule", rules.getStringExtra("home_url"));
    }

    @Test
    public void aRejectedBookingCanBePublishedAgain() {
        // Builds a booking with status "2", which the review screen shows as not passed, and hands
        // it over in the "data" extra.
        LiveStatusBean.DataBean data = new LiveStatusBean.DataBean();
        data.setStatus("2");
        data.setLive_time("2030-01-02 20:00:00");
        data.setLive_seconds("5400");
        data.setUser_max_num("100");
        data.setLive_max_fee("50.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BroadcastLiveTypeActivity.class);
        intent.putExtra("data", data);
        BroadcastLiveTypeActivity review = Ui.open(intent);

        assertTrue(Ui.screen(review).contains("审核未通过"));
        assertFalse(review.findViewById(R.id.broadcast_live_type_under_review).isShown());
        // 5400 seconds show as "1.5" hours.
        assertEquals("1.5", text(review, R.id.tv_time_length));

        // Publishing again closes the review and opens the booking form.
        tap(review, R.id.btn_publish);
        assertTrue(review.isFinishing());
        Ui.follow(BroadcastLiveActivity.class);
    }

    @Test
    public void rulesPageShowsTheRules() {
        // Its rules text is fixed on the page; back_layout closes the screen.
        BroadcastLiveDescActivity rules = Ui.open(BroadcastLiveDescActivity.class);
        assertTrue(Ui.screen(rules).contains("发布直播规则说明"));
        assertTrue(Ui.screen(rules).contains("每次直播时长为2小时"));
        tap(rules, R.id.back_layout);
        assertTrue(rules.isFinishing());
    }
}
