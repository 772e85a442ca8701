// Stand-in for the share platforms: keeps what was shared, by platform, opens the system's share sheet for a system share, and reports success.
package com.yy.hiyo.share.base;

import android.content.Intent;
import android.util.Pair;

import com.yy.base.env.RuntimeContext;

import com.yy.socialplatformbase.callback.IShareCallBack;
import com.yy.socialplatformbase.data.ShareData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultIntlShareService implements IIntlShareService {
    public final List<Pair<Integer, ShareData>> shared = new CopyOnWriteArrayList<>();

    @Override
    public void share(int platform, ShareData data, IShareCallBack callBack) {
        shared.add(Pair.create(platform, data));
        if (data.systemShare) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, data.text);
            RuntimeContext.sApplicationContext.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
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
