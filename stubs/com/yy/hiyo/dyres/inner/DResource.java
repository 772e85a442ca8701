// Stand-in for a dynamic resource entry: the name of an animation file with its frame count.
package com.yy.hiyo.dyres.inner;

public class DResource {
    public final String name;
    public final int frames;

    public DResource(String name, int frames) {
        this.name = name;
        this.frames = frames;
    }
}
