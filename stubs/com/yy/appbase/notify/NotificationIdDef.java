// Stand-in for the app's notification id table.
package com.yy.appbase.notify;

public class NotificationIdDef {
    public static final int WEBSOCKET_CONNECT = 0x0201;
}
