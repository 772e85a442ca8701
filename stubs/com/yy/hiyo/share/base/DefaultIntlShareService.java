// Stand-in for the share platforms: keeps what was shared, by platform, and reports success.
package com.yy.hiyo.share.base;

import android.util.Pair;

import com.yy.socialplatformbase.callback.IShareCallBack;
import com.yy.socialplatformbase.data.ShareData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultIntlShareService implements IIntlShareService {
    public final List<Pair<Integer, ShareData>> shared = new CopyOnWriteArrayList<>();

    @Override
    public void share(int platform, ShareData data, IShareCallBack callBack) {
        shared.add(Pair.create(platform, data));
        if (callBack != null) {
            callBack.onShareSuccess(data);
        }
    }

    /** The channels offered on every page, as a run sets them. */
    public final List<BaseShareChannel> channels = new CopyOnWriteArrayList<>();

    @Override
    public List<BaseShareChannel> getChannelsByPage(ISharePage page) {
        return new java.util.ArrayList<>(channels);
    }

    @Override
    public void commonWebShare(int platform, ShareData data, IShareCallBack callBack) {
        share(platform, data, callBack);
    }
}
