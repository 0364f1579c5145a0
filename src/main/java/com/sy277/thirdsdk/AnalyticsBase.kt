/*
 * Declares the calls one analytics service receives: setup and privacy state, OAID and permission
 * results, login and registration, payments and game coin, role events, activity resume and pause,
 * and appKill.
 */
package com.sy277.thirdsdk

import android.app.Activity

/**
 * One analytics service, as AnalyticsHelper hands each call on to it.
 */
interface AnalyticsBase {
    fun init(channel: String?)
    fun onOAID(oaid: String)
    fun login(uid: String)
    fun register(uid: String)
    fun payOrder(amount: Int)
    fun createRole(roleId: String?)
    fun consumeGameCoin(amount: Int, name: String)
    fun passGate(name: String?)
    fun roleLevelUp(roleId: String?, level: Int)
    fun roleVipLevelUp(roleId: String?, vipLevel: Int)
    fun onPermissionResult(requestCode: Int, permissions: Array<String>, results: IntArray)
    fun resume(activity: Activity?, name: String?)
    fun pause(activity: Activity?, name: String?)
    fun appKill()
    fun onPrivacy(state: Int)
    fun preInit(channel: String?)
}
