// Stand-in for the app's message id table.
package com.yy.appbase;

public class AppbaseMsgDef {
    public static class ChannelMsgDef {
        public static final int OPEN_GAME_TEST_WINDOW = 0x1001;
        public static final int OPEN_SINGLE_GAME_LIST_WINDOW = 0x1401;
    }
}
