/*
 * Click callback in three forms: value with an OnClickCallback, value only, or no arguments.
 */
package com.valvitec.redshop.listener;

import com.valvitec.redshop.utils.OnClickCallback;

/**
 * 点击事件回调接口
 */
public interface OnClickCallbackInterf<T> {
     void onClick(T value, OnClickCallback onClickCallback);
     void onClick(T value);
     void onClick();
}
