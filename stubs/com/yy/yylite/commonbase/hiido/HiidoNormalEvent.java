// Stand-in for the statistics SDK's grouped event: its name, label, session and fields.
package com.yy.yylite.commonbase.hiido;

import java.util.LinkedHashMap;
import java.util.Map;

public class HiidoNormalEvent {
    public final String event;
    public final String label;
    public final String sessionId;
    public final Map<String, String> fields = new LinkedHashMap<>();

    public HiidoNormalEvent(String event, String label, String sessionId) {
        this.event = event;
        this.label = label;
        this.sessionId = sessionId;
    }

    public HiidoNormalEvent withDimens(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public HiidoNormalEvent withExtra(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public HiidoNormalEvent withValue(String key, Long value, CalActionDefine action) {
        fields.put(key, String.valueOf(value));
        return this;
    }
}
