// Stand-in for the post server's protocol enum of post sources.
package net.ihago.bbs.srv.mgr;

public enum SourceType {
    GAME_Source(1);

    public final int value;

    SourceType(int value) {
        this.value = value;
    }
}
