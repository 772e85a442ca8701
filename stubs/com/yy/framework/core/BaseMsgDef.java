// Stand-in for the framework's message ids.
package com.yy.framework.core;

public class BaseMsgDef {
    public static final int IM_ROOM_SHOW = 0x1001;
    public static final int USER_PROFILE_SHOW = 0x1002;
}
