/*
 * Carries the QR-code check reply parsed by GetQrcodeRequest: BaseResponse's code and message plus
 * three string fields that Gson fills by key name, left null when the reply omits them.
 */
package com.valvitec.redshop.mine.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

public class GetQrcodeR extends BaseResponse
{
    private String md5_qrcode;// 二维码图片的md5值
    private String qrcode_type;// 二维码类型
    private String shop_id;// 商家id

    public String getMd5_qrcode()
    {
        return md5_qrcode;
    }

    public String getQrcode_type()
    {
        return qrcode_type;
    }

    public String getShop_id()
    {
        return shop_id;
    }

    public void setMd5_qrcode(String md5_qrcode)
    {
        this.md5_qrcode = md5_qrcode;
    }

    public void setQrcode_type(String qrcode_type)
    {
        this.qrcode_type = qrcode_type;
    }

    public void setShop_id(String shop_id)
    {
        this.shop_id = shop_id;
    }
}
// end GetQrcodeR
