/*
 * Books a live broadcast for the current user's shop. The user picks a date and a start time from
 * two wheel pickers and types a viewer cap, and the screen shows the cost at 0.5 per viewer and
 * the shortfall against the live-account balance. onCreate binds the views, wires the input
 * watchers, builds both pickers and then requests the balance, which is cached in balance and read
 * by the viewer-count watcher. The submit button stays disabled until the form checker reports the
 * watched fields complete. Submitting posts the booking, and on code "0" it opens the
 * review-status screen with the returned data and closes this one.
 */
package com.valvitec.redshop.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.Acountbean;
import com.valvitec.redshop.bean.LiveStatusBean;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.DataConversion;
import com.valvitec.redshop.utils.FormatUtils;
import com.valvitec.redshop.utils.TextCheckUtils;
import com.valvitec.redshop.utils.ViewUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class BroadcastLiveActivity extends BaseActivity {
    @BindView(R.id.titlebar_view)
    View titlebarView;

    @BindView(R.id.broadcast_live_time)
    EditText broadcastLiveTime;
    @BindView(R.id.broadcast_live_start)
    EditText broadcastLiveStart;
    @BindView(R.id.broadcast_live_person)
    EditText broadcastLivePerson;
    @BindView(R.id.broadcast_live_balance)
    EditText broadcastLiveBalance;
    @BindView(R.id.broadcast_live_cost)
    EditText broadcastLiveCost;
    @BindView(R.id.broadcast_live_cost_minimum)
    EditText broadcastLiveCostMinimum;
    @BindView(R.id.broadcast_live_btn)
    RelativeLayout broadcastLiveBtn;

    /**
     * Date-only picker that writes into broadcastLiveTime; it is built once in initTimePicker and
     * reused on every tap.
     */
    private TimePickerView pvTime;
    /**
     * Hour-and-minute picker that writes into broadcastLiveStart; it is built once in
     * initTimePicker2.
     */
    private TimePickerView pvTime2;

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    /**
     * Balance from the last successful balance request. It stays 0.0 until then, so a viewer count
     * typed before the reply counts the whole cost as shortfall.
     */
    private Double balance = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_live);
        ButterKnife.bind(this);
        // ADJUST_NOTHING keeps the window from resizing when the soft keyboard opens, and the
        // status bar is made transparent and not fitted.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fullScreen(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(R.color.white)
                .init();

        ViewUtils.setViewLayoutParams(titlebarView);

        initUi();

        // Both pickers must exist before any click reaches onViewClicked, which calls setDate and
        // show on them.
        initTimePicker();

        initTimePicker2();

        // The balance reply arrives asynchronously and only sets the field and the cached value. A
        // shortfall already shown is not recomputed until the viewer count changes again.
        startGetLiveBalance(MyApplication.getInstance().getUserInfo().getShop_id());
    }

    @Override
    public void initUi() {
        super.initUi();
        // Starts disabled; only the TextCheckUtils listener below turns it on.
        broadcastLiveBtn.setEnabled(false);

        broadcastLivePerson.addTextChangedListener(new TextWatcher() {
            int previousLength = 0;
            int location = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousLength = charSequence.length();
                location = broadcastLivePerson.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String contents = s.toString();
                String pattern = "^(?:[0-9]{1,3}|1000)$";
                Pattern p = Pattern.compile(pattern);
                Matcher m = p.matcher(contents);
                // Accepts one to three digits (0–999) or exactly 1000. Any other non-empty text,
                // for example "1001" or "0012", is replaced with "1000". An emptied field is left
                // alone.
                if (!m.find()) {
                    // 输入不是 0-1000 的整数
                    if (!"".equals(s.toString())) {
                        // This setText re-enters the watcher, but "1000" matches the pattern, so
                        // the replacement does not loop. Selection 4 puts the cursor after the
                        // last digit.
                        broadcastLivePerson.setText("1000");
                        broadcastLivePerson.setSelection(4);
                        DDToast.makeText(BroadcastLiveActivity.this, "超出最大人数");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cost is 0.5 per viewer, and the shortfall is cost minus balance, floored at
                // zero. For 300 viewers the cost is 150: with balance 100 the minimum is 50, and
                // with balance 200 it is 0. Empty input resets both fields to "0".
                if (TextUtils.isEmpty(broadcastLivePerson.getText().toString())) {
                    broadcastLiveCost.setText("0");
                    broadcastLiveCostMinimum.setText("0");
                } else {
                    broadcastLiveCost.setText(FormatUtils.format(Double.valueOf(broadcastLivePerson.getText().toString()) * 0.5+""));
                    // The product is recomputed as a raw double so that the comparison with
                    // balance uses the unformatted value.
                    double cost = Double.valueOf(broadcastLivePerson.getText().toString()) * 0.5;
                    if (balance >= cost) {
                        broadcastLiveCostMinimum.setText("0");
                    } else {
                        broadcastLiveCostMinimum.setText(FormatUtils.format((cost - balance)+""));
                    }
                }
            }
        });

        // Watches the date, time, viewer, cost and minimum fields; the balance field is not among
        // them.
        TextCheckUtils textCheckUtils = new TextCheckUtils(broadcastLiveTime,
                broadcastLiveStart,
                broadcastLivePerson,
                broadcastLiveCost,
                broadcastLiveCostMinimum);
        textCheckUtils.setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean complete) {
                // The enabled state and the background drawable are switched together so that the
                // button's look matches whether it can be tapped.
                if (complete) {
                    broadcastLiveBtn.setEnabled(true);
                    broadcastLiveBtn.setBackground(getResources().getDrawable(R.drawable.btn_select_6mm));
                } else {
                    broadcastLiveBtn.setEnabled(false);
                    broadcastLiveBtn.setBackground(getResources().getDrawable(R.drawable.btn_unselect_6mm));
                }
            }
        });
    }

    @OnClick({R.id.back_layout,
            R.id.broadcast_live_time,
            R.id.broadcast_live_start,
            R.id.broadcast_live_time_rl,
            R.id.broadcast_live_start_rl,
            R.id.title_right_text,
            R.id.broadcast_live_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.broadcast_live_btn:
                // Date text and time text are joined with no separator; start converts this
                // combined string for the request.
                String s = broadcastLiveTime.getText().toString() + broadcastLiveStart.getText().toString();
                String max = broadcastLivePerson.getText().toString();
                String fee = broadcastLiveCost.getText().toString();
                // The loading dialog opened here is closed by disLoadingDialog in either callback
                // of start.
                showLoading();
                start(s, max, fee);
                break;
            case R.id.title_right_text:
                Bundle bundle = new Bundle();
                // Opens the rules page in WebActivity through the "home_url" extra.
                bundle.putString("home_url", "http://h5-pages.example/live-rule");
                showActivity(BroadcastLiveActivity.this, WebActivity.class, bundle);
                break;
            case R.id.broadcast_live_start:
            case R.id.broadcast_live_start_rl:
                pvTime2.setDate(Calendar.getInstance());//弹出前重置为当前时间
                pvTime2.show();
                break;
            case R.id.broadcast_live_time:
            case R.id.broadcast_live_time_rl:
                pvTime.setDate(Calendar.getInstance());//弹出前重置为当前时间
                pvTime.show();
                break;
            default:
        }
    }

    /**
     * Builds pvTime with year, month and day wheels; a selection is written to broadcastLiveTime
     * as formatted by dateChangeYYMMDD. The picker is drawn inside contentLayout rather than as a
     * dialog, and a tap outside it dismisses it.
     */
    private void initTimePicker() {
        //日期选择器（年月日）
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                broadcastLiveTime.setText(DataConversion.dateChangeYYMMDD(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .setCancelColor(getResources().getColor(R.color._999999))
                .setSubmitColor(getResources().getColor(R.color._ff5151))
                .setDecorView(contentLayout)
                .setOutSideCancelable(true)
                .isAlphaGradient(true) //透明度渐变
                .build();

    }

    /**
     * Same setup as initTimePicker but with hour and minute wheels only. The choice goes to
     * broadcastLiveStart through dateChangehhmm and later becomes the second half of the string
     * joined on submit.
     */
    private void initTimePicker2() {
        //时间选择器（时分）
        pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                broadcastLiveStart.setText(DataConversion.dateChangehhmm(date));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(false)
                .setItemVisibleCount(7)
                .setCancelColor(getResources().getColor(R.color._999999))
                .setSubmitColor(getResources().getColor(R.color._ff5151))
                .setLineSpacingMultiplier(2.0f)
                .setDecorView(contentLayout)
                .setOutSideCancelable(true)
                .isAlphaGradient(true) //透明度渐变
                .build();
    }

    /**
     * 获取直播账户余额
     */
    public void startGetLiveBalance(String shop_id) {
        // The message of any non-null reply is shown as a toast. Only code "0" updates the visible
        // balance field and the cached balance used by the cost watcher.
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("shop_id", shop_id);
        HttpRequestUtils.getInstance().request(mapParam, BroadcastLiveActivity.this, "https://shop-api.example/api/keepers/live/balance", new FastCallback<Acountbean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // ErrorHelper turns the failure id and message into feedback on this screen.
                ErrorHelper.getMessage(id, e.getMessage(), BroadcastLiveActivity.this);
            }

            @Override
            public void onResponse(Acountbean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(BroadcastLiveActivity.this, response.getMsg());
                    if (response.getCode().equals("0")) {
                        broadcastLiveBalance.setText(response.getData().getBalance());
                        balance = Double.valueOf(response.getData().getBalance());
                    }
                }
            }
        });
    }

    /**
     * Sends the shop id from the app's user info, the start time converted by dateTospecial, a
     * fixed duration of 7200 seconds (two hours), the viewer cap and the cost field's text as the
     * fee cap.
     */
    public void start(String show_time, String max, String fee) {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        mapParam.put("live_time", DataConversion.dateTospecial(show_time));
        mapParam.put("live_seconds", "7200");
        mapParam.put("user_max_num", max);
        mapParam.put("live_max_fee", fee);
        HttpRequestUtils.getInstance().request(mapParam, BroadcastLiveActivity.this, "https://shop-api.example/api/keepers/live/book", new FastCallback<LiveStatusBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), BroadcastLiveActivity.this);
            }

            @Override
            public void onResponse(LiveStatusBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(BroadcastLiveActivity.this, response.getMsg());
                    if (response.getCode().equals("0")) {
                        Bundle bundle = new Bundle();
                        // "data" is the key that BroadcastLiveTypeActivity reads in onCreate; this
                        // screen closes right after launching it.
                        bundle.putSerializable("data", response.getData());
                        showActivity(BroadcastLiveActivity.this, BroadcastLiveTypeActivity.class, bundle);
                        exit();
                    }
                }
            }
        });
    }

}
