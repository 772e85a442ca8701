/*
 * Game utility calls per context: local key-value storage, prioritized file downloads and scaled
 * image fetches.
 */
package com.yy.game.bridge.api;

public interface GameUtilCallback {
    void saveDataToLocal(String context, String key, String value);

    void loadDataFromLocal(String context, String key);

    void downloadFile(String context, String fileUrl, String localFilePath, int priority);

    void getImageData(String context, String imgUrl, int scaleWidth, int scaleHeight);
}
