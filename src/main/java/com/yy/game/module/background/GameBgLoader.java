package com.yy.game.module.background;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.game.module.avatar.GameAvatarLoader;

import java.io.File;

/**
 * Loads a game's background from the game's downloaded files.
 */
public class GameBgLoader {
    private static final GameBgLoader INSTANCE = new GameBgLoader();

    public static GameBgLoader getInstance() {
        return INSTANCE;
    }

    /** A game without a background file keeps the view as it is. */
    public void loadBg(RecycleImageView view, String gid) {
        // This uses the same folder as the avatar. Unlike the avatar, a missing background is not
        // logged.
        File file = GameAvatarLoader.gameFile(gid, "bg.png");
        if (file.isFile()) {
            ImageLoader.loadImage(view, file.getPath());
        }
    }
}
