package com.valvitec.redshop.listener;

/**
 * EventBus event posted after a successful login, once MyApplication holds the new user.
 */
public class LoginSuggessEvent {
}
