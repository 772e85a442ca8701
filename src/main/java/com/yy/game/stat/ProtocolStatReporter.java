package com.yy.game.stat;

import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * Reports how long a protocol request took and the code it ended with.
 */
public class ProtocolStatReporter {
    /**
     * Every value is sent as a string, so ms is converted; code goes as given.
     */
    public static void report(String uri, long ms, String code) {
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("protocol_stat")
                .put("uri", uri).put("time", String.valueOf(ms)).put("code", code));
    }
}
