/*
 * Hosts the trading section. A bottom navigation bar swaps the root fragment in dealContainer
 * between the trade, message and profile pages, while the sell item opens a separate screen after
 * login and real-name checks. preId records the last real tab, so onResume can move the bar back
 * off the sell item when the user returns. The customer-service SDK is initialised in onCreate and
 * told about resume, stop and destroy.
 */
package com.sy277.app.appstore.deal

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import com.blankj.utilcode.util.AdaptScreenUtils
import com.game277.store.R
import com.qk.plugin.customservice.QKCustomService
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.kefu.KefuUtils
import com.sy277.app.core.view.login.LoginActivity
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.databinding.ActivityDealBinding
import com.sy277.app.model.UserInfoModel
import me.yokeyword.fragmentation.SupportActivity

class DealActivity : SupportActivity() {
    /**
     * Last selected tab other than sell; starts on the home tab.
     */
    var preId = com.sy277.app.R.id.nav_home

    fun getS(id: Int): String {
        return resources?.getString(id) ?: ""
    }

    /**
     * Forces fontScale to 1 so the system font size is ignored, then scales the metrics so the
     * screen width counts as 360 units.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = res.configuration
        config.fontScale = 1f
        res.updateConfiguration(config, res.displayMetrics)
        return AdaptScreenUtils.adaptWidth(res, 360)
    }

    lateinit var vb: ActivityDealBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KefuUtils.init(this)
        vb=ActivityDealBinding.inflate(layoutInflater)
        setContentView(vb.root)
        loadRootFragment(R.id.dealContainer, DealTransactionMainFragment())
        vb.bnv.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                com.sy277.app.R.id.nav_home -> loadRootFragment(R.id.dealContainer, DealTransactionMainFragment())
                com.sy277.app.R.id.nav_message -> loadRootFragment(R.id.dealContainer, DealMessageMainFragment())
                com.sy277.app.R.id.nav_me -> loadRootFragment(R.id.dealContainer, DealMeFragment())
                // Sell starts another screen instead of replacing the container, and is kept out
                // of preId.
                com.sy277.app.R.id.nav_sell -> sell()
                else -> loadRootFragment(R.id.dealContainer, DealTransactionMainFragment())
            }
            if(item.itemId != com.sy277.app.R.id.nav_sell) preId = item.itemId
            return@setOnNavigationItemSelectedListener true
        }
    }

    /**
     * Not logged in opens login. Logged in with a null user or an empty idcard opens certification
     * with an error toast. Only a non-empty idcard reaches the sell page.
     */
    private fun sell() {
        if(UserInfoModel.getInstance().isLogined) {
            val userInfo=UserInfoModel.getInstance().userInfo
            if(userInfo!=null&&(userInfo.idcard?:"")!=""){
                FragmentHolderActivity.startFragmentInActivity(this, DealTransactionSellFragment.newInstance())
            }else{
                FragmentHolderActivity.startFragmentInActivity(this, CertificationFragment.newInstance(-1))
                ToastT.error(getS(com.sy277.app.R.string.maihaomaihaojunxushimingrenzheng))
            }
        }else{
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // On return from the sell flow the bar still shows sell as selected; setting
        // selectedItemId to preId reselects the previous tab through the listener above, which
        // reloads its fragment.
        if(preId!=0&&vb.bnv.selectedItemId == com.sy277.app.R.id.nav_sell) vb.bnv.selectedItemId = preId
        QKCustomService.getInstance().onResume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        QKCustomService.getInstance().onDestroy(this)
    }

    override fun onStop() {
        super.onStop()
        QKCustomService.getInstance().onStop(this)
    }

    /**
     * Maps 0 to home, 1 to sell, 2 to message and 3 to me; any other index does nothing. Index 1
     * runs sell() through the listener.
     */
    fun changeTab(index: Int) {
        when (index) {
            0 -> vb.bnv.selectedItemId = com.sy277.app.R.id.nav_home
            1 -> vb.bnv.selectedItemId = com.sy277.app.R.id.nav_sell
            2 -> vb.bnv.selectedItemId = com.sy277.app.R.id.nav_message
            3 -> vb.bnv.selectedItemId = com.sy277.app.R.id.nav_me
        }
    }
}
