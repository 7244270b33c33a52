package com.valvitec.redshop.listener;

/**
 * EventBus event posted after the current user is logged out (stored user deleted, an empty
 * UserInfo set in MyApplication).
 */
public class LoginOutEvent {
}
