/*
 * Wires up the invite panel once its ViewStub inflates. It stores the inflated child views in
 * MatchInviteView's fields, maps accept to setRunning(true) and maps reject to setRunning(false)
 * on the view's listener.
 */
package com.yy.game.module.match.invite;

import android.view.View;
import android.view.ViewStub;

import com.yy.game.R;

class InviteViewInflater implements ViewStub.OnInflateListener {
    final MatchInviteView view;

    InviteViewInflater(MatchInviteView matchInviteView) {
        this.view = matchInviteView;
    }

    public void onInflate(ViewStub stub, View inflated) {
        // The same icon view is stored under both fields; iconView is the one InviteAnimCallback
        // reveals at the animation's icon frame.
        this.view.iconView = this.view.gameIconView = inflated.findViewById(R.id.gameIconIv);
        this.view.inviteTipView = inflated.findViewById(R.id.inviteTipTv);
        this.view.rejectView = inflated.findViewById(R.id.rejectTv);
        this.view.acceptView = inflated.findViewById(R.id.acceptTv);
        this.view.acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a click before a listener is set
                // does nothing.
                if (InviteViewInflater.this.view.listener != null) {
                    InviteViewInflater.this.view.listener.setRunning(true);
                }
            }
        });
        this.view.rejectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InviteViewInflater.this.view.listener != null) {
                    InviteViewInflater.this.view.listener.setRunning(false);
                }
            }
        });
    }
}
