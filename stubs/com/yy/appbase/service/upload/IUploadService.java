// Stand-in for the app's file upload service (a server): uploads a local file and answers its URL.
package com.yy.appbase.service.upload;

public interface IUploadService {
    void upload(String localPath, Callback callback);

    interface Callback {
        void onSuccess(String url);

        void onFailed(int code, String msg);
    }
}
