/*
 * Shows a two-column grid of VIP and coupon items that can be exchanged for the user's integral
 * balance, under a header with that balance and links to detail and coupon pages. initView builds
 * the header and the list, then loads the mall through CommunityViewModel, and each successful
 * load replaces the list and the stored balance. Tapping an item snapshots its image and opens one
 * of two bottom dialogs, each built on first use; the dialog compares the stored balance with the
 * item's price to enable or disable confirm. Confirming sends the exchange request, and on success
 * the mall is reloaded so the balance and stock stay current.
 */
package com.sy277.app.core.view.community.integral;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.UserIntegralVo;
import com.sy277.app.core.data.model.community.integral.IntegralMallListVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.ui.dialog.CustomDialog;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.view.community.integral.holder.IntegralMallItemHolder;
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.community.CommunityViewModel;
import com.sy277.app.databinding.LayoutDialogIntegralMallVipBinding;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.widget.DividerGridItemDecoration;
import com.sy277.app1.core.holder.integral.IntegralMallVipItemHolder;
import com.sy277.v25.ui.CouponLimitInfoFragment;

/**
 * Relies on fields and hooks it does not declare (mRecyclerView, mViewModel, _mActivity, density,
 * addAllData, notifyData) and also handles clicks on the three header views.
 */
public class CommunityIntegralMallFragment extends BaseListFragment<CommunityViewModel> implements View.OnClickListener {

    private TextView myIntegral;
    private TextView mTvIntegralDetail;
    private TextView mTvUserMineCoupon;

    /**
     * Built on the first coupon tap and reused after that; the view fields below are looked up
     * from it once and refilled on every show.
     */
    private CustomDialog integralMallExchangeDialog;
    private ImageView mIvGoodImage;
    private TextView mTvGoodTitle;
    private TextView mTvGoodIntegral;
    private LinearLayout mLlNotEnoughPoints;
    private Button mBtnCancel;
    private Button mBtnConfirm;
    private FrameLayout mFlCoupon;
    private TextView mTvCouponDenomination;
    private TextView mTvCouponPeriod;
    private TextView mTvCouponTime;
    private TextView mTvCouponFitForGames;
    private TextView mTvCouponInventory;
    private TextView mTvTips1;
    private TextView mTvTips2;

    /**
     * Price check for both confirm buttons; stays 0 until the login check, a mall load or the
     * balance request sets it.
     */
    private int userIntegralCount;

    /**
     * VIP dialog and its binding are created together on the first VIP tap; setVipDialogViewData
     * returns early while vb is still null.
     */
    private CustomDialog vipDlg = null;
    private LayoutDialogIntegralMallVipBinding vb = null;

    /**
     * create adapter
     *
     * @return BaseRecyclerAdapter
     */
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each item class maps to its own holder, so one list can mix the empty placeholder,
        // coupon cells and VIP cells.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(IntegralMallListVo.CouponInfoVo.class, new IntegralMallItemHolder(_mActivity))
                .bind(IntegralMallListVo.VipInfoVo.class, new IntegralMallVipItemHolder(_mActivity))
                .build();
    }

    /**
     * create layout manager
     *
     * @return RecyclerView.LayoutManager
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns by default; getIntegralMallData drops to one column so the empty placeholder
        // fills the width.
        return new GridLayoutManager(_mActivity, 2);
    }

    /**
     * init view
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initActionBackBarAndTitle(getS(R.string.jifenshangcheng));
        // The toolbar's search icon is reused as a help button that opens a web page in
        // BrowserActivity.
        ImageView ivSearch = mLlRootview.findViewById(R.id.iv_search);
        ivSearch.setImageResource(R.mipmap.ic_question_task_2);
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(v -> BrowserActivity.newInstance(_mActivity,"http://app.mall.example/index.php/gf/integral"));
        setTitleBottomLine(View.GONE);

        // Must run before setUserIntegralCount below, because it assigns myIntegral, which
        // setUserIntegral writes to.
        addHeaderView();

        if (mRecyclerView != null) {
            // Divider and grey background are applied only when the list view exists.
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(_mActivity, ContextCompat.getColor(_mActivity, R.color.line_color)));
            mRecyclerView.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_f5f5f5));
        }

        // The whole mall arrives in one response, so paging is switched off.
        setLoadingMoreEnabled(false);

        setOnItemClickListener((view, position, data) -> {
            if (data != null) {
                if (data instanceof IntegralMallListVo.CouponInfoVo) {
                    IntegralMallListVo.CouponInfoVo vo = (IntegralMallListVo.CouponInfoVo) data;
                    // The cell's image container is drawn to a bitmap so a coupon dialog can show
                    // the same rendered image without loading it again.
                    FrameLayout imageContainer = view.findViewById(R.id.fl_container_image);
                    Bitmap bitmap = getViewBitmap(imageContainer);
                    showIntegralMallExchangeDialog(bitmap, vo);
                } else if (data instanceof IntegralMallListVo.VipInfoVo) {
                    IntegralMallListVo.VipInfoVo vo = (IntegralMallListVo.VipInfoVo) data;
                    // A snapshot is taken here too, but the VIP dialog fills its image from
                    // goods_pic.
                    FrameLayout imageContainer = view.findViewById(R.id.fl_container_image);
                    Bitmap bitmap = getViewBitmap(imageContainer);
                    showVipMallExchangeDialog(bitmap, vo);
                }
            }
        });

        initData();

        // Shows the cached login balance at once, so the header is filled before the network
        // result; a logged-out user keeps 0.
        setUserIntegralCount();
    }

    private void setUserIntegralCount() {
        if (UserInfoModel.getInstance().isLogined()) {
            setUserIntegral(UserInfoModel.getInstance().getUserInfo().getIntegral());
        }
    }

    /**
     * Single place that sets both the stored balance and the header text, which keeps the two in
     * step.
     */
    private void setUserIntegral(int integral) {
        userIntegralCount = integral;
        myIntegral.setText(getS(R.string.wodejifenmao) + userIntegralCount);
    }

    /**
     * on refresh
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh reloads the whole mall, replacing both the list and the balance.
        initData();
    }

    /**
     * init data
     */
    private void initData() {
        getIntegralMallData();
    }

    /**
     * add header view
     */
    private void addHeaderView() {
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_header_integral_mall, null);

        myIntegral = headerView.findViewById(R.id.tvMyIntegral);
        mTvIntegralDetail = headerView.findViewById(R.id.tv_integral_detail);
        mTvUserMineCoupon = headerView.findViewById(R.id.tv_user_mine_coupon);

        myIntegral.setOnClickListener(this);
        mTvIntegralDetail.setOnClickListener(this);
        mTvUserMineCoupon.setOnClickListener(this);

        // The header is inflated without a parent, so full-width, wrap-height params are set
        // before it is added to the list.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(headerView);
    }

    /**
     * on click
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.tvMyIntegral) {
            // Every header action needs checkLogin to pass; tapping the balance fetches it again
            // from the server.
            if (checkLogin()) {
                getCurrentUserIntegral();
            }
        } else if (resId == R.id.tv_integral_detail) {
            if (checkLogin()) {
                start(new IntegralDetailFragment());
            }
        } else if (resId == R.id.tv_user_mine_coupon) {
            if (checkLogin()) {
                start(new MyCouponsListFragment());
            }
        }
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    private void showIntegralMallExchangeDialog(Bitmap bitmap, IntegralMallListVo.CouponInfoVo couponInfoVo) {
        // Setup runs only once; later calls go straight to refilling the views, so anything that
        // depends on the item has to be set below this block.
        if (integralMallExchangeDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(_mActivity);
            View dialogView = inflater.inflate(R.layout.layout_dialog_integral_mall, null);
            integralMallExchangeDialog = new CustomDialog(_mActivity, dialogView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            mIvGoodImage = integralMallExchangeDialog.findViewById(R.id.iv_good_image);
            mTvGoodTitle = integralMallExchangeDialog.findViewById(R.id.tv_good_title);
            mTvGoodIntegral = integralMallExchangeDialog.findViewById(R.id.tv_good_integral);
            mLlNotEnoughPoints = integralMallExchangeDialog.findViewById(R.id.ll_not_enough_points);
            mBtnCancel = integralMallExchangeDialog.findViewById(R.id.btn_cancel);
            mBtnConfirm = integralMallExchangeDialog.findViewById(R.id.btn_confirm);
            mFlCoupon = integralMallExchangeDialog.findViewById(R.id.fl_coupon);
            mTvCouponDenomination = integralMallExchangeDialog.findViewById(R.id.tv_coupon_denomination);
            mTvCouponPeriod = integralMallExchangeDialog.findViewById(R.id.tv_coupon_period);
            mTvCouponTime = integralMallExchangeDialog.findViewById(R.id.tv_coupon_time);
            mTvCouponFitForGames = integralMallExchangeDialog.findViewById(R.id.tv_coupon_fit_for_games);
            mTvCouponInventory = integralMallExchangeDialog.findViewById(R.id.tv_coupon_inventory);
            mTvTips1 = integralMallExchangeDialog.findViewById(R.id.tv_tips_1);
            mTvTips2 = integralMallExchangeDialog.findViewById(R.id.tv_tips_2);

            // Cancel only closes the dialog and sends no request.
            mBtnCancel.setOnClickListener(v -> {
                if (integralMallExchangeDialog != null && integralMallExchangeDialog.isShowing()) {
                    integralMallExchangeDialog.dismiss();
                }
            });

            GradientDrawable gdCancel = new GradientDrawable();
            gdCancel.setColor(ContextCompat.getColor(_mActivity, R.color.color_c1c1c1));
            // A radius of 48 times the density field rounds the button into a pill shape.
            gdCancel.setCornerRadius(48 * density);
            mBtnCancel.setBackground(gdCancel);

            GradientDrawable gdNotEnough = new GradientDrawable();
            gdNotEnough.setColor(ContextCompat.getColor(_mActivity, R.color.color_f5f5f5));
            gdNotEnough.setCornerRadius(48 * density);
            mLlNotEnoughPoints.setBackground(gdNotEnough);
        }

        // Types 1 and 2 reuse the tapped cell's snapshot (a null snapshot clears the image), while
        // 3 and 4 load goods_pic; for any other type the reused dialog keeps the image from its
        // last show.
        if (couponInfoVo.getGoods_type() == 1 || couponInfoVo.getGoods_type() == 2) {
            mIvGoodImage.setImageBitmap(bitmap);
        } else if (couponInfoVo.getGoods_type() == 3 || couponInfoVo.getGoods_type() == 4) {
            GlideUtils.loadNormalImage(_mActivity, couponInfoVo.getGoods_pic(), mIvGoodImage);
        }
        // Text and the confirm handler are filled before show, so the dialog opens with this
        // item's data.
        setDialogViewData(couponInfoVo);
        integralMallExchangeDialog.show();
    }

    private void showVipMallExchangeDialog(Bitmap bitmap, IntegralMallListVo.VipInfoVo vo) {
        if (vipDlg == null) {
            // Uses view binding instead of findViewById but keeps the same build-once,
            // refill-every-time pattern.
            vb = LayoutDialogIntegralMallVipBinding.inflate(getLayoutInflater());

            vipDlg = new CustomDialog(_mActivity, vb.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            vb.btnCancel.setOnClickListener(v -> {
                if (vipDlg != null && vipDlg.isShowing()) {
                    vipDlg.dismiss();
                }
            });

            GradientDrawable gdCancel = new GradientDrawable();
            gdCancel.setColor(ContextCompat.getColor(_mActivity, R.color.color_c1c1c1));
            gdCancel.setCornerRadius(48 * density);
            vb.btnCancel.setBackground(gdCancel);

            GradientDrawable gdNotEnough = new GradientDrawable();
            gdNotEnough.setColor(ContextCompat.getColor(_mActivity, R.color.color_f5f5f5));
            gdNotEnough.setCornerRadius(48 * density);
            vb.llNotEnoughPoints.setBackground(gdNotEnough);
        }

        // The image always comes from goods_pic, whatever bitmap was passed in.
        GlideUtils.loadNormalImage(_mActivity, vo.getGoods_pic(), vb.ivGoodImage);
        setVipDialogViewData(vo);
        vipDlg.show();
    }

    private void setVipDialogViewData(IntegralMallListVo.VipInfoVo vo) {
        if (vb == null) return;

        vb.flCoupon.setVisibility(View.VISIBLE);
        // Title and period are both built from days, followed by different string resources.
        vb.tvGoodTitle.setText(vo.getDays() + getS(R.string.tianplushuiyuan));
        vb.tvGoodIntegral.setText(getS(R.string.xuxiaohao) + vo.getIntegral() + getS(R.string.jifen));
        vb.tvCouponPeriod.setText(vo.getDays() + getS(R.string.tian));
        // A total_count of 0 shows R.string.buxian; otherwise the stock is total minus claimed, so
        // a total of 50 with get_count 12 shows 38.
        if (vo.getTotal_count() == 0) {
            vb.tvCouponInventory.setText(getS(R.string.buxian));
        } else {
            vb.tvCouponInventory.setText(String.valueOf(vo.getTotal_count() - vo.getGet_count()));
        }

        GradientDrawable gdButton = new GradientDrawable();
        gdButton.setCornerRadius(48 * density);
        int integral = vo.getIntegral();
        // Confirm is enabled only when the stored balance covers the price: with a balance of 300,
        // a 500 item shows the not-enough row and a grey, disabled button, while a 300 item
        // enables it.
        if (userIntegralCount < integral) {
            vb.llNotEnoughPoints.setVisibility(View.VISIBLE);
            gdButton.setColor(ContextCompat.getColor(_mActivity, R.color.color_c1c1c1));
            vb.btnConfirm.setEnabled(false);
        } else {
            vb.llNotEnoughPoints.setVisibility(View.GONE);
            gdButton.setColor(ContextCompat.getColor(_mActivity, R.color.color_main));
            vb.btnConfirm.setEnabled(true);
        }

        vb.btnConfirm.setBackground(gdButton);

        // The listener is replaced on every fill so it captures this vo; the dialog closes first,
        // then the exchange is sent by g_id.
        vb.btnConfirm.setOnClickListener(v -> {
            if (vipDlg != null && vipDlg.isShowing()) {
                vipDlg.dismiss();
            }
            exchangeVip(vo.getG_id());
        });
    }

    private void setDialogViewData(IntegralMallListVo.CouponInfoVo couponInfoVo) {
        mTvGoodTitle.setText(couponInfoVo.getCoupon_name());
        mTvGoodIntegral.setText(getS(R.string.xuxiaohao) + couponInfoVo.getIntegral() + getS(R.string.jifen));
        // Type 4 hides the coupon details block and shows the first tip in its place; all other
        // types fill the block.
        if (couponInfoVo.getGoods_type() == 4) {
            mFlCoupon.setVisibility(View.GONE);
            mTvTips1.setVisibility(View.VISIBLE);

        } else {
            mFlCoupon.setVisibility(View.VISIBLE);
            mTvTips1.setVisibility(View.GONE);

            mTvCouponDenomination.setText(couponInfoVo.getUse_cdt());
            mTvCouponPeriod.setText(couponInfoVo.getExpiry());
            // A user_limit_count of 0 shows R.string.buxianzhi; otherwise the count is placed
            // between R.string.xianling and R.string.ci.
            if (couponInfoVo.getUser_limit_count() == 0) {
                mTvCouponTime.setText(getS(R.string.buxianzhi));
            } else {
                mTvCouponTime.setText(getS(R.string.xianling) + couponInfoVo.getUser_limit_count() + getS(R.string.ci));
            }

            // The colour is set before either branch because the same TextView is reused across
            // items.
            mTvCouponFitForGames.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_ff0000));
            if (couponInfoVo.getGoods_type() == 2 || couponInfoVo.getGoods_type() == 1) {
                String range = couponInfoVo.getRange();
                String message = range + getS(R.string.xianzhiyouxichuwaikuo);
                SpannableString spannableString = new SpannableString(message);

                // The span starts one char after range and ends before the last char, so it covers
                // the appended text except its first and last chars: a 4-char range and a 10-char
                // suffix give a message of 14 chars and a span from 5 to 13.
                int start = range.length() + 1;
                int end = message.length() - 1;
                // Tapping the highlighted text opens the coupon limit info page through
                // getUnEnableGames.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(_mActivity, R.color.color_ff0000));
                        super.updateDrawState(ds);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        getUnEnableGames();
                    }
                };

                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.color_ff0000));
                spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod is what lets the ClickableSpan receive taps.
                mTvCouponFitForGames.setMovementMethod(LinkMovementMethod.getInstance());
                mTvCouponFitForGames.setText(spannableString);
            } else {
                // Other types show range as plain text with no link.
                mTvCouponFitForGames.setText(couponInfoVo.getRange());
            }

            if (couponInfoVo.getTotal_count() == 0) {
                mTvCouponInventory.setText(getS(R.string.buxian));
            } else {
                mTvCouponInventory.setText(String.valueOf(couponInfoVo.getTotal_count() - couponInfoVo.getGet_count()));
            }
        }

        GradientDrawable gdButton = new GradientDrawable();
        gdButton.setCornerRadius(48 * density);
        // Type 4 counts as costing 0, so its confirm is always enabled; confirm then only closes
        // the dialog, because no exchange is sent for type 4.
        int integral = couponInfoVo.getGoods_type() == 4 ? 0 : couponInfoVo.getIntegral();
        if (userIntegralCount < integral) {
            mLlNotEnoughPoints.setVisibility(View.VISIBLE);
            gdButton.setColor(ContextCompat.getColor(_mActivity, R.color.color_c1c1c1));
            mBtnConfirm.setEnabled(false);
        } else {
            mLlNotEnoughPoints.setVisibility(View.GONE);
            gdButton.setColor(ContextCompat.getColor(_mActivity, R.color.color_main));
            mBtnConfirm.setEnabled(true);
        }

        mBtnConfirm.setBackground(gdButton);

        // Replaced for each item so that the click uses the current couponInfoVo.
        mBtnConfirm.setOnClickListener(v -> {
            if (integralMallExchangeDialog != null && integralMallExchangeDialog.isShowing()) {
                integralMallExchangeDialog.dismiss();
            }
            if (couponInfoVo.getGoods_type() != 4) {
                exchangeCoupon(couponInfoVo.getCoupon_id());
            }
        });
    }

    /**
     * get current user integral
     */
    private void getCurrentUserIntegral() {
        if (mViewModel != null) {
            // loading and loadingComplete bracket the request; the balance changes only on an OK
            // state with non-null data.
            mViewModel.getUserIntegral(new OnBaseCallback<UserIntegralVo>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    loading();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    loadingComplete();
                }

                @Override
                public void onSuccess(UserIntegralVo data) {
                    if (data != null && data.isStateOK()) {
                        if (data.getData() != null) {
                            setUserIntegral(data.getData().getIntegral());
                        }
                    }
                }
            });
        }
    }

    private void getIntegralMallData() {
        if (mViewModel != null) {
            mViewModel.getIntegralMallData(new OnBaseCallback<IntegralMallListVo>() {
                @Override
                public void onAfter() {
                    // Runs after any result, so the refresh indicator ends and the success view
                    // shows even when the request failed.
                    super.onAfter();
                    showSuccess();
                    refreshAndLoadMoreComplete();
                }

                @Override
                public void onSuccess(IntegralMallListVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // Clearing first makes each load replace the list instead of adding to
                            // it.
                            clearData();
                            if (data.getData() != null) {
                                setUserIntegral(data.getData().getIntegral());

                                // VIP items come before coupons; when both lists are null the grid
                                // drops to one column and shows a single empty placeholder.
                                if (data.getData().getVip_list() != null) {
                                    setLayoutSpanCount(2);
                                    addAllData(data.getData().getVip_list());
                                }

                                if (data.getData().getCoupon_list() != null) {
                                    setLayoutSpanCount(2);
                                    addAllData(data.getData().getCoupon_list());
                                } else if (data.getData().getVip_list() == null) {
                                    setLayoutSpanCount(1);
                                    addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                }

                                notifyData();
                            }
                        } else {
                            // On a failed state the old list stays and the server message is
                            // shown.
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * set layout span count
     *
     * @param spanCount int
     */
    private void setLayoutSpanCount(int spanCount) {
        if (mRecyclerView != null) {
            // The cast holds because createLayoutManager supplies a GridLayoutManager.
            GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            layoutManager.setSpanCount(spanCount);
        }
    }

    /**
     * exchange coupon
     *
     * @param couponId coupon id
     */
    private void exchangeCoupon(int couponId) {
        if (mViewModel != null) {
            // On success the mall is reloaded, which also resets the stored balance from the
            // response, and the view model refreshes the user data.
            mViewModel.exchangeCoupon(couponId, new OnBaseCallback() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            ToastT.success(_mActivity, getS(R.string.duihuanchenggong));
                            initData();
                            mViewModel.refreshUserData();
                        } else {
                            ToastT.error(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Same flow as exchangeCoupon, keyed by the VIP goods id.
     */
    private void exchangeVip(int goodsId) {
        if (mViewModel != null) {
            mViewModel.exchangeVip(goodsId, new OnBaseCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            ToastT.success(_mActivity, getS(R.string.duihuanchenggong));
                            initData();
                            mViewModel.refreshUserData();
                        } else {
                            ToastT.error(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * viewToBitmap
     *
     * @param view View
     * @return Bitmap
     */
    private Bitmap getViewBitmap(View view) {
        // Focus and pressed state are cleared so the snapshot does not capture highlight drawing.
        view.clearFocus();
        view.setPressed(false);

        // The original cache flag and background colour are saved here and restored after the copy
        // is made.
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        //保存当前View的背景颜色
        int color = view.getDrawingCacheBackgroundColor();

        //设置默认颜色为透明色，保证所绘图像是透明的
        view.setDrawingCacheBackgroundColor(0);

        //处理缓存
        if (color != 0) {
            // A cache built with a non-transparent background does not match this transparent
            // capture, so it is dropped before rebuilding.
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();

        //获取view的截图
        Bitmap cacheBitmap = view.getDrawingCache();
        // The cache can be null, for example when the view has not been laid out; the caller then
        // passes null on to the dialog.
        if (cacheBitmap == null) {
            return null;
        }

        // The copy is needed because destroyDrawingCache just below frees the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheBackgroundColor(color);
        //获取view的截图转bitmap
        return bitmap;
    }

    /**
     * is add status bar layout
     *
     * @return true
     */
    @Override
    protected boolean isAddStatusBarLayout() {
        return true;
    }

    /**
     * open the coupon limit info page
     */
    protected void getUnEnableGames() {
        // Opens CouponLimitInfoFragment in its own FragmentHolderActivity; it is reached from the
        // clickable span in the coupon dialog.
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new CouponLimitInfoFragment());
    }
}
