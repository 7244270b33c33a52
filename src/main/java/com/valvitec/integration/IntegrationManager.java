package com.valvitec.integration;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley {@link RequestQueue}, made in {@link #init} when the application
 * starts. Every request of the older chain is added to it; the screens fetch it under several
 * names (getRequestQueue, getContext, getAppContext, getRequestContext, getRequestClient,
 * getToken), which all return this same queue.
 */
public class IntegrationManager {

    private static final IntegrationManager INSTANCE = new IntegrationManager();

    private RequestQueue requestQueue;

    public static IntegrationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the request queue on the application context.
     *
     * @return true when the queue is ready
     */
    public boolean init(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        return requestQueue != null;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /** The request queue, see {@link #getRequestQueue}. */
    public RequestQueue getContext() {
        return requestQueue;
    }

    /** The request queue, see {@link #getRequestQueue}. */
    public RequestQueue getAppContext() {
        return requestQueue;
    }

    /** The request queue, see {@link #getRequestQueue}. */
    public RequestQueue getRequestContext() {
        return requestQueue;
    }

    /** The request queue, see {@link #getRequestQueue}. */
    public RequestQueue getRequestClient() {
        return requestQueue;
    }

    /** The request queue, see {@link #getRequestQueue}. */
    public RequestQueue getToken() {
        return requestQueue;
    }
}
