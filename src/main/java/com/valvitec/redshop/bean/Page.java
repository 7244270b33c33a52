package com.valvitec.redshop.bean;

/**
 * Paging block of a list reply: has_next is true while a further page can be requested.
 */
public class Page {

    private boolean has_next;

    public boolean isHas_next() {
        return has_next;
    }

    public void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }
}
