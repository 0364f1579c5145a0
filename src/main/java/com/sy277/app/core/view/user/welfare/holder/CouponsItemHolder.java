/*
 * Renders one coupon row of a list and opens a usage dialog when the row is tapped.
 * onBindViewHolder picks a colored or gray style from the item's status, builds rounded
 * backgrounds for the two halves of the card, fills in the texts and sets the click listener.
 * showCouponsDialog inflates a new dialog each time; when the coupon has no game id it shows a red
 * clickable part of the range text that leads to showUnEnableGamesDialog, otherwise a download
 * button that hands the game id to _mFragment. The density read in the constructor sizes every
 * corner radius.
 */
package com.sy277.app.core.view.user.welfare.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.welfare.MyCouponsListVo;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.core.ui.dialog.CustomDialog;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.v25.ui.CouponLimitInfoFragment;

import yyydjk.com.library.CouponView;

public class CouponsItemHolder extends AbsItemHolder<MyCouponsListVo.DataBean, CouponsItemHolder.ViewHolder> {

    /**
     * Screen density read once in the constructor; multiplied by 5 it turns a 5dp corner into
     * pixels, e.g. density 3.0 gives a 15px radius.
     */
    private float density;

    public CouponsItemHolder(Context context) {
        super(context);
        density = ScreenUtil.getScreenDensity(context);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, MyCouponsListVo.DataBean itemData) {
        // Status 0 gets the colored style; any other value gets the gray style. Every view touched
        // here is also reset in the other branch, so a recycled row never keeps the previous
        // item's look.
        if (itemData.getStatus() == 0) {
            holder.mTvCouponTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_1b1b1b));
            holder.mTvValidityPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            holder.mTvValidityPeriodDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            holder.mTvCouponDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            holder.mTvCouponUsage.setTextColor(ContextCompat.getColor(mContext, R.color.color_28b9fe));
            holder.mViewDot1.setBackgroundResource(R.drawable.drawable_dot_999999);
            holder.mViewDot2.setBackgroundResource(R.drawable.drawable_dot_999999);
            holder.mIvFunnyCoupon.setImageResource(R.mipmap.ic_funny_coupon_yellow);
            GradientDrawable gradientDrawable = new GradientDrawable();
            float corner = density * 5;
            // The radii come as four x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so this left half is rounded only on its left side.
            gradientDrawable.setCornerRadii(new float[]{corner, corner, 0, 0, 0, 0, corner, corner});
            gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.color_main));
            holder.mCouponViewLeft.setBackground(gradientDrawable);
            // The status stamp must be hidden here, because a recycled row may still show the
            // stamp of a used or expired coupon.
            holder.mIvFunnyCouponStatus.setVisibility(View.GONE);
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            float corner = density * 5;
            gradientDrawable.setCornerRadii(new float[]{corner, corner, 0, 0, 0, 0, corner, corner});
            gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.color_dcdcdc));
            holder.mCouponViewLeft.setBackground(gradientDrawable);
            holder.mTvCouponTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_dcdcdc));
            holder.mTvValidityPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.color_dcdcdc));
            holder.mTvValidityPeriodDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_dcdcdc));
            holder.mTvCouponDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_dcdcdc));
            holder.mTvCouponUsage.setTextColor(ContextCompat.getColor(mContext, R.color.color_dcdcdc));
            holder.mViewDot1.setBackgroundResource(R.drawable.drawable_dot_dcdcdc);
            holder.mViewDot2.setBackgroundResource(R.drawable.drawable_dot_dcdcdc);
            holder.mIvFunnyCoupon.setImageResource(R.mipmap.ic_funny_coupon_gray_2);
            holder.mIvFunnyCouponStatus.setVisibility(View.VISIBLE);
            // Status 1 and 2 each pick their own stamp image; the last branch hides the stamp for
            // any other non-zero value, which keeps the gray style but shows no stamp.
            if (itemData.getStatus() == 1) {
                holder.mIvFunnyCouponStatus.setImageResource(R.mipmap.ic_funny_coupon_used);
            } else if (itemData.getStatus() == 2) {
                holder.mIvFunnyCouponStatus.setImageResource(R.mipmap.ic_funny_coupon_past_due);
            } else {
                holder.mIvFunnyCouponStatus.setVisibility(View.GONE);
            }
        }
        // The right half is rounded only on its right side and is white for every status, so the
        // two halves together form one card with four rounded corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(new float[]{0, 0, density * 5, density * 5, density * 5, density * 5, 0, 0});
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.white));
        holder.mCouponViewRight.setBackground(gradientDrawable);
        holder.mTvCouponTitle.setText(itemData.getCoupon_name());
        // The amount is rounded to the nearest whole number before display, e.g. 9.5 shows as 10
        // and 9.49 as 9.
        int price = (int) Math.round(itemData.getAmount());
        holder.mTvPrice.setText(String.valueOf(price));
        holder.mTvValidityPeriodDate.setText(itemData.getExpiry());
        holder.mTvPriceDes.setText(itemData.getUse_cdt());
        holder.mTvCouponDes.setText(itemData.getRange());
        // The listener is set again on every bind, so a recycled row opens the dialog for the item
        // it shows now and not the one it showed before.
        holder.mRootView.setOnClickListener(view -> {
            showCouponsDialog(itemData);
        });
    }

    /**
     * Row layout; its ids must match the ones ViewHolder looks up.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.item_coupons;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Finds each row view once when the holder is created, so binding only sets values and does no
     * lookups.
     */
    public class ViewHolder extends AbsHolder {

        private LinearLayout mRootView;
        private CouponView mCouponViewLeft;
        private LinearLayout mLlPrice;
        private TextView mTvPrice;
        private TextView mTvPriceDes;
        private CouponView mCouponViewRight;
        private TextView mTvCouponTitle;
        private View mViewDot1;
        private TextView mTvValidityPeriod;
        private TextView mTvValidityPeriodDate;
        private View mViewDot2;
        private TextView mTvCouponDes;
        private TextView mTvCouponUsage;
        private ImageView mIvFunnyCoupon;
        private ImageView mIvFunnyCouponStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            mRootView = findViewById(R.id.rootView);
            mCouponViewLeft = findViewById(R.id.couponViewLeft);
            mLlPrice = findViewById(R.id.ll_price);
            mTvPrice = findViewById(R.id.tv_price);
            mTvPriceDes = findViewById(R.id.tv_price_des);
            mCouponViewRight = findViewById(R.id.couponViewRight);
            mTvCouponTitle = findViewById(R.id.tv_coupon_title);
            mViewDot1 = findViewById(R.id.view_dot_1);
            mTvValidityPeriod = findViewById(R.id.tv_validity_period);
            mTvValidityPeriodDate = findViewById(R.id.tv_validity_period_date);
            mViewDot2 = findViewById(R.id.view_dot_2);
            mTvCouponDes = findViewById(R.id.tv_coupon_des);
            mTvCouponUsage = findViewById(R.id.tv_coupon_usage);
            mIvFunnyCoupon = findViewById(R.id.iv_funny_coupon);
            mIvFunnyCouponStatus = findViewById(R.id.iv_funny_coupon_status);
        }
    }

    /**
     * 展示优惠券使用方法弹框
     *
     * @param itemData 优惠券数据
     */
    @SuppressLint("SetTextI18n")
    private void showCouponsDialog(MyCouponsListVo.DataBean itemData) {
        // A new dialog is inflated on every tap, as wide as its parent, as tall as its content and
        // centered, so no state carries over from an earlier dialog.
        CustomDialog customDialog = new CustomDialog(mContext, LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_coupon_usage, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView mTvDialogTitle = customDialog.findViewById(R.id.tv_dialog_title);
        TextView mTvAvailableRange = customDialog.findViewById(R.id.tv_available_range);
        TextView mTvValidityPeriod = customDialog.findViewById(R.id.tv_validity_period);
        TextView mTvGetIt = customDialog.findViewById(R.id.tv_get_it);
        TextView mTvGoDownload = customDialog.findViewById(R.id.tv_go_download);
        LinearLayout mLlUnEnableGames = customDialog.findViewById(R.id.ll_un_enable_games);
        TextView mTvUnEnableGames = customDialog.findViewById(R.id.tv_un_enable_games);
        View mViewMidLine = customDialog.findViewById(R.id.view_mid_line);
        TextView mTvUsage = customDialog.findViewById(R.id.tv_usage);
        // This button only closes the dialog.
        mTvGetIt.setOnClickListener(view -> {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
        });
        // Expiry and usage condition reuse the same fields shown in the row.
        mTvDialogTitle.setText(getS(R.string.shiyongfangfa));
        mTvValidityPeriod.setText(itemData.getExpiry());
        mTvUsage.setText(itemData.getUse_cdt());
        mTvGoDownload.setOnClickListener(view -> {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
            // If no fragment is attached, the tap only closes the dialog; otherwise the game id
            // and game type go to goGameDetail.
            if (_mFragment != null)
                _mFragment.goGameDetail(itemData.getGameid(), itemData.getGame_type());
        });
        // A game id of 0 means the coupon is tied to no single game. The download button and its
        // divider are hidden, and the range text gets the appended string with a clickable red
        // part.
        if (itemData.getGameid() == 0) {
            mTvGoDownload.setVisibility(View.GONE);
            mViewMidLine.setVisibility(View.GONE);
            String availableRange = itemData.getRange();
            String unEnableGames = getS(R.string.xianzhiyouxichuwaikuo);
            String unEnableStr = availableRange + unEnableGames;
            SpannableString rangeText = new SpannableString(unEnableStr);
            // The span starts one character into the appended string and ends one character before
            // its end. For example, a 3-character range plus a 6-character suffix gives 9
            // characters, and the span covers indices 4 to 7, leaving out the suffix's first and
            // last character.
            int unEnableGamesBeginIndex = availableRange.length() + 1;
            int unEnableGamesEndIndex = unEnableStr.length() - 1;
            rangeText.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //文字颜色
                    ds.setColor(ContextCompat.getColor(mContext, R.color.color_ff0000));
                    // super sets the paint to the link color and adds an underline after the red
                    // set above, which is why the ForegroundColorSpan below applies the red as
                    // well.
                    super.updateDrawState(ds);
                }

                @Override
                public void onClick(View widget) {
                    showUnEnableGamesDialog();
                }
            }, unEnableGamesBeginIndex, unEnableGamesEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            rangeText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff0000)), unEnableGamesBeginIndex, unEnableGamesEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置高亮显示
            mTvAvailableRange.setMovementMethod(LinkMovementMethod.getInstance());
            mTvAvailableRange.setText(rangeText);
        } else {
            // A coupon tied to a game shows the plain range text and the button that leads to that
            // game's detail.
            mTvGoDownload.setVisibility(View.VISIBLE);
            mViewMidLine.setVisibility(View.VISIBLE);
            mTvAvailableRange.setText(itemData.getRange());
        }
        // Shown only after every view in the dialog has been set up.
        customDialog.show();
    }

    private void showUnEnableGamesDialog() {
        // Opens a new CouponLimitInfoFragment through FragmentHolderActivity, started from the
        // activity of _mFragment.
        FragmentHolderActivity.startFragmentInActivity(_mFragment.getActivity(), new CouponLimitInfoFragment());
    }
}
