/*
 * Fans each analytics event out to the services in its list, in the order they were added; with an
 * empty list every call does nothing. defaultRegisterAnalytics stores the Application and
 * registers Umeng. onOAID keeps the last OAID readable in oaid before passing it on.
 */
package com.sy277.thirdsdk

import android.app.Application

/**
 * Hands each analytics call on to every registered service.
 */
object AnalyticsHelper {
    private lateinit var app: Application
    private val list = ArrayList<AnalyticsBase>()
    var oaidListener: OaidListener? = null
    var oaid: String = ""
        private set

    /**
     * Throws until defaultRegisterAnalytics has run, because app is lateinit.
     */
    fun getApplication(): Application = app

    fun defaultRegisterAnalytics(app: Application) {
        this.app = app
        // Repeat calls add no second Umeng service, so each event reaches it once.
        if (list.none { it is UmengAnalytics }) list.add(UmengAnalytics())
    }

    fun setOaidCallback(listener: OaidListener) {
        oaidListener = listener
    }

    fun onOAID(oaid: String) {
        this.oaid = oaid
        list.forEach { it.onOAID(oaid) }
    }

    fun preInit(channel: String?) = list.forEach { it.preInit(channel) }
    fun doInit(channel: String?) = list.forEach { it.init(channel) }
    fun onPrivacy(state: Int) = list.forEach { it.onPrivacy(state) }
    fun login(uid: String) = list.forEach { it.login(uid) }
    fun register(uid: String) = list.forEach { it.register(uid) }
    fun payOrder(amount: Int) = list.forEach { it.payOrder(amount) }
    fun appKill() = list.forEach { it.appKill() }
}
