/*
 * Runs the waiting screen shown while a verification code is being settled. It plays a looping GIF
 * and counts each round down from 6 seconds on the UI thread. When a round ends, it moves to the
 * next label from the state string array and polls the check-result endpoint with the veri_code
 * extra. A reply with check_result "1" opens the success screen and a non-"0" code opens the
 * failure screen; otherwise rounds repeat until the labels run out. Back key, back button and
 * label exhaustion all go through outActivity.
 */
package com.valvitec.redshop.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.HeXiaoBean;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.ImmersionBarUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 核销中
 */
public class HexiaoLoadingActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.back_layout_all)
    RelativeLayout backLayoutAll;
    @BindView(R.id.tikuan_state_type)
    TextView stateType;
    @BindView(R.id.tikuan_state_number)
    TextView stateNumber;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.gif_imageview)
    GifImageView gifImageview;
    /**
     * Not bound through ButterKnife; created in initUi from the asset file, and onDestroy stops it
     * if creation succeeded.
     */
    GifDrawable gifFromAssets;
    @BindView(R.id.tikuan_img)
    RelativeLayout tikuanImg;

    /**
     * Seconds left in the current round: each tick shows it and decrements it, and stopTimer puts
     * it back to 6. current indexes state, starts at 0 and advances only when a round reaches
     * zero.
     */
    private int timer_num = 6;
    private int current = 0;

    private Timer timer;
    private TimerTask task;

    /**
     * Filled in initUi; its length decides how many rounds run before the screen closes.
     */
    private String[] state;
    /**
     * Sent with every poll; stays empty when the intent carries no veri_code extra.
     */
    private String veri_code = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hexiao_loading);
        ImmersionBarUtils.initColorBar(this, R.color._FF5151);
        ButterKnife.bind(this);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            if (data.containsKey("veri_code")) {
                veri_code = data.getString("veri_code", "");
            }
        }
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        backLayoutAll.setBackgroundColor(getResources().getColor(R.color._FF5151));
        titleText.setText("结果");
        try {
            gifFromAssets = new GifDrawable(getAssets(), "loading.gif");
            gifImageview.setImageDrawable(gifFromAssets);
            if (!gifFromAssets.isPlaying()) {
                gifFromAssets.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        state = getResources().getStringArray(R.array.state);
        startTimer();
    }


    /**
     * The no-argument Handler uses the Looper of the thread that builds the activity, so each tick
     * touches views from the UI thread. Trace from a reset: ticks show 6秒 down to 1秒, and the
     * seventh tick, about 6 s after start, finds timer_num at 0 and ends the round.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (timer_num == 0) {
                    current++;
                    stateType.setText(state[current]);
                    // With 4 labels, polls are sent when current is 1 and 2, and at 3 the screen
                    // closes, about 18 s after opening. The poll is asynchronous, so the next
                    // round starts without waiting for its reply.
                    if (current < state.length - 1) {
                        startgetstatus(veri_code);
                        stopTimer();
                        startTimer();
                    } else {
                        stopTimer();
                        outActivity();
                    }
                } else {
                    stateNumber.setText(timer_num + "秒");
                    timer_num--;
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * The first tick fires immediately, then every 1000 ms. The TimerTask runs on the Timer's own
     * thread, so it only posts message 1 rather than touching views.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(task, 0, 1000);

    }

    /**
     * The Timer is cancelled and nulled because a cancelled java.util.Timer cannot schedule again.
     * This makes the next startTimer build a fresh one, and the countdown also restarts at 6.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        timer_num = 6;
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                outActivity();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                outActivity();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Shows a "customer is still paying, please wait" toast, then calls exit().
     */
    public void outActivity() {
        DDToast.makeText(this, "顾客正在支付中，请耐心等待......");
        exit();
    }


    /**
     * Posts veri_code to the check-result endpoint and acts only on a parsed reply; onError just
     * dismisses the loading dialog, so the countdown keeps going.
     */
    private void startgetstatus(String code) {
        Map<String, Object> rMap = new HashMap<>();
        rMap.put("veri_code", code);
        HttpRequestUtils.getInstance().request(rMap, this, "https://shop.example/api/keepers/orders/check-result", new FastCallback<HeXiaoBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
            }


            @Override
            public void onResponse(HeXiaoBean bean, int id) {
                disLoadingDialog();
                if (bean != null) {
                    try {
                        if (bean.getCode().equals("0")) {
                            if (bean.getData() != null) {
                                // code "0" with any other check_result, or with no data, changes
                                // nothing, and the next round polls again.
                                if (TextUtils.equals(bean.getData().getCheck_result(), "1")) {
                                    stopTimer();
                                    Bundle data = new Bundle();
                                    data.putSerializable("data", bean);
                                    showActivity(HexiaoLoadingActivity.this, HeXiaoSuccessActivity.class, data);
                                    exit();
                                }
                            }
                        } else {
                            // The timer is stopped before leaving, so no further ticks or polls
                            // follow the failure screen.
                            stopTimer();
                            showActivity(HexiaoLoadingActivity.this, ScanResultsFailedActivity.class);
                            exit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gifFromAssets != null) {
            gifFromAssets.stop();
        }
        // Stopping the timer here keeps ticks from posting to views after the activity is gone.
        stopTimer();
    }

}
