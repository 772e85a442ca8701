// Stand-in for the framework's notification: an id and an optional payload.
package com.yy.framework.core;

public class Notification {
    public final int id;
    public final Object extObj;

    public Notification(int id, Object extObj) {
        this.id = id;
        this.extObj = extObj;
    }

    public static Notification obtain(int id) {
        return new Notification(id, null);
    }
}
