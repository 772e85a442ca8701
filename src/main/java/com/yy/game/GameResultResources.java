package com.yy.game;

import com.yy.hiyo.dyres.inner.DResource;

/**
 * Resources the game screens fetch after install.
 */
public class GameResultResources {
    public static final DResource ar_bg = new DResource("ar_bg.png");
    public static final DResource arLoadingRes = new DResource("ar_loading.svga");
}
