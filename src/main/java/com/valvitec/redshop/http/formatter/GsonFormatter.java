package com.valvitec.redshop.http.formatter;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * Pretty-prints JSON with Gson.
 */
class GsonFormatter extends JSONFormatter {

    /**
     * Null when Gson is not on the class path.
     */
    static JSONFormatter buildIfSupported() {
        try {
            Class.forName("com.google.gson.Gson");
            return new GsonFormatter();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    String format(String json) {
        return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
    }
}
