package com.valvitec.wzshopframe.codec;

import com.valvitec.wzshopframe.encrypt.EncryptUtil;

/**
 * Encodes the password the login sends. It is the same digest as {@link EncryptUtil#encrypt}, which
 * the password change sends, so a changed password is the one the next login is checked against.
 */
public class StringCodec {

    public static String encode(String text) {
        return EncryptUtil.encrypt(text);
    }
}
