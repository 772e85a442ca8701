// Stand-in for the recorder's snapshot request.
package com.yy.hiyo.videorecord;

public class VideoSnapShotParam {
    public String path;
    public int width;
    public int hight;
}
