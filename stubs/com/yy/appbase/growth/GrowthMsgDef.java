// Stand-in for the app's growth message ids.
package com.yy.appbase.growth;

public class GrowthMsgDef {
    public static final int PK_MATCH_INTERACTION_INIT = 0x2001;
    public static final int GAME_SHORTCUT_ENTRANCE_SHOW = 0x2002;
    public static final int GAME_SHORTCUT_DIALOG_SHOW = 0x2003;
}
