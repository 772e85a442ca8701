package com.yy.game.bean;

/**
 * An emoji sent between players, as JSON.
 */
public class EmojiBean {
    private int id;
    private String name;

    /**
     * Both fields are set only here, and there are no setters.
     */
    public EmojiBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
