package com.yy.game.gamemodule;

/**
 * The handlers of a game's calls to the app, registered with the game's call bus while it plays.
 */
public interface IAppCallGameHandler {
    /**
     * BaseCallAppHandlers makes repeated register calls replace the earlier registration.
     */
    void register();

    void unregister();
}
