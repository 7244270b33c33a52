/*
 * Gson target for the invoiceable-amount reply: it adds an amount, kept as text, and a notes
 * string to BaseResponse's code and message. Gson fills fields whose names match the JSON keys; a
 * missing key leaves its field null.
 */
package com.valvitec.redshop.shops.protocol;

import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * Package: com.valvitec.redshop.shops.protocol
 * FileName: CanBeInvoiceR
 */
public class CanBeInvoiceR extends BaseResponse {
    private String can_invoice_money;
    private String notes;

    public String getCan_invoice_money() {
        return can_invoice_money;
    }

    public String getNotes() {
        return notes;
    }

    public void setCan_invoice_money(String can_invoice_money) {
        this.can_invoice_money = can_invoice_money;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
