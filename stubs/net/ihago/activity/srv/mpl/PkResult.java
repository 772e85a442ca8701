// Stand-in for the MPL activity server's PkResult message.
package net.ihago.activity.srv.mpl;

public final class PkResult {
    public final String nick;
    public final String avatar;
    public final Integer winCount;
    public final Integer rank;
    public final Long reward;

    public PkResult(String nick, String avatar, Integer winCount, Integer rank, Long reward) {
        this.nick = nick;
        this.avatar = avatar;
        this.winCount = winCount;
        this.rank = rank;
        this.reward = reward;
    }
}
