// Stand-in for the recorder's configuration.
package com.yy.hiyo.videorecord;

public class VideoRecordConfig {
    public boolean enableAudioRecord = true;
}
