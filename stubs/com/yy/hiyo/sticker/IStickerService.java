// Stand-in for the sticker service: unpacks an effect zip for the recorder.
package com.yy.hiyo.sticker;

public interface IStickerService {
    void getPathByZip(String zipPath, IStickerUnzipListener listener);
}
