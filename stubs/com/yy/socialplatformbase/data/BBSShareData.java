// Stand-in for the content of a post shared from a game: the game, its video and result.
package com.yy.socialplatformbase.data;

public class BBSShareData {
    public final String gameId;
    public final int innerMode;
    public final long otherUid;
    public final String innerJumpLink;
    public final String coverPath;
    public final String videoPath;
    public final String tagId;
    public final int score;
    public final int star;
    public int sourceType;

    public BBSShareData(String gameId, int innerMode, long otherUid, String innerJumpLink, String coverPath,
                        String videoPath, String tagId, int score, int star) {
        this.gameId = gameId;
        this.innerMode = innerMode;
        this.otherUid = otherUid;
        this.innerJumpLink = innerJumpLink;
        this.coverPath = coverPath;
        this.videoPath = videoPath;
        this.tagId = tagId;
        this.score = score;
        this.star = star;
    }
}
