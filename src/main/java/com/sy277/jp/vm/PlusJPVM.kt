/*
 * Keeps the PLUS page's state in Compose state and loads it on creation. Every request goes
 * through JPApiHelper.post, so only replies in an OK state reach the callbacks here. A claim flips
 * isGetPtb locally, the member-day reward reloads all info, and a purchase sets payUrl for the
 * activity to open.
 */
package com.sy277.jp.vm

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.pay.PayUrlVo
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.app1.model.plus.PlusInfoVo
import com.sy277.jp.api.JPApiHelper

/**
 * The PLUS page: the user's PLUS state, the daily welfare, buying PLUS and the member day.
 */
class PlusJPVM : ViewModel() {
    val info = mutableStateOf<PlusInfoVo.DataBean?>(null)
    val isGetPtb = mutableStateOf(false)
    val plusDay = mutableStateOf<PlusDayBean?>(null)

    /** The pay page of a PLUS order just placed. */
    val payUrl = MutableLiveData<String>()

    init {
        getPlusInfo()
    }

    /**
     * One reply refreshes all three values; a reply without data clears info and plusDay and sets
     * isGetPtb to false.
     */
    fun getPlusInfo() = JPApiHelper.post("getPlusInfo", PlusInfoVo::class.java) {
        info.value = it.data
        isGetPtb.value = it.data?.is_get == true
        plusDay.value = it.data?.plus_day
    }

    fun getPlusPtb() = claim("getPlusPtb")

    fun getPlusCoupon() = claim("getPlusCoupon")

    fun getPlusBuy() = JPApiHelper.post("getPlusBuy", PayUrlVo::class.java) { payUrl.value = it.data?.pay_url }

    fun getReceiveReward() = JPApiHelper.post("getReceiveReward", BaseVo::class.java) {
        ToastT.success(it.msg)
        getPlusInfo()
    }

    private fun claim(api: String) = JPApiHelper.post(api, BaseVo::class.java) {
        isGetPtb.value = true
        ToastT.success(it.msg)
    }
}
