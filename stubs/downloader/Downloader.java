// Stand-in for the app's downloader: fetches a URL with okhttp into a file and reports progress.
package downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Downloader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Builder builder;

    Downloader(Builder builder) {
        this.builder = builder;
    }

    public void start() {
        IDownloadCallback callBack = builder.callBack;
        Request request;
        try {
            request = new Request.Builder().url(builder.url).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(this, 1, e.getMessage());
            return;
        }
        callBack.onStart(this);
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(Downloader.this, 2, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(builder.dir, builder.fileName);
                try (Response r = response; InputStream in = r.body().byteStream()) {
                    if (!r.isSuccessful()) {
                        callBack.onError(Downloader.this, 3, "http " + r.code());
                        return;
                    }
                    file.getParentFile().mkdirs();
                    long total = r.body().contentLength();
                    long current = 0;
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            current += n;
                            callBack.onProgressChange(Downloader.this, total, current);
                        }
                    }
                } catch (IOException e) {
                    callBack.onError(Downloader.this, 4, e.getMessage());
                    return;
                }
                callBack.onComplete(Downloader.this);
            }
        });
    }

    public static class Builder {
        final String url;
        final String dir;
        final String fileName;
        boolean supportContinueTransfer;
        int taskGroup;
        int priority;
        IDownloadCallback callBack;

        public Builder(String url, String dir, String fileName) {
            this.url = url;
            this.dir = dir;
            this.fileName = fileName;
        }

        public Builder setSupportContinueTransfer(boolean support) {
            supportContinueTransfer = support;
            return this;
        }

        public Builder setTaskGroup(int taskGroup) {
            this.taskGroup = taskGroup;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setCallBack(IDownloadCallback callBack) {
            this.callBack = callBack;
            return this;
        }

        public Downloader build() {
            return new Downloader(this);
        }
    }
}
