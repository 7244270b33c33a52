/*
 * Shows a normal toast for a message unless it is null, empty or exactly "Success". Any exception
 * while showing is printed and dropped.
 */
package com.valvitec.redshop.utils;

import android.content.Context;
import android.text.TextUtils;

import com.valvitec.redshop.utils.toast.Toast;

public class DDToast {
    public static void makeText(Context context,String message){
        try {
            if (!TextUtils.isEmpty(message)&&!message.equals("Success")){
                    Toast.normal(context,message).show();
             }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
