/*
 * Builds a vertical match-invite panel in code, from top to bottom: an SVGA animation, a loading
 * label, a stub for the accept/reject layout, a column of matched users and one status line. The
 * presenter drives it through the MatchCallbacks methods. bindGame must come first, since it
 * inflates the stub that provides the buttons and tip text. Every status method overwrites the
 * same statusView, so the latest call wins.
 */
package com.yy.game.module.match.invite;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.hago.SVGAImageView;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.ui.widget.image.RoundImageView;
import com.yy.game.R;
import com.yy.game.module.match.MatchCallbacks;
import com.yy.game.module.match.MatchPresenter;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.dyres.inner.DResource;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * The match invite: an animation that shows the game's icon at frame 30, then accept and reject;
 * below it the users matched so far and the match's status.
 */
public class MatchInviteView extends LinearLayout implements MatchCallbacks {
    /**
     * One resource description is shared by all instances, and each bindGame loads it into
     * svgaView again.
     */
    static final DResource INVITE_SVGA = new DResource("match_invite.svga", 60);

    final MatchPresenter listener;
    final SVGAImageView svgaView;
    final View loadingView;
    final TextView statusView;
    final LinearLayout usersView;
    final ViewStub inviteStub;
    /**
     * These views stay null until inviteStub is inflated. setAvailable dereferences acceptView and
     * rejectView, so start, onHide and setAvailable must not run before the first bindGame.
     */
    View iconView;
    RoundImageView gameIconView;
    TextView inviteTipView;
    TextView rejectView;
    TextView acceptView;
    /**
     * bindGame sets this back to false every time it starts the invite animation again.
     */
    public boolean isAnimFinished;

    public MatchInviteView(Context context, MatchPresenter listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        svgaView = new SVGAImageView(context, null);
        addView(svgaView);
        TextView loading = new TextView(context);
        loading.setText(R.string.match_loading);
        loadingView = loading;
        addView(loadingView);
        // The stub keeps the invite layout uninflated until bindGame needs it. Because it is added
        // at this position, the inflated layout takes its place between the loading label and the
        // users.
        inviteStub = new ViewStub(context, R.layout.layout_match_invite);
        inviteStub.setOnInflateListener(new InviteViewInflater(this));
        addView(inviteStub);
        usersView = new LinearLayout(context);
        addView(usersView);
        statusView = new TextView(context);
        addView(statusView);
    }

    /**
     * The scale is set to 0.5 before animating, so each run grows from half to full size over 300
     * ms, even if an earlier run ended at full size.
     */
    void playIconAnim(View view) {
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    @Override
    public void bindGame(GameInfo gameInfo) {
        if (inviteTipView == null) {
            // ViewStub calls its inflate listener inside inflate(), so inviteTipView is filled in
            // before the next line reads it. A null inviteTipView is what marks the stub as not
            // yet inflated, so it inflates only once.
            inviteStub.inflate();
        }
        inviteTipView.setText(getContext().getString(R.string.match_invite_tip, gameInfo.getGname()));
        // The buttons stay hidden while the new invite animation plays.
        setAvailable(false, 0);
        isAnimFinished = false;
        DyResLoader.INSTANCE.loadSvga(svgaView, INVITE_SVGA, new InviteAnimCallback(this));
    }

    @Override
    public void setAvailable(boolean show, int status) {
        // Only show is read, and status is ignored. Both buttons switch together, and GONE, unlike
        // INVISIBLE, also frees their space.
        acceptView.setVisibility(show ? VISIBLE : GONE);
        rejectView.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void start() {
        setAvailable(false, 0);
        // Starting a match takes the accept/reject choice away and shows the running text.
        statusView.setText(R.string.match_running);
    }

    @Override
    public void stop() {
        // Clears only the status. The user rows stay until reset.
        statusView.setText("");
    }

    @Override
    public void cancel() {
        statusView.setText(R.string.match_cancelled);
    }

    @Override
    public void finish() {
        statusView.setText(R.string.match_finished);
    }

    @Override
    public void onHide() {
        setAvailable(false, 0);
    }

    @Override
    public void addUser(UserInfoKS user) {
        TextView userView = new TextView(getContext());
        userView.setText(user.getNick());
        // The uid is the tag so removeUser can find this row later. Adding the same user twice
        // makes two rows, and each removeUser drops one.
        userView.setTag(user.getUid());
        usersView.addView(userView);
    }

    @Override
    public void removeUser(UserInfoKS user) {
        // findViewWithTag compares tags with equals, so a boxed uid of the same value matches. A
        // user with no row is ignored.
        View userView = usersView.findViewWithTag(user.getUid());
        if (userView != null) {
            usersView.removeView(userView);
        }
    }

    @Override
    public void reset() {
        usersView.removeAllViews();
        statusView.setText("");
    }

    /** A seat that opens or closes shows its label. */
    @Override
    public void setSeatClosed(int position) {
        // Closing and opening show the same presenter label, so the status text alone does not say
        // which happened.
        statusView.setText(listener.getLabel(position));
    }

    @Override
    public void setSeatOpen(int position) {
        statusView.setText(listener.getLabel(position));
    }

    @Override
    public void setStatus(GameDef.MatchStatus status, String tip) {
        // The status value is not read; only tip is shown.
        statusView.setText(tip);
    }

    @Override
    public void setTimeout(int second) {
        // second is formatted into the timeout string, so 10 shows that text with 10 in it.
        statusView.setText(getContext().getString(R.string.match_timeout, second));
    }

    @Override
    public void showTip(GameInfo info, CharSequence tip, long duration) {
        // info and duration are not used: the tip stays until the next status call replaces it.
        statusView.setText(tip);
    }
}
