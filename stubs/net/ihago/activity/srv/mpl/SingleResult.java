// Stand-in for the MPL activity server's SingleResult message.
package net.ihago.activity.srv.mpl;

public final class SingleResult {
    public final String nick;
    public final String avatar;
    public final Integer score;
    public final Integer rank;
    public final Long reward;

    public SingleResult(String nick, String avatar, Integer score, Integer rank, Long reward) {
        this.nick = nick;
        this.avatar = avatar;
        this.score = score;
        this.rank = rank;
        this.reward = reward;
    }
}
