package com.valvitec.redshop.widget;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

/**
 * Countdown for the SMS verification code. Every tick sends the handler a message with what 1 and
 * obj the remaining milliseconds (a Long); the end sends what -1, after which the caller restores
 * its "send" button.
 */
public class CountTimer extends CountDownTimer {

    private final Handler handler;

    public CountTimer(long millisInFuture, long countDownInterval, Handler handler) {
        super(millisInFuture, countDownInterval);
        this.handler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Message msg = handler.obtainMessage(1);
        msg.obj = millisUntilFinished;
        handler.sendMessage(msg);
    }

    @Override
    public void onFinish() {
        handler.sendEmptyMessage(-1);
    }
}
