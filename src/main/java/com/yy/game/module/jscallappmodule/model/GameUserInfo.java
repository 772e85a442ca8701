/*
 * Plain holder of a user's profile fields for a game, with public fields and no logic. nick and
 * nickname, and avatar and avatarUrl, are kept as separate fields.
 */
package com.yy.game.module.jscallappmodule.model;

/**
 * A user's profile as a game receives it.
 */
public class GameUserInfo {
    public long uid;
    public String nick;
    public String nickname;
    public String avatar;
    public String avatarUrl;
    public String birthday;
    public int sex;
    public String city;
    public int zodiac;
    public String locationTude;
    public int hideLocation;
    public long lastLoginTime;
    public long firstLoginTime;
}
