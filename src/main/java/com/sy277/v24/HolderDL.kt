package com.sy277.v24

import android.widget.TextView
import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import java.io.File

/**
 * A game's download listener that shows the task's state on the text view it is bound to now (a
 * list row's, which changes as rows are recycled).
 */
abstract class HolderDL(private var tv: TextView?, val gameId: Int, tag: String) : DownloadListener(tag) {

    /**
     * A tag that is not a number gives gameId -1.
     */
    constructor(tag: String, tv: TextView) : this(tv, tag.toIntOrNull() ?: -1, tag)

    fun bindText(tv: TextView) {
        // Later updates go to this row's text, so the row shown before stops hearing this task.
        this.tv = tv
    }

    fun freshText(text: String) {
        tv?.text = text
    }

    override fun onStart(progress: Progress) = freshText("0.0%")

    override fun onProgress(progress: Progress) =
        freshText(String.format("%.1f%%", progress.currentSize * 100.0 / progress.totalSize.coerceAtLeast(1)))

    override fun onError(progress: Progress) = freshText("重试")

    override fun onFinish(file: File, progress: Progress) = freshText("安装")

    override fun onRemove(progress: Progress) = freshText("下载")
}
