/*
 * Binds one game row in a list from a GameInfoVo and picks its layout by game type. Type 1 shows a
 * BT attribute row with a trailing label and a wrapping flex box of filled tags. Every other type
 * shows a discount badge, a row of outlined tags and a summary. Both paths then wire the download
 * button through OneKeyDownloadHelper, reusing any HolderDL already held for the game id. The
 * width kept for the badge beside the name (startWidth) is set inside the type branch and applied
 * last, when the name's maximum width is computed.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.lzy.okgo.model.Progress;
import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.glide.GlideUtils;
import com.sy277.v24.HolderDL;
import com.sy277.v24.OneKeyDownloadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameNormalItemHolder extends AbsItemHolder<GameInfoVo, GameNormalItemHolder.ViewHolder> {
    /**
     * Name width budget in density-independent units; onBindViewHolder subtracts the badge width
     * from it, then multiplies by density to get pixels.
     */
    protected int gameNameMaxWidth = 194;
    /**
     * Field initializers run after the superclass constructor returns, so this field and colorList
     * both need mContext to have been set by AbsItemHolder's constructor.
     */
    private float density = ScreenUtil.getScreenDensity(mContext);
    /**
     * Fallback palette for tags without a usable color of their own, indexed by tag position
     * through getColor.
     */
    protected List<String> colorList = Arrays.asList(mContext.getResources().getStringArray(R.array.color_list));

    /**
     * Wraps the position around the palette so any number of tags gets a color: with five entries,
     * index 2 returns entry 2 and index 7 returns entry 7 % 5 = 2.
     */
    public String getColor(int index) {
        if (index < colorList.size()) {
            return colorList.get(index);
        } else {
            return colorList.get(index % colorList.size());
        }
    }

    public GameNormalItemHolder(Context context){
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_normal;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final GameInfoVo vo) {
        GlideUtils.loadRoundImage(mContext,vo.getGameicon(),holder.mGameIconIV);

        // Records which game this recycled holder now shows, readable through getGameid.
        holder.setGameid(vo.getGameid());

        final int game_type = vo.getGame_type();
        holder.mLlRootview.setVisibility(View.VISIBLE);

        // Opens the detail page only while a fragment is attached; otherwise the tap does nothing.
        holder.mLlRootview.setOnClickListener(view->{
            if(_mFragment!=null){
                _mFragment.goGameDetail(vo.getGameid(),game_type);
            }
        });
        String gamename = vo.getGamename();
        holder.mTvGameName.setText(gamename);

        // endWidth stays 0 and is what the name width subtraction uses whenever mTvTag ends up
        // hidden; startWidth is assigned on every branch below.
        int endWidth=0;
        int startWidth;
        // Made visible by default here; the non-BT branch may hide it again, and the final width
        // check reads this visibility.
        holder.mTvTag.setVisibility(View.VISIBLE);
        if(game_type==1) {
            holder.trBt.setVisibility(View.VISIBLE);
            holder.mIvSpeedTag.setVisibility(View.GONE);
            //尾标处理
            if(vo.getFirst_label()!=null) {
                // A missing or malformed bgcolor makes parseColor throw, which goes to the catch
                // and hides the trailing label instead of failing the whole bind; on success the
                // label is outlined with a half-unit border in that color, and its text uses the
                // same color.
                try {
                    int tagColor = Color.parseColor(vo.getFirst_label().getBgcolor());
                    String tagText = vo.getFirst_label().getLabel_name();
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(24 * density);
                    drawable.setStroke((int) (0.5 * density), tagColor);
                    holder.mTvTag1.setBackground(drawable);
                    holder.mTvTag1.setText(tagText);
                    holder.mTvTag1.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
                    holder.mTvTag1.setTextColor(tagColor);
                    holder.mTvTag1.setVisibility(View.VISIBLE);

                    // Keeps 60 units for the trailing label, so the name may be at most 194 - 60 =
                    // 134 units wide.
                    startWidth=60;
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.mTvTag1.setVisibility(View.GONE);
                    startWidth=0;
                }

            }else{
                startWidth=0;
                holder.mTvTag1.setVisibility(View.GONE);
            }

            holder.mTvGameBtType.setText(vo.getGenre_str());
            holder.mLlGameDiscount.setVisibility(View.GONE);
            holder.mFlexBoxLayout.setVisibility(View.VISIBLE);
            // Views from the previous bind of this recycled row are cleared first, or tags would
            // pile up across binds.
            holder.mFlexBoxLayout.removeAllViews();
            if(vo.getGame_labels()!=null&&vo.getGame_labels().size()>0){
                int labelIndex = 0;
                for(GameInfoVo.GameLabelsBean bean:vo.getGame_labels()){
                    // The position picks the palette color when the label has no usable color.
                    View tv = createBTTagView(bean,labelIndex);
                    // Each tag is a fixed 14 units tall with 3 units of space above and to its
                    // right, so the flex box can wrap them into lines.
                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (14*density));
                    params.setMargins(0, (int) (3*density), (int) (3*density), 0);
                    tv.setPadding((int) (4*density),0, (int) (4*density),0);
                    holder.mFlexBoxLayout.addView(tv,params);
                    labelIndex++;
                }
            }

        }else {

            holder.trBt.setVisibility(View.GONE);

            holder.mLlGameDiscount.setVisibility(View.VISIBLE);
            holder.mFlexBoxLayout.setVisibility(View.GONE);
            holder.mTvGameType.setVisibility(View.VISIBLE);

            holder.mTvGameType.setText(vo.getGenre_str());        //游戏类型
            // showDiscount picks the badge: 0 hides it, 1 shows the regular discount on a solid
            // fill, 2 shows the flash discount on a left-to-right gradient, and any other value
            // falls to the hidden case below.
            if(vo.showDiscount()==0 ){
                holder.mTvTag.setVisibility(View.GONE);
                startWidth=0;
            }else {
                holder.mTvTag.setVisibility(View.VISIBLE);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(24 * density);
                //如果有折扣
                startWidth=40;
                // The badge keeps 40 units, so a visible discount leaves the name 194 - 40 = 154
                // units, which is 462 pixels at density 3.
                holder.mTvTag.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
                holder.mTvTag.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                if (vo.showDiscount()==1) {
                    // The text is the discount value followed by the zhe string resource.
                    holder.mTvTag.setText(vo.getDiscount() + getS(R.string.zhe));
                    drawable.setColor(Color.parseColor("#FF3600"));
                } else if (vo.showDiscount()==2) {
                    holder.mTvTag.setText(vo.getFlash_discount() + getS(R.string.zhe));
                    drawable.setColors(new int[]{Color.parseColor("#C000FF"), Color.parseColor("#F126D7")});
                    drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } else {
                    startWidth=0;
                    holder.mTvTag.setVisibility(View.GONE);
                }
                // The background is set even when the fallback case has hidden the badge.
                holder.mTvTag.setBackground(drawable);
            }

            holder.mLlGameTagContainer.removeAllViews();
            // Copying into a new list lets the first label be appended after the game labels while
            // vo's own list stays unchanged.
            List<GameInfoVo.GameLabelsBean> labels = new ArrayList<>();
            if(vo.getGame_labels()!=null) {
                labels.addAll(vo.getGame_labels());
            }
            if(vo.getFirst_label()!=null) {
                labels.add(vo.getFirst_label());
            }
            int size = labels.size();
            int labelIndex = 0;

            for (GameInfoVo.GameLabelsBean bean : labels) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every tag but the last gets a 4-unit right gap: with three labels, indices 0 and
                // 1 get the gap and index 2 gets none.
                params.setMargins(0, 0, labelIndex == size - 1 ? 0 : (int) (4 * density), 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                View tv = createTagView(bean,labelIndex);
                holder.mLlGameTagContainer.addView(tv, params);
                labelIndex++;
            }
            holder.mTvGameIntro.setText(vo.getGame_summary());
        }
        // Default button text; type 3 swaps in the kaishi string, and resumeState below can still
        // replace either with the saved download state.
        holder.mTvGameDetail.setText(getS(R.string.xiazai));
        if(game_type==3) {
            holder.mTvGameDetail.setText(getS(R.string.kaishi));
        }

        // The same HolderDL goes to addDl, the click handler and resumeState, so all three act on
        // one listener bound to this row's button.
        HolderDL holderDL = getDownloadListener(vo.getGameid(),holder.mTvGameDetail);
        OneKeyDownloadHelper.INSTANCE.addDl(vo.getGameid(),holderDL);

        holder.mTvGameDetail.setOnClickListener(v->{
            OneKeyDownloadHelper.INSTANCE.clickDownload(mContext,vo,holderDL);
        });

        OneKeyDownloadHelper.INSTANCE.resumeState(holder.mTvGameDetail,vo,holderDL);

        if (vo.isHasCoupon()){
            holder.mIvCoupon.setVisibility(View.VISIBLE);
        }else {
            holder.mIvCoupon.setVisibility(View.GONE);
        }
        // The badge width is subtracted only while mTvTag is visible: a BT row always subtracts
        // startWidth, while a hidden discount badge subtracts endWidth of 0, so the name keeps the
        // full 194 units.
        int gameNameMaxWidth2 = gameNameMaxWidth - (holder.mTvTag.getVisibility() == View.VISIBLE ? startWidth:endWidth);
        holder.mTvGameName.setMaxWidth((int) (gameNameMaxWidth2 * density));
    }

    /**
     * Asks OneKeyDownloadHelper for a listener already kept for this game id and rebinds it to the
     * given TextView, so a recycled view shows that game's progress; only when none exists does it
     * build a new one keyed by the id as a string.
     */
    private HolderDL getDownloadListener(int gameid,TextView mTextView) {
        HolderDL existing = OneKeyDownloadHelper.INSTANCE.getDL(gameid);
        if( existing!= null){
            existing.bindText(mTextView);
            return  existing;
        } else {
            return  new HolderDL(gameid+"",mTextView) {
                @Override
                public void onStart(Progress progress) {
                    // Progress text starts at zero with one decimal place, the same format
                    // onProgress uses.
                    freshText("0.0%");

                }

                @Override
                public void onProgress(Progress progress) {
                    // An unknown or zero total is replaced by 1 so the division below cannot
                    // divide by zero.
                    long totalSize = progress.totalSize;
                    if (totalSize <= 0) {
                        totalSize = 1;
                    }
                    // Percent with one decimal: 512 of 2048 bytes gives 25.0, shown as 25.0%.
                    double percent = progress.currentSize * 100.0 / totalSize ;

                    // Values above 100 are shown as 0.0%, and exactly 100 shows the install text
                    // instead of a number.
                    if(percent>100f){
                        percent = 0.0f;
                    }
                    if(percent!=100f){
                        freshText(String.format("%.1f", percent) + "%");
                    }else {
                        freshText("安装");
                    }
                }

                @Override
                public void onError(Progress progress) {
                }

                @Override
                public void onFinish(File file, Progress progress) {
                    // The button reads open if the game is already installed and install
                    // otherwise; the finished file is then passed to install in either case.
                    if( OneKeyDownloadHelper.INSTANCE.checkInstalled(gameid,null)) {
                        freshText("打开");
                    }else{
                        freshText("安装");
                    }
                    OneKeyDownloadHelper.INSTANCE.install(file,progress);

                }

                @Override
                public void onRemove(Progress progress) {

                }
            };
        }
    }

    /**
     * Builds an outlined tag with a white fill, a 1-unit border and text both in the label's
     * color, and 2-unit corners; an empty color, or one parseColor rejects, falls back to the
     * palette entry for the tag's position.
     */
    private View createTagView(GameInfoVo.GameLabelsBean bean, int position) {
        TextView tv = new TextView(mContext);
        tv.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        tv.setTextSize(10);

        tv.setIncludeFontPadding(false);
        tv.setGravity(Gravity.CENTER);
        GradientDrawable gd = new GradientDrawable();
        tv.setText(bean.getLabel_name());
        tv.setSingleLine(true);

        int strokeWidth = (int) (1 * density);
        int tagColor;
        if(TextUtils.isEmpty(bean.getBgcolor())) {
            tagColor = Color.parseColor(getColor(position));
        } else {
            try{
                tagColor = Color.parseColor(bean.getBgcolor());
            }catch(Exception e){
                e.printStackTrace();
                tagColor = Color.parseColor(getColor(position));
            }
        }
        gd.setStroke(strokeWidth, tagColor);
        gd.setColor(Color.parseColor("#FFFFFF"));
        gd.setCornerRadius(density*2);
        tv.setBackground(gd);


        tv.setTextColor(tagColor);
        return tv;
    }

    /**
     * Builds a filled tag for the BT flex box. Without a color it uses white text on the palette
     * color. With a color such as #3A7BD5, the text takes that color and the fill becomes
     * #1A3A7BD5, the same color with alpha 1A. A color that already has alpha, such as #FF3A7BD5,
     * becomes ten hex digits after the replace, so parseColor throws and the fill falls back to
     * the palette while the text keeps the parsed color.
     */
    private View createBTTagView(GameInfoVo.GameLabelsBean bean, int position) {
        TextView tv = new TextView(mContext);
        tv.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        tv.setTextSize(10);

        tv.setIncludeFontPadding(false);
        tv.setGravity(Gravity.CENTER);
        tv.setText(bean.getLabel_name());
        tv.setGravity(Gravity.CENTER);

        GradientDrawable gd = new GradientDrawable();
        if(TextUtils.isEmpty(bean.getBgcolor())) {
            tv.setTextColor(Color.parseColor("#FFFFFF"));
            gd.setColor(Color.parseColor(getColor(position)));
        } else {
            try{
                tv.setTextColor(Color.parseColor(bean.getBgcolor()));
                gd.setColor(Color.parseColor(bean.getBgcolor().replace("#","#1A")));
            }catch(Exception e){
                e.printStackTrace();
                gd.setColor(Color.parseColor(getColor(position)));
            }
        }
        gd.setCornerRadius(4f);
        tv.setBackground(gd);
        return tv;
    }

    /**
     * Holds the row's views, looked up once per inflated item so each bind only sets values, plus
     * the id of the game currently bound.
     */
    public class ViewHolder extends AbsHolder{

        /** 游戏信息 start **/
        private ImageView mGameIconIV;
        private TextView mTvGameName;
        private FlexboxLayout mFlexBoxLayout;
        private TextView mTvGameType;
        private LinearLayout mLlGameTagContainer;
        private TextView mTvGameIntro;

        private TextView mTvGameDetail;
        private View mViewBottomLine;
        private ImageView mIvCoupon;

        private TextView mTvTag;
        private TextView mTvGameBtType;
        private View trBt; //bt游戏属性布局
        private LinearLayout mLlRootview;
        private LinearLayout mLlGameDiscount;
        private TextView mTvTag1;
        private ImageView mIvSpeedTag;

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        private int gameid ;
        /** 游戏信息 end**/

        public ViewHolder(View itemView){
            super(itemView);
            mLlRootview = itemView.findViewById(R.id.ll_rootview);
            mGameIconIV = itemView.findViewById(R.id.gameIconIV);
            mIvSpeedTag = itemView.findViewById(R.id.iv_speed_tag);
            mTvGameName = itemView.findViewById(R.id.tv_game_name);
            trBt = itemView.findViewById(R.id.tr_game_bt_type);

            mTvTag = itemView.findViewById(R.id.tv_tag);
            mTvTag1 = itemView.findViewById(R.id.tv_tag1);
            mTvGameBtType = itemView.findViewById(R.id.tv_game_bt_type);
            mFlexBoxLayout = itemView.findViewById(R.id.flex_box_layout);

            mLlGameDiscount = itemView.findViewById(R.id.ll_game_discount);
            mTvGameType = itemView.findViewById(R.id.tv_game_type);
            mLlGameTagContainer = itemView.findViewById(R.id.ll_game_tag_container);
            mTvGameIntro = itemView.findViewById(R.id.tv_game_intro);

            mTvGameDetail = itemView.findViewById(R.id.tv_game_detail);
            mViewBottomLine = itemView.findViewById(R.id.view_bottom_line);
            mIvCoupon = itemView.findViewById(R.id.ivCoupon);
        }
    }
}
