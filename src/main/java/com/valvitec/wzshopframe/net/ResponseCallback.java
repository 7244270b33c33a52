package com.valvitec.wzshopframe.net;

/**
 * Callback of the Volley requests of the protocol packages. A request calls {@link #onStart} when
 * it starts, then either {@link #onSuccess} with its parsed response (code 0) or, through
 * {@link ResponseDispatcher}, {@link #onFailure} with the server's code and message or a network
 * error. threadName and threadFlag are the tag and number the caller gave the request, so one
 * callback can tell its requests apart.
 */
public interface ResponseCallback {

    void onStart(String threadName, int threadFlag);

    void onSuccess(String threadName, int threadFlag, Object result);

    /**
     * @return true when the callback handled the failure itself
     */
    boolean onFailure(String threadName, int threadFlag, int errorCode, String errorMsg);
}
