// Stand-in for the game official-account service.
package com.yy.hiyo.game.service;

import com.yy.appbase.callback.ICommonCallback;

import net.ihago.base.api.subaccount.GetMySubAccountInfoResp;

public interface IGameOfficialMsgService {
    void getSubAccountInfo(String gid, ICommonCallback<GetMySubAccountInfoResp> callback);

    void subscribe(String officialId, SubscribeOfficialMsgCallback callback);

    void unSubscribe(String officialId, String gid, SubscribeOfficialMsgCallback callback);
}
