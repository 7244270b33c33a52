/*
 * Hosts four order list pages in a ViewPager under a row of tabs, with a month filter and a
 * takings total in the title bar. The tab to open comes from the launching intent's "type" extra.
 * Three paths keep the highlighted tab in step with the pager: setCurrentItem at start,
 * onViewClicked on a tab tap, and changelistener on a swipe. Each path resets all tabs through
 * selectTypeTitle before coloring one. The month picker writes the public month field and then
 * calls refresh on every page, and any caller can show a total through the public setTotalMoney.
 */
package com.valvitec.redshop.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.TabFragmentAdapter;
import com.valvitec.redshop.utils.DateUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.view.fragment.OrderCommodity_SubFragment;
import com.valvitec.redshop.view.fragment.OrderPayment_SubFragment;
import com.valvitec.redshop.view.fragment.OrderSweepCode_SubFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderFragmentActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleTV;
    @BindView(R.id.order_commodity_tv)
    TextView orderCommodityTv;
    @BindView(R.id.order_commodity_view)
    View orderCommodityView;
    @BindView(R.id.order_ship_tv)
    TextView order_ship_tv;
    @BindView(R.id.order_ship_view)
    View order_ship_view;
    @BindView(R.id.order_sweep_code_tv)
    TextView orderSweepCodeTv;
    @BindView(R.id.order_sweep_code_view)
    View orderSweepCodeView;
    @BindView(R.id.order_payment_code_tv)
    TextView orderPaymentCodeTv;
    @BindView(R.id.order_payment_code_view)
    View orderPaymentCodeView;
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    @BindView(R.id.rl_title_filter)
    RelativeLayout rl_title_filter;
    @BindView(R.id.tv_title_filter_time)
    TextView tv_title_filter_time;
    @BindView(R.id.tv_title_filter_money)
    TextView tv_title_filter_money;



    /**
     * Pages in pager order: fragment1 at index 0, fragmentShip at 1, fragment2 at 2 and fragment3
     * at 3; the tab index used by setCurrentItem, onViewClicked and changelistener follows this
     * order.
     */
    private OrderCommodity_SubFragment fragment1;
    private OrderCommodity_SubFragment fragmentShip;
    private OrderSweepCode_SubFragment fragment2;
    private OrderPayment_SubFragment fragment3;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Year-and-month picker built in initDateTimeDialog; its selection callback drives the month
     * filter and the page refreshes.
     */
    private TimePickerView pvTime;

    /**
     * Start tab as one of the strings "0" to "3" from the intent; any other value matches no case
     * in setCurrentItem, leaving every tab grey, currentPos at 0 and the pager on its first page.
     */
    private String current;

    /**
     * The page on screen: set by setCurrentItem and by every page change, so only the visible
     * tab reports its takings.
     */
    public int currentPos;

    /**
     * Public selected month; onCreate writes year, dash and month without zero padding, so month 3
     * gives "...-3", while the picker writes the yyyy-MM form, giving "...-03".
     */
    public String month = "";

    /**
     * Display form of the selected month with the year and month characters, shown in
     * tv_title_filter_time.
     */
    private String monthStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle; a bundle without the "type" key falls back to the first tab.
        current = getIntent().getExtras().getString("type", "0");
        initUi();
        // initTab must run before setCurrentItem, because the pager needs its adapter and pages
        // before it can move to the requested one.
        initTab();
        setCurrentItem(current);
        initDateTimeDialog();
        Date date = new Date();
        // DateUtils.getMonth is passed straight to Calendar.set as the month in
        // initDateTimeDialog, and Calendar months count from 0, so the +1 gives the usual month
        // number: a value of 2 becomes 3.
        month = DateUtils.getYear(date) + "-" + (DateUtils.getMonth(date) + 1);
        monthStr = DateUtils.getYear(date) + "年" + (DateUtils.getMonth(date) + 1) + "月";
        tv_title_filter_time.setText(monthStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Swipe listener: records the page in currentPos and re-highlights its tab; the two scroll
     * callbacks are left empty.
     */
    ViewPager.OnPageChangeListener changelistener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stored before the switch, so currentPos follows every page change, including those
            // caused by orderVp.setCurrentItem in onViewClicked.
            currentPos = position;
            switch (position) {
                case 0:
                    selectTypeTitle();
                    orderCommodityTv.setTextColor(getResources().getColor(R.color._FF5151));
                    orderCommodityView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    selectTypeTitle();
                    order_ship_tv.setTextColor(getResources().getColor(R.color._FF5151));
                    order_ship_view.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    selectTypeTitle();
                    orderSweepCodeTv.setTextColor(getResources().getColor(R.color._FF5151));
                    orderSweepCodeView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    selectTypeTitle();
                    orderPaymentCodeTv.setTextColor(getResources().getColor(R.color._FF5151));
                    orderPaymentCodeView.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Takes the page as a string so it can match the intent extra directly. It sets currentPos
     * itself because ViewPager only calls onPageSelected when the page actually changes, and at
     * start-up moving to page 0 is no change.
     */
    private void setCurrentItem(String position) {
        switch (position) {
            case "0":
                currentPos = 0;
                orderVp.setCurrentItem(0);
                selectTypeTitle();
                orderCommodityTv.setTextColor(getResources().getColor(R.color._FF5151));
                orderCommodityView.setVisibility(View.VISIBLE);
                break;
            case "1":
                currentPos = 1;
                orderVp.setCurrentItem(1);
                selectTypeTitle();
                order_ship_tv.setTextColor(getResources().getColor(R.color._FF5151));
                order_ship_view.setVisibility(View.VISIBLE);
                break;
            case "2":
                currentPos = 2;
                orderVp.setCurrentItem(2);
                selectTypeTitle();
                orderSweepCodeTv.setTextColor(getResources().getColor(R.color._FF5151));
                orderSweepCodeView.setVisibility(View.VISIBLE);
                break;
            case "3":
                currentPos = 3;
                orderVp.setCurrentItem(3);
                selectTypeTitle();
                orderPaymentCodeTv.setTextColor(getResources().getColor(R.color._FF5151));
                orderPaymentCodeView.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Builds the four pages and wires the pager; the two OrderCommodity_SubFragment instances
     * differ only by the constructor argument, 1 for the first tab and 2 for the ship tab.
     */
    private void initTab() {
        fragment1 = new OrderCommodity_SubFragment(1);
        fragmentShip = new OrderCommodity_SubFragment(2);
        fragment2 = new OrderSweepCode_SubFragment();
        fragment3 = new OrderPayment_SubFragment();
        fragments.add(fragment1);
        fragments.add(fragmentShip);
        fragments.add(fragment2);
        fragments.add(fragment3);
        // The listener is attached before the adapter is set, so every later page selection,
        // including the one made by setCurrentItem in onCreate, reaches changelistener.
        orderVp.setOnPageChangeListener(changelistener);
        orderVp.setAdapter(new TabFragmentAdapter(fragments, getSupportFragmentManager(), this));
        // A limit of 4 is more than the three neighbours any page can have, so no page is
        // destroyed when the user swipes away from it.
        orderVp.setOffscreenPageLimit(4);
    }

    /**
     * Shows a total in the title bar: the label becomes the received-amount prefix, then the
     * R.string.doller text, then output unchanged. The null check skips the update once the view
     * bindings have been cleared.
     */
    public void setTotalMoney(String output) {
        if (tv_title_filter_money != null) {
            tv_title_filter_money.setText("实收" + getResources().getString(R.string.doller) + output);
        }
    }

    /**
     * Resets all four tabs to grey text with a hidden underline; every caller then colors one tab
     * and shows its underline, so exactly one stays highlighted.
     */
    private void selectTypeTitle() {
        orderCommodityTv.setTextColor(getResources().getColor(R.color._666666));
        orderCommodityView.setVisibility(View.GONE);
        order_ship_tv.setTextColor(getResources().getColor(R.color._666666));
        order_ship_view.setVisibility(View.GONE);
        orderSweepCodeTv.setTextColor(getResources().getColor(R.color._666666));
        orderSweepCodeView.setVisibility(View.GONE);
        orderPaymentCodeTv.setTextColor(getResources().getColor(R.color._666666));
        orderPaymentCodeView.setVisibility(View.GONE);
    }

    @Override
    public void initUi() {
        super.initUi();
        titleTV.setText(getResources().getText(R.string.order_title_tvs));
    }

    /**
     * Tab taps move the pager and highlight the tab here. When the page changes, changelistener
     * also updates currentPos and repeats the highlight; tapping the tab already shown still
     * re-highlights it here.
     */
    @OnClick({R.id.back_layout, R.id.order_commodity_rl, R.id.order_ship_rl, R.id.order_sweep_code_rl, R.id.order_payment_code_rl, R.id.rl_title_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.order_commodity_rl:
                orderVp.setCurrentItem(0);
                selectTypeTitle();
                orderCommodityTv.setTextColor(getResources().getColor(R.color._FF5151));
                orderCommodityView.setVisibility(View.VISIBLE);
                break;
            case R.id.order_ship_rl:
                orderVp.setCurrentItem(1);
                selectTypeTitle();
                order_ship_tv.setTextColor(getResources().getColor(R.color._FF5151));
                order_ship_view.setVisibility(View.VISIBLE);
                break;
            case R.id.order_sweep_code_rl:
                orderVp.setCurrentItem(2);
                selectTypeTitle();
                orderSweepCodeTv.setTextColor(getResources().getColor(R.color._FF5151));
                orderSweepCodeView.setVisibility(View.VISIBLE);
                break;
            case R.id.order_payment_code_rl:
                orderVp.setCurrentItem(3);
                selectTypeTitle();
                orderPaymentCodeTv.setTextColor(getResources().getColor(R.color._FF5151));
                orderPaymentCodeView.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_title_filter:
                // pvTime is built in onCreate, so it is ready before any tap can arrive.
                pvTime.show();
                break;
        }
    }

    /**
     * Builds the year-and-month picker as a bottom-anchored dialog, starting on the current date
     * and limited to the range set below.
     */
    private void initDateTimeDialog() {
        Calendar selectedDate = Calendar.getInstance();
        // 起始时间
        Calendar startDate = Calendar.getInstance();
        // Lower bound of the range: twenty years before the current year.
        startDate.set(DateUtils.getYear(new Date()) - 20, 1, 1);
        // 截止时间
        Calendar endDate = Calendar.getInstance();
        Date date = new Date();
        // Upper bound is today, so months after the current one cannot be picked.
        endDate.set(DateUtils.getYear(date), DateUtils.getMonth(date), DateUtils.getDay(date));
        pvTime = new TimePickerBuilder(OrderFragmentActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // month and monthStr are updated before the refresh calls below, so anything read
                // from this activity during a refresh already holds the new month.
                month = TimeUtils.date2String(date,"yyyy-MM");
                monthStr = TimeUtils.date2String(date,"yyyy年MM月");
                tv_title_filter_time.setText(monthStr);
                // Every page is refreshed, not only the one on screen.
                fragment1.refresh();
                fragmentShip.refresh();
                fragment2.refresh();
                fragment3.refresh();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                .isDialog(true)// 是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(OrderFragmentActivity.this, R.color.pickerview_topbar_title))
                .setSubmitColor(ContextCompat.getColor(OrderFragmentActivity.this, R.color.colorAccent))
                .build();

        // The picker was built with isDialog(true), so a dialog is expected here; the null checks
        // skip the layout changes if none is returned.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The picker content spans the full width and sits at the bottom of the dialog with no
            // side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the screen behind the dialog to 30 percent.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
}
