/*
 * Implements AnalyticsBase on top of the Umeng SDK, sending login, payment, role and level events
 * through MobclickAgent. preInit sets up UMConfigure early without keeping the channel. init
 * stores the channel in _channel, configures the SDK and asks for the OAID. onPrivacy reruns
 * UMConfigure.init with that stored channel, so it depends on init having run first. Most event
 * methods send the same payload under two event IDs, one of them with a "__" prefix. Page start
 * and end are reported only for calls made without an Activity.
 */
package com.sy277.thirdsdk

import android.app.Activity
import android.util.Log
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class UmengAnalytics : AnalyticsBase {

    /**
     * Written only by init and read by onPrivacy. If onPrivacy runs before init, the channel is
     * built from this initial value.
     */
    private var _channel:String = ""

    override fun init(channel: String?) {
        // A null channel falls back to the same fixed default that preInit uses. The SDK receives
        // the channel with a "C_" prefix, so "abc" becomes "C_abc".
        _channel = channel ?: "ea0000001"
        UMConfigure.init(
            AnalyticsHelper.getApplication(),
            UMKeyConfig.getKey(),
            "C_${_channel}",
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        UMConfigure.setLogEnabled(false)
        UMConfigure.setEncryptEnabled(false)
        UMConfigure.setProcessEvent(false)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        MobclickAgent.setScenarioType(
            AnalyticsHelper.getApplication(),
            MobclickAgent.EScenarioType.E_UM_GAME
        )
        // The OAID arrives later in this callback, and a null value is dropped. It goes first to
        // the optional listener and then to AnalyticsHelper.onOAID. This class's own onOAID does
        // nothing with it.
        UMConfigure.getOaid(
            AnalyticsHelper.getApplication()
        ) { oaid ->
            if (oaid != null) {
                Log.e("UMENG_OAID", oaid)
                AnalyticsHelper.oaidListener?.callback(oaid)
                AnalyticsHelper.onOAID(oaid)
            }
        }
    }

    override fun onOAID(oaid: String) {

    }

    /**
     * The uid always gets the "zh_" prefix, so uid "123" is reported as "zh_123" for both the
     * profile sign-in and the two login events. Each event gets its own map holding the same
     * content.
     */
    override fun login(uid: String) {
        MobclickAgent.onProfileSignIn("zh_" + uid)
        val hashMap = HashMap<String, String>()
        hashMap["userid"] = "zh_$uid"
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "e_login", hashMap)
        val map1 = HashMap<String, String>()
        map1["userid"] = "zh_$uid"
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "__login", map1)
    }

    /**
     * Same id format and two-event pattern as login, but without a profile sign-in.
     */
    override fun register(uid: String) {
        val hashMap = HashMap<String, String>()
        hashMap["userid"] = "zh_$uid"
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "e_register", hashMap)
        val map1 = HashMap<String, String>()
        map1["userid"] = "zh_$uid"
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "__register", map1)
    }

    /**
     * A single orderid taken from the current time in milliseconds is shared by the submit and
     * finish events, so the two can be matched. The same amount is sent as both amount and price,
     * for example 30 gives "30" for each, and all three events are sent within one call.
     */
    override fun payOrder(amount: Int) {
        val orderid = System.currentTimeMillis().toString()
        val hashMap = HashMap<String, String>()
        hashMap["amount"] = amount.toString()
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "e_pay", hashMap)

        val map1 = HashMap<String, String>()
        map1.put("orderid", orderid)
        map1.put("item", "coin")
        map1.put("amount", amount.toString())
        map1.put("price", amount.toString())
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "__submit_payment", map1)

        val map = HashMap<String, String>()
        map.put("orderid", orderid)
        map.put("item", "coin")
        map.put("amount", amount.toString())
        map.put("price", amount.toString())
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "__finish_payment", map)
    }

    /**
     * A null roleId is sent as "unknow". The same map object is reused for both event IDs.
     */
    override fun createRole(roleId: String?) {
        val map = HashMap<String, String>()
        map.put("role_id", roleId ?: "unknow")
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "create_role", map)
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "__create_role", map)
    }

    /**
     * Reports amount under the key "amount_amount" together with the constant item label
     * "good_item".
     */
    override fun consumeGameCoin(amount: Int, name: String) {
        val map = HashMap<String, String>()
        map.put("amount_amount", amount.toString())
        map.put("game_item", "good_item")
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "um_plus_game_use", map)
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "__um_plus_game_use", map)
    }

    /**
     * A null level name is reported as "unknow_id".
     */
    override fun passGate(name: String?) {
        val map = HashMap<String, String>()
        map.put("game_level", name ?: "unknow_id")
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "um_plus_game_level", map)
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "__um_plus_game_level", map)
    }

    override fun roleLevelUp(roleId: String?, level: Int) {
        val map = HashMap<String, String>()
        map.put("role_id", roleId ?: "unknow")
        map.put("level", level.toString())
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "role_level_up", map)
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "__role_level_up", map)
    }

    override fun roleVipLevelUp(roleId: String?, vipLevel: Int) {
        val map = HashMap<String, String>()
        map.put("role_id", roleId ?: "unknow")
        map.put("vip_level", vipLevel.toString())
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "role_vip_level_up", map)
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "__role_vip_level_up", map)
    }

    override fun onPermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        results: IntArray
    ) {
    }

    /**
     * Only a call with a null activity and a non-null name starts a page. pause uses the same
     * condition, so onPageStart and onPageEnd pair up when the caller passes matching names.
     */
    override fun resume(activity: Activity?, name: String?) {
        if (activity == null && name != null) {
            MobclickAgent.onPageStart(name)
            Log.e("UMENG","resume : $name")
        }
    }

    override fun pause(activity: Activity?, name: String?) {
        if (activity == null && name != null) {
            MobclickAgent.onPageEnd(name)
            Log.e("UMENG","pause : $name")
        }
    }

    override fun appKill() {
        MobclickAgent.onKillProcess(AnalyticsHelper.getApplication())
    }

    /**
     * Runs UMConfigure.init again with the channel stored by init, whatever the state value, and
     * then logs e_open_app.
     */
    override fun onPrivacy(state: Int) {
        UMConfigure.init(
            AnalyticsHelper.getApplication(),
            UMKeyConfig.getKey(),
            "C_${_channel}",
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        MobclickAgent.onEvent(AnalyticsHelper.getApplication(), "e_open_app")
    }

    /**
     * The channel is not stored here, so _channel stays unset until init runs.
     */
    override fun preInit(channel: String?) {
        UMConfigure.preInit(
            AnalyticsHelper.getApplication(),
            UMKeyConfig.getKey(),
            "C_${channel ?: "ea0000001"}"
        )
    }
}
