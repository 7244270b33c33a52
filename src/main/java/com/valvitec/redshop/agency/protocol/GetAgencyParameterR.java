/*
 * Reply listing each agency level's fee and the agreement address, filled by Gson in
 * GetAgencyParameterRequest from JSON keys of the same underscore names.
 */
package com.valvitec.redshop.agency.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * 每个级别的代理费用
 */
public class GetAgencyParameterR extends BaseResponse {

    /**
     * 二级代理费用
     */
    private String sec_agent_money;
    /**
     * 一级代理费用
     */
    private String fir_agent_money;
    /**
     * 代理协议网址
     */
    private String agent_agree_url;

    /**
     * The fees arrive as strings; nothing here parses or checks them.
     */
    public String getAgent_agree_url() {
        return agent_agree_url;
    }

    public String getFir_agent_money() {
        return fir_agent_money;
    }

    public String getSec_agent_money() {
        return sec_agent_money;
    }

    public void setAgent_agree_url(String agent_agree_url) {
        this.agent_agree_url = agent_agree_url;
    }

    public void setFir_agent_money(String fir_agent_money) {
        this.fir_agent_money = fir_agent_money;
    }

    public void setSec_agent_money(String sec_agent_money) {
        this.sec_agent_money = sec_agent_money;
    }

}
