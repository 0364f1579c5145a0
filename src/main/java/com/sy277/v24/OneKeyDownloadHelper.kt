package com.sy277.v24

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.mvvm.http.OKDM
import com.sy277.app.BaseApp
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.AppUtil
import com.sy277.app.core.view.game.DownloadBean
import com.sy277.app.core.view.login.LoginActivity
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.AppModel
import java.io.File

/**
 * One-tap game downloads from the lists: one task per game (tagged with its id), whose listener
 * shows its state on the row's button.
 */
object OneKeyDownloadHelper {
    /**
     * Reading this before init has run throws.
     */
    lateinit var folder: File
        private set
    /**
     * One listener per game id; adding again replaces the earlier one.
     */
    private val listeners = HashMap<Int, HolderDL>()

    fun init() {
        folder = OKDM.folder
    }

    fun addDl(gameid: Int, dl: HolderDL) {
        listeners[gameid] = dl
    }

    fun getDL(gameid: Int): HolderDL? = listeners[gameid]

    /**
     * Shows the state of the game's task, if it has one, on tv.
     */
    fun resumeState(tv: TextView, game: GameInfoVo, dl: HolderDL) {
        dl.bindText(tv)
        // The task is looked up by the game id as its tag; without one, the text stays as the
        // caller set it.
        val task = OkDownload.getInstance().getTask(game.gameid.toString()) ?: return
        // From here on the task reports to this listener.
        task.register(dl)
        when (task.progress.status) {
            Progress.FINISH -> dl.freshText("安装")
            // A task not yet started keeps the caller's text.
            Progress.NONE -> {}
            else -> dl.onProgress(task.progress)
        }
    }

    /**
     * Starts, pauses or resumes the game's download, or installs it once done (login first where
     * downloads need it).
     */
    fun clickDownload(context: Context, game: GameInfoVo, dl: HolderDL) {
        // Nothing is queued until the user logs in, when downloads need it.
        if (AppModel.isDownloadNeedLogin && !UserInfoModel.getInstance().isLogined) {
            context.startActivity(Intent(context, LoginActivity::class.java))
            return
        }
        addDl(game.gameid, dl)
        val tag = game.gameid.toString()
        // A saved task for the game is reused, so a second tap drives the same download rather
        // than starting another.
        val task = OkDownload.getInstance().getTask(tag) ?: OkDownload.request(tag, OkGo.get<File>(game.game_download_url))
            .extra1(DownloadBean(game.gamename ?: "", game.client_package_name ?: "", game.game_download_url, game.gameicon ?: "", game.gameid, game.need_split_apk != 1))
            .save()
        task.register(dl)
        when (task.progress.status) {
            // A tap on a queued or running task pauses it; an error restarts it; any other state
            // starts it.
            Progress.WAITING, Progress.LOADING -> task.pause()
            Progress.ERROR -> task.restart()
            // A finished task installs the file it saved.
            Progress.FINISH -> install(File(task.progress.filePath), task.progress)
            else -> task.start()
        }
    }

    /**
     * A null or empty package name counts as not installed.
     */
    fun checkInstalled(gameid: Int, packageName: String?) = !packageName.isNullOrEmpty() && AppUtils.isAppInstalled(packageName)

    fun install(file: File, progress: Progress) = AppUtil.install(BaseApp.mInstance, file)
}
