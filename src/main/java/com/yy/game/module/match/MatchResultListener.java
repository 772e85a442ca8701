/*
 * Adds result notifications to the match view callbacks: a boolean outcome, one user, or a list of
 * users.
 */
package com.yy.game.module.match;

import com.yy.appbase.kvo.UserInfoKS;

import java.util.List;

public interface MatchResultListener extends MatchCallbacks {
    void onResult(boolean z);

    void onUserResult(UserInfoKS userInfoKS);

    void onUsersResult(List<UserInfoKS> list);
}
