/*
 * Drives the flow that shows a recorded game video, builds the final video file, uploads it and
 * shares it to a channel the user picks. An open message stores the ShareParam and pushes a
 * PreviewWindow. Preview and export presenters then start, and the exported path feeds an upload
 * that fills videoUrl and coverUrl. If a channel is tapped before the upload finishes, it is kept
 * in selectedChannel and a timed progress bar runs; a successful upload replays the choice. Failed
 * exports and uploads each retry twice before a toast, and detaching the window releases both
 * presenters and clears all this state.
 */
package com.yy.game.gamemodule.argame

import android.media.MediaScannerConnection
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.yy.appbase.core.DefaultController
import com.yy.appbase.extension.isTrue
import com.yy.appbase.service.IYYUriService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.ui.widget.image.RoundConerImageView
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.ResourceUtils
import com.yy.base.utils.SdkVersionUtils
import com.yy.base.utils.StringUtils
import com.yy.base.utils.ToastUtils
import com.yy.base.utils.YYFileUtils
import com.yy.base.utils.filestorage.FileOperatorQ
import com.yy.base.utils.json.JsonParser
import com.yy.framework.core.Environment
import com.yy.framework.core.Notification
import com.yy.framework.core.NotificationCenter
import com.yy.framework.core.NotificationDef
import com.yy.framework.core.ui.AbstractWindow
import com.yy.framework.core.ui.StatusBarManager
import com.yy.framework.core.ui.dialog.popmenu.ButtonItem
import com.yy.game.R
import com.yy.game.msgdef.GameMsgDef
import com.yy.game.gamemodule.argame.dialog.ShareDialog
import com.yy.game.gamemodule.argame.window.PreviewWindow
import com.yy.hiyo.camera.base.ablum_select.mulitablumselect.MimeType
import com.yy.hiyo.game.base.helper.ShortUrlUtil
import com.yy.hiyo.game.service.IGameCenterService
import com.yy.hiyo.share.base.BaseShareChannel
import com.yy.hiyo.share.base.IIntlShareService
import com.yy.hiyo.share.base.ShareBaseMsgDef
import com.yy.socialplatformbase.data.BBSShareData
import com.yy.socialplatformbase.data.HagoShareData
import com.yy.socialplatformbase.data.ShareData
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis
import net.ihago.bbs.srv.mgr.SourceType
import java.io.File
import java.math.BigDecimal
import java.net.URLEncoder

/**
 * Registered as a game lifecycle listener, a handler for the close message and a listener for
 * foreground changes, so it lives beyond any one window.
 */
class GameVideoShareController(environment: Environment) : DefaultController(environment), ShareWindowCallback {

    private val mGameLifeWrapper by lazy { GameLifeWrapper(this) }
    private val mModel by lazy { GameVideoShareModel() }

    private var previewWindow: PreviewWindow? = null
    private var previewPresenter: PreviewPresenter? = null
    private var exportPresent: VideoExportPresent? = null

    /**
     * Set only by OPEN_GAME_VIDEO_SHARE_WINDOW. It is null if msg.obj is not a ShareParam, and
     * then the export result is ignored.
     */
    private var shareParam: ShareParam? = null
    /**
     * An empty string means "not ready": videoPath is filled from the export result, and videoUrl
     * and coverUrl are filled when the upload succeeds.
     */
    private var videoPath: String = ""
    private var videoUrl: String = ""
    private var coverUrl: String = ""

    /**
     * 合成重试次数
     */
    @Volatile
    private var exportRetryCount = 0

    /**
     * 视频上传重试次数
     */
    @Volatile
    private var uploadRetryCount = 0

    /**
     * 用户选择的渠道对象【用于视频上传成功后】
     */
    private var selectedChannel: BaseShareChannel? = null

    /**
     * 进度条的值
     */
    private var progressValue = 1

    /**
     * 视频准备合成or后台已合成
     */
    private var isPending = false

    init {
        serviceManager.getService(IGameCenterService::class.java).registerGameLifecycle(mGameLifeWrapper)

        registerMessage(ShareBaseMsgDef.CLOSE_GAME_VIDEO_SHARE_WINDOW)
        NotificationCenter.getGlobalInstance().register(NotificationDef.N_FOREGROUND_CHANGE, this)
    }

    /**
     * Loading channels comes after showShareWindow because loadShareChannels hands its list to
     * previewWindow, which would still be null before.
     */
    override fun handleMessageSync(msg: Message?): Any? {
        when (msg?.what) {
            GameMsgDef.OPEN_GAME_VIDEO_SHARE_WINDOW -> {
                //设置参数，显示窗口，加载数据
                shareParam = msg.obj as? ShareParam
                showShareWindow()
                loadShareChannels()
            }
            ShareBaseMsgDef.CLOSE_GAME_VIDEO_SHARE_WINDOW -> {
                //关闭窗口
                hideShareWindow(false)
            }
        }
        return super.handleMessageSync(msg)
    }

    /**
     * Any earlier window is popped first, so only one preview window and one pair of presenters
     * exist at a time.
     */
    private fun showShareWindow() {
        if (previewWindow != null) {
            mWindowMgr.popWindow(false, previewWindow)
        }
        previewWindow = PreviewWindow(environment.context, this)
        mWindowMgr.pushWindow(previewWindow, true)

        //开始预览，开始合成
        setupPreviewPresenter()
        setupExportPresent()

        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20045485")
                .put("function_id", "show")
                .put("gid", shareParam?.gameId)
                .put("source", shareParam?.innerMode?.toString()))

        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20036879").put("function_id", "create_post_but_show"))
    }

    /**
     * Both presenters are released before the window is popped. With showToast true, as from the
     * back key, it then opens innerJumpLink with "&openGameSource=21" appended through the URI
     * service.
     */
    override fun hideShareWindow(showToast: Boolean) {
        releasePreview()
        releaseExport()

        mWindowMgr.popWindow(true, previewWindow)
        previewWindow = null

        if (showToast) {
            val jumpLink = "${shareParam?.innerJumpLink}&openGameSource=21"
            val uriService = serviceManager.getService(IYYUriService::class.java)
            uriService.handleUriString(jumpLink)
        }
    }

    override fun onShareCancel() {
    }

    override fun stopPreview() {
        previewPresenter?.stop()
    }

    override fun currentShareParam(): ShareParam? = shareParam

    /**
     * Keeps at most three service channels. With more, it adds an id-0 "more" entry, and the id-15
     * save-to-album entry is always appended. For example, 5 channels become 3 + more + album,
     * while 2 channels become 2 + album.
     */
    private fun loadShareChannels() {
        val service = serviceManager.getService(IIntlShareService::class.java)
        val baseShareChannels = service.getChannelsByPage(GameVideoSharePage)
        val tempChannels = arrayListOf<BaseShareChannel>()
        if (baseShareChannels.size > 3) {
            tempChannels.addAll(baseShareChannels.subList(0, 3))
            val moreChannel = BaseShareChannel()
            moreChannel.id = 0
            tempChannels.add(moreChannel)
        } else if (baseShareChannels.size > 0) {
            tempChannels.addAll(baseShareChannels)
        } else {
            for (channel in baseShareChannels) tempChannels.add(channel)
        }

        //加入保存到相册
        val albumChannel = BaseShareChannel()
        albumChannel.id = 15
        tempChannels.add(albumChannel)
        previewWindow?.setChannels(tempChannels)

    }

    /**
     * The anonymous callback lets the presenter reach the window's container and its preview image
     * without holding the window itself.
     */
    private fun setupPreviewPresenter() {
        previewPresenter = PreviewPresenter(object : PreviewPresenter.Callback {
            override fun getContainer(): ViewGroup? {
                return previewWindow?.container
            }

            override fun showImage() {
                previewWindow?.findViewById<RoundConerImageView>(R.id.imgPreview)?.visibility = View.VISIBLE
            }

            override fun hideImage() {
                previewWindow?.findViewById<RoundConerImageView>(R.id.imgPreview)?.visibility = View.GONE
            }

            override fun syncStatus() {
                previewWindow?.setPlaying(previewPresenter?.playingState()?.value ?: false)
            }
        })

        previewWindow?.setCoverPath(shareParam?.coverPath)
        previewPresenter?.setPaths(shareParam?.preViewPath ?: "", shareParam?.comPath ?: "", shareParam?.bgSoundPath
                ?: "")

        // The playing state is observed with the window's lifecycleOwner, so the play button
        // follows the presenter only while the window is alive.
        previewWindow?.run {
            previewPresenter?.playingState()?.observe(lifecycleOwner, Observer {
                previewWindow?.setPlaying(it)
            })
        }
    }


    /**
     * VideoFileCreateTask runs on the task executor with this controller. The result observer is
     * attached to the new presenter each time this runs, including on every export retry.
     */
    private fun setupExportPresent() {
        exportPresent = VideoExportPresent(shareParam?.innerMode ?: 0, callback = object : VideoExportPresent.Callback {
            override fun getLifecycleOwner(): LifecycleOwner? {
                return previewWindow?.lifecycleOwner
            }
        })

        YYTaskExecutor.execute(VideoFileCreateTask(this))
        // observeForever is not tied to a lifecycle. Each result records videoPath; a non-empty
        // path starts the upload, an empty one (a failed export) retries the export.
        exportPresent?.resultLiveData()?.observeForever(Observer { path ->
            videoPath = path
            if (!TextUtils.isEmpty(path) && shareParam != null) {
                uploadVideo(path)
            } else if (shareParam != null) {
                retryExport(path)
            }
        })
    }

    /**
     * 合成重试
     */
    internal fun retryExport(path: String) {
        // Allows 2 retries, so at most 3 export attempts per window. A retry discards the current
        // presenter and builds a fresh one through setupExportPresent.
        if (exportRetryCount < 2) {
            exportRetryCount++
            resetProgress()
            exportPresent?.release()
            setupExportPresent()
        } else {
            resetProgress()
            ToastUtils.showToast(environment.context, ResourceUtils.getString(R.string.export_error), Toast.LENGTH_SHORT)
        }
    }

    /**
     * 上传重试
     */
    private fun retryUpload(localPath: String) {
        // Uses the same limit of 2 retries as export. A retry re-uploads the same local file
        // instead of exporting again.
        if (uploadRetryCount < 2) {
            uploadRetryCount++
            resetProgress()
            uploadVideo(localPath)
        } else {
            resetProgress()
            ToastUtils.showToast(environment.context, ResourceUtils.getString(R.string.export_error), Toast.LENGTH_SHORT)
        }
    }

    /**
     * 上传视频，获取视频地址
     */
    private fun uploadVideo(localPath: String) {
        MLog.info("GameVideoShareController", "upload localPath =$localPath")
        mModel.uploadVideo(localPath, shareParam!!, object : UploadCallback {

            override fun onSuccess(videoUrl: String, coverUrl: String) {
                MLog.info("GameVideoShareController", "upload success localPath =$localPath,videoUrl=$videoUrl, coverUrl=$coverUrl,mCurbaseShareChannel=$selectedChannel")

                this@GameVideoShareController.videoUrl = videoUrl
                this@GameVideoShareController.coverUrl = coverUrl
                resetProgress()

                //是否有课分享的选择渠道【上传成功后自动分享】
                selectedChannel?.let { onChannelSelected(it) }
            }

            override fun onFailed(code: Int, msg: String?) {
                MLog.info("GameVideoShareController", "upload onFailed code =$code, msg =$msg localPath=$localPath upLoadRetryTime=$uploadRetryCount")
                // isPending is true only while the user waits on the progress bar, so this toast
                // appears only when a failure follows a tap.
                if (isPending) {
                    ToastUtils.showToast(environment.context, ResourceUtils.getString(R.string.export_error_retry), Toast.LENGTH_SHORT)
                }
                retryUpload(localPath)
            }

        })
    }

    /**
     * 合成视频
     */
    internal fun exportVideo(videoPath: String) {
        exportPresent?.export(
                shareParam?.preViewPath ?: "",
                shareParam?.comPath ?: "",
                videoPath,
                shareParam?.bgSoundPath ?: "")
    }

    /**
     * Presenters are released here as well as in hideShareWindow, and the retry counters, URLs and
     * pending channel are cleared. The next open therefore starts with full retries.
     */
    override fun onWindowDetach(window: AbstractWindow?) {
        super.onWindowDetach(window)
        releasePreview()
        releaseExport()
        resetState()
        resetProgress()
    }

    override fun onWindowShown(window: AbstractWindow?) {
        super.onWindowShown(window)
        updateStatusBar(false)
    }

    private fun updateStatusBar(enable: Boolean) {
        if (StatusBarManager.isSupportStatusBar()) {
            StatusBarManager.setTransparentState(activity, enable)
        } else {
            StatusBarManager.setStatusBarColor(activity, if (enable) -0x1 else -0x1000000)
        }
    }

    //////////////////////////////////释放资源/////////////////////////////////////////

    @Synchronized
    fun releasePreview() {
        if (previewPresenter != null) {
            previewPresenter?.release()
            previewPresenter = null
        }
    }

    @Synchronized
    fun releaseExport() {
        if (exportPresent != null) {
            exportPresent?.release()
            exportPresent = null
        }
    }

    /**
     * selectedChannel is cleared here so that an upload finishing after the window closes does not
     * trigger a share.
     */
    private fun resetState() {
        videoUrl = ""
        videoPath = ""
        coverUrl = ""
        selectedChannel = null
        progressValue = 1
        exportRetryCount = 0
        uploadRetryCount = 0
    }

    //////////////////////////////////渠道选择&分享/////////////////////////////////////////

    override fun onChannelSelected(baseShareChannel: BaseShareChannel) {
        when (baseShareChannel.id) {
            0 -> {
                //更多渠道
                if (!isPending) {
                    showShareDialog()
                    HiidoStatis.reportEvent(HiidoEvent.obtain()
                            .eventId("20045485")
                            .put("function_id", "share_others_pop_show")
                            .put("gid", shareParam?.gameId)
                            .put("source", shareParam?.innerMode?.toString()))
                    selectedChannel = null
                }
            }
            15 -> { // 保存到手机
                if (!ensureVideoUrl()) {
                    selectedChannel = baseShareChannel
                    return
                }

                selectedChannel = null
                saveVideoToAlbum()
            }
            14 -> {//分享到bbs
                if (!ensureVideoUrl()) {
                    selectedChannel = baseShareChannel
                    return
                }
                selectedChannel = null
                shareToBbs()
            }
            else -> { // 其它渠道
                if (!ensureVideoUrl()) {
                    selectedChannel = baseShareChannel
                    return
                }
                selectedChannel = null
                // webUrl holds two parts joined by "*". The first is passed to ShortUrlCallback,
                // and the second is the base link that gets the encoded video URL, share type and
                // cover URL appended before shortening.
                shareParam?.run {
                    val url = splitFirst(webUrl, "*")
                    val title = splitSecond(webUrl, "*")
                    if (!TextUtils.isEmpty(title)) {
                        val realLink = StringBuilder().append(title)
                                .append("&videoURL=").append(URLEncoder.encode(videoUrl))
                                .append("&channel=").append(channelToShareType(baseShareChannel.id))
                                .append("&coverUrl=").append(URLEncoder.encode(mModel.currentCoverUrl()))
                                .toString()
                        // The current time in milliseconds is passed to ShortUrlCallback along
                        // with the link.
                        val shortUrlId = System.currentTimeMillis()

                        previewWindow?.showLoading()
                        ShortUrlUtil.getShortUrl(realLink, ShortUrlCallback(shortUrlId, url, this@GameVideoShareController, baseShareChannel))
                    }
                }
            }
        }
    }

    /**
     * 保存视频
     */
    private fun saveVideoToAlbum() {
        // Runs on the task executor and does nothing when videoPath is empty. The file keeps its
        // own name in the album.
        YYTaskExecutor.execute(Runnable {
            if (!TextUtils.isEmpty(videoPath)) {
                val fileName = YYFileUtils.getFileName(videoPath)
                val target = YYFileUtils.getSystemAlbumDir() + File.separator + fileName

                val result: Boolean
                val list = arrayOf(target)
                val types = arrayOf(MimeType.MP4.toString())

                // With scoped storage the file goes through FileOperatorQ. Otherwise it is copied
                // into the system album directory and then media-scanned so it shows in the
                // gallery.
                if (SdkVersionUtils.hasScopedStorage()) {
                    result = FileOperatorQ.saveMediaFile(videoPath, true, fileName)
                } else {
                    result = YYFileUtils.copyFile(videoPath, target)
                    if (result) {
                        MediaScannerConnection.scanFile(environment.context, list, types, MediaScanListener.INSTANCE)
                    }
                }

                if (result) {
                    ToastUtils.showToast(environment.context, R.string.toast_save_success)
                } else {
                    MLog.info("GameVideoShareController", "copy failed:$target")
                    ToastUtils.showToast(environment.context, R.string.tip_save_notice_failed)
                }
            }
        })
    }

    private fun showShareDialog() {

        val shareService = serviceManager.getService(IIntlShareService::class.java)
        val shareDialog = ShareDialog(shareService, this)

        mDialogLinkManager.showDialog(shareDialog)
    }

    /**
     * Each shareType builds its own ShareData. Types 1 and 2/3 send the video file with the full
     * shareUrl text, type 10 sends only text, and type 13 sends hagoShareParam parsed from JSON.
     * Any other type sends a goto URL.
     */
    internal fun shareToChannel(shareType: Int, shareUrl: String) {
        mModel.applyParam(shareParam!!)
        // This is the part after the first newline of shareUrl, or the whole string when there is
        // no newline.
        val jumpStr = splitSecond(shareUrl, "\n")
        var shareData: ShareData? = null

        when (shareType) {
            1 -> {
                shareData = ShareData.builder().type(3)
                        .to(1)
                        .text(shareUrl)
                        .videoPath(videoPath)
                        .systemShare(true)
                        .build()
                serviceManager.getService(IIntlShareService::class.java).share(shareType, shareData)
            }
            2, 3 -> {
                shareData = ShareData.builder().type(3)
                        .to(2)
                        .text(shareUrl)
                        .videoPath(videoPath)
                        .systemShare(true)
                        .build()
                serviceManager.getService(IIntlShareService::class.java).share(shareType, shareData)
            }
            10 -> {
                shareData = ShareData.builder().type(0)
                        .systemShare(true)
                        .text(jumpStr)
                        .build()
                serviceManager.getService(IIntlShareService::class.java).share(10, shareData)
            }
            // Offers two buttons instead of sharing directly. The shareData local is assigned
            // inside each click handler, so nothing is shared until one is tapped; the first
            // button uses to(1) and the second to(2).
            11 -> {
                val buttonItems = arrayListOf<ButtonItem>()
                val friendChannel = ButtonItem(ResourceUtils.getString(R.string.share_to_friend), 0x3, object : ButtonItem.OnClickListener {
                    override fun onClick() {
                        shareData = ShareData
                                .builder()
                                .type(3)
                                .to(1)
                                .videoPath(videoPath)
                                .gotoUrl(jumpStr)
                                .build()
                        serviceManager.getService(IIntlShareService::class.java).share(shareType, shareData)
                    }
                })

                val timeLineChannel = ButtonItem(ResourceUtils.getString(R.string.share_to_timeline), 0x3, object : ButtonItem.OnClickListener {
                    override fun onClick() {
                        shareData = ShareData
                                .builder()
                                .type(3)
                                .to(2)
                                .videoPath(videoPath)
                                .gotoUrl(jumpStr)
                                .build()
                        serviceManager.getService(IIntlShareService::class.java).share(shareType, shareData)
                    }
                })

                buttonItems.add(friendChannel)
                buttonItems.add(timeLineChannel)
                mDialogLinkManager.showCommonPopupDialog(buttonItems, true, true)
            }

            13 -> {
                val hagoShareData = JsonParser.parseJsonObject(shareParam?.hagoShareParam, HagoShareData::class.java)
                shareData = ShareData.builder().hagoShareData(hagoShareData).build()
                ServiceManagerProxy.getService(IIntlShareService::class.java).share(13, shareData, null)
            }

            else -> {
                shareData = ShareData
                        .builder()
                        .type(2)
                        .to(2)
                        .gotoUrl(jumpStr)
                        .build()
                serviceManager.getService(IIntlShareService::class.java).share(shareType, shareData)
            }
        }
    }

    /**
     * Kotlin's split always returns at least one element, so a string with no separator comes back
     * whole. For example, "a*b" gives "a".
     */
    private fun splitFirst(url: String, split: String): String {
        val parts = url.split(split)
        return if (parts.isNotEmpty()) {
            parts[0]
        } else {
            ""
        }
    }

    /**
     * Returns the element after the first separator. For example, "a*b*c" gives "b", and "abc"
     * with no separator gives "abc".
     */
    private fun splitSecond(url: String, split: String): String {
        val parts = url.split(split)
        return if (parts.size >= 2) {
            parts[1]
        } else if (parts.size == 1) {
            parts[0]
        } else {
            ""
        }
    }

    /**
     * 分享到BBS
     */
    private fun shareToBbs() {
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20036879").put("function_id", "create_post_but_click"))

        //默认分享到bbs
        shareParam?.run {
            val bbsShareData = BBSShareData(gameId, innerMode, otherUid, innerJumpLink, coverPath, videoPath, tagId, score, star)
            bbsShareData.sourceType = SourceType.GAME_Source.value
            val shareData = ShareData.builder().type(3).bbsShareData(bbsShareData).build()
            serviceManager.getService(IIntlShareService::class.java)?.commonWebShare(14, shareData, null)

            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20036879").put("function_id", "create_post_pop_show"))
        }
    }

    /**
     * 执行进度条
     */
    private val progressRunnable = Runnable {
        updateProgress()
        progressValue += 1
    }

    /**
     * Maps the tick count onto a curve that rises quickly and then flattens, because atan stays
     * below π/2. For example, progressValue 1 gives 1/3.5 = 0.2857, atan = 0.2783, ×2/π = 0.1772,
     * rounded down to 0.17, which is 17. The value never reaches 100.
     */
    private fun updateProgress() {
        val xValue = progressValue / 3.5
        val yValue = Math.atan(xValue)
        val currentProgressValue = (BigDecimal(yValue / Math.PI * 2).setScale(2, BigDecimal.ROUND_DOWN).toDouble() * 100).toInt()
        previewWindow?.setProgressValue(currentProgressValue)

        //递归执行
        YYTaskExecutor.postToMainThread(progressRunnable, 1000)
    }

    fun canRetry(): Boolean {
        // Both limits match the checks in retryExport and retryUpload, so it returns false once
        // either has used its 2 retries. The counters only go back to 0 in resetState, when the
        // window detaches.
        return (exportRetryCount < 2 && uploadRetryCount < 2)
    }

    /**
     * When the upload has not produced a URL, it returns false. If retries remain, it starts the
     * waiting progress bar; otherwise it clears the bar and shows an error toast.
     */
    private fun ensureVideoUrl(): Boolean {
        if (StringUtils.isEmpty(videoUrl)) { // 视频没制作成功
            if (canRetry()) {
                finishProgress()
            } else {
                resetProgress()
                ToastUtils.showToast(environment.context, ResourceUtils.getString(R.string.export_error_retry), Toast.LENGTH_SHORT)
            }
            return false
        }
        return true
    }

    /**
     * 开始执行进度条
     */
    fun finishProgress() {
        if (isPending)
            return
        isPending = true
        YYTaskExecutor.removeRunnableFromMainThread(progressRunnable)
        progressRunnable.run()
    }

    /**
     * 进度条重置
     */
    fun resetProgress() {
        isPending = false
        YYTaskExecutor.removeRunnableFromMainThread(progressRunnable)
        previewWindow?.hideLoading()
        progressValue = 1
    }

    /**
     * Back closes the window with showToast true, so innerJumpLink is opened after the window is
     * gone. Returning true consumes the key.
     */
    override fun onWindowBackKeyEvent(): Boolean {
        hideShareWindow(true)
        return true
    }

    /**
     * 渠道值->分享类型
     *
     */
    private fun channelToShareType(channel: Int): Int {
        return when (channel) {
            0 -> {
                6
            }
            1 -> {
                4
            }
            2 -> {
                1
            }
            5 -> {
                3
            }
            6 -> {
                2
            }
            11 -> {
                5
            }
            15 -> {
                0
            }
            else -> {
                7
            }
        }
    }

    /**
     * Stops playback only if it is currently playing, so a paused preview is not stopped twice.
     */
    override fun onWindowHidden(window: AbstractWindow?) {
        super.onWindowHidden(window)
        if (previewPresenter?.playingState()?.value.isTrue()) {
            previewPresenter?.stop()
        }
    }

    override fun notify(notification: Notification) {
        super.notify(notification)
        if (notification.id == NotificationDef.N_FOREGROUND_CHANGE) {
            // extObj is read as a Boolean. False here is treated as the app leaving the
            // foreground, and playback stops the same way as when the window is hidden.
            if (notification.extObj as Boolean == false) {
                if (previewPresenter?.playingState()?.value.isTrue()) {
                    previewPresenter?.stop()
                }
            }
        }
    }

}
