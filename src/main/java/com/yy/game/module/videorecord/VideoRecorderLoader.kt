/*
 * Wraps the recorder service's IVideoRecord for one running game. initRecorder gets the recorder,
 * sets it up in the container with audio recording off, binds a VideoGameModule whose handlers
 * call back into this loader, adds thin-face, beauty and a default filter, and builds a preview
 * view in the game window's bar layer. Record, effect and snapshot calls are submitted to a queue
 * executor with no delay, while host lifecycle, preview and camera calls go straight to the
 * recorder. videoRecord is the shared state; every use is null-checked, so once release clears it,
 * later calls do nothing.
 */
package com.yy.game.module.videorecord

import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.LanguageUtils
import com.yy.base.utils.YYFileUtils
import com.yy.framework.core.Environment
import com.yy.framework.core.ui.DefaultWindow
import com.yy.game.module.gameroom.ui.GameFileUtils
import com.yy.game.wight.VideoPreviewView
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.service.ICocosProxyService
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.sticker.IStickerService
import com.yy.hiyo.videorecord.IRecordCallbackV2
import com.yy.hiyo.videorecord.IVideoRecord
import com.yy.hiyo.videorecord.IVideoRecordService
import com.yy.hiyo.videorecord.VideoRecordConfig
import com.yy.hiyo.videorecord.VideoSnapShotParam
import com.yy.hiyo.videorecord.bean.EffectConfig
import java.io.File

/**
 * @Description 视频录制工具类
 */
class VideoRecorderLoader(private val environment: Environment, val callback: Callback) {
  /**
   * Supplied by the host: the window whose bar layer holds the preview, the game context whose gid
   * picks the file directory, and a hook told of each snapshot's relative path.
   */
  interface Callback {
    fun getGameWindow(): DefaultWindow?
    fun getGameContext(): GamePlayContext
    fun setRecordBarVisible(path: String, isMask: Boolean)
  }
  /**
   * Volatile because queued tasks read it on the executor's thread while release writes it on the
   * caller's thread.
   */
  @Volatile
  internal var videoRecord: IVideoRecord? = null
  private var gameModule: VideoGameModule? = null
  val tag = "VideoRecorderLoader"
  /**
   * One executor per loader; startRecord, stopRecord, pauseRecord, pauseRecordTask, resumeRecord,
   * addEffectFromZip, removeEffect and takeSnapshot all submit their work here.
   */
  private val taskExecutor = YYTaskExecutor.createAQueueExcuter()

  private var previewView: VideoPreviewView? = null

  fun initRecorder(container: ViewGroup, service: ICocosProxyService, gameInfo: GameInfo) {

    videoRecord = ServiceManagerProxy.getInstance().getService(IVideoRecordService::class.java).videoRecord

    val config = VideoRecordConfig()
    /**
     * 是否把语音录制到视屏文件，true 开启语音， false关闭语音
     */
    config.enableAudioRecord = false
    // The recorder is set up in the container before the face, beauty and filter effects are added
    // to it further down.
    videoRecord?.initRecord(container, config)
    gameModule = VideoGameModule(environment, service, this)
    gameModule?.bindGame(gameInfo)

    videoRecord?.addThinFace()
    videoRecord?.addBeauty()
    playDefaultEffect()

    // The preview is built only when both a recorder and a game window exist; otherwise
    // showPreview builds it later.
    videoRecord?.let { record ->
      callback.getGameWindow()?.let {
        previewView = VideoPreviewView(it.barLayer.context, record, it)
      }
    }
    MLog.debug("baseGame", "initArPlayer")

  }

  fun getPreviewSurface(): SurfaceView? = videoRecord?.recordSurfaceView

  /**
   * The outcome is only logged; a failure leaves recording running without the default filter.
   */
  private fun playDefaultEffect(){
    val config = EffectConfig()
    config.filterType = 1
    videoRecord?.playEffect(
        config,
        object : IVideoRecord.IAddEffectCallback {
          override fun onFail(code: Int) {
            MLog.info("baseGame", "initGame onFail code :$code")
          }

          override fun onSuccess(id: Int) {
            MLog.info("baseGame", "initGame onSuccess id :$id")

          }
        })
  }

  /**
   * A maxDuration of zero or less means no limit. With maxDuration 15, a progress tick of 15.2
   * seconds queues stopRecord.
   */
  fun startRecord(recordCallback: IRecordCallbackV2?, maxDuration: Int) {
    taskExecutor.execute({
      // The recorder writes to the absolute cache path, but onRecordEnd below reports this
      // relative path, not the recorder's filepath.
      val url = generateVideoPath()
      videoRecord?.startRecord(getCachePath(url), false, object : IRecordCallbackV2 {
        override fun onRecordProgress(seconds: Float) {
          recordCallback?.onRecordProgress(seconds)
          if (maxDuration > 0 && seconds > maxDuration) {
            MLog.error(tag, "Record over time max=$maxDuration cur=$seconds")
            stopRecord()
          }
        }

        override fun onRecordStart(state: Boolean) {
          recordCallback?.onRecordStart(state)
        }

        override fun onRecordEnd(filepath: String) {
          recordCallback?.onRecordEnd(url)
        }

        override fun onRecordError(code: Int) {
          recordCallback?.onRecordError(code)
        }
      })

    }, 0)
  }

  fun stopRecord() {
    taskExecutor.execute({
      videoRecord?.finishRecord()

    }, 0)
  }

  fun pauseRecord() {
    taskExecutor.execute({ videoRecord?.pauseRecord() }, 0)
  }

  fun pauseRecordTask() {
    taskExecutor.execute(Runnable { videoRecord?.pauseRecord() }, 0)
  }

  fun resumeRecord() {
    taskExecutor.execute({ videoRecord?.resumeRecord() }, 0)
  }

  /**
   * The zip path is relative to the game's directory. EffectUnzipCallback then plays the unpacked
   * effect on whatever recorder is current, failing with code 1 if the unpacked path is empty or
   * the recorder is gone.
   */
  fun addEffectFromZip(path: String, callback: IVideoRecord.IAddEffectCallback) {
    taskExecutor.execute({
      ServiceManagerProxy.getInstance().getService(IStickerService::class.java).getPathByZip(getCachePath(path), EffectUnzipCallback(callback, this))
    }, 0)
  }

  fun removeEffect(effectId: Int) {
    taskExecutor.execute({
      videoRecord?.removeEffect(effectId)
    }, 0)
  }

  /**
   * Snapshots are a fixed 544 by 960 and saved as game/image/<millis>.jpg under the game's
   * directory.
   */
  fun takeSnapshot(callback: IVideoRecord.ISnapShotCallback) {
    taskExecutor.execute({
      val param = VideoSnapShotParam()
      param.width = 544
      param.hight = 960
      val time = System.currentTimeMillis()
      val relativePath = "game${File.separator}image${File.separator}$time.jpg"
      param.path = getCachePath(relativePath)
      videoRecord?.takeSnapshot(param, object : IVideoRecord.ISnapShotCallback{
        override fun onScreenSnapshot(result: Int, path: String) {
          // Results for any other path are dropped, so only this request's snapshot is reported,
          // as a relative path, after the record bar is told of it.
          if (param.path == path){
            this@VideoRecorderLoader.callback.setRecordBarVisible(relativePath, false)
            callback.onScreenSnapshot(result, relativePath)
          }
        }

      })
    }, 0)
  }


  /**
   * Runs on the caller's thread, not the queue, so tasks still queued see videoRecord as null and
   * do nothing; a task already running goes on with the recorder it read.
   */
  fun release() {
    // The recorder is exited and its beauty and thin-face removed before the reference is cleared;
    // the bound game module goes after.
    videoRecord?.exitRecord()
    videoRecord?.removeBeauty()
    videoRecord?.removeThinFace()
    previewView?.destroy()
    videoRecord = null
    gameModule?.destroy()
    gameModule = null
    previewView = null
  }

  /**
   * Gives tempvideo/<millis>.mp4, relative to the game's directory.
   */
  private fun generateVideoPath(): String {
    val time = System.currentTimeMillis()
    return "tempvideo${File.separator}$time.mp4"
  }

  /**
   * Resolves the relative path under the current game's gid and creates an empty file if none
   * exists, so the recorder or unzip step gets a path that is already there.
   */
  private fun getCachePath(url: String): String {
    val gid = callback.getGameContext().gameInfo.gid
    val filePath = GameFileUtils.getFilePath(gid, url)
    val file = File(filePath)
    if (!file.exists()) {
      YYFileUtils.createFile(filePath)
    }
    return filePath
  }

  fun onHostPause(){
    videoRecord?.onPause()
  }

  fun onHostResume() {
    videoRecord?.onResume()
  }

  fun showPreview(x:Int,y:Int){
    if (previewView == null) {
      videoRecord?.let { record ->
        callback.getGameWindow()?.run {
          previewView = VideoPreviewView(barLayer.context, record, this)
        }
      }
    }

    val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    // Right-to-left layouts move x to the right margin: x=20, y=100 gives margins (20,100,0,0) in
    // LTR and (0,100,20,0) in RTL.
    if (LanguageUtils.isLtr()) {
      params.setMargins(x, y, 0, 0)
    } else {
      params.setMargins(0, y, x, 0)
    }

    // detach from the current parent before re-adding
    previewView?.let { view ->
      if (view.parent != null && view.parent is ViewGroup) {
        // A failed removal is logged and only thrown again in local builds.
        try {
          (view.parent as ViewGroup).removeView(view)
        } catch (e: Exception) {
          MLog.error("removeSelfFromParent", e)
          if (RuntimeContext.isLocalBuild()) {
            throw e
          }
        }
      }
    }
    // The view is removed from any parent first, since adding a view that already has a parent
    // throws; with no recorder there is no view to add.
    previewView?.let { callback.getGameWindow()?.barLayer?.addView(it, params) }
    previewView?.onShow()
  }

  /**
   * Removes the view but keeps it, so a later showPreview adds the same view back.
   */
  fun detachPreview() {
    previewView?.let { view ->
      if (view.parent != null && view.parent is ViewGroup) {
        try {
          (view.parent as ViewGroup).removeView(view)
        } catch (e: Exception) {
          MLog.error("removeSelfFromParent", e)
          if (RuntimeContext.isLocalBuild()) {
            throw e
          }
        }
      }
    }
  }

  /**
   * Each preview setter maps true and false to a pair of view calls and does nothing while no
   * preview view exists.
   */
  fun setPreviewEnabled(flag: Boolean) {
    if (flag){
      previewView?.enablePreview()
    }else {
      previewView?.disablePreview()
    }
  }

  fun setPreviewPaused(flag: Boolean) {
    if (flag){
      previewView?.pausePreview()
    }else {
      previewView?.resumePreview()
    }
  }

  fun setPreviewMode(flag: Boolean) {
    if (flag){
      previewView?.enterPreviewMode()
    }else {
      previewView?.exitPreviewMode()
    }
  }

  /**
   * Called directly, not through the queue.
   */
  fun switchCamera(){
    videoRecord?.switchCamera()
  }

}
