package com.valvitec.redshop.utils;

import com.valvitec.redshop.listener.OnClickCallbackInterf;

/**
 * Click callback of the project's dialogs: override the form you need. Each form passes on to the
 * shorter one, so onClick(value, callback) reaches onClick(value) and then onClick().
 */
public class OnClickCallback<T> implements OnClickCallbackInterf<T> {

    @Override
    public void onClick(T value, OnClickCallback onClickCallback) {
        onClick(value);
    }

    @Override
    public void onClick(T value) {
        onClick();
    }

    @Override
    public void onClick() {
    }
}
