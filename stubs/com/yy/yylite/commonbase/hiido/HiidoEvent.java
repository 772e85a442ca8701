// Stand-in for the statistics SDK's event: keeps its id and fields.
package com.yy.yylite.commonbase.hiido;

import java.util.LinkedHashMap;
import java.util.Map;

public class HiidoEvent {
    private String eventId;
    private final Map<String, String> fields = new LinkedHashMap<>();

    public static HiidoEvent obtain() {
        return new HiidoEvent();
    }

    public HiidoEvent eventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public HiidoEvent put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public String getEventId() {
        return eventId;
    }

    public String get(String key) {
        return fields.get(key);
    }

    public HiidoEvent putMap(Map<?, ?> map) {
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                fields.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return this;
    }

    public Map<String, String> getEventProperty() {
        return fields;
    }
}
