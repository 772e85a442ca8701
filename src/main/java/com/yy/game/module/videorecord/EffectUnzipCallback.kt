package com.yy.game.module.videorecord

import com.yy.base.utils.StringUtils
import com.yy.hiyo.sticker.IStickerUnzipListener
import com.yy.hiyo.videorecord.IVideoRecord
import com.yy.hiyo.videorecord.bean.EffectConfig

class EffectUnzipCallback(
  private val callback: IVideoRecord.IAddEffectCallback,
  private val loader: VideoRecorderLoader
) : IStickerUnzipListener {
  /**
   * Code 1 is reported both when unzipping fails and when it yields an empty path.
   */
  override fun fali() {
    callback.onFail(1)
  }

  /**
   * The null check after isNotEmpty only narrows the type for Kotlin. A recorder released while
   * the zip was unpacked fails with code 1.
   */
  override fun success(path: String?) {
    if (StringUtils.isNotEmpty(path)) {
      if (path != null) {
        val config = EffectConfig()
        config.effectPath = path
        loader.videoRecord?.playEffect(config, object : IVideoRecord.IAddEffectCallback {
          override fun onFail(code: Int) {
            callback.onFail(code)
          }

          override fun onSuccess(id: Int) {
            callback.onSuccess(id)
          }

        }) ?: callback.onFail(1)
      }

    } else {
      callback.onFail(1)
    }
  }
}
