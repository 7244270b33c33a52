/*
 * Holds the reply to the advertisement data query. On top of BaseResponse's code and message, it
 * carries shop name, logo, introduction, large image and advertisement picture address, plus a
 * list of advertisement entries. Gson fills the private fields by matching JSON keys to field
 * names, so renaming a field breaks parsing. Absent keys leave fields null.
 */
package com.valvitec.redshop.mine.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

import java.util.List;

public class GetAdvShopInfoR extends BaseResponse
{
    private String advpic_url;
    private String shop_big_img_file;
    private String shop_introduction;
    private String shop_logo;
    private String shop_name;

    /**
     * Null when the reply has no datalist key; Gson builds each element as an AdvDetailBean.
     */
    private List<AdvDetailBean> datalist;

    public String getAdvpic_url()
    {
        return advpic_url;
    }

    public List<AdvDetailBean> getDatalist()
    {
        return datalist;
    }

    public String getShop_big_img_file()
    {
        return shop_big_img_file;
    }

    public String getShop_introduction()
    {
        return shop_introduction;
    }

    public String getShop_logo()
    {
        return shop_logo;
    }

    public String getShop_name()
    {
        return shop_name;
    }

    public void setAdvpic_url(String advpic_url)
    {
        this.advpic_url = advpic_url;
    }

    public void setDatalist(List<AdvDetailBean> datalist)
    {
        this.datalist = datalist;
    }

    public void setShop_big_img_file(String shop_big_img_file)
    {
        this.shop_big_img_file = shop_big_img_file;
    }

    public void setShop_introduction(String shop_introduction)
    {
        this.shop_introduction = shop_introduction;
    }

    public void setShop_logo(String shop_logo)
    {
        this.shop_logo = shop_logo;
    }

    public void setShop_name(String shop_name)
    {
        this.shop_name = shop_name;
    }

    /**
     * Static, so Gson can create it without an outer instance; sort stays a String, so any
     * ordering must parse it first.
     */
    public static class AdvDetailBean
    {
        private String adv_url;
        private String sort;

        public String getAdv_url()
        {
            return adv_url;
        }

        public String getSort()
        {
            return sort;
        }

        public void setAdv_url(String adv_url)
        {
            this.adv_url = adv_url;
        }

        public void setSort(String sort)
        {
            this.sort = sort;
        }
    }

}
// end GetAdvShopInfoR
