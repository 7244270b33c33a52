/*
 * Checks the two request chains against the server the tests reach. In the older chain, a request
 * bean's params carry the token and a timestamp and are MD5-signed, and failures pass through
 * ResponseDispatcher into a ResponseCallback as a code and a message. In the newer chain,
 * HttpRequestUtils hands a FastCallback either the parsed bean or an error id. setUp calls
 * Session.fresh() before each test, and the signing test then sets its own token.
 */
package com.valvitec.redshop.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.bean.InitDataBean;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.usermgr.protocol.LoginRequestBean;
import com.valvitec.wzshopframe.data.DataManager;
import com.valvitec.wzshopframe.net.ResponseCallback;
import com.valvitec.wzshopframe.net.ResponseDispatcher;
import com.zhy.http.okhttp.callback.FastCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/** The request rules both chains rest on: the older chain's signed params and failures, the newer chain's calls. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    @Before
    public void setUp() {
        Session.fresh();
    }

    @Test
    public void paramsCarryTokenAndTimeAndAreSignedOverTheSortedNonEmptyValues() throws Exception {
        DataManager.getInstance().setToken("tk1");
        LoginRequestBean bean = new LoginRequestBean();
        bean.username = "13800000000";
        bean.password = "pw";
        HashMap<String, String> params = bean.getParamsHashMap();

        assertEquals("tk1", params.get("token"));
        // The expected signed string joins key=value pairs with '&' in alphabetical key order
        // (auto, password, timestamp, token, username). auto=0 is there though the test never sets
        // it, while the unset channelcode is absent. The timestamp is read back from params
        // because it depends on the clock.
        String signed = "auto=0&password=pw&timestamp=" + params.get("timestamp") + "&token=tk1&username=13800000000";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // %032x over a positive BigInteger renders the 16-byte digest as 32 lowercase hex digits
        // with leading zeros kept, the form the signature param must match.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), params.get("signature"));
        assertFalse("a value never set is not sent", bean.getJsonBody(params).contains("channelcode"));
    }

    @Test
    public void failuresReachTheCallbackWithACodeAndAMessage() {
        // Holds the last code and message the callback saw; the three dispatches below overwrite
        // it, so each assertion checks only the latest one.
        Map<String, Object> got = new HashMap<>();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart(String threadName, int threadFlag) {
            }

            @Override
            public void onSuccess(String threadName, int threadFlag, Object result) {
            }

            @Override
            public boolean onFailure(String threadName, int threadFlag, int errorCode, String errorMsg) {
                got.put("code", errorCode);
                got.put("msg", errorMsg);
                // The true returned here is what the assertTrue below expects dispatchFailure to
                // report for this callback.
                return true;
            }
        };
        // A plain code with a null message: the code 7 comes through unchanged and the message
        // falls back to the generic request-failed text.
        assertTrue(ResponseDispatcher.dispatchFailure(callback, "t", 1, 7, null));
        assertEquals(7, got.get("code"));
        assertEquals("请求失败", got.get("msg"));

        // A Volley TimeoutError becomes ERROR_NETWORK with the timeout text, not an HTTP status.
        ResponseDispatcher.dispatchFailure(callback, "t", 1, new TimeoutError());
        assertEquals(ResponseDispatcher.ERROR_NETWORK, got.get("code"));
        assertEquals("网络请求超时，请稍后重试", got.get("msg"));

        // A ServerError passes its response's HTTP status, 502 here, through as the code; the
        // message is not checked.
        ResponseDispatcher.dispatchFailure(callback, "t", 1,
                new ServerError(new NetworkResponse(502, new byte[0], new HashMap<>(), false)));
        assertEquals(502, got.get("code"));
    }

    /** What a newer screen's callback receives for url: the result, or the error's id. */
    private static Object call(String url) {
        // A one-element array lets the anonymous callback store a value the polling lambda can
        // read; it stays null until either callback runs.
        Object[] got = new Object[1];
        HttpRequestUtils.getInstance().request(new HashMap<>(), RuntimeEnvironment.getApplication(), url,
                new FastCallback<InitDataBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error path stores the id, which the test compares against an HTTP
                        // status or one of HttpRequestUtils' error constants.
                        got[0] = id;
                    }

                    @Override
                    public void onResponse(InitDataBean response, int id) {
                        got[0] = response;
                    }
                });
        Ui.waitFor(url, () -> got[0] != null);
        return got[0];
    }

    @Test
    public void newerCallsParseTheAnswerOrReportWhatFailed() {
        // Four outcomes: a valid answer parsed into InitDataBean with code "0"; an unknown path
        // giving 404; an HTML page that cannot parse as InitDataBean giving ERROR_PARSE; and a
        // host under the reserved .invalid domain, which never resolves, giving ERROR_NETWORK.
        Object ok = call("https://shop.example/api/common/init-data");
        assertEquals("0", ((InitDataBean) ok).getCode());
        assertEquals(404, call("https://shop.example/api/no-such-path"));
        assertEquals(HttpRequestUtils.ERROR_PARSE, call("https://app.example/dist/privacy_protoco_shop.html"));
        assertEquals(HttpRequestUtils.ERROR_NETWORK, call("https://unknown-host.invalid/api"));
    }
}
