// Stand-in for a dynamic resource that the app fetches after install: its name, and the frame count of an animation.
package com.yy.hiyo.dyres.inner;

public class DResource {
    public final String name;

    public DResource(String name) {
        this.name = name;
    }

    /** Frames of an animation resource; 0 for one that is not an animation. */
    public int frames;

    public DResource(String name, int frames) {
        this(name);
        this.frames = frames;
    }
}
