/*
 * Keeps a local history of login names in an ObjectBox box of AccountInfo records, split into
 * mobile numbers and plain usernames by the isMobile flag. Both save methods use one pattern: look
 * up a record by name, insert it if none exists, otherwise bump its lastTime. The query methods
 * read that flag and sort newest first, so lastTime alone sets the order of suggestions. Records
 * are matched only by name, so a mobile and a username with the same text share one record.
 */
package com.sy277.v25.data

import android.text.TextUtils
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.db.DBUtils
import io.objectbox.Box

class AccountDBHelper {
    private fun getBox(): Box<AccountInfo> {
        return DBUtils.getAccountBox()
    }

    /**
     * A null mobile is ignored. Only strings of exactly 11 digits are stored, so "1380013800" (10
     * digits) or "138-0013-800" returns without writing.
     */
    fun saveMobile(mobile: String?) {
        mobile ?: return
        val box = getBox()
        if (!TextUtils.isDigitsOnly(mobile) || mobile.length != 11) return

        val infoList = box.query(AccountInfo_.name.equal(mobile)).build().find()
        if (infoList.size == 0) {
            //新加
            box.put(
                AccountInfo(
                    name = mobile,
                    isMobile = true,
                    lastTime = System.currentTimeMillis()
                )
            )
        } else {
            //根据用户名更新其对应的lastTime为当前时间
            infoList[0]?.also {
                it.lastTime = System.currentTimeMillis()
                box.put(it)
            }
        }
    }

    /**
     * Usernames of 4 characters or fewer are skipped. A null username becomes "" and is skipped as
     * well.
     */
    fun save(userInfoVo: UserInfoVo.DataBean?) {
        userInfoVo ?: return
        val box = getBox()
        val username = userInfoVo.username ?: ""
        if (username.length > 4) {
            val infoList = box.query(AccountInfo_.name.equal(username)).build().find()
            if (infoList.size == 0) {
                //新加
                box.put(
                    AccountInfo(
                        name = username,
                        isMobile = false,
                        lastTime = System.currentTimeMillis()
                    )
                )
            } else {
                //根据用户名更新其对应的lastTime为当前时间
                infoList[0]?.also {
                    it.lastTime = System.currentTimeMillis()
                    box.put(it)
                }
            }
        }
    }

    /**
     * Returns the name with the largest lastTime for the given kind, or "" when no record of that
     * kind exists.
     */
    fun queryLastOne(isMobile: Boolean): String {
        val box = getBox()
        return box.query(AccountInfo_.isMobile.equal(isMobile))
            .orderDesc(AccountInfo_.lastTime).build()
            .findFirst()?.name ?: ""
    }

    /**
     * Names come back ordered from most to least recently saved. The result is empty when no
     * record matches.
     */
    fun queryList(isMobile: Boolean): List<String> {
        val dataList: MutableList<String> = ArrayList()
        val box = getBox()
        val accountInfoList: List<AccountInfo> = box.query(AccountInfo_.isMobile.equal(isMobile))
            .orderDesc(AccountInfo_.lastTime).build()
            .find()
        for (info in accountInfoList) {
            info ?: continue
            dataList += info.name
        }
        return dataList
    }

    /**
     * Each non-empty argument removes every record with that exact name, whatever its isMobile
     * flag.
     */
    fun dropUser(username: String?, mobile: String?) {
        val box = getBox()
        if (!username.isNullOrEmpty()) {
            //删除用户
            box.query(AccountInfo_.name.equal(username)).build().remove()
        }
        if (!mobile.isNullOrEmpty()) {
            //删除用户
            box.query(AccountInfo_.name.equal(mobile)).build().remove()
        }
    }
}
