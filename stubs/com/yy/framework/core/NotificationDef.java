// Stand-in for the framework's notification id table.
package com.yy.framework.core;

public class NotificationDef {
    public static final int N_STARTUP_FINISHED_AFTER_1_SECONDS = 0x0101;
    public static final int N_FOREGROUND_CHANGE = 0x0102;
}
