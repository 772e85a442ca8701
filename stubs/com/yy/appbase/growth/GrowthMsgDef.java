// Stand-in for the app's growth message ids.
package com.yy.appbase.growth;

public class GrowthMsgDef {
    public static final int PK_MATCH_INTERACTION_INIT = 0x2001;
}
