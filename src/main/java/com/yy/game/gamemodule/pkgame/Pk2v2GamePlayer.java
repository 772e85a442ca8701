/*
 * Extends the 1v1 PK player to four seats. bindContext splits the 2v2 context's two user maps into
 * a teammate and up to two opponents, which roomUsers hands to the top bar. bindContext also
 * registers a game-message listener, and onGameExit removes it before the base exit runs. selfInfo
 * and bindContext cast the context to Game2v2PlayContext, so only that type may be passed in.
 */
package com.yy.game.gamemodule.pkgame;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.account.AccountUtil;
import com.yy.framework.core.Environment;
import com.yy.game.module.gameroom.topbar.TopBarPanel;
import com.yy.game.module.gameroom.ui.GameRoomUiFactory;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.Game2v2PlayContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Plays a 2v2 PK game: the 1v1 room with a seat per player, and the room's emojis and barrages
 * from the game message service while the game plays.
 */
public class Pk2v2GamePlayer extends PkGamePlayer {
    TopBarPanel topBar;
    UserInfoKS teammateInfo;
    UserInfoKS opponentInfo;
    UserInfoKS secondOpponentInfo;
    /**
     * One listener per player, so the instance added in bindContext is the same one removed in
     * onGameExit.
     */
    private final Pk2v2MessageListener messageListener = new Pk2v2MessageListener(this);

    public Pk2v2GamePlayer(Environment environment, IGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    @Override
    GameRoomUiFactory createUiFactory() {
        return new Pk2v2UiFactory(this);
    }

    @Override
    List<UserInfoKS> roomUsers() {
        // The order is fixed: teammate, first opponent, second opponent. Once bindContext has run,
        // an empty seat holds an empty UserInfoKS, not null.
        return Arrays.asList(teammateInfo, opponentInfo, secondOpponentInfo);
    }

    @Override
    UserInfoKS selfInfo(GamePlayContext context) {
        // Looks the user up by uid in the own team's map. Without a match it falls back to the
        // base lookup.
        UserInfoKS self = ((Game2v2PlayContext) context).getMyUsersMap().get(AccountUtil.getUid());
        return self != null ? self : super.selfInfo(context);
    }

    @Override
    void bindContext(GamePlayContext context) {
        // The base bind runs first and, through the overridden selfInfo, sets playContext and the
        // play data before the seats are filled.
        super.bindContext(context);
        Game2v2PlayContext teams = (Game2v2PlayContext) context;
        List<UserInfoKS> mates = new ArrayList<>(teams.getMyUsersMap().values());
        // The user is removed from a copy, so the team map itself is untouched. The first
        // remaining member becomes the teammate, and map iteration order decides which one if
        // several remain.
        mates.removeIf(user -> user.getUid() == AccountUtil.getUid());
        teammateInfo = mates.isEmpty() ? new UserInfoKS() : mates.get(0);
        Iterator<UserInfoKS> others = teams.getOtherUsersMap().values().iterator();
        // The other team's first two values, in iteration order, become the opponents; a missing
        // one is an empty UserInfoKS, never null.
        opponentInfo = others.hasNext() ? others.next() : new UserInfoKS();
        secondOpponentInfo = others.hasNext() ? others.next() : new UserInfoKS();
        // Added on each bind; onGameExit removes it.
        getServiceManager().getService(IGameMessageService.class).addGameMsgListener(messageListener);
    }

    @Override
    public void onGameExit(GamePlayContext context, int reason) {
        // Removed before the base exit, so no further message reaches the listener while the
        // window hides.
        getServiceManager().getService(IGameMessageService.class).removeGameMsgListener(messageListener);
        super.onGameExit(context, reason);
    }
}
