// Stand-in for the sub-account protocol's pop window mode.
package net.ihago.base.api.subaccount;

public enum PopWindowMode {
    NOTHING(0), ALWAYS(1);

    private final int value;

    PopWindowMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
