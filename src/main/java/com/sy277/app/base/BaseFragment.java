/*
 * Base page that creates its view model in onCreate, inflates getLayoutResId in onCreateView and
 * calls initView from onViewCreated, so subclasses build their views once rootView exists. It
 * swaps LoadState page-state views into the content view's slot and keeps one blocking dialog
 * built by BaseActivity.showLoadingDialog. It stays registered on EventBus from onCreate to
 * onDestroy and turns login events into onUserReLogin. Further helpers fill the common title bar
 * and follow jumps given by the server.
 */
package com.sy277.app.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.mvvm.base.AbsViewModel;
import com.mvvm.base.BaseMvvmFragment;
import com.sy277.app.R;
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.sy277.app.core.data.model.jump.AppJumpInfoBean;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment;
import com.tqzhang.stateview.core.LoadState;
import com.tqzhang.stateview.stateview.BaseStateControl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The app's pages: the layout of getLayoutResId, the view model of the type argument, the page
 * states over the content view (getContentResId), and the app's events on EventBus.
 */
public abstract class BaseFragment<T> extends BaseMvvmFragment {
    /**
     * EventCenter code of a login or logout (UserInfoModel).
     */
    public static final int EVENT_USER_LOGIN = 20000;

    /**
     * Null unless the type argument resolves to a concrete AbsViewModel subclass; see
     * createViewModel.
     */
    protected T mViewModel;
    protected View rootView;
    protected View mLlRootview;
    /**
     * Display density, set in onViewCreated before initView; it is zero until then.
     */
    protected float density;
    /**
     * The state view currently standing in for the content, or null when the content is shown.
     */
    private View stateView;
    private Dialog loadingDialog;

    protected abstract int getLayoutResId();

    protected abstract int getContentResId();

    public abstract Object getStateEventKey();

    protected String getStateEventTag() {
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so initView can already use it.
        mViewModel = createViewModel();
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("unchecked")
    private T createViewModel() {
        // The first superclass whose raw type is BaseFragment or a subclass of it decides. For X
        // extends BaseListFragment<GameVm>, BaseListFragment is such a raw type, so GameVm comes
        // from a fragment-scoped ViewModelProvider.
        for (Class<?> c = getClass(); c != null && c != BaseFragment.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() instanceof Class
                    && BaseFragment.class.isAssignableFrom((Class<?>) ((ParameterizedType) type).getRawType())) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && AbsViewModel.class.isAssignableFrom((Class<?>) arg)) {
                    return (T) new ViewModelProvider(this).get((Class<AbsViewModel<?>>) arg);
                }
                // A type argument that is not an AbsViewModel class, such as a type variable,
                // gives no view model.
                return null;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        mLlRootview = rootView;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        density = getResources().getDisplayMetrics().density;
        // Runs on each view creation, so initView runs again whenever the view is destroyed and
        // recreated.
        initView(savedInstanceState);
    }

    public void initView(Bundle state) {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        loadingComplete();
        super.onDestroy();
    }

    public View getRootView() {
        return rootView;
    }

    public T getViewModel() {
        return mViewModel;
    }

    public String getS(int resId) {
        return getResources().getString(resId);
    }

    protected boolean isAddStatusBarLayout() {
        return true;
    }

    /**
     * Puts the state's view in place of the content view, or the content back (null).
     */
    private void showState(Class<? extends BaseStateControl> state) {
        // Does nothing before the view exists, or when the content view has no ViewGroup parent.
        View content = rootView == null ? null : rootView.findViewById(getContentResId());
        if (content == null || !(content.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) content.getParent();
        // The previous state view is always removed first, so at most one is attached.
        if (stateView != null) {
            parent.removeView(stateView);
            stateView = null;
        }
        LoadState loadState = LoadState.getDefault();
        // A null class or a missing LoadState registry means the content is restored.
        BaseStateControl control = state == null || loadState == null ? null : loadState.getState(state);
        if (control == null) {
            content.setVisibility(View.VISIBLE);
            return;
        }
        stateView = control.getView(requireContext());
        // Inserted at the content's index with its layout params, so it takes the same slot; the
        // content is only hidden and keeps its views. For example, showLoading then showSuccess
        // adds the loading view and hides the content, then removes that view and shows the
        // content again.
        parent.addView(stateView, parent.indexOfChild(content), content.getLayoutParams());
        content.setVisibility(View.GONE);
    }

    public void showSuccess() {
        showState(null);
    }

    public void showLoading() {
        LoadState loadState = LoadState.getDefault();
        showState(loadState == null ? null : loadState.getDefaultState());
    }

    public void loading() {
        loading(null);
    }

    public void loading(String msg) {
        // While a dialog is showing, further calls do nothing, even with a different message.
        if (loadingDialog != null && loadingDialog.isShowing()) return;
        loadingDialog = BaseActivity.showLoadingDialog(_mActivity, msg);
    }

    public void loadingComplete() {
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = null;
    }

    /**
     * True when a user is logged in; else the login screen opens.
     */
    public boolean checkLogin() {
        if (UserInfoModel.getInstance().isLogined()) return true;
        startActivity(new Intent(_mActivity, LoginActivity.class));
        return false;
    }

    /**
     * Opens the page in an activity of its own.
     */
    public void startFragment(ISupportFragment fragment) {
        // The fragment must be a SupportFragment, or the cast throws ClassCastException.
        FragmentHolderActivity.startFragmentInActivity(_mActivity, (SupportFragment) fragment);
    }

    /**
     * Opens the game's detail page.
     */
    public void goGameDetail(int gameid, int gameType) {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, NewGameDetailInfoFragment.Companion.newInstance(gameid, gameType));
    }

    /**
     * Follows a jump of the server's: page_type "gameinfo" opens the game, "url" the web page.
     */
    public void appJump(AppBaseJumpInfoBean info) {
        // Missing info or param ends the jump; page types other than gameinfo and url are ignored.
        if (info == null || info.getParam() == null) return;
        AppBaseJumpInfoBean.ParamBean param = info.getParam();
        if ("gameinfo".equals(info.getPage_type())) {
            goGameDetail(param.getGameid(), param.getGame_type());
        } else if ("url".equals(info.getPage_type())) {
            BrowserActivity.newInstance(_mActivity, param.getTarget_url());
        }
    }

    public void appJumpAction(AppJumpInfoBean info) {
        appJump(info);
    }

    /**
     * Something of this page was shared.
     */
    protected void onShareSuccess() {
    }

    /**
     * The user logged in or out.
     */
    protected void onUserReLogin() {
    }

    protected void onStateRefresh() {
    }

    /**
     * Delivered on the main thread; codes other than EVENT_USER_LOGIN are ignored here, and an
     * override that does not call super loses the onUserReLogin call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EVENT_USER_LOGIN) {
            onUserReLogin();
        }
    }

    public void initActionBackBarAndTitle(String title) {
        initActionBackBarAndTitle(title, true);
    }

    /**
     * Fills the page's title bar (layout_common_title): the title, and a back button when asked.
     */
    public void initActionBackBarAndTitle(String title, boolean showBack) {
        // rootView must exist, so call this from initView or later; missing title or back views
        // are skipped.
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle != null) tvTitle.setText(title);
        View back = rootView.findViewById(R.id.iv_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            // The listener is set even when the button is hidden; back pops this fragment off its
            // stack.
            back.setOnClickListener(v -> pop());
        }
    }

    public void setActionBackBar(int drawableRes) {
        ImageView back = rootView.findViewById(R.id.iv_back);
        if (back != null) back.setImageResource(drawableRes);
    }

    /**
     * colorRes is a colour resource id, resolved against the activity.
     */
    public void setTitleColor(int colorRes) {
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle != null) tvTitle.setTextColor(ContextCompat.getColor(_mActivity, colorRes));
    }

    /**
     * Colours the status bar; light tells whether its icons are to be dark (for a light bar).
     */
    public void setImmersiveStatusBar(boolean light, int color) {
        // Unlike setTitleColor, color is a colour value, not a resource id; light set to true asks
        // for dark status-bar icons.
        Window window = _mActivity.getWindow();
        window.setStatusBarColor(color);
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }

    /**
     * visibility takes View.VISIBLE, INVISIBLE or GONE; pages without title_bottom_line are left
     * alone.
     */
    public void setTitleBottomLine(int visibility) {
        View line = rootView.findViewById(R.id.title_bottom_line);
        if (line != null) line.setVisibility(visibility);
    }
}
