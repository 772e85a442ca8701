// Stand-in for the statistics SDK's grouped reports: keeps the events of each session until they are flushed.
package com.yy.yylite.commonbase.hiido;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HiidoGroupReporter {
    public static final List<HiidoNormalEvent> PENDING = new CopyOnWriteArrayList<>();
    public static final List<HiidoNormalEvent> FLUSHED = new CopyOnWriteArrayList<>();
    public static final List<String> CLOSED_SESSIONS = new CopyOnWriteArrayList<>();

    public static void reportGroupEvent(HiidoNormalEvent event) {
        PENDING.add(event);
    }

    public static void flushEvent(HiidoNormalEvent event) {
        if (PENDING.remove(event)) {
            FLUSHED.add(event);
        }
    }

    public static void closeSession(String sessionId) {
        CLOSED_SESSIONS.add(sessionId);
    }
}
