package com.yy.game.download.version;

import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.hiyo.game.base.bean.GamePlayInfo;
import com.yy.hiyo.game.kvomodule.GameInfoModule;

/**
 * The package version of a game kept on this device: the one it was last played with.
 */
public enum GameVersion {
    /**
     * A single enum constant serves as the one shared instance.
     */
    instance;

    public String getVersion(String gid) {
        GameInfoModule module = KvoModuleManager.getModule(GameInfoModule.class);
        if (module != null && gid != null) {
            for (GamePlayInfo info : module.getAllPlayInfos()) {
                // The first play record with this gid wins.
                if (gid.equals(info.getGameId())) {
                    return info.getLastVersion();
                }
            }
        }
        // "" covers a missing module, a null gid and a game never played alike.
        return "";
    }
}
