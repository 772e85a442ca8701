// Stand-in for the recorder's effect request: an unpacked effect folder or a filter.
package com.yy.hiyo.videorecord.bean;

public class EffectConfig {
    public String effectPath = "";
    public int filterType;
}
