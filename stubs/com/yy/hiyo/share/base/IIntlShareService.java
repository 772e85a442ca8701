// Stand-in for the share service: shares content to a platform by its id.
package com.yy.hiyo.share.base;

import com.yy.socialplatformbase.callback.IShareCallBack;
import com.yy.socialplatformbase.data.ShareData;

public interface IIntlShareService {
    void share(int platform, ShareData data, IShareCallBack callBack);

    /** The channels that can share from a page, in the order they are offered. */
    java.util.List<BaseShareChannel> getChannelsByPage(ISharePage page);

    default void share(int platform, ShareData data) {
        share(platform, data, null);
    }

    /** Shares through the app's own web page for the platform (e.g. a post). */
    void commonWebShare(int platform, ShareData data, IShareCallBack callBack);
}
