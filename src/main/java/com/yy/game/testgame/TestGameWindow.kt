/*
 * Test screen for the video-record service, with buttons to start and stop recording, play an
 * effect, take a snapshot and export. The recorder is fetched when the window is built and is
 * bound to the layoutRecord frame in init. recordPath links the steps: the recorder's end callback
 * stores the finished file there and export reads it, so export does nothing until a recording has
 * ended. Output files are named by the current millisecond.
 */
package com.yy.game.testgame

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.logger.MLog
import com.yy.base.memoryrecycle.views.YYButton
import com.yy.base.memoryrecycle.views.YYFrameLayout
import com.yy.base.utils.ResourceUtils
import com.yy.base.utils.YYFileUtils
import com.yy.framework.core.ui.AbstractWindow
import com.yy.framework.core.ui.UICallBacks
import com.yy.game.R
import com.yy.hiyo.videorecord.IRecordCallbackV2
import com.yy.hiyo.videorecord.IVideoRecord
import com.yy.hiyo.videorecord.IVideoRecordService
import com.yy.hiyo.videorecord.VideoRecordConfig
import com.yy.hiyo.videorecord.VideoSnapShotParam
import java.io.File

class TestGameWindow(context: Context?, callBacks: UICallBacks?, name: String?) : AbstractWindow(context, callBacks, name), View.OnClickListener {

    //录制按钮
    private var recordButton: YYButton? = null
    //结束录制
    private var stopRecordButton: YYButton? = null
    //播放特效
    private var playMaskButton: YYButton? = null
    //截屏
    private var stopMaskButton: YYButton? = null
    //预览视频
    private var previewVideoButton: YYButton? = null

    //特效id
    private var effectId: Int = -1

    /**
     * Declared above init, so it is already set when init calls initRecord.
     */
    private val videoRecord: IVideoRecord = ServiceManagerProxy.getInstance().getService(IVideoRecordService::class.java).videoRecord

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_record_test, baseLayer, true)
        setBackgroundColor(ResourceUtils.getColor(R.color.white))
        recordButton = findViewById(R.id.record)
        recordButton?.setOnClickListener(this)
        stopRecordButton = findViewById(R.id.stopRecord)
        stopRecordButton?.setOnClickListener(this)
        playMaskButton = findViewById(R.id.playMask)
        playMaskButton?.setOnClickListener(this)
        stopMaskButton = findViewById(R.id.stopMask)
        stopMaskButton?.setOnClickListener(this)

        previewVideoButton = findViewById(R.id.preViewVideo)
        previewVideoButton?.setOnClickListener(this)

        val videoRecordConfig = VideoRecordConfig()
        // Needs the layout inflated into baseLayer first, which is why the inflate call comes at
        // the top of init.
        videoRecord.initRecord(findCachedView(R.id.layoutRecord) as YYFrameLayout, videoRecordConfig)
        //导出视频
        val exportVideoButton: YYButton = findCachedView(R.id.exportVideo) as YYButton
        exportVideoButton.setOnClickListener(this)

    }

    //录制文件路径
    private var recordPath: String = ""
    //导出视频文件路径
    private var videoPath: String = ""

    fun setRecordPath(path: String){
        recordPath = path
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.record -> {
                //开始录制
                videoRecord.startRecord(newTempVideoPath(), false, object : IRecordCallbackV2 {
                    override fun onRecordProgress(seconds: Float) {
                        MLog.debug("AbstractWindow", "onRecordProgress =%s", seconds)
                    }

                    override fun onRecordStart(state: Boolean) {
                        MLog.debug("AbstractWindow", "onRecordStart")
                    }

                    override fun onRecordEnd(path: String) {
                        // Saved so that the export button can find the finished recording.
                        setRecordPath(path)
                        MLog.debug("AbstractWindow", "onRecordStart")
                    }
                })
            }
            // Ends the recording; recordPath is filled only when the recorder later calls
            // onRecordEnd.
            R.id.stopRecord -> videoRecord.finishRecord()
            R.id.playMask -> effectId = videoRecord.playEffect("/sdcard/baa0/effect0.ofeffect")
            R.id.stopMask -> {
                //截屏
                val param = VideoSnapShotParam()
                param.path = newImagePath()
                // No callback is passed, so this window gets no result for the snapshot.
                videoRecord.takeSnapshot(param, null);
            }
            R.id.exportVideo -> {
                //导出视频
                // Nothing to export before a recording has finished.
                if (recordPath.isEmpty()) return
               videoPath = newVideoPath()
                // Saves the recording held in recordPath to a new timestamped path, with no
                // callback.
                videoRecord.saveRecordSimple(recordPath, videoPath, null)
            }
            R.id.preViewVideo -> {
            }
        }
    }

    /**
     * 录制结束的临时视频文件路径
     */
    private fun newTempVideoPath(): String {
        // The millisecond time names the file; for example, time 1234 gives
        // <temp>/game/tempvideo/1234.mp4. Two calls in the same millisecond return the same path,
        // and the second skips creating the file.
        val time = System.currentTimeMillis()
        val videoPath = (YYFileUtils.getYYTempDir()
                + File.separator + "game" + File.separator + "tempvideo"
                + File.separator + time + ".mp4")
        val file = File(videoPath)
        // The empty file is created before the path is returned, so the path already exists when
        // the recorder gets it.
        if (!file.exists()) {
            YYFileUtils.createFile(videoPath)
        }
        return videoPath
    }

    /**
     * 导出的视频文件路径
     */
    private fun newVideoPath(): String {
        // Same naming scheme as newTempVideoPath, but under game/video, so exports stay apart from
        // temporary recordings.
        val time = System.currentTimeMillis()
        val videoPath = (YYFileUtils.getYYTempDir()
                + File.separator + "game" + File.separator + "video"
                + File.separator + time + ".mp4")
        val file = File(videoPath)
        if (!file.exists()) {
            YYFileUtils.createFile(videoPath)
        }
        return videoPath
    }

    /**
     * 截屏的图片路径
     */
    private fun newImagePath(): String {
        // Same scheme again, under game/image with a .jpg name.
        val time = System.currentTimeMillis()
        val imagePath = (YYFileUtils.getYYTempDir()
                + File.separator + "game" + File.separator + "image"
                + File.separator + time + ".jpg")
        val file = File(imagePath)
        if (!file.exists()) {
            YYFileUtils.createFile(imagePath)
        }
        return imagePath
    }

    /**
     * Because it is declared below init, its = null initializer runs after init. Views cached by
     * the findCachedView calls in init are therefore dropped and looked up again on first use.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Looks each id up once and keeps the result. A lookup that finds no view stores null, which
     * the null check treats as a miss, so that id is searched again next time.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![id]
        if (v == null) {
            v = findViewById<View>(id)
            viewCache!![id] = v
        }
        return v
    }


}
