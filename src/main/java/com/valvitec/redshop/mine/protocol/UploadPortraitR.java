/*
 * Reply holding a headsulpture string on top of BaseResponse; the field is public and also has
 * accessors.
 */
package com.valvitec.redshop.mine.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

public class UploadPortraitR extends BaseResponse
{
    public String headsulpture;

    public String getHeadsulpture()
    {
        return headsulpture;
    }

    public void setHeadsulpture(String headsulpture)
    {
        this.headsulpture = headsulpture;
    }

}
// end UploadPortraitR
