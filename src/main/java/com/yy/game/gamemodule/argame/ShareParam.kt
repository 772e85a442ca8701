package com.yy.game.gamemodule.argame

/**
 * What the game hands to the video share page: its game, the recorded files, the cover and the
 * share link ("url*title"). It declares no videoPath, videoUrl, mModel, previewWindow or
 * serviceManager, so those names in the controller's shareParam?.run {} stay the controller's.
 */
class ShareParam {
    var gameId: String? = null
    var innerMode: Int = 0
    var innerJumpLink: String? = null
    var coverPath: String? = null
    var preViewPath: String? = null
    var comPath: String? = null
    var bgSoundPath: String? = null
    /**
     * Holds "url*title"; it is never null, only possibly empty.
     */
    var webUrl: String = ""
    var hagoShareParam: String? = null
    var otherUid: Long = 0
    var tagId: String? = null
    var score: Int = 0
    var star: Int = 0
}
