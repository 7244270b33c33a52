/*
 * Holds the invoice application form and turns it into the signed parameter map that
 * ApplyInvoiceRequest posts. Every field starts as an empty string, so a field the caller never
 * sets is sent as an empty value rather than null.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseRequestBean;

import java.util.HashMap;

/**
 * Package: com.valvitec.redshop.shops.protocol
 * FileName: ApplyInvoiceRequestBean
 */
public class ApplyInvoiceRequestBean extends BaseRequestBean {
    public String shopid ="";
    public String type ="";
    public String invoice_money="";
    public String invoice_title="";
    public String invoice_number="";
    public String company_addr="";
    public String company_tel="";
    public String bank_name="";
    public String bank_card="";
    public String addressee="";
    public String mobile="";
    public String post_addr="";


    /**
     * Starts from the base parameter map and adds the twelve form fields. Only then does it sign:
     * computeSigInfo gets the map as it stands, so the signature entry goes in last, and nothing
     * put after it is part of what was signed.
     */
    public HashMap<String, String> getParamsHashMap(){
        HashMap<String, String> tParams = createBaseParamsHashMap();
        tParams.put("shopid", shopid);
        tParams.put("type", type);
        tParams.put("invoice_money", invoice_money);
        tParams.put("invoice_title", invoice_title);
        tParams.put("invoice_number", invoice_number);
        tParams.put("company_addr", company_addr);
        tParams.put("company_tel", company_tel);
        tParams.put("bank_name", bank_name);
        tParams.put("bank_card", bank_card);
        tParams.put("addressee", addressee);
        tParams.put("mobile", mobile);
        tParams.put("post_addr", post_addr);
        tParams.put("signature", computeSigInfo(tParams).getSignature());
        return tParams;
    }
}
