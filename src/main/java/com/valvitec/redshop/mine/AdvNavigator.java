package com.valvitec.redshop.mine;

import android.app.Activity;
import android.content.Intent;

import com.valvitec.redshop.mine.ui.EditAdvDetailActivity;
import com.valvitec.redshop.mine.ui.EditAdvRedImgActivity;
import com.valvitec.redshop.mine.ui.EditAdvTextActivity;
import com.valvitec.redshop.mine.ui.EditNicknameActivity;

/**
 * Opens the advert screens of the mine tab (advert text, red-packet advert image, advert detail
 * images) and the nickname editor.
 */
public class AdvNavigator {

    private static AdvNavigator instance;

    public static synchronized AdvNavigator getInstance() {
        if (instance == null) {
            instance = new AdvNavigator();
        }
        return instance;
    }

    /** 首页广告文案 */
    public void toTextAdv(Activity activity) {
        activity.startActivity(new Intent(activity, EditAdvTextActivity.class));
    }

    /** 霸屏广告图片 */
    public void toRedAdv(Activity activity) {
        activity.startActivity(new Intent(activity, EditAdvRedImgActivity.class));
    }

    /** 广告详情图片 */
    public void toAdvDetail(Activity activity) {
        activity.startActivity(new Intent(activity, EditAdvDetailActivity.class));
    }

    /** 修改昵称: the new name comes back in the result's "nickname" extra. */
    public void toEditNickname(Activity activity, String nickname, int requestCode) {
        Intent intent = new Intent(activity, EditNicknameActivity.class);
        intent.putExtra("nickname", nickname);
        activity.startActivityForResult(intent, requestCode);
    }
}
