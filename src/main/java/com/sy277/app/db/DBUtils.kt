package com.sy277.app.db

import android.content.Context
import com.sy277.v25.data.AccountInfo
import io.objectbox.Box
import io.objectbox.BoxStore
import java.io.File

/**
 * The app's local database (ObjectBox), opened once at start.
 */
object DBUtils {
    /**
     * Set by init. Calling getAccountBox before init throws UninitializedPropertyAccessException.
     */
    private lateinit var store: BoxStore

    fun init(context: Context) {
        store = BoxStore(File(context.filesDir, "objectbox"))
    }

    fun getAccountBox(): Box<AccountInfo> = store.boxFor(AccountInfo::class.java)
}
