/*
 * Keeps one process-wide InitDataBean.DataBean. getInstance lazily creates the sole manager, and
 * setData and getData store and return the shared reference, which reads null until setData runs.
 */
package com.valvitec.redshop.constant;

import com.valvitec.redshop.bean.InitDataBean;

public class InitDataMgr {

    private static InitDataMgr mInstance = null;
    private InitDataBean.DataBean dataBean;

    public static InitDataMgr getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (InitDataMgr.class) {
                if (mInstance == null) {
                    mInstance = new InitDataMgr();
                }
            }
        }
        return mInstance;
    }

    private InitDataMgr(){

    }

    public void setData(InitDataBean.DataBean data) {
        this.dataBean = data;
    }

    public InitDataBean.DataBean getData() {
        return dataBean;
    }
}
