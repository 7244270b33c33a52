/*
 * Callback that receives the Location produced once a location request completes successfully.
 */
package com.valvitec.redshop.utils.loc;

import com.valvitec.redshop.bean.Location;

public interface LocationListener {
    /**
     * 定位完成
     *
     * @param location 定位结果
     */
    public void onLocateCompleted(Location location);
}
