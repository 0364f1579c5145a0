/*
 * Compose UI tests for the PLUS page (JPPlusActivity) under Robolectric, run against the server
 * object from StoreTest. `open` creates a fresh account with a chosen PLUS level, optional
 * real-name fields and an optional paid recharge. It then logs in through LoginRepository and
 * loads the user info, launches the page through `launch`, and waits for the expiry or
 * not-a-member header. `launch` calls `JPPlusActivity.jump` from a throwaway activity and starts
 * the recorded intent in an ActivityScenario, so tests can relaunch the page to see server-side
 * changes. `uid` and `scenario` are shared between these helpers, the tests and the `@After`
 * close. The tests cover the price cards and their layout, the tab switch, buying PLUS, the daily
 * coin and coupon claims, and the member-day reward.
 */
package com.sy277.jp

import android.app.Activity
import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.ActivityUtils
import com.sy277.StoreTest
import com.sy277.app.R
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.data.repository.login.LoginRepository
import com.sy277.app.core.data.repository.pay.RechargeRepository
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment
import com.sy277.app.model.UserInfoModel
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/**
 * Fixes the screen at 360dp by 1000dp, which the bounds comparison in
 * sevenDayCardsSavingsSitAboveItsTag is measured in.
 */
@Config(qualifiers = "w360dp-h1000dp")
class PlusTest : StoreTest() {
    /** blankj is set up on the main thread before the compose rule makes the application (see StoreTest). */
    @get:Rule(order = 0)
    val blankj = TestRule { base, _ -> ActivityUtils.getActivityList().let { base } }

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<JPPlusActivity>? = null
    private var uid = 0

    @After
    fun close() {
        scenario?.close()
    }

    /** A new user of the PLUS level logs in (through the app's login path) and opens the page as the app does. */
    private fun open(vipLevel: Int, verified: Boolean = false, paidRecharge: Int = 0) {
        // Tests share the server, so each account name is made distinct: the prefix plus the
        // nanosecond clock modulo 100000000, which is at most 8 digits.
        val name = "plus${System.nanoTime() % 100000000}"
        uid = (server.accounts().add(name, "secret", null)["uid"] as Number).toInt()
        server.accounts().user(uid)["vip_level"] = vipLevel
        // Members get the same epoch-second value for `et` and `et_vip`; `open` then waits for the
        // expiry text that value produces.
        if (vipLevel > 0) server.accounts().user(uid).putAll(mapOf("et" to 1907755200L, "et_vip" to 1907755200L))
        if (verified) server.accounts().user(uid).putAll(mapOf("real_name" to "张三", "idcard" to "110101199001011234"))
        val repo = LoginRepository()
        repo.login(name, "secret", object : OnBaseCallback<UserInfoVo>() {
            // Login alone is not enough: the success callback fetches the full user info with the
            // returned uid, token and username, and the next line waits until UserInfoModel holds
            // it.
            override fun onSuccess(data: UserInfoVo?) = data!!.data.let { repo.getUserInfo(it.uid, it.token, it.username) }
        })
        idleUntil { UserInfoModel.getInstance().userInfo != null }
        if (paidRecharge > 0) {
            // Creates a recharge order through the app's own repository, waits until the server
            // lists an order for this uid, and marks the newest such order paid. With
            // `paidRecharge = 200`, the member-day quota shows 30.00.
            RechargeRepository().payDo("app", "app", 9, 0, paidRecharge.toString(), "CNY", null)
            idleUntil { server.pay().orders().any { it["uid"] == uid } }
            server.pay().markPaid(server.pay().orders().last { it["uid"] == uid }["order_id"] as String)
        }
        launch()
        waitFor(if (vipLevel > 0) "会员到期：2030-06-15" else "您未开通PLUS会员")
    }

    private fun launch() {
        scenario?.close()
        // A plain activity is needed as the caller of `jump`. Robolectric records the intent that
        // `jump` starts, and ActivityScenario launches that intent.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        JPPlusActivity.jump(from)
        scenario = ActivityScenario.launch(shadowOf(from).nextStartedActivity)
    }

    /**
     * `fetchSemanticsNodes` on an all-nodes query returns an empty list rather than failing, so it
     * can be polled for up to 5000 ms until the text appears.
     */
    private fun waitFor(text: String) = compose.waitUntil(5000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    @Test
    fun showsPlusStateAndBothPriceCards() {
        open(2)
        for (text in listOf("277 PLUS", "会员到期：2030-06-15", "7天", "每天领5代币", "360天", "最优惠", "赠送678代币")) {
            compose.onNodeWithText(text).assertIsDisplayed()
        }
        // Exactly two nodes carry this label.
        assertEquals(2, compose.onAllNodesWithText("PLUS会员").fetchSemanticsNodes().size)
    }

    @Test
    fun sevenDayCardsSavingsSitAboveItsTag() {
        open(2)
        val savings = compose.onNodeWithText("预计省35元").getUnclippedBoundsInRoot()
        // A smaller `top` is higher on screen, so the seven-day card's savings text lies above its
        // daily coin tag.
        assertTrue(savings.top < compose.onNodeWithText("每天领5代币").getUnclippedBoundsInRoot().top)
    }

    @Test
    fun tabsSwitchBetweenDailyAndMemberDay() {
        open(2)
        click("会员日福利")
        compose.onNodeWithText("会员日可领额度 : 0.00").assertIsDisplayed()
        // The daily-choice note belongs only to the daily tab and is removed from the tree, not
        // just hidden, while the member-day tab is shown.
        compose.onNodeWithText("注：每日福利只可二选一").assertDoesNotExist()
        click("每日福利")
        compose.onNodeWithText("注：每日福利只可二选一").assertIsDisplayed()
    }

    @Test
    fun nonMemberBuysPlusAsAnUnpaidOrder() {
        // Buying requires a real-name-verified account, so `verified = true` fills those fields on
        // the server.
        open(0, verified = true)
        click("立即开通")
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val order = server.pay().orders().last()
        // The purchase creates an unpaid order of 15 CNY of kind `vip` for this user.
        assertEquals(listOf(uid, "vip", 15, "CNY", false), listOf(order["uid"], order["kind"], order["amount"], order["currency"], order["paid"]))
        assertEquals(BrowserActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Payment opens BrowserActivity, and the URL stored in MMKV ends with the new order's id.
        assertTrue(MMKV.defaultMMKV().decodeString("BROWSER_URL", "")!!.endsWith("/pay/" + order["order_id"]))
    }

    @Test
    fun paidPlusOrderMakesAMemberForTheCardsDays() {
        open(0, verified = true)
        click("立即开通")
        idleUntil { server.pay().orders().lastOrNull()?.get("uid") == uid }
        // The order is marked paid on the server, and a relaunch is needed because the open page
        // does not reload by itself.
        server.pay().markPaid(server.pay().orders().last()["order_id"] as String)
        launch()
        // A paid PLUS order gives membership until seven days from today.
        waitFor("会员到期：" + LocalDate.now().plusDays(7))
    }

    @Test
    fun memberClaimsTodaysCoinsThenStopsSending() {
        open(2)
        click("立即领取")
        waitFor("已领取")
        assertEquals("领取成功，获得5代币", ShadowToast.getTextOfLatestToast())
        assertEquals("5.00", server.accounts().user(uid)["pingtaibi"])
        // Once claimed, the button sends nothing: the request count stays the same after the
        // second tap.
        val requests = server.requestCount()
        click("已领取")
        compose.waitForIdle()
        assertEquals(requests, server.requestCount())
    }

    @Test
    fun tappingTheChosenOptionKeepsIt() {
        open(2)
        // Tapping the coin option, which is already chosen, leaves it chosen, so the claim still
        // pays coins.
        click("每天领取5代币")
        click("立即领取")
        waitFor("已领取")
        assertEquals("领取成功，获得5代币", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun memberClaimsTheCouponInsteadAndTheClaimHoldsForTheDay() {
        open(2)
        click("每天领取5元通用代金券")
        click("立即领取")
        waitFor("已领取")
        assertEquals("领取成功，获得5元代金券", ShadowToast.getTextOfLatestToast())
        // Choosing the coupon leaves the coin balance at 0.00, and the relaunch below shows the
        // claim still marked for the day.
        assertEquals("0.00", server.accounts().user(uid)["pingtaibi"])
        launch()
        waitFor("已领取")
    }

    @Test
    fun tierOneMembersCouponRowClaimsTheTierOneCouponToMyCouponsOnce() {
        open(1)
        // A level-1 member's page has more than one claim button; the first one is the tier-one
        // coupon row.
        compose.onAllNodesWithText("立即领取")[0].performClick()
        waitFor("已领取")
        assertEquals("领取成功，获得3元代金券", ShadowToast.getTextOfLatestToast())
        assertEquals("0.00", server.accounts().user(uid)["pingtaibi"])
        val requests = server.requestCount()
        click("已领取")
        compose.waitForIdle()
        assertEquals(requests, server.requestCount())
        // The claimed coupon then appears in MyCouponsListFragment under its tier-one name.
        row(StoreTest.open(MyCouponsListFragment()).requireView().findViewById(R.id.recyclerView), "PLUS通用3元券")
    }

    @Test
    fun memberDayRewardShowsTheStandInsAnswer() {
        open(2, verified = true, paidRecharge = 200)
        click("会员日福利")
        // With 200 recharged and paid, the member-day tab offers 30.00. Claiming it pays 30.00 and
        // drops the quota to 0.00, and a second claim only gets the nothing-to-claim toast.
        waitFor("会员日可领额度 : 30.00")
        click("领取")
        waitFor("会员日可领额度 : 0.00")
        assertEquals("领取成功，获得30.00代币", ShadowToast.getTextOfLatestToast())
        click("领取")
        idleUntil { ShadowToast.getTextOfLatestToast() == "暂无可领取的额度" }
    }
}
