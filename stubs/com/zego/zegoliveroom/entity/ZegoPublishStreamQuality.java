package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego live SDK's ZegoPublishStreamQuality: the measured quality of a published stream. Only a parameter type of the callbacks: this
 * stand-in has no server or device to report one, so it never makes any.
 */
public class ZegoPublishStreamQuality {
}
