// Stand-in for a dynamic resource that the app fetches after install: its name.
package com.yy.hiyo.dyres.inner;

public class DResource {
    public final String name;

    public DResource(String name) {
        this.name = name;
    }
}
