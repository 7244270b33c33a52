/*
 * Subclasses the push SDK's PushService without adding or overriding any member.
 */
package com.valvitec.redshop.push.service;

import com.igexin.sdk.PushService;

public class MyPushService extends PushService {
}
