package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego live SDK's ZegoUserState: a change of a room member's state. Only a parameter type of the callbacks: this
 * stand-in has no server or device to report one, so it never makes any.
 */
public class ZegoUserState {
}
