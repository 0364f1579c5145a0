/*
 * Hosts the app's main screen: a bottom bar of five radio buttons switches between pages that
 * share one container, with the first, second, third and fifth buttons swapping fragments and the
 * fourth only opening the recharge page. Startup initialises push and service helpers, binds the
 * views, styles the bar from a cached server config or built-in defaults, checks for an app
 * update, syncs service messages into the local database and shows a rotating popup carousel.
 * Incoming intents carrying SDK JSON, a scheme URI or a dialog flag are routed to detail pages,
 * sometimes after logging in or switching to the SDK's user. A comment bottom sheet for video
 * items pages through comments and patches replies and likes into the shown items. mContent,
 * lastIndex, isVideoStyle and the toolbar flags are the state these paths share.
 */
package com.sy277.app.core.view.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mvvm.base.BaseMvvmFragment;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.sy277.app.AppBuildConfig;
import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.config.Constants;
import com.sy277.app.config.InviteConfig;
import com.sy277.app.core.DragView;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.CommunityInfoVo;
import com.sy277.app.core.data.model.community.comment.CommentInfoVo;
import com.sy277.app.core.data.model.community.comment.CommentListVo;
import com.sy277.app.core.data.model.message.MessageInfoVo;
import com.sy277.app.core.data.model.message.MessageListVo;
import com.sy277.app.core.data.model.sdk.SdkAction;
import com.sy277.app.core.data.model.splash.SplashVo;
import com.sy277.app.core.data.model.user.NewUserCouponVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.model.version.VersionVo;
import com.sy277.app.core.dialog.NewUserAdapter;
import com.sy277.app.core.dialog.VersionDialogHelper;
import com.sy277.app.core.inner.IAppBarScroll;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.AppUtil;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.ui.dialog.CustomDialog;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.activity.ActivityAnnouncementFragment;
import com.sy277.app.core.view.classification.GameCenterFragment;
import com.sy277.app.core.view.community.comment.WriteCommentsFragment;
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment;
import com.sy277.app.core.view.community.user.CommunityUserFragment;
import com.sy277.app.core.view.currency.CurrencyMainFragment;
import com.sy277.app.core.view.game.GameDetailInfoFragment;
import com.sy277.app.core.view.invite.InviteFriendFragment;
import com.sy277.app.core.view.kefu.KefuUtils;
import com.sy277.app.core.view.kefu.NewKeFuCenterFragment;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app.core.view.main.dialog.MainPagerDialogHelper;
import com.sy277.app.core.view.main.dialog.OnMainPagerClickListener;
import com.sy277.app.core.view.message.MessageMainFragment;
import com.sy277.app.core.view.pay.RechargeFragment;
import com.sy277.app.core.view.recycle.XhRecycleMainFragment;
import com.sy277.app.core.view.setting.SettingManagerFragment;
import com.sy277.app.core.view.strategy.DiscountStrategyFragment;
import com.sy277.app.core.view.transfer.TransferMainFragment;
import com.sy277.app.core.view.tryplay.TryGamePlayListFragment;
import com.sy277.app.core.view.user.welfare.GameWelfareFragment;
import com.sy277.app.core.vm.game.GameViewModel;
import com.sy277.app.core.vm.main.MainViewModel;
import com.sy277.app.databinding.BottomSheetCommentBinding;
import com.sy277.app.databinding.DialogPopsBinding;
import com.sy277.app.databinding.DlgNewUserCouponBinding;
import com.sy277.app.db.table.message.MessageDbHelper;
import com.sy277.app.db.table.message.MessageVo;
import com.sy277.app.download.DownloadContentObserver;
import com.sy277.app.download.MyDownloadManager;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.push.DemoPushService;
import com.sy277.app.push.PushIntentService;
import com.sy277.app.utils.AppManager;
import com.sy277.app.utils.BTUtils;
import com.sy277.app.utils.cache.ACache;
import com.sy277.app.utils.sdcard.SdCardManager;
import com.sy277.app1.core.view.dlg.MainDialogHelper;
import com.sy277.app1.core.view.main.holder.EnterItemHolder;
import com.sy277.app1.core.view.me.MeFragment;
import com.sy277.app1.core.view.rebate.AutoRebateFragment;
import com.sy277.app1.model.main.PopDataVo;
import com.sy277.app1.model.main.PopItemVo;
import com.sy277.app1.model.main.PopVo;
import com.sy277.v21.data.VideoItemBean;
import com.sy277.v21.event.FindEvent;
import com.sy277.v21.ui.MainFragment;
import com.sy277.v21.ui.NewFindFragment;
import com.sy277.v21.ui.VideoFragment;
import com.sy277.v21.ui.adapter.DialogAdapter;
import com.sy277.v21.ui.holder.MainNewCommentItemHolder;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is the click listener for all five bottom tab buttons; the typed view model
 * performs the network calls and tab icon and colour styling used throughout.
 */
public class MainActivity extends BaseActivity<MainViewModel> implements View.OnClickListener {
    private RelativeLayout mRootView;
    private FrameLayout mFlContainer;
    private FrameLayout mFlBottomToolbar;
    private RadioGroup mRadiogroup;
    private RadioButton mTabMainPage1;
    private RadioButton mTabMainPage2;
    private RadioButton mTabMainPage3;
    private RadioButton mTabMainPage4;
    private RadioButton mTabMainPage5;
    /**
     * Comment bottom sheet currently on screen, or null when none is open; showCommentDialog
     * refuses to open a second one while it is set, and it is cleared by the sheet's dismiss
     * listener or by a result with request code 1092.
     */
    private QMUIBottomSheet mSheet;

    private DragView mDragView;
    /**
     * Fragment currently visible in fl_container; changeTabFragment compares against it and hides
     * it, onActivityResult forwards results to it, and the toolbar animations drive its app bar
     * when it implements IAppBarScroll.
     */
    private BaseMvvmFragment mContent;
    /**
     * Time of the back press that last showed the "press again to exit" toast; a second press
     * within BACK_OFF_INTERVAL_TIME of it exits the app.
     */
    private long exitTime;
    /**
     * Set on the first getPopData call so the popup request is made at most once for this activity
     * instance.
     */
    private boolean isShow = false;
    /**
     * Queue walked by showDlgs/showDlg; showIndex is the position of the next popup to consider
     * and advances when a popup closes or an entry is null.
     */
    private List<PopItemVo> mList = null;
    private int showIndex = 0;

    //底部标签点击上一次的下标
    private int lastIndex = 0;

    /**
     * Window in milliseconds for the double back press that exits the app.
     */
    private final int BACK_OFF_INTERVAL_TIME = 2000;//单位毫秒


    /**
     * True while the dark video-tab style is applied to the bottom bar; initFragment reads it
     * together with lastIndex to know when to switch back to the default style.
     */
    private boolean isVideoStyle = false;
    /**
     * isToolbarShow is whether the bottom bar is on screen; the two other flags mark an animation
     * in progress so repeated show or hide calls are ignored until it ends.
     */
    private boolean isToolbarShow = true;
    private boolean isShowingToolbar = false;
    private boolean isHidingToolbar = false;
    /**
     * Tab pages created on their first selection in initFragment and then kept, so returning to a
     * tab shows the same instance with its state; page index 3 uses mainTab5Fragment.
     */
    BaseMvvmFragment mainTab1Fragment;
    BaseMvvmFragment mainTab2Fragment;
    BaseMvvmFragment mainTab3Fragment;
    BaseMvvmFragment mainTab4Fragment;
    BaseMvvmFragment mainTab5Fragment;
    /**
     * Created on demand in OtherJumpToHomePager; until then it is null, so the login event and
     * message refresh paths check it before use.
     */
    MainPagerDialogHelper mainPagerDialogHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Both flags are written false on every creation of this screen, overwriting whatever an
        // earlier session stored.
        MMKV.defaultMMKV().encode("IS_STORE_APP", false);
        MMKV.defaultMMKV().encode("SHOW_OLD_USER_BACK", false);
        KefuUtils.INSTANCE.init(this);
        // Push services are registered only when the build flag reports that this is not a store
        // package build.
        if (!AppBuildConfig.INSTANCE.getIS_PACKAGE_STORE()) {
            //初始化推送系统
            PushManager.getInstance().initialize(this, DemoPushService.class);
            PushManager.getInstance().registerPushIntentService(this, PushIntentService.class);
        }
        showSuccess();
        bindView();
        setAppStyle();
        getAppVersion();
        getKefuMessageData();
        getPopData();
    }

    /**
     * Requests popup data once; a dialog is built only when the response is OK and carries a
     * non-empty list, otherwise nothing is shown and isShow still stays true.
     */
    private void getPopData() {
        if (!isShow) {
            isShow = true;
            if (mViewModel != null) {
                mViewModel.showDialog(new OnBaseCallback<PopVo>() {
                    @Override
                    public void onSuccess(PopVo vo) {
                        if (vo != null) {
                            final PopDataVo data = vo.getData();
                            if (vo.isStateOK() && data != null) {
                                final List<PopItemVo> list = data.getList();
                                if (list != null && list.size() > 0) {
                                    // 做一个换位
                                    showNewDialog(list);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 轮询次数统计
     */
    private void showNewDialog(List<PopItemVo> list) {
        // Builds a pager dialog showing every popup item, with a page indicator, and chooses a
        // different item to appear first on each launch by swapping it into position 0.
        if (list != null && list.size() > 0) {
            // Mutable flag shared by the lambdas below: an item click from the adapter turns it
            // off before dismissing, so the dismiss listener runs the EnterItemHolder callback
            // only when the dialog is closed another way (close button, back, outside touch).
            final AtomicBoolean callbackEnabled = new AtomicBoolean(true);
            final DialogPopsBinding binding = DialogPopsBinding.inflate(getLayoutInflater());
            //根据第一条的高度进行缩放
            final int height_v = list.get(0).getHeight_v();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.vp.getLayoutParams();
            // The cast assumes the pager's parent is a LinearLayout; fresh params are only created
            // when the view has none yet.
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = AdaptScreenUtils.pt2Px(height_v);
            binding.vp.setLayoutParams(layoutParams);
            // The indicator gets one mark per item and then follows the pager's page changes.
            binding.indicator.setData(list.size());
            binding.indicator.bindViewPager2(binding.vp);

            final Dialog dialog = new CustomDialog(
                    this,
                    binding.getRoot(),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            );
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            int size = list.size();
            // The stored pop_index is advanced and wrapped, e.g. with 3 items: nothing stored
            // gives -1+1=0 (no swap), the next launch 1 (swap items 0 and 1), then 2 (swap 0 and
            // 2), then 3 is past the end and wraps to 0.
            int popIndex = MMKV.defaultMMKV().decodeInt("pop_index", -1);
            popIndex += 1;
            // Wrapping also covers a shorter list than last time: a stored 4 with 2 items gives 5,
            // which is reset to 0.
            if (popIndex > size - 1) {
                popIndex = 0;
            }
            if (popIndex != 0) {
                PopItemVo currentItem = list.get(0);
                PopItemVo itemVo = list.get(popIndex);
                list.set(0, itemVo);
                list.set(popIndex, currentItem);
            }
            // Saved after the swap so the next launch starts from this index.
            MMKV.defaultMMKV().encode("pop_index", popIndex);

            // Item clicks from the adapter land here; returning true reports the click as handled
            // after the flag is cleared and the dialog closed.
            final DialogAdapter adapter = new DialogAdapter(this, list, () -> {
                callbackEnabled.set(false);
                dialog.dismiss();
                return true;
            });
            binding.vp.setAdapter(adapter);
            binding.ivClose.setOnClickListener(view -> dialog.dismiss());
            // Runs on every dismissal, including the one triggered by an item click, which is why
            // the flag check is needed.
            dialog.setOnDismissListener(dialogInterface -> {
                if (callbackEnabled.get()) {
                    EnterItemHolder.Companion.getCb().invoke();
                }
            });
            dialog.show();
        }
    }

    /**
     * Starts a one-by-one popup chain from the first entry of the given list.
     */
    private void showDlgs(List<PopItemVo> list) {
        mList = list;
        showIndex = 0;
        showDlg();
    }

    /**
     * Shows the entry at showIndex at most once per day: the last shown month-and-day string is
     * kept in MMKV and compared with today's. When the entry was already shown today nothing is
     * displayed and showIndex stays where it is.
     */
    private void showDlg() {
        if (mList != null && mList.size() > showIndex) {
            final PopItemVo item = mList.get(showIndex);
            if (item != null) {
                final String show_time_type = item.getShow_time_type();
                // An empty show_time_type shares one daily record under the base key.
                if (TextUtils.isEmpty(show_time_type)) {
                    //空代表每日显示一次
                    //上次显示的时间
                    final String lastTime = MMKV.defaultMMKV().decodeString("APP_POP_LASTTIME_S", "");
                    final long now = System.currentTimeMillis();
                    final String today = BTUtils.INSTANCE.formatTimeStamp(now, "MMdd");
                    if (!today.equals(lastTime)) {
                        //更新展示时间
                        MMKV.defaultMMKV().encode("APP_POP_LASTTIME_S", today);
                        showDialog(item);
                    }
                } else {
                    //不为空则按类型分别每日显示一次
                    final String lastTime = MMKV.defaultMMKV().decodeString("APP_POP_LASTTIME_S" + show_time_type, "");
                    final long now = System.currentTimeMillis();
                    final String today = BTUtils.INSTANCE.formatTimeStamp(now,"MMdd");
                    if (!today.equals(lastTime)) {
                        //更新展示时间
                        MMKV.defaultMMKV().encode("APP_POP_LASTTIME_S" + show_time_type, today);
                        showDialog(item);
                    }
                }
            } else {
                // Null entries are skipped by advancing and recursing; the chain ends when
                // showIndex reaches the list size.
                showIndex++;
                showDlg();
            }
        }
    }

    /**
     * Each popup gets its own MainDialogHelper; its close callback advances the chain, and the
     * lambda returns null only to satisfy the callback's return type.
     */
    private void showDialog(PopItemVo item) {
        MainDialogHelper mainDialogHelper = new MainDialogHelper();
        mainDialogHelper.showDialog(MainActivity.this, item, () -> {
            showIndex++;
            showDlg();
            return null;
        });
    }

    @Override
    public Object getStateEventKey() {
        return Constants.EVENT_KEY_MAIN_ACTIVITY_PAGE_STATE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the download manager, publishes this instance in BaseApp.mainActivity and
        // handles the launch intent's SDK extras; the new-user coupon is requested for every build
        // whose app name differs from the one fixed value checked here.
        super.onCreate(savedInstanceState);
        MyDownloadManager.INSTANCE.init(this);
        BaseApp.mainActivity = this;
        HomePageJump(getIntent());

        if (!"lingyuanshouyou".equals(AppBuildConfig.INSTANCE.getByteDanceAppName())) {
            getRegisterCoupon();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
        processSchemeJump(intent);
        HomePageJump(intent);
        OtherJumpToHomePager(intent);
    }

    /**
     * A data URI whose host equals this app's package name opens the recharge page, but only once
     * checkUserLogin passes; any other or missing host is ignored.
     */
    private void processSchemeJump(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                if (host.equals(getPackageName())) {
                    if (checkUserLogin()) {
                        startFragment(RechargeFragment.Companion.newInstance());
                    }
                }
            }
        }

    }

    /**
     * An intent extra isShowMainDialog equal to 1 shows the main pager dialog, creating its helper
     * on first use with the click router below.
     */
    private void OtherJumpToHomePager(Intent intent) {
        int isShowMainDialog = intent.getIntExtra("isShowMainDialog", 0);
        if (isShowMainDialog == 1) {
            if (mainPagerDialogHelper == null) {
                mainPagerDialogHelper = new MainPagerDialogHelper(this, onMainPagerClickListener);
            }
            mainPagerDialogHelper.showMainPagerDialog();
        }
    }

    /**
     * Reads the splash jump JSON and hands it to appJumpAction, then parses the "json" extra into
     * an SdkAction. When isNeedSwitchUser starts a login or user switch, that path calls
     * sdkActionJump itself afterwards; otherwise the jump happens here. Malformed JSON or any
     * other exception is caught and printed.
     */
    private void HomePageJump(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String splashJumpJson = intent.getStringExtra("splash_jump");
            appJumpAction(splashJumpJson);

            String json = intent.getStringExtra("json");
            Logger.d("SDK_TAG:MainActivity---------json:" + json);
            boolean isFromSdk = intent.getBooleanExtra("isFromSDK", false);
            String sdkPackageName = intent.getStringExtra("SDKPackageName");

            Logger.d("SDK_TAG:isFromSDK:" + isFromSdk);
            Logger.d("SDK_TAG:SDKPackageName:" + sdkPackageName);

            final Type mType = new TypeToken<SdkAction>() {
            }.getType();
            // Gson returns null for a null string, so an intent without the "json" extra skips the
            // SDK handling.
            SdkAction action = new Gson().fromJson(json, mType);
            if (action != null) {
                boolean isNeedSwitchUser = isNeedSwitchUser(isFromSdk, sdkPackageName, action);
                if (!isNeedSwitchUser) {
                    sdkActionJump(isFromSdk, sdkPackageName, action);
                }
            }
            // Removing the extra keeps the same intent from triggering the SDK jump a second time
            // if it is processed again.
            intent.removeExtra("json");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the views, routes all five tab buttons to onClick and sets up the floating service
     * button.
     */
    private void bindView() {
        mRootView = (RelativeLayout) findViewById(R.id.rootView);
        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);
        mFlBottomToolbar = (FrameLayout) findViewById(R.id.fl_bottom_toolbar);
        mRadiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        mTabMainPage1 = (RadioButton) findViewById(R.id.tab_main_page_1);
        mTabMainPage2 = (RadioButton) findViewById(R.id.tab_main_page_2);
        mTabMainPage3 = (RadioButton) findViewById(R.id.tab_main_page_3);
        mTabMainPage4 = (RadioButton) findViewById(R.id.tab_main_page_4);
        mTabMainPage5 = (RadioButton) findViewById(R.id.tab_main_page_5);


        mTabMainPage1.setOnClickListener(this);
        mTabMainPage2.setOnClickListener(this);
        mTabMainPage3.setOnClickListener(this);
        mTabMainPage4.setOnClickListener(this);
        mTabMainPage5.setOnClickListener(this);


        // onClick loads the first page directly and check then marks its button, since check alone
        // does not fire the buttons' click listeners.
        onClick(mTabMainPage1);
        mRadiogroup.check(R.id.tab_main_page_1);

        mDragView = findViewById(R.id.dragView);
        // The cast requires the drawable resource to be a plain bitmap; the bitmap is handed to
        // the floating DragView, whose click opens the service center.
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_drag_float_kefu);
        mDragView.setBitmap(drawable.getBitmap());
        mDragView.setOnClickListener(v -> startFragment(new NewKeFuCenterFragment()));
        // sleep is called on the drag view 3000 ms after binding; onResume schedules the same call
        // again.
        new Handler().postDelayed(() -> mDragView.sleep(), 3000);
    }

    /**
     * Reads the bottom bar config JSON cached in ACache under the menu directory; a config with
     * bottom info gets the server style, a missing or incomplete one gets the defaults. When the
     * directory itself is null the method returns without applying either style.
     */
    private void setAppStyle() {
        final File main = SdCardManager.getFileMenuDir(this);
        if (main == null) {
            return;
        }
        final ACache mCache = ACache.get(main);
        String configsJson = mCache.getAsString("APP_STYLE_CONFIGS_JSON_KEY");
        final Type mType = new TypeToken<SplashVo.AppStyleVo.DataBean>() {
        }.getType();
        SplashVo.AppStyleVo.DataBean dataBean = new Gson().fromJson(configsJson, mType);
        if (dataBean != null && dataBean.getApp_bottom_info() != null) {
            setAppStyleInfo(dataBean);
        } else {
            setDefaultStyle();
        }
    }

    /**
     * Swaps the visible tab page: selecting the current page does nothing, a page not yet added is
     * added to fl_container, an added one is shown, and the previous page is hidden rather than
     * removed so it keeps its state.
     */
    private void changeTabFragment(BaseMvvmFragment toFragment) {
        if (mContent == toFragment) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!toFragment.isAdded()) {
            if (mContent != null) {
                fragmentTransaction.hide(mContent);
            }
            // commitAllowingStateLoss lets the switch happen even after the activity state has
            // been saved, accepting that such a transaction may be lost if the activity is later
            // restored.
            fragmentTransaction.add(R.id.fl_container, toFragment).commitAllowingStateLoss();
        } else {
            if (mContent != null) {
                fragmentTransaction.hide(mContent);
            }
            fragmentTransaction.show(toFragment).commitAllowingStateLoss();
        }
        mContent = toFragment;
    }

    /**
     * 设置内容区是否铺满到底部(不留出底部栏的高度)
     *
     * @param isIncludeOthers 是否铺满
     */
    public void onTab1ClickIncludeOthers(boolean isIncludeOthers) {
        // The container always gets fresh MATCH_PARENT params; the bottom margin is either zero
        // (content runs under the bar) or 48 dp to leave room for it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        if (isIncludeOthers) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            // Example: at a density of 3.0 the bottom margin is 48 × 3 = 144 px.
            float density = ScreenUtil.getScreenDensity(this);
            layoutParams.setMargins(0, 0, 0, (int) (48f * density));
        }
        mFlContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tab_main_page_1) {
            initFragment(0);
        } else if (vId == R.id.tab_main_page_2) {
            initFragment(1);
        } else if (vId == R.id.tab_main_page_3) {
            initFragment(2);
        } else if (vId == R.id.tab_main_page_4) {
            //恢复上一次选中的标签，再跳转充值
            switch (lastIndex) {
                // lastIndex holds page indices, so case 3 restores the fifth button, not the
                // fourth.
                case 0:
                    mTabMainPage1.setChecked(true);
                    break;
                case 1:
                    mTabMainPage2.setChecked(true);
                    break;
                case 2:
                    mTabMainPage3.setChecked(true);
                    break;
                case 3:
                    mTabMainPage5.setChecked(true);
                    break;
            }
            // The recharge page opens only after the login check passes; the re-checked tab stays
            // selected either way.
            if (checkUserLogin()) {
                startFragment(RechargeFragment.Companion.newInstance(true));
            }
        } else if (vId == R.id.tab_main_page_5) {
            initFragment(3);
        }
    }

    /**
     * These helpers simulate a tap so callers outside this class go through the same onClick
     * routing as a real tap.
     */
    public void mainTab1Click(){
        mTabMainPage1.performClick();
    }
    public void mainTab2Click(){
        mTabMainPage2.performClick();
    }
    public void mainTab3Click(){
        mTabMainPage3.performClick();
    }
    public void mainTab4Click(){
        mTabMainPage4.performClick();
    }
    public void mainTab5Click(){
        mTabMainPage5.performClick();
    }
    /**
     * Switches the bottom bar style before changing pages: entering index 2 applies the dark video
     * style, and leaving index 2 while it is active restores the default. Example: from page 2 to
     * page 0 the default style returns; from page 0 to page 1 nothing changes.
     */
    private void initFragment(int index) {
        if (!isVideoStyle && index == 2) {
            setVideoStyle();
        }
        if (isVideoStyle) {
            if (lastIndex == 2 && index != 2) {
                setDefaultStyle();
            }
        }
        // Must be updated after the style check, which compares against the previous page.
        lastIndex = index;
        switch (index) {
            // Tapping the first tab while its page is already shown scrolls that page back to the
            // top instead of re-adding it.
            case 0:
                //再次点击首页时回到列表顶部
                if (mainTab1Fragment == null) {
                    mainTab1Fragment = new MainFragment();
                } else if (mContent == mainTab1Fragment) {
                    if (mainTab1Fragment instanceof MainFragment) {
                        ((MainFragment) mainTab1Fragment).backToRecyclerTop();
                    }
                }
                changeTabFragment(mainTab1Fragment);
                if (mDragView != null) {
                    mDragView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (mainTab2Fragment == null) {
                    mainTab2Fragment = new NewFindFragment();
                }
                changeTabFragment(mainTab2Fragment);
                if (mDragView != null) {
                    mDragView.setVisibility(View.VISIBLE);
                }
                break;
            // The floating service button is hidden on the video and me pages and shown on the
            // first two.
            case 2:
                if (mainTab3Fragment == null) {
                    mainTab3Fragment = new VideoFragment();
                }
                changeTabFragment(mainTab3Fragment);
                if (mDragView != null) {
                    mDragView.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (mainTab5Fragment == null) {
                    mainTab5Fragment = new MeFragment();
                }
                changeTabFragment(mainTab5Fragment);
                if (mDragView != null) {
                    mDragView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //处理返回键的逻辑
            if (!isToolbarShow) {
                showBottomToolbar();
                return true;
            }
            // Example: a press at time t shows the toast; another at t+1500 ms exits, while one at
            // t+2500 ms shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > BACK_OFF_INTERVAL_TIME) {
                ToastT.normal(this, getS(R.string.zaianyicituichu) + getResources().getString(R.string.app_277_name));
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().AppExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEvent(EventCenter eventCenter) {
        super.onEvent(eventCenter);
        if (eventCenter.getEventCode() == BaseFragment.EVENT_USER_LOGIN) {
            //收到了反馈消息的更新
            if (mainPagerDialogHelper != null) {
                mainPagerDialogHelper.refreshMainPagerDialog();
            }
        }
    }

    @Override
    public void setShareInvite() {
        super.setShareInvite();
        if (mShareHelper != null && inviteDataInfoVo != null) {
            mShareHelper.showShareInviteFriend(inviteDataInfoVo);
        }
    }


    @Override
    protected void onShareSuccess() {
        super.onShareSuccess();
        if (mViewModel != null) {
            mViewModel.addInviteShare(1);
        }
    }

    /**
     * An isforce value of 1 shows the update dialog whose close callback exits the app; any other
     * value shows the download dialog only when isNeedUpdate is true.
     */
    private void getAppVersion() {
        if (mViewModel != null) {
            mViewModel.getAppVersion(new OnBaseCallback<VersionVo>() {
                @Override
                public void onSuccess(VersionVo vo) {
                    if (vo != null && vo.isStateOK() && vo.getData() != null) {
                        if (vo.getData().getIsforce() == 1) {
                            //强制更新，关闭弹窗后退出app
                            new VersionDialogHelper(MainActivity.this, () -> {
                                if (vo.getData().getIsforce() == 1) {
                                    AppManager.getInstance().AppExit();
                                }
                            }).showVersion(vo.getData());
                        } else {
                            // 询问下载
                            if (vo.getData().isNeedUpdate())
                                new VersionDialogHelper(MainActivity.this).downloadAndShowDialog(vo.getData());
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs only for a logged-in user: the highest stored message id of type 1 is read on a worker
     * thread, then the request is made on the UI thread with that id (0 when nothing is stored). A
     * successful response is saved to the database and the main pager dialog's message count is
     * refreshed if that dialog exists.
     */
    private void getKefuMessageData() {
        if (!UserInfoModel.getInstance().isLogined()) {
            return;
        }
        //获取最大的消息
        if (mViewModel != null) {
            Runnable go = () -> {
                MessageVo maxIdMessageVo = MessageDbHelper.getInstance().getMaxIdMessageVo(1);
                runOnUiThread(() -> {
                    int tmpMessageId = 0;
                    if (maxIdMessageVo != null) {
                        tmpMessageId = maxIdMessageVo.getMessage_id();
                    }
                    mViewModel.getKefuMessageData(getStateEventKey().toString(), tmpMessageId, new OnBaseCallback<MessageListVo>() {
                        @Override
                        public void onSuccess(MessageListVo vo) {
                            if (vo != null && vo.isStateOK()) {
                                saveMessageToDb(vo.getData());
                                if(mainPagerDialogHelper != null){
                                    mainPagerDialogHelper.refreshMessageCount();
                                }
                            }
                        }
                    });
                });
            };
            new Thread(go).start();
        }

    }

    /**
     * Converts and stores each received message on a separate thread; a null list writes nothing.
     */
    private void saveMessageToDb(List<MessageInfoVo> data) {
        Runnable go = () -> {
            if (data != null) {
                for (MessageInfoVo messageInfoVo : data) {
                    MessageVo messageVo = messageInfoVo.transformIntoMessageVo();
                    MessageDbHelper.getInstance().saveMessageVo(messageVo);
                }
            }
        };
        new Thread(go).start();
    }


    /**
     * Applies the server style: each tab gets its normal and selected icon files through the view
     * model, then the text colours parsed from the config. Color.parseColor throws on null or
     * unparseable strings, and any such exception falls back to the default style.
     */
    private void setAppStyleInfo(SplashVo.AppStyleVo.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (mViewModel == null) {
            return;
        }
        try {
            mViewModel.setBottomTabSelector(
                    this,
                    mTabMainPage1,
                    "ic_tab_main_1_normal.png",
                    "ic_tab_main_1_select.png"
            );
            mViewModel.setBottomTabSelector(
                    this,
                    mTabMainPage2,
                    "ic_tab_main_2_normal.png",
                    "ic_tab_main_2_select.png"
            );
            mViewModel.setBottomTabSelector(
                    this,
                    mTabMainPage3,
                    "ic_tab_main_3_normal.png",
                    "ic_tab_main_3_select.png"
            );
            mViewModel.setBottomTabSelector(
                    this,
                    mTabMainPage4,
                    "ic_tab_main_4_normal.png",
                    "ic_tab_main_4_select.png"
            );
            mViewModel.setBottomTabSelector(
                    this,
                    mTabMainPage5,
                    "ic_tab_main_5_normal.png",
                    "ic_tab_main_5_select.png"
            );
            SplashVo.AppStyleVo.BottomInfo bottomInfo = dataBean.getApp_bottom_info();
            if (bottomInfo != null) {
                //设置底部tab颜色
                final int selectColor = Color.parseColor(bottomInfo.getButton_selected_color());
                final int normalColor = Color.parseColor(bottomInfo.getButton_default_color());
                mViewModel.setBottomTabColor(mTabMainPage1, normalColor, selectColor);
                mViewModel.setBottomTabColor(mTabMainPage2, normalColor, selectColor);
                mViewModel.setBottomTabColor(mTabMainPage3, normalColor, selectColor);
                mViewModel.setBottomTabColor(mTabMainPage4, normalColor, selectColor);
                mViewModel.setBottomTabColor(mTabMainPage5, normalColor, selectColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setDefaultStyle();
        }
    }

    /**
     * 默认样式
     */
    private void setDefaultStyle() {
        // White bar, theme colour for the selected tab and grey for the others; also clears the
        // video-style flag.
        isVideoStyle = false;
        setStyle(
                Color.parseColor("#ffffff"),
                ContextCompat.getColor(this, R.color.color_main),
                ContextCompat.getColor(this, R.color.color_aaaaaa)
        );
    }

    /**
     * Sets the bar background, then the built-in mipmap icons and text colours for all five tabs;
     * when the view model is null only the background changes.
     */
    private void setStyle(int backgroundColor, int selectedColor, int normalColor) {
        if (mFlBottomToolbar != null) {
            mFlBottomToolbar.setBackgroundColor(backgroundColor);
        }
        if (mViewModel == null) {
            return;
        }
        mViewModel.setDefaultBottomTabSelector(
                this,
                mTabMainPage1,
                R.mipmap.main_tab1,
                R.mipmap.main_tab1s
        );
        mViewModel.setDefaultBottomTabSelector(
                this,
                mTabMainPage2,
                R.mipmap.main_tab2,
                R.mipmap.main_tab2s
        );
        mViewModel.setDefaultBottomTabSelector(
                this,
                mTabMainPage3,
                R.mipmap.main_tab3,
                R.mipmap.main_tab3s
        );
        mViewModel.setDefaultBottomTabSelector(
                this,
                mTabMainPage4,
                R.mipmap.main_tab4,
                R.mipmap.main_tab4s
        );
        mViewModel.setDefaultBottomTabSelector(
                this,
                mTabMainPage5,
                R.mipmap.main_tab5,
                R.mipmap.main_tab5s
        );

        mViewModel.setBottomTabColor(mTabMainPage1, normalColor, selectedColor);
        mViewModel.setBottomTabColor(mTabMainPage2, normalColor, selectedColor);
        mViewModel.setBottomTabColor(mTabMainPage3, normalColor, selectedColor);
        mViewModel.setBottomTabColor(mTabMainPage4, normalColor, selectedColor);
        mViewModel.setBottomTabColor(mTabMainPage5, normalColor, selectedColor);
    }

    /**
     * 刷视频样式
     */
    private void setVideoStyle() {
        // Black bar with the same grey for selected and unselected text, so text colour does not
        // mark the active tab in this style.
        isVideoStyle = true;
        setStyle(
                Color.parseColor("#000000"),
                ContextCompat.getColor(this, R.color.color_aaaaaa),
                ContextCompat.getColor(this, R.color.color_aaaaaa)
        );
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mContent != null) {
            mContent.onActivityResult(requestCode, resultCode, data);
        }
        //写评论返回后关闭评论弹窗
        if (requestCode == 1092) {
            if (mSheet != null) {
                mSheet.dismiss();
                mSheet = null;
            }
        }
    }


    //显示底部框
    public void showBottomToolbar() {
        // Slides the bottom bar up from below by its own height; a call while the bar is visible
        // or already animating in is ignored.
        if (isToolbarShow || isShowingToolbar) {
            return;
        }
        isShowingToolbar = true;
        float density = ScreenUtil.getScreenDensity(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The 48 dp bottom margin is prepared now but applied only when the animation ends, once
        // the bar is fully in place.
        layoutParams.setMargins(0, 0, 0, (int) (48 * density));
        //向上显示tab
        int defaultHeight = mFlBottomToolbar.getHeight();
        ObjectAnimator oA = ObjectAnimator.ofFloat(mFlBottomToolbar, "translationY", defaultHeight, 0);
        oA.setDuration(getResources().getInteger(R.integer.duration_main_toolbar));
        oA.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (mContent instanceof IAppBarScroll) {
                    IAppBarScroll scroll = (IAppBarScroll) mContent;
                    scroll.expandAppBarLayout("translationY", defaultHeight, 0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isToolbarShow = true;
                mFlContainer.setLayoutParams(layoutParams);
                isShowingToolbar = false;
            }
        });
        oA.start();
    }

    //隐藏底部框
    public void hideBottomToolbar() {
        // Slides the bottom bar down by its height; ignored while the bar is hidden or already
        // animating out.
        if (!isToolbarShow || isHidingToolbar) {
            return;
        }
        isHidingToolbar = true;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        params.setMargins(0, 0, 0, 0);
        //向下隐藏tab
        int defaultHeight = mFlBottomToolbar.getHeight();
        ObjectAnimator oA = ObjectAnimator.ofFloat(mFlBottomToolbar, "translationY", 0, defaultHeight);
        oA.setDuration(getResources().getInteger(R.integer.duration_main_toolbar));
        oA.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (mContent instanceof IAppBarScroll) {
                    IAppBarScroll scroll = (IAppBarScroll) mContent;
                    scroll.collapsingAppBarLayout("translationY", 0, defaultHeight);
                }
                // The container's margin is removed at the start, so content fills the space while
                // the bar slides away.
                mFlContainer.setLayoutParams(params);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isToolbarShow = false;
                isHidingToolbar = false;
            }


            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);

            }
        });
        oA.start();
    }

    /**
     * Routes clicks from the main pager dialog by view id; most destinations open only after
     * checkUserLogin passes. The server entry switches to the second tab, the web game entry does
     * nothing, and the more entry shows a toast.
     */
    OnMainPagerClickListener onMainPagerClickListener = new OnMainPagerClickListener() {
        @Override
        public void onClickItem(final int v_id) {
            if (v_id == R.id.tag_main_menu_user_games) {
                if (checkUserLogin()) {
                    startFragment(new GameWelfareFragment());
                }
            } else if (v_id == R.id.tag_main_menu_rewards) {
                if (checkUserLogin()) {
                    startFragment(new AutoRebateFragment());
                }
            } else if (v_id == R.id.tag_main_menu_welfare) {
                if (checkUserLogin()) {
                    startFragment(new TransferMainFragment());
                }
            } else if (v_id == R.id.tag_main_menu_server) {
                mainTab2Click();
            } else if (v_id == R.id.tag_main_menu_game_classification) {
                startFragment(new GameCenterFragment());
            } else if (v_id == R.id.tag_main_menu_activity) {
                startFragment(new ActivityAnnouncementFragment());
            } else if (v_id == R.id.tag_main_menu_web_game) {
                // 不做处理
            } else if (v_id == R.id.tag_main_menu_more) {
                ToastT.normal(MainActivity.this, getS(R.string.jingqingqidai));
            } else if (v_id == R.id.tag_main_menu_try_game) {
                startFragment(TryGamePlayListFragment.newInstance());
            } else if (v_id == R.id.tag_main_menu_xh_recycle) {
                if (checkUserLogin()) {
                    startFragment(new XhRecycleMainFragment());
                }
            } else if (v_id == R.id.tag_main_menu_1) {
                startFragment(new DiscountStrategyFragment());
            } else if (v_id == R.id.tag_main_menu_2) {
                if (checkUserLogin()) {
                    startFragment(new MessageMainFragment());
                }
            } else if (v_id == R.id.tag_main_menu_3) {
                if (checkUserLogin()) {
                    startFragment(new CurrencyMainFragment());
                }
            } else if (v_id == R.id.tag_main_menu_4) {
                startFragment(new SettingManagerFragment());
            } else if (v_id == R.id.main_page_id_bottom_button_1) {
                if (checkUserLogin()) {
                    if (InviteConfig.isJustShare()) {
                        // In share-only mode the share panel opens when its data is present;
                        // otherwise a loading state is shown and the view model is asked for the
                        // share data under this screen's key.
                        if (mShareHelper != null && inviteDataInfoVo != null) {
                            mShareHelper.showShareInviteFriend(inviteDataInfoVo);
                        } else if (mViewModel != null) {
                            loading();
                            mViewModel.getShareData(getStateEventKey().toString());
                        }
                    } else {
                        startFragment(new InviteFriendFragment());
                    }
                }
            } else if (v_id == R.id.main_page_id_bottom_button_2) {
                startFragment(new NewKeFuCenterFragment());
            } else if (v_id == R.id.main_page_id_gold) {
                if (checkUserLogin()) {
                    startFragment(RechargeFragment.Companion.newInstance());
                }
            } else if (v_id == R.id.main_page_id_integral) {
                startFragment(new CommunityIntegralMallFragment());
            } else if (v_id == R.id.main_page_id_login) {
                // This entry only runs the login check, with no page opened afterwards.
                checkUserLogin();
            } else if (v_id == R.id.main_page_id_user) {
                if (checkUserLogin()) {
                    startFragment(CommunityUserFragment.newInstance(UserInfoModel.getInstance().getUserInfo().getUid()));
                }
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        getContentResolver().unregisterContentObserver(observer);
    }

    /**
     * Every page opened from here runs inside FragmentHolderActivity rather than in this
     * activity's tab container.
     */
    private void startFragment(SupportFragment fragment) {
        FragmentHolderActivity.startFragmentInActivity(this, fragment);
    }

    /**
     * Compares the action string against four values in separate if blocks. The game detail jump
     * needs a non-zero game id. For the rebate and gold recharge actions, a device with no
     * logged-in user first switches to the SDK's uid, token and username, and the page opens from
     * the switch callback.
     */
    private void sdkActionJump(boolean isFromSdk, String sdkPackageName, SdkAction action) {
        if (action == null) {
            return;
        }
        int uid = action.getUid();
        String token = action.getToken();
        String nickname = action.getUsername();
        if ("action_sdk_jump_game_detail".equals(action.getAction())) {
            int gameid = action.getParams().getGameid();
            int game_type = action.getParams().getGame_type();
            Logger.d("SDK_TAG:gameid:" + gameid);
            Logger.d("SDK_TAG:game_type:" + game_type);
            if (gameid != 0) {
                startFragment(
                        GameDetailInfoFragment.newInstance(
                                gameid,
                                game_type,
                                isFromSdk,
                                sdkPackageName
                        )
                );
            }
        }
        if ("action_sdk_jump_customer_service_center".equals(action.getAction())) {
            startFragment(new NewKeFuCenterFragment());

        }

        if ("action_sdk_jump_rebates_center".equals(action.getAction())) {
            if (!UserInfoModel.getInstance().isLogined()) {
                if (mViewModel != null) {
                    mViewModel.switchUser(uid, token, nickname, data -> {
                        // Even after the switch, the rebate page opens only if checkUserLogin then
                        // passes.
                        if (checkUserLogin()) {
                            startFragment(new AutoRebateFragment());
                        }
                    });
                }
            } else {
                if (checkUserLogin()) {
                    startFragment(new AutoRebateFragment());
                }
            }
        }
        if ("action_sdk_jump_pay_gold".equals(action.getAction())) {
            if (!UserInfoModel.getInstance().isLogined()) {
                if (mViewModel != null) {
                    mViewModel.switchUser(uid, token, nickname, data ->
                            startFragment(new RechargeFragment()));
                }
            } else {
                startFragment(new RechargeFragment());
            }
        }
    }

    /**
     * Returns true when it has started an asynchronous login or switch whose callback will run
     * sdkActionJump, so the caller must not jump as well; returns false when the caller should
     * jump directly. A uid of 0 or an empty username never triggers a switch.
     */
    private boolean isNeedSwitchUser(boolean isFromSdk, String sdkPackageName, SdkAction action) {
        if (action == null) {
            return false;
        }

        if (action.getUid() == 0) {
            return false;
        }
        if (TextUtils.isEmpty(action.getUsername())) {
            return false;
        }

        int uid = action.getUid();
        String token = action.getToken();
        String nickname = action.getUsername();
        UserInfoVo.DataBean userInfo = UserInfoModel.getInstance().getUserInfo();
        // No logged-in user: log in automatically with the SDK's account.
        if (userInfo == null) {
            //SDK包启动游戏，用户未登录且SDK用户信息有效，则触发自动登录
            if (mViewModel != null) {
                mViewModel.switchUser(uid, token, nickname, data -> sdkActionJump(isFromSdk, sdkPackageName, action));
            }
            return true;
        } else {
            // Example: logged in as uid 5 with an action for uid 7 shows the switch dialog and
            // returns true; an action for uid 5 returns false.
            if (userInfo.getUid() != action.getUid()) {
                //当前已登录，跳转游戏中扶持信息自动绑定的账号与当前登录的账号不一致时，触发切换账号提示框
                if (mViewModel != null) {
                    mViewModel.showSwitchUserDialog(this, action, () -> sdkActionJump(isFromSdk, sdkPackageName, action));
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume without a stop in between finds the observer still registered.
        getContentResolver().unregisterContentObserver(observer);
        getContentResolver().registerContentObserver(content_uri, true, observer);
        if (mDragView != null) {
            new Handler().postDelayed(() -> mDragView.sleep(), 3000);
        }
        // The update file path stored under NEW_VERSION_UPDATE is handed to the installer at most
        // once per activity instance, and only when the file exists.
        if (!isInstalled) {
            String appUrl = MMKV.defaultMMKV().decodeString("NEW_VERSION_UPDATE", "");
            if (!TextUtils.isEmpty(appUrl)) {
                File file = new File(appUrl);
                if (file.exists()) {
                    AppUtil.installUpdate(MainActivity.this, file);
                    isInstalled = true;
                }
            }
        }
    }

    //监听下载内容的变化
    DownloadContentObserver observer = new DownloadContentObserver(new Handler());
    /**
     * Set after the installer is launched so later resumes do not offer the same update again.
     */
    private boolean isInstalled = false;
    /**
     * URI watched by the download observer between onResume and onStop.
     */
    Uri content_uri = Uri.parse("content://downloads/my_downloads");

    /**
     * Requests new-user coupons only when no account has logged in on this device before and the
     * user has not ticked the "don't show" box; a non-empty coupon list shows the dialog, and any
     * exception while building it is caught.
     */
    private void getRegisterCoupon() {
        final String lastLoggedAccount = UserInfoModel.getInstance().getLastLoggedAccount();
        if (!TextUtils.isEmpty(lastLoggedAccount)) {
            return;
        }
        final boolean not_show_dlg = MMKV.defaultMMKV().decodeBool("NOT_SHOW_NEW_USER_DIALOG", false);
        if (not_show_dlg) {
            return;
        }
        if (mViewModel != null) {
            mViewModel.getNewUserCoupon(new OnBaseCallback<NewUserCouponVo>() {
                @Override
                public void onSuccess(NewUserCouponVo vo) {
                    if (vo != null && vo.isStateOK()) {
                        NewUserCouponVo.DataBean data = vo.getData();
                        if (data != null) {
                            List<NewUserCouponVo.ListDataBean> coupon_list = data.getCoupon_list();
                            if (coupon_list != null && coupon_list.size() > 0) {
                                try {
                                    showNewUserDialog(coupon_list);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * The dialog cannot be dismissed by back or outside touch, only by the close button or the get
     * button, which also opens the login screen. The checkbox writes NOT_SHOW_NEW_USER_DIALOG on
     * every toggle, so unticking it clears the opt-out again.
     */
    private void showNewUserDialog(List<NewUserCouponVo.ListDataBean> list) {
        final DlgNewUserCouponBinding binding = DlgNewUserCouponBinding.inflate(getLayoutInflater());
        final Dialog dialog = new CustomDialog(
                this,
                binding.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        binding.iBtnClose.setOnClickListener(v -> dialog.dismiss());
        binding.xRlv.setLayoutManager(new LinearLayoutManager(this));
        final NewUserAdapter adapter = new NewUserAdapter(
                R.layout.item_layout_dlg_new_user_gift,
                list
        );
        binding.xRlv.setAdapter(adapter);
        binding.ivBtnGet.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            dialog.dismiss();
        });
        binding.cbNoShow.setOnCheckedChangeListener((buttonView, isChecked) -> MMKV.defaultMMKV().encode("NOT_SHOW_NEW_USER_DIALOG", isChecked));
        dialog.show();
    }


    /**
     * EventBus handler that switches to the second page: the button is marked checked and the page
     * loaded directly, bypassing onClick.
     */
    @Subscribe
    public void onFindEvent(FindEvent event) {
        mTabMainPage2.setChecked(true);
        initFragment(1);
    }

    /**
     * 更改主题色
     */
    public void changeMainColor(int themeColor, int tintThemeColor) {
    }

    /**
     * State of the comment sheet: the adapter and list belong to the sheet last opened,
     * commentPage is the 1-based page to fetch, and gameid selects whose comments are loaded.
     */
    private BaseRecyclerAdapter<CommentInfoVo.DataBean> mAdapter;
    private XRecyclerView xRlv;
    private int commentPage = 1;
    /**
     * Created on first use with the application instance and then kept; the reply and like methods
     * do nothing until a comment list has been requested.
     */
    private GameViewModel gvm;
    private int gameid = 0;

    /**
     * Fetches one page of 12 comments and appends it to the adapter. A page shorter than 12 marks
     * the end and disables loading more. Example: 12 items leave loading on; 7 items stop it.
     * loadMoreComplete runs on every success callback, even for a failed state.
     */
    private void getCommentList() {
        if (gvm == null) {
            gvm = new GameViewModel(BaseApp.instance());
        }
        gvm.getCommentListData(gameid, commentPage, 12, new OnBaseCallback<CommentListVo>() {
            @Override
            public void onSuccess(CommentListVo vo) {
                if (vo != null && vo.isStateOK()) {
                    final List<CommentInfoVo.DataBean> data = vo.getData();
                    if (data != null) {
                        mAdapter.addAllData(data);
                        mAdapter.notifyDataSetChanged();
                        if (data.size() < 12) {
                            if (xRlv != null) {
                                xRlv.setNoMore(true);
                                xRlv.setLoadingMoreEnabled(false);
                            }
                        }
                    }
                }
                if (xRlv != null) {
                    xRlv.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Opens a comment sheet for the video's game unless one is already showing. Pull-to-refresh is
     * disabled, so only load-more pages arrive; page 1 is requested before the sheet appears.
     */
    public void showCommentDialog(VideoItemBean videoBean) {
        if (mSheet != null) {
            return;
        }
        commentPage = 1;
        gameid = videoBean.getGameid();
        QMUIBottomSheet sheet = new QMUIBottomSheet(this);
        final BottomSheetCommentBinding binding = BottomSheetCommentBinding.inflate(getLayoutInflater());
        // Writing a comment opens WriteCommentsFragment for result 1092, which onActivityResult
        // uses to close this sheet.
        binding.vAction.setOnClickListener(v ->
                FragmentHolderActivity.startFragmentForResult(
                        this,
                        WriteCommentsFragment.newInstance(
                                "" + videoBean.getGameid(),
                                videoBean.getGamename()
                        ),
                        1092)
        );
        binding.xRlv.setLoadingMoreEnabled(true);
        binding.xRlv.setPullRefreshEnabled(false);
        binding.xRlv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseRecyclerAdapter.Builder<CommentInfoVo.DataBean>()
                .bind(CommentInfoVo.DataBean.class, new MainNewCommentItemHolder(this))
                .build();
        binding.xRlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                commentPage = 1;
                getCommentList();
            }

            @Override
            public void onLoadMore() {
                commentPage++;
                getCommentList();
            }
        });
        binding.xRlv.setAdapter(mAdapter);
        binding.xRlv.setNoMore(false);

        binding.close.setOnClickListener(v -> sheet.dismiss());
        // Stored before the first request so the callback can update the list's footer.
        xRlv = binding.xRlv;
        getCommentList();
        sheet.addContentView(binding.getRoot());
        sheet.show();
        // Back and outside touches are blocked, leaving the close button and the 1092 result as
        // the ways out; dismissal clears mSheet so a new sheet can open.
        sheet.setCancelable(false);
        sheet.setCanceledOnTouchOutside(false);
        sheet.setOnDismissListener(dialog -> mSheet = null);
        mSheet = sheet;
    }

    //////////行为记录//////////
    public void setCommentReply(final Dialog mDialog, final View clickView, final String strContent, final String toUser, final int cid, final CommentInfoVo.DataBean dataBean) {
        // Sends a reply only once the comment view model exists. On success the input dialog is
        // closed, a toast shown and the reply added to the item locally; a failed state shows the
        // server message. onAfter re-enables clickView and completes load-more whatever the
        // result.
        if (gvm != null) {
            gvm.setCommentReply(cid, strContent, toUser, new OnBaseCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo lzyResponse) {
                    if (lzyResponse != null) {
                        if (lzyResponse.isStateOK()) {
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            ToastT.success(MainActivity.this, getS(R.string.huifuchenggong));
                            refreshCommentReply(strContent, cid, dataBean);
                        } else {
                            ToastT.error(MainActivity.this, lzyResponse.getMsg());
                        }
                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    clickView.setEnabled(true);
                    if (xRlv != null) {
                        xRlv.loadMoreComplete();
                    }
                }
            });
        }
    }

    /**
     * Builds the reply locally from the logged-in user's id, nickname and icon instead of
     * reloading the list, and only when the item's cid matches. The reply goes to the head of the
     * list, a null list is replaced by a new one holding it, and the count goes up by one, e.g. 3
     * to 4. Exceptions are caught and printed.
     */
    public void refreshCommentReply(String strContent, int cid, CommentInfoVo.DataBean dataBean) {
        if (UserInfoModel.getInstance().isLogined()) {
            int uid = UserInfoModel.getInstance().getUserInfo().getUid();
            String user_nickname = UserInfoModel.getInstance().getUserInfo().getUser_nickname();
            String user_icon = UserInfoModel.getInstance().getUserInfo().getUser_icon();
            try {
                if (dataBean.getCid() == cid) {
                    CommentInfoVo.ReplyInfoVo reply = new CommentInfoVo.ReplyInfoVo();
                    reply.setCid(cid);
                    reply.setContent(strContent);
                    reply.setUid(uid);

                    CommunityInfoVo communityInfoVo = new CommunityInfoVo();
                    communityInfoVo.setUser_id(uid);
                    communityInfoVo.setUser_nickname(user_nickname);
                    communityInfoVo.setUser_icon(user_icon);

                    reply.setCommunity_info(communityInfoVo);

                    //增加数量
                    final int replyCount = dataBean.getReply_count();
                    dataBean.setReply_count(replyCount + 1);

                    if (dataBean.getReply_list() == null) {
                        ArrayList<CommentInfoVo.ReplyInfoVo> replies = new ArrayList<>();
                        replies.add(reply);
                        dataBean.setReply_list(replies);
                    } else {
                        dataBean.getReply_list().add(0, reply);
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a like for the comment; a successful state marks the item as liked locally, and a
     * failed one shows the server message.
     */
    public void setCommentLike(int cid, CommentInfoVo.DataBean dataBean) {
        if (gvm != null) {
            gvm.setCommentLike(cid, new OnBaseCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo lzyResponse) {
                    if (lzyResponse.isStateOK()) {

                        refreshCommentList(cid, 1, dataBean);
                    } else {
                        ToastT.error(MainActivity.this, lzyResponse.getMsg());
                    }
                }
            });
        }
    }

    /**
     * For a logged-in user and a matching cid, stores the like flag and adds one to the like count
     * (e.g. 4 becomes 5), then redraws the list; exceptions are caught and printed.
     */
    public void refreshCommentList(int cid, int meLike, CommentInfoVo.DataBean dataBean) {
        if (UserInfoModel.getInstance().isLogined()) {
            try {
                if (dataBean.getCid() == cid) {
                    dataBean.setMe_like(meLike);
                    //增加数量
                    final int like_count = dataBean.getLike_count();
                    dataBean.setLike_count(like_count + 1);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
