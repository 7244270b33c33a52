/*
 * Lets each request proceed, then reads a copy of the response body. A 200 response whose JSON
 * parses to a ProtocolResultMsg with a code equal to ArguConstant.TOKEN_FAILURE triggers LoginOut,
 * which deletes the stored user, installs an empty UserInfo on the application and posts a
 * LoginOutEvent. Once proceed returns, the same response goes back to the caller whether parsing
 * or logout succeeds or fails.
 */
package com.valvitec.redshop.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valvitec.redshop.bean.ProtocolResultMsg;
import com.valvitec.redshop.bean.UserInfo;
import com.valvitec.redshop.database.UserDaoUtils;
import com.valvitec.redshop.listener.LoginOutEvent;
import com.valvitec.redshop.utils.ArguConstant;
import com.valvitec.integration.MyApplication;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义拦截器，处理token
 */
public class TokenInterceptor implements Interceptor {

    private MyApplication app;
    private Context mcontext;

    private Gson mGson=new Gson();

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Throws ClassCastException here if the application context is not a MyApplication.
     */
    public TokenInterceptor(Context context) {
        this.mcontext=context;
        app = (MyApplication) context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A local result is used per call, so a result parsed from another response cannot
        // trigger or suppress a logout for this one.
        ProtocolResultMsg protocolResult = null;
        final Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        try {
            // Requesting Long.MAX_VALUE buffers the whole body. Reading from a clone of that
            // buffer leaves the original bytes in place, so the caller can still read the body
            // afterwards.
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE);
            Buffer mBufferClone = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // A content type without a charset parameter also falls back to UTF-8.
                charset = contentType.charset(UTF8);
            }
            String responseBodyString = mBufferClone.clone().readString(charset);
            // Other statuses and empty bodies leave protocolResult null, so they never cause a
            // logout.
            if (!TextUtils.isEmpty(responseBodyString) && response.code()==200) {
                // A malformed or non-JSON body throws here, and the empty catch below absorbs it.
                protocolResult= mGson.fromJson(responseBodyString, ProtocolResultMsg.class);
            }
        } catch (Exception e) {

        }
        boolean isLogout = false;
        if (protocolResult!=null) {
             isLogout = isTokenExpired(protocolResult.getCode());
        }
        //退出登陆
        if (isLogout){
            LoginOut();
        }
        return response;
    }

    /**
     * 根据返回的结果判断token是否过期
     *
     */
    private boolean isTokenExpired(String errorCode){
        boolean result= false;
        try {
            // A null or empty code gives false; otherwise the code must match exactly.
            if (!TextUtils.isEmpty(errorCode) && errorCode.equals(ArguConstant.TOKEN_FAILURE)){
                result=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Deletes the stored user, then replaces the in-memory user, then notifies subscribers. An
     * exception is printed and skips the remaining steps.
     */
    public void LoginOut() {
        try {
            UserInfo userInfo=MyApplication.getInstance().getUserInfo();
            UserDaoUtils.getInstance().deleteuser(userInfo);
            MyApplication.getInstance().setUser(new UserInfo());
            EventBus.getDefault().post(new LoginOutEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
