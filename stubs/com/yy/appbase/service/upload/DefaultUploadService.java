// Stand-in for the upload server: keeps the files it is given and answers a URL, or fails as many times as a run sets.
package com.yy.appbase.service.upload;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultUploadService implements IUploadService {
    public final List<String> uploaded = new CopyOnWriteArrayList<>();
    public final AtomicInteger failuresToAnswer = new AtomicInteger();

    @Override
    public void upload(String localPath, Callback callback) {
        File file = new File(localPath);
        if (!file.isFile() || failuresToAnswer.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            callback.onFailed(-1, "upload failed: " + localPath);
            return;
        }
        uploaded.add(localPath);
        callback.onSuccess("https://upload.game.local/" + uploaded.size() + "/" + file.getName());
    }
}
