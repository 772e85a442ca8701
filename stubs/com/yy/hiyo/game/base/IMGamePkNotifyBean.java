// Stand-in for the game platform's PK notification bean.
package com.yy.hiyo.game.base;

public class IMGamePkNotifyBean {
    private String type;
    private String context;

    public IMGamePkNotifyBean(String type, String context) {
        this.type = type;
        this.context = context;
    }

    public String getType() {
        return type;
    }

    public String getContext() {
        return context;
    }
}
