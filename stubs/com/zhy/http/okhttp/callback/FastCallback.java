package com.zhy.http.okhttp.callback;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Stand-in for the okhttputils (com.zhy.http.okhttp) callback: only the members the project calls.
 * Callers write an anonymous subclass such as {@code new FastCallback<LoginBean>() {...}}; the
 * type argument is read back from that subclass's generic superclass, so
 * com.valvitec.redshop.http.HttpRequestUtils can parse the response body into it with Gson.
 * Both methods are called on the main thread.
 */
public abstract class FastCallback<T> {

    private final Type mType;

    public FastCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * The type argument given to FastCallback by the (anonymous) subclass.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalArgumentException("FastCallback needs a type argument: " + subclass);
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return TypeToken.get(parameterized.getActualTypeArguments()[0]).getType();
    }

    /**
     * The type the response body is parsed into.
     */
    public Type getType() {
        return mType;
    }

    /**
     * The request failed: no connection, an HTTP status other than 2xx, or a body that could not
     * be parsed. id is the error code (see HttpRequestUtils).
     */
    public abstract void onError(Call call, Exception e, int id);

    /**
     * The parsed body; id is the HTTP status code.
     */
    public abstract void onResponse(T response, int id);
}
