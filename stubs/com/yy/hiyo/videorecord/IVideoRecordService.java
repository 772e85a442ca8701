// Stand-in for the video record service.
package com.yy.hiyo.videorecord;

public interface IVideoRecordService {
    IVideoRecord getVideoRecord();
}
