/*
 * Hosts the match screen as a window, adding two views full-size to the base layer: a MatchingView
 * created up front and a match view built by the presenter. The match methods pass their calls to
 * the match view and do nothing while it is still null, so calls made before attachMatchView are
 * dropped. setState, showView and hideView act only on the MatchingView. The presenter is set only
 * when the UI callback implements MatchPresenter.
 */
package com.yy.game.module.match.invite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.module.match.MatchCallbacks;
import com.yy.game.module.match.MatchPresenter;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.mvp.base.SimpleLifeCycleOwner;

public class MatchGameWindow extends DefaultWindow {
    /**
     * Null when the constructor's callback is not a MatchPresenter; in that case attachMatchView
     * needs matchView to exist already.
     */
    public MatchPresenter presenter;
    /**
     * Built lazily by attachMatchView and kept afterwards; each forwarding method checks it for
     * null.
     */
    public MatchCallbacks matchView;
    public SimpleLifeCycleOwner lifeCycle;
    public MatchingView matchingView;

    public MatchGameWindow(Context context, UICallBacks callback, AbstractWindow.WindowLayerType type, GameInfo gameInfo) {
        super(context, callback, type, "MatchGame");
        this.matchingView = new MatchingView(context);
        this.lifeCycle = SimpleLifeCycleOwner.of(this);
        if (callback instanceof MatchPresenter) {
            this.presenter = (MatchPresenter) callback;
        }
        setWindowType(101);

        // Swallow clicks so they don't reach what lies beneath the window.
        setOnClickListener(v -> {});
    }

    /**
     * Only the MatchingView is hidden; the match view's visibility is left as it is.
     */
    public void hideView() {
        if (this.matchingView != null) {
            this.matchingView.setVisibility(View.GONE);
        }
    }

    public void showView(GameInfo gameInfo) {
        if (this.matchingView != null) {
            // A view can have only one parent, and addView fails on a view that still has one.
            // Detaching it first lets repeated showView calls re-add it instead of failing.
            ViewParent parent = this.matchingView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.matchingView);
            }
            // The view fills the base layer.
            getBaseLayer().addView(this.matchingView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setPushAnimationType(3);
            this.matchingView.setGameInfo(gameInfo);
        }
    }

    public void setState(int state) {
        if (this.matchingView != null) {
            this.matchingView.setState(state);
        }
    }

    /**
     * Creates the match view through the presenter only on the first call; later calls reuse it
     * and just move it back into the base layer.
     */
    public void attachMatchView(GameInfo gameInfo) {
        if (this.matchView == null) {
            this.matchView = this.presenter.createMatchView(gameInfo);
        }
        // A callbacks object that is not a View is still kept and still receives the forwarded
        // calls, but nothing is added to the layout.
        if (this.matchView instanceof View) {
            ViewParent parent = ((View) this.matchView).getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView((View) this.matchView);
            }
            getBaseLayer().addView((View) this.matchView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setPushAnimationType(3);
        }
    }

    public MatchCallbacks getMatchView() {
        return this.matchView;
    }

    public void start() {
        if (this.matchView != null) {
            this.matchView.start();
        }
    }

    public void stop() {
        if (this.matchView != null) {
            this.matchView.stop();
        }
    }

    public void reset() {
        if (this.matchView != null) {
            this.matchView.reset();
        }
    }

    public void setStatus(GameDef.MatchStatus status, String tip) {
        if (this.matchView != null) {
            this.matchView.setStatus(status, tip);
        }
    }

    public void addUser(UserInfoKS user) {
        if (this.matchView != null) {
            this.matchView.addUser(user);
        }
    }

    public void removeUser(UserInfoKS user) {
        if (this.matchView != null) {
            this.matchView.removeUser(user);
        }
    }

    /**
     * The index is passed as the second argument of setAvailable, which the interface names
     * status.
     */
    public void setSeat(boolean show, int index) {
        if (this.matchView != null) {
            this.matchView.setAvailable(show, index);
        }
    }

    public void bindGame(GameInfo gameInfo) {
        if (this.matchView != null) {
            this.matchView.bindGame(gameInfo);
        }
    }

    public void showTip(GameInfo gameInfo, CharSequence gameTip, long delay) {
        if (this.matchView != null) {
            this.matchView.showTip(gameInfo, gameTip, delay);
        }
    }

    public void finish() {
        if (this.matchView != null) {
            this.matchView.finish();
        }
    }

    /**
     * When open is true the seat is opened, otherwise it is closed, using the same index in both
     * cases.
     */
    public void updateSeat(boolean open, int index) {
        if (this.matchView != null) {
            if (open) {
                this.matchView.setSeatOpen(index);
            } else {
                this.matchView.setSeatClosed(index);
            }
        }
    }

    public void cancel() {
        if (this.matchView != null) {
            this.matchView.cancel();
        }
    }

    public void setTimeout(int timeout) {
        if (this.matchView != null) {
            this.matchView.setTimeout(timeout);
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();
        // The match view is told only after the base window finishes its own hidden handling.
        if (this.matchView != null) {
            this.matchView.onHide();
        }
    }
}
