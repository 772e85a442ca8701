package com.yy.game.gamemodule.base;

import com.yy.game.gamemodule.base.gameview.GameView;
import com.yy.game.gamemodule.base.gameview.GameViewFragment;
import com.yy.game.module.gameroom.ui.GameRoomDialogManager;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;

/**
 * The game view of a player that shows its game in a host's container: attaches it, follows the
 * play state, and asks the user to confirm in a dialog over it.
 */
public class GameViewComponent {
    private final BaseViewGamePlayer player;
    private final GameController gameController = new GameController();
    private final GameRoomDialogManager dialogManager = new GameRoomDialogManager();
    /**
     * Set only between attach and detach, and only for a GameViewFragment.
     */
    private GameViewFragment view;

    GameViewComponent(BaseViewGamePlayer player) {
        this.player = player;
    }

    /** A player whose view is not placed in a container attaches nothing. */
    public void onAttach() {
        GameView gameView = player.getGameView();
        if (gameView instanceof GameViewFragment) {
            view = (GameViewFragment) gameView;
            view.attach(player.getEnvironment().getContext(), player.getCurrentGameInfo());
        }
    }

    public void onPlayStateChanged() {
        // Follows the player's RUNNING state; the loading view is hidden only once the game runs.
        gameController.started = player.isPlaying();
        if (gameController.started && view != null) {
            view.onGameRunning();
        }
    }

    public void show() {
        if (view != null) {
            view.setVisible(true);
        }
    }

    public void hide() {
        if (view != null) {
            view.setVisible(false);
        }
    }

    public void detach() {
        dialogManager.dismiss();
        // Not started after detach, so isRunning is false whatever the pause state.
        gameController.started = false;
        if (view != null) {
            view.detach();
            view = null;
        }
    }

    public void showConfirmDialog(String content, String ok, String cancel, IGameDialogCallback callback) {
        dialogManager.showOkCancel(player.getEnvironment().getContext(), content, ok, cancel, null, callback);
    }

    public GameController getGameController() {
        return gameController;
    }

    /** Whether the game runs: started by its player and not paused. */
    public static class GameController {
        private boolean started;
        private boolean paused;

        public boolean isRunning() {
            return started && !paused;
        }

        public void pause() {
            paused = true;
        }

        public void resume() {
            paused = false;
        }
    }
}
