package com.valvitec.redshop.http.formatter;

import java.lang.reflect.Method;

/**
 * Pretty-prints JSON with Fastjson, reached by reflection because the library is optional.
 */
class FastjsonFormatter extends JSONFormatter {

    private final Method parse;
    private final Method toJSONString;

    private FastjsonFormatter(Method parse, Method toJSONString) {
        this.parse = parse;
        this.toJSONString = toJSONString;
    }

    /**
     * Null when Fastjson is not on the class path.
     */
    static JSONFormatter buildIfSupported() {
        try {
            Class<?> json = Class.forName("com.alibaba.fastjson.JSON");
            return new FastjsonFormatter(json.getMethod("parse", String.class),
                    json.getMethod("toJSONString", Object.class, boolean.class));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    String format(String json) {
        try {
            return (String) toJSONString.invoke(null, parse.invoke(null, json), true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
