// Stand-in for the app's kvo change event: the source whose value changed and the value's name.
package com.yy.base.event.kvo;

public class KvoEventIntent {
    private final Object source;
    public final String name;

    public KvoEventIntent(Object source, String name) {
        this.source = source;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public <T> T source() {
        return (T) source;
    }
}
