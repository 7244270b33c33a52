/*
 * Wraps one process-wide Android TextToSpeech engine. initTTS creates it on the application
 * context and picks its language, and startAuto and stopAuto speak or halt text on it. initTTS
 * must run before either call, since textToSpeech stays null until then.
 */
package com.valvitec.redshop.utils;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.valvitec.integration.MyApplication;

import java.util.Locale;

public class VoiceReportUtil {

    private static final VoiceReportUtil instance = new VoiceReportUtil();

    public static VoiceReportUtil getInstance() {
        return instance;
    }

    private TextToSpeech textToSpeech = null;

    private VoiceReportUtil() {

    }

    /**
     * Setup finishes asynchronously. The language is chosen only in onInit after a SUCCESS status,
     * so on failure no language is set.
     */
    public void initTTS() {
        //实例化自带语音对象
        textToSpeech = new TextToSpeech(MyApplication.getInstance(), new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                //判断是否转化成功
                if (status == TextToSpeech.SUCCESS) {
                    //依次设置英文和中文，最终使用中文
                    int result1 = textToSpeech.setLanguage(Locale.US);
                    // The second setLanguage call overrides the first, so Simplified Chinese ends
                    // up in effect; result1 only feeds the log line.
                    int result2 = textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                    //记录两种语言是否不被支持
                    Log.i("zhh_tts", "US支持否？--》" + (result1 == TextToSpeech.LANG_MISSING_DATA || result1 == TextToSpeech.LANG_NOT_SUPPORTED) +
                            "\nzh-CN支持否》--》" + (result2 == TextToSpeech.LANG_MISSING_DATA || result2 == TextToSpeech.LANG_NOT_SUPPORTED));

                }
            }
        });
    }

    /**
     * Pitch and rate are reset to normal (1.0) before every utterance. QUEUE_FLUSH drops anything
     * still queued or playing and speaks msg at once.
     */
    public void startAuto(String msg) {
        textToSpeech.setPitch(1.0f);//设置音调，值越大声音越尖（女生），值越小则变成男声,1.0是常规
        textToSpeech.setSpeechRate(1.0f);
        //播放语音
        textToSpeech.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
    }

    public void stopAuto() {
        textToSpeech.stop();
    }

}
