// Stand-in for the share module's message id table.
package com.yy.hiyo.share.base;

public class ShareBaseMsgDef {
    public static final int CLOSE_GAME_VIDEO_SHARE_WINDOW = 0x1B02;
}
