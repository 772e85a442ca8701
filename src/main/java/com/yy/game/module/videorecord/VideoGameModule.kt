/*
 * Builds the table of game-script call handlers for video recording, effects, snapshots, preview
 * and camera control. Every handler except DeviceInfoHandler is given the same
 * VideoRecorderLoader, so a script call lands on that loader's shared recorder state. The loader
 * creates this module in initRecorder and destroys it in release.
 */
package com.yy.game.module.videorecord

import com.yy.framework.core.Environment
import com.yy.game.gamemodule.BaseGameCallAppModule
import com.yy.game.module.jscallappmodule.handlers.videorecord.CameraHandler
import com.yy.game.module.jscallappmodule.handlers.videorecord.DetachPreviewHandler
import com.yy.game.module.jscallappmodule.handlers.videorecord.DeviceInfoHandler
import com.yy.game.module.jscallappmodule.handlers.videorecord.EffectHandler
import com.yy.game.module.jscallappmodule.handlers.videorecord.GameRecordHandler
import com.yy.game.module.jscallappmodule.handlers.videorecord.PauseRecordHandler
import com.yy.game.module.jscallappmodule.handlers.videorecord.PreviewFlagHandler
import com.yy.game.module.jscallappmodule.handlers.videorecord.PreviewHandler
import com.yy.game.module.jscallappmodule.handlers.videorecord.RecordLoaderHandler
import com.yy.game.module.jscallappmodule.handlers.videorecord.ReleaseRecordHandler
import com.yy.game.module.jscallappmodule.handlers.videorecord.ResumeRecordHandler
import com.yy.game.module.jscallappmodule.handlers.videorecord.SnapshotHandler
import com.yy.game.module.jscallappmodule.handlers.videorecord.StartRecordHandler
import com.yy.game.module.jscallappmodule.handlers.videorecord.StopRecordHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService

class VideoGameModule(
  private val environment: Environment,
  iCocosProxyService: ICocosProxyService,
  private val videoRecorderLoader: VideoRecorderLoader
) : BaseGameCallAppModule(environment, iCocosProxyService) {
  /**
   * A new array with new handler instances is built on each call.
   */
  override fun getSupportHandler(): Array<IGameCallAppHandler> {
    return arrayOf<IGameCallAppHandler>(
      StartRecordHandler(videoRecorderLoader),
      PauseRecordHandler(videoRecorderLoader),
      ResumeRecordHandler(videoRecorderLoader),
      StopRecordHandler(videoRecorderLoader),
      EffectHandler(videoRecorderLoader),
      SnapshotHandler(videoRecorderLoader),
      PreviewHandler(videoRecorderLoader),
      GameRecordHandler(videoRecorderLoader),
      DeviceInfoHandler(),
      RecordLoaderHandler(videoRecorderLoader),
      ReleaseRecordHandler(videoRecorderLoader),
      PreviewFlagHandler(videoRecorderLoader),
      CameraHandler(videoRecorderLoader),
      DetachPreviewHandler(videoRecorderLoader)
    )
  }

  /**
   * Adds nothing to the base teardown; the loader's videoRecord and preview are cleared by
   * VideoRecorderLoader.release, not here.
   */
  override fun onDestroyModule() {
    super.onDestroyModule()
  }
}
