package com.yy.game.module.avatar;

import com.yy.base.env.RuntimeContext;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.logger.MLog;

import java.io.File;

/**
 * Loads a game's avatar from the game's downloaded files.
 */
public class GameAvatarLoader {
    private static final GameAvatarLoader INSTANCE = new GameAvatarLoader();

    public static GameAvatarLoader getInstance() {
        return INSTANCE;
    }

    public static File gameFile(String gid, String name) {
        // The path is <files dir>/game/<gid>/<name>, for example game/123/avatar.png.
        return new File(new File(RuntimeContext.sApplicationContext.getFilesDir(), "game/" + gid), name);
    }

    /** A game without an avatar file keeps the view as it is. */
    public void loadAvatar(RecycleImageView view, String gid, int size) {
        File file = gameFile(gid, "avatar.png");
        // A directory of that name and a missing file both count as no avatar.
        if (!file.isFile()) {
            MLog.info("GameAvatarLoader", "no avatar for %s", gid);
            return;
        }
        view.setMaxWidth(size);
        view.setMaxHeight(size);
        ImageLoader.loadImage(view, file.getPath());
    }
}
