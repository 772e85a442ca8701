// Stand-in for the statistics SDK: keeps what it was given.
package com.yy.yylite.commonbase.hiido;

import com.yy.hiidostatis.api.StatisContent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HiidoStatis {
    public static final List<HiidoEvent> EVENTS = new CopyOnWriteArrayList<>();
    public static final List<StatisContent> CONTENTS = new CopyOnWriteArrayList<>();

    public static void reportEvent(HiidoEvent event) {
        EVENTS.add(event);
    }

    public static void reportContent(StatisContent content) {
        CONTENTS.add(content);
    }

    public static final List<String> RETURN_CODES = new CopyOnWriteArrayList<>();

    public static void reportReturnCode(String uri, int status, String code) {
        RETURN_CODES.add(uri + " " + status + " " + code);
    }
}
