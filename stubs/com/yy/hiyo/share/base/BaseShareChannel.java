// Stand-in for a share channel (a platform the share service offers), by its id.
package com.yy.hiyo.share.base;

public class BaseShareChannel {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
