// Stand-in for the app's DB row of a game's saved data.
package com.yy.appbase.data;

public class GameSaveDataDBBean {
    private String context;
    private String key;
    private long ts;
    private String value;

    public void setContext(String context) {
        this.context = context;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
