/*
 * Single no-argument callback, gobuy, for a go-to-buy action.
 */
package com.valvitec.redshop.listener;

/**
 * 去购买监听
 */
public interface DetailGoBuyListener {
    void gobuy();
}
