/*
 * Runs one game share, chosen by share type. It looks up the game, and for types 1, 2, 5, 6 and 9
 * it builds and shortens a share URL before handing a link, text or picture to a ShareHelper
 * routine. Types 3 and 13 skip shortening. Any other type does nothing.
 */
package com.yy.game.module.share;

import com.yy.appbase.account.AccountUtil;
import com.yy.base.env.RuntimeContext;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.game.R;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.helper.ShortUrlUtil;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.socialplatformbase.ThirdPartyPlatformHelper;
import com.yy.socialplatformbase.callback.IShareCallBack;

class ShareTask implements Runnable {
    final ShareHelper helper;
    final String gameId;
    final int shareType;
    final int scene;
    final boolean isTeam;
    final boolean isHost;
    final String roomId;
    final boolean isSelf;
    final IShareCallBack callback;
    final String content;

    ShareTask(ShareHelper helper, String gameId, int shareType, int scene,
              boolean isTeam, boolean isHost, String roomId, boolean isSelf,
              IShareCallBack callback, String content) {
        this.helper = helper;
        this.gameId = gameId;
        this.shareType = shareType;
        this.scene = scene;
        this.isTeam = isTeam;
        this.isHost = isHost;
        this.roomId = roomId;
        this.isSelf = isSelf;
        this.callback = callback;
        this.content = content;
    }

    // When shortening fails, the callbacks fall back to the long URL.
    @Override
    public void run() {
        // The game is fetched synchronously from the game info service; the text-or-picture paths
        // later use its score type.
        GameInfo gameInfoByGid = this.helper.getServiceManager().getService(IGameInfoService.class).getGameInfoByGid(this.gameId);
        if (gameInfoByGid == null) {
            // An unknown game id ends the task without touching the callback, so the caller gets
            // neither success nor error.
            return;
        }
        if (this.shareType == 2) {
            // The URL is built from the scene, a share mode derived from isTeam and isHost, the
            // game and room ids, the current uid, SHARE_SOURCE and isSelf; the other shortening
            // branches repeat this same call. Type 2 passes the URL, game info, scene and team
            // flags to shareLinkOrPicture.
            ShortUrlUtil.getShortUrl(ShareHelper.shareUrl(this.helper, this.scene, ShareHelper.shareMode(this.helper, this.isTeam, this.isHost), this.gameId, this.roomId, AccountUtil.getUid(), ShareHelper.SHARE_SOURCE, this.isSelf), new ShortUrlUtil.IGetShortUrl() {
                public void onSuccess(String longUrl, String shortUrl) {
                    ShareHelper.shareLinkOrPicture(ShareTask.this.helper, shortUrl, ShareTask.this.isSelf, ShareTask.this.roomId, ShareTask.this.shareType, ShareTask.this.callback, ShareTask.this.content, ShareTask.this.gameId, gameInfoByGid, ShareTask.this.scene, ShareTask.this.isTeam, ShareTask.this.isHost);
                }

                public void onError(String longUrl, int errorCode, String errorMsg) {
                    ShareHelper.shareLinkOrPicture(ShareTask.this.helper, longUrl, ShareTask.this.isSelf, ShareTask.this.roomId, ShareTask.this.shareType, ShareTask.this.callback, ShareTask.this.content, ShareTask.this.gameId, gameInfoByGid, ShareTask.this.scene, ShareTask.this.isTeam, ShareTask.this.isHost);
                }
            });
        } else if (this.shareType == 1) {
            // Type 1 builds share text from the URL, room and isSelf, and sends it with an empty
            // string before the text, the game's score type and a final false flag.
            ShortUrlUtil.getShortUrl(ShareHelper.shareUrl(this.helper, this.scene, ShareHelper.shareMode(this.helper, this.isTeam, this.isHost), this.gameId, this.roomId, AccountUtil.getUid(), ShareHelper.SHARE_SOURCE, this.isSelf), new ShortUrlUtil.IGetShortUrl() {
                public void onSuccess(String longUrl, String shortUrl) {
                    String text = ShareHelper.shareText(ShareTask.this.helper, shortUrl, ShareTask.this.isSelf, ShareTask.this.roomId);
                    // The score type comes from the game found before the asynchronous call, so
                    // the lookup is not repeated inside the callback.
                    ShareHelper.shareTextOrPicture(ShareTask.this.helper, ShareTask.this.shareType, "", text, ShareTask.this.gameId, ShareTask.this.roomId, gameInfoByGid.getScoreType(), ShareTask.this.callback, ShareTask.this.scene, ShareTask.this.isTeam, ShareTask.this.isHost, false);
                }

                public void onError(String longUrl, int errorCode, String errorMsg) {
                    ShareHelper.shareTextOrPicture(ShareTask.this.helper, ShareTask.this.shareType, "", ShareHelper.shareText(ShareTask.this.helper, longUrl, ShareTask.this.isSelf, ShareTask.this.roomId), ShareTask.this.gameId, ShareTask.this.roomId, gameInfoByGid.getScoreType(), ShareTask.this.callback, ShareTask.this.scene, ShareTask.this.isTeam, ShareTask.this.isHost, false);
                }
            });
        } else if (this.shareType == 3) {
            // Type 3 does no shortening. A self share sends a fixed drawable and stops there.
            // Otherwise the content takes the slot where type 1 passes an empty string, the text
            // slot is empty and the final flag is true.
            if (this.isSelf) {
                ShareHelper.shareDrawable(this.helper, R.drawable.single_game_relive_share, this.shareType, "", this.callback);
                return;
            }
            ShareHelper.shareTextOrPicture(this.helper, this.shareType, this.content, "", this.gameId, this.roomId, gameInfoByGid.getScoreType(), this.callback, this.scene, this.isTeam, this.isHost, true);
        } else if (this.shareType == 5) {
            // Type 5 sends the URL and the text built from it through shareLink.
            ShortUrlUtil.getShortUrl(ShareHelper.shareUrl(this.helper, this.scene, ShareHelper.shareMode(this.helper, this.isTeam, this.isHost), this.gameId, this.roomId, AccountUtil.getUid(), ShareHelper.SHARE_SOURCE, this.isSelf), new ShortUrlUtil.IGetShortUrl() {
                public void onSuccess(String longUrl, String shortUrl) {
                    String text = ShareHelper.shareText(ShareTask.this.helper, shortUrl, ShareTask.this.isSelf, ShareTask.this.roomId);
                    ShareHelper.shareLink(ShareTask.this.helper, shortUrl, text, ShareTask.this.callback);
                }

                public void onError(String longUrl, int errorCode, String errorMsg) {
                    ShareHelper.shareLink(ShareTask.this.helper, longUrl, ShareHelper.shareText(ShareTask.this.helper, longUrl, ShareTask.this.isSelf, ShareTask.this.roomId), ShareTask.this.callback);
                }
            });
        } else if (this.shareType == 6) {
            // Type 6 first checks that the messaging app's package is installed; if it is not, no
            // URL is built and the callback gets a not-installed notice naming the platform.
            if (ThirdPartyPlatformHelper.appInstalled(RuntimeContext.sApplicationContext, "com.facebook.orca")) {
                final String url = ShareHelper.shareUrl(this.helper, this.scene, ShareHelper.shareMode(this.helper, this.isTeam, this.isHost), this.gameId, this.roomId, AccountUtil.getUid(), ShareHelper.SHARE_SOURCE, this.isSelf);
                // The title is read once before the asynchronous call, so both callbacks use the
                // same string.
                final String title = ResourceUtils.getString(R.string.share_default_title);
                ShortUrlUtil.getShortUrl(url, new ShortUrlUtil.IGetShortUrl() {
                    public void onSuccess(String longUrl, String shortUrl) {
                        String text = ShareHelper.shareText(ShareTask.this.helper, shortUrl, ShareTask.this.isSelf, ShareTask.this.roomId);
                        ShareHelper.shareToMessenger(ShareTask.this.helper, title, shortUrl, text, ShareTask.this.callback);
                    }

                    public void onError(String longUrl, int errorCode, String errorMsg) {
                        ShareHelper.shareToMessenger(ShareTask.this.helper, title, longUrl, ShareHelper.shareText(ShareTask.this.helper, longUrl, ShareTask.this.isSelf, ShareTask.this.roomId), ShareTask.this.callback);
                    }
                });
                return;
            }
            ShareHelper.notifyAppNotInstalled(this.helper, ResourceUtils.getString(R.string.share_platform_messenger), this.callback);
        } else if (this.shareType == 9) {
            // Type 9 hands the URL and its text to the helper's system share path.
            ShortUrlUtil.getShortUrl(ShareHelper.shareUrl(this.helper, this.scene, ShareHelper.shareMode(this.helper, this.isTeam, this.isHost), this.gameId, this.roomId, AccountUtil.getUid(), ShareHelper.SHARE_SOURCE, this.isSelf), new ShortUrlUtil.IGetShortUrl() {
                public void onSuccess(String longUrl, String shortUrl) {
                    String text = ShareHelper.shareText(ShareTask.this.helper, shortUrl, ShareTask.this.isSelf, ShareTask.this.roomId);
                    ShareTask.this.helper.shareToSystem(shortUrl, text, ShareTask.this.callback);
                }

                public void onError(String longUrl, int errorCode, String errorMsg) {
                    ShareTask.this.helper.shareToSystem(longUrl, ShareHelper.shareText(ShareTask.this.helper, longUrl, ShareTask.this.isSelf, ShareTask.this.roomId), ShareTask.this.callback);
                }
            });
        } else if (this.shareType == 13) {
            // Type 13 uses no share URL: it formats a deep link carrying the game id with a US
            // locale, then sends it through shareGameLink with link text chosen by isSelf, the
            // room id and the content.
            String deepLink = StringUtils.formatWitUSLocal("hago://game/singleGame/centre?gameId=%s&autoDownload=true", this.gameId);
            String shareText = ShareHelper.gameLinkText(this.helper, this.isSelf);
            this.helper.shareGameLink(this.gameId, this.roomId, shareText, deepLink, this.content, this.callback);
        }
    }
}
