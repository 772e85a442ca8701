// Stand-in for the game official-account service: the accounts of the games it was given and the
// user's subscriptions to them.
package com.yy.hiyo.game.service;

import com.yy.appbase.callback.ICommonCallback;

import net.ihago.base.api.subaccount.GetMySubAccountInfoResp;
import net.ihago.base.api.subaccount.PopWindowMode;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultGameOfficialMsgService implements IGameOfficialMsgService {
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Set<String> subscribed = ConcurrentHashMap.newKeySet();

    public void addAccount(String gid, String officialId) {
        accounts.put(gid, officialId);
    }

    public boolean isSubscribed(String officialId) {
        return subscribed.contains(officialId);
    }

    /** A game without an account answers with no pop window. */
    @Override
    public void getSubAccountInfo(String gid, ICommonCallback<GetMySubAccountInfoResp> callback) {
        String officialId = accounts.get(gid);
        GetMySubAccountInfoResp resp = new GetMySubAccountInfoResp();
        resp.pop_modeValue = (officialId == null ? PopWindowMode.NOTHING : PopWindowMode.ALWAYS).getValue();
        resp.info.sub_account_id = officialId == null ? "" : officialId;
        resp.member = new GetMySubAccountInfoResp.Member(officialId != null && subscribed.contains(officialId));
        callback.onSuccess(resp);
    }

    @Override
    public void subscribe(String officialId, SubscribeOfficialMsgCallback callback) {
        if (!accounts.containsValue(officialId)) {
            callback.onFailed(1, "no account " + officialId);
            return;
        }
        subscribed.add(officialId);
        callback.onSuccess();
    }

    @Override
    public void unSubscribe(String officialId, String gid, SubscribeOfficialMsgCallback callback) {
        if (!subscribed.remove(officialId)) {
            callback.onFailed(1, "not subscribed " + officialId);
            return;
        }
        callback.onSuccess();
    }
}
