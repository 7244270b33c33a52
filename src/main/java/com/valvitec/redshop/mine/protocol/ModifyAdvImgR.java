/*
 * Carries the advertisement image upload reply; Gson fills adv_type, headsulpture and sort by key
 * name. The listener in ModifyAdvImgRequest logs headsulpture and the message before checking the
 * code.
 */
package com.valvitec.redshop.mine.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

public class ModifyAdvImgR extends BaseResponse
{
    private String adv_type;
    private String headsulpture;
    private String sort;

    public String getAdv_type()
    {
        return adv_type;
    }

    public String getHeadsulpture()
    {
        return headsulpture;
    }

    public String getSort()
    {
        return sort;
    }

    public void setAdv_type(String adv_type)
    {
        this.adv_type = adv_type;
    }

    public void setHeadsulpture(String headsulpture)
    {
        this.headsulpture = headsulpture;
    }

    public void setSort(String sort)
    {
        this.sort = sort;
    }
}
// end ModifyAdvImgR
