// Stand-in for the sticker service's unzip callback.
package com.yy.hiyo.sticker;

public interface IStickerUnzipListener {
    void fali();

    void success(String path);
}
