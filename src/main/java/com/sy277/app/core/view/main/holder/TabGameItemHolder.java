/*
 * Binds the header row that switches between a hot and a new game list. The selected tab comes
 * from vo.isHot and gets bold 17-size text in one color with its indicator shown, while the other
 * tab gets plain 13-size text. Taps on either tab go to setSwitchTab. A new-games marker is then
 * shown or hidden from values kept in MMKV for each game type.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.mainpage.tabgame.TabGameInfoVo;
import com.sy277.app.databinding.ItemGameMainTabTabBinding;
import com.sy277.app.utils.BTUtils;
import com.tencent.mmkv.MMKV;

public class TabGameItemHolder extends AbsItemHolder<TabGameInfoVo,TabGameItemHolder.ViewHolder> {


    public TabGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_main_tab_tab;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final TabGameInfoVo vo) {
        holder.db.llGameMainTab.setVisibility(View.VISIBLE);
        holder.db.tvTabHot.setOnClickListener((view)->{
            setSwitchTab(holder,vo);
        });
        holder.db.tvTabNew.setOnClickListener((view)->{
            setSwitchTab(holder,vo);
        });
        if (vo.isHot()){
            selectHotTab(holder,vo);
        }else {
            selectNewTab(holder,vo);
        }
        showNewMark(holder,vo);
    }

    private void selectHotTab(ViewHolder holder, TabGameInfoVo vo) {
        holder.db.tvTabHot.getPaint().setFakeBoldText(true);
        holder.db.tvTabNew.getPaint().setFakeBoldText(false);
        holder.db.vTabHot.setVisibility(View.VISIBLE);
        holder.db.vTabNew.setVisibility(View.GONE);
        holder.db.tvTabHot.setTextSize(17);
        holder.db.tvTabNew.setTextSize(13);
        holder.db.tvTabHot.setTextColor(ContextCompat.getColor(mContext,R.color.c2));
        holder.db.tvTabNew.setTextColor(ContextCompat.getColor(mContext,R.color.c6));
    }

    private void selectNewTab(ViewHolder holder, TabGameInfoVo vo) {
        holder.db.tvTabHot.getPaint().setFakeBoldText(false);
        holder.db.tvTabNew.getPaint().setFakeBoldText(true);
        holder.db.vTabHot.setVisibility(View.GONE);
        holder.db.vTabNew.setVisibility(View.VISIBLE);
        holder.db.tvTabHot.setTextSize(13);
        holder.db.tvTabNew.setTextSize(17);
        holder.db.tvTabHot.setTextColor(ContextCompat.getColor(mContext,R.color.c6));
        holder.db.tvTabNew.setTextColor(ContextCompat.getColor(mContext,R.color.c2));
    }

    /**
     * Decides the marker once per game type per day: the first bind compares the max id with the
     * stored one and saves 1 or -1 under a key holding today's date, plus the new max id, and
     * later binds that day reuse the flag. With a stored max of 120 and 125 today, the flag is 1
     * all day; the next day 125 is not above 125, so the marker is hidden.
     */
    private void showNewMark(ViewHolder holder, TabGameInfoVo vo) {
        if (vo==null)return;
        try {
            // A non-numeric or null max id throws into the catch, which hides ivNew.
            int gameId = Integer.parseInt(vo.getMaxGameId());
            String showDate = BTUtils.INSTANCE.todayDateStr();
            int newGame = MMKV.defaultMMKV().getInt("NEW_GAME_" + vo.getGameType() + "_" + showDate, 0);
            boolean hasNew = false;
            // Zero means nothing was stored yet today, since saved flags are only 1 or -1.
            if (newGame == 0) {
                int maxGame = MMKV.defaultMMKV().getInt("MAX_GAME_ID_" + vo.getGameType(), 0);
                hasNew = gameId > maxGame;
                MMKV.defaultMMKV().putInt("NEW_GAME_" + vo.getGameType() + "_" + showDate, hasNew ? 1 : -1);
                // The stored max is overwritten even when today's id is lower.
                MMKV.defaultMMKV().putInt("MAX_GAME_ID_" + vo.getGameType(), gameId);
            } else {
                hasNew = newGame > 0;
            }
            if (hasNew) {
                holder.db.ivNew.setVisibility(View.VISIBLE);
            } else {
                holder.db.ivNew.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.db.ivNew.setVisibility(View.GONE);
        }
    }

    /**
     * Called by both tab click listeners; empty here, so taps change nothing unless a subclass
     * overrides it.
     */
    protected void setSwitchTab(ViewHolder holder, TabGameInfoVo vo) {

    }

    public class ViewHolder extends AbsHolder {

        ItemGameMainTabTabBinding db;

        public ViewHolder(View itemView) {
            super(itemView);
            db = ItemGameMainTabTabBinding.bind(itemView);
        }
    }

}
