/*
 * Chooses one JSON formatter when the class initialises and sends every formatJSON call to it. It
 * takes GsonFormatter.buildIfSupported's result if non-null, else
 * FastjsonFormatter.buildIfSupported's, else a plain instance of this class.
 */
package com.valvitec.redshop.http.formatter;

/**
 * Formatter: GsonFormatter or FastjsonFormatter or default JSONFormatter
 * 通过判断是否提供gson和fastjson的dependency来决定使用Gson、FastJson还是JsonFormatter
 */
public class JSONFormatter {

    final static JSONFormatter FORMATTER = findJSONFormatter();

    public static String formatJSON(String json) {
        // Any exception from the chosen formatter yields an empty string, the same result the base
        // format below gives for every input.
        try {
            return FORMATTER.format(json);
        } catch (Exception e) {
            return "";
        }
    }

    private static JSONFormatter findJSONFormatter() {
        final JSONFormatter gson = GsonFormatter.buildIfSupported();
        if (gson != null) {
            return gson;
        }
        final JSONFormatter fastjson = FastjsonFormatter.buildIfSupported();
        if (fastjson != null) {
            return fastjson;
        }
        // default JSONFormatter
        return new JSONFormatter();
    }

    String format(String json) {
        return "";
    }
}
