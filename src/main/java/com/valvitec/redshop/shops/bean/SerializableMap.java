package com.valvitec.redshop.shops.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a map (the chosen ids) in an intent extra.
 */
public class SerializableMap implements Serializable {

    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
