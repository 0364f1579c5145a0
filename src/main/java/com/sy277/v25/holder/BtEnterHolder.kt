/*
 * Binds the entry row of five shortcut buttons, the text views tv1 to tv5. Each button's label,
 * top icon and click action come from its fixed position number in setTv, not from fields of the
 * item. Positions 1, 3 and 5 open fragments through FragmentHolderActivity: GameBookFragment with
 * argument 1 or 0, and NewGameListFragment. Position 2 switches the find page by a static index
 * and an EventBus event. Position 4 opens a fixed web page in BrowserActivity.
 */
package com.sy277.v25.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.databinding.BtItemEnterBinding
import com.sy277.app1.core.view.game.GameBookFragment
import com.sy277.app1.model.main.recommend.BtEnterVo
import com.sy277.v21.event.FindEvent
import com.sy277.v21.ui.NewFindFragment
import com.sy277.v21.ui.NewGameListFragment
import org.greenrobot.eventbus.EventBus

class BtEnterHolder(c: Context) :
        AbsItemHolder<BtEnterVo, BtEnterHolder.VHolder>(c) {

    override fun getLayoutResId(): Int {
        return R.layout.bt_item_enter
    }

    override fun createViewHolder(view: View): VHolder? {
        return VHolder(view)
    }

    override fun onBindViewHolder(itemHolder: VHolder, item: BtEnterVo) {
        val bd = itemHolder.bd
        // Without a binding nothing is bound, so the old labels and listeners stay.
        bd?:return
        setTv(bd.tv1, 1)
        setTv(bd.tv2, 2)
        setTv(bd.tv3, 3)
        setTv(bd.tv4, 4)
        setTv(bd.tv5, 5)
    }

    /**
     * Each bind sets a new click listener, which replaces the one from the last bind. A type
     * outside 1–5 leaves an empty label, no icon and the old listener.
     */
    private fun setTv(tv: TextView, type: Int) {
        var label = ""
        var icon: Drawable? = null
        when (type) {
            1 -> {
                label = getS(R.string.xinyoushoufa)
                icon = mContext.getDrawable(R.mipmap.enter_icon11)
                tv.setOnClickListener {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        GameBookFragment.newInstance(1)
                    )
                }
            }
            2 -> {
                label = getS(R.string.meirixinfu)
                icon = mContext.getDrawable(R.mipmap.enter_icon12)
                tv.setOnClickListener {
                    // The index is written before the event is posted, so it is already set when
                    // the event is delivered.
                    NewFindFragment.index = 2
                    EventBus.getDefault().post(FindEvent())
                }
            }
            3 -> {
                label = getS(R.string.xinyouyuyue)
                icon = mContext.getDrawable(R.mipmap.enter_icon13)
                tv.setOnClickListener {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        GameBookFragment.newInstance(0)
                    )
                }
            }
            4 -> {
                label = getS(R.string.chaozhitaocan)
                icon = mContext.getDrawable(R.mipmap.enter_icon14)
                tv.setOnClickListener {
                    // This case uses the hosting fragment's activity, not mContext, to start the
                    // browser.
                    BrowserActivity.newInstance(
                        _mFragment.activity,
                        "https://mobile.app.example/#/save_coupon"
                    )
                }
            }
            5 -> {
                label = getS(R.string.xinyoumianfeiwan)
                icon = mContext.getDrawable(R.mipmap.enter_icon15)
                tv.setOnClickListener {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        NewGameListFragment()
                    )
                }
            }
        }
        tv.text = label
        icon?.let {
            // The icon goes in the top slot, above the label, at its own size.
            tv.setCompoundDrawablesWithIntrinsicBounds(null, it, null, null)
        }
    }


    class VHolder(view: View?) : AbsHolder(view) {
        val bd: BtItemEnterBinding? = view?.let { BtItemEnterBinding.bind(it) }
    }

}
