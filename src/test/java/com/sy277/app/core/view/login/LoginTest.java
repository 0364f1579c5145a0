/*
 * Exercises LoginActivity's forms against the test server: registration by username, password
 * login, mobile-code login, password reset, remembered accounts, the agreement link and the checks
 * that stop a request. The MMKV key is_mobile_login picks the first form: true gives the password
 * form and false the mobile-code form. Each test fills EditTexts found by id in the top fragment's
 * view, ticks cb_agreement and clicks a button. It then waits with idleUntil for the activity to
 * finish, a toast, or UserInfoModel to hold a session. SMS codes are read back from
 * server.accounts() once they have been requested.
 */
package com.sy277.app.core.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.sy277.StoreTest;
import com.sy277.app.R;
import com.sy277.app.config.AppConfig;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.model.UserInfoModel;
import com.sy277.v25.data.AccountDBHelper;
import com.sy277.v25.data.AccountInfo;
import com.sy277.v25.ui.MobileLoginFragment;
import com.sy277.v25.ui.PolicyFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class LoginTest extends StoreTest {

    /** The login screen as the app opens it; the password form when asked. */
    private LoginActivity open(boolean passwordForm) {
        // The key must be written before the activity starts, because the form is chosen when the
        // screen is built.
        MMKV.defaultMMKV().encode("is_mobile_login", passwordForm);
        return launch(LoginActivity.class);
    }

    private static Fragment top(LoginActivity activity) {
        return activity.getTopFragment();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void tick(View root) {
        ((CheckBox) root.findViewById(R.id.cb_agreement)).setChecked(true);
    }

    @Test
    public void registersByUsername() {
        LoginActivity activity = open(true);
        top(activity).requireView().findViewById(R.id.btnRegisterAction).performClick();
        // The register button swaps the top fragment asynchronously, so the test waits before
        // reading the form.
        idleUntil(() -> top(activity) instanceof RegisterFragment);
        View form = top(activity).requireView();
        type(form, R.id.et_register_account, "player01");
        type(form, R.id.et_register_account_password, "secret01");
        type(form, R.id.et_register_account_password_confirm, "secret01");
        tick(form);
        form.findViewById(R.id.btn_register).performClick();

        // A successful registration both finishes the screen and logs the new user in. The two
        // waits cover whichever of these happens later.
        idleUntil(activity::isFinishing);
        idleUntil(() -> UserInfoModel.getInstance().isLogined());
        assertEquals("player01", UserInfoModel.getInstance().getUserInfo().getUsername());
        // passwordIs checks the stored password on the server side, so the password sent is
        // verified as well as the name.
        assertTrue(server.accounts().passwordIs("player01", "secret01"));
    }

    @Test
    public void logsInByPasswordAndRemembersTheName() {
        Map<String, Object> user = server.accounts().add("player02", "secret02", null);
        LoginActivity activity = open(true);
        View form = top(activity).requireView();
        type(form, R.id.et_username, "player02");
        type(form, R.id.et_password, "secret02");
        tick(form);
        form.findViewById(R.id.btn_login).performClick();

        idleUntil(activity::isFinishing);
        idleUntil(() -> UserInfoModel.getInstance().getUserInfo() != null
                && UserInfoModel.getInstance().getUserInfo().getToken() != null);
        UserInfoVo.DataBean session = UserInfoModel.getInstance().getUserInfo();
        assertEquals(((Number) user.get("uid")).intValue(), session.getUid());
        // The session's token must be the one the server stored for this uid.
        assertEquals(server.accounts().user(session.getUid()).get("token"), session.getToken());

        // A fresh login screen pre-fills the last name that logged in.
        LoginActivity again = open(true);
        assertEquals("player02", ((EditText) top(again).requireView().findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void logsInByMobileCodeRegisteringANewMobile() {
        LoginActivity activity = open(false);
        assertTrue(top(activity) instanceof MobileLoginFragment);
        View form = top(activity).requireView();
        type(form, R.id.et_username, "13800000001");
        form.findViewById(R.id.tvGetCode).performClick();
        // Clicking the get-code button makes the server record a code for the number, and the test
        // waits for it before typing the code in.
        idleUntil(() -> server.accounts().smsCode("13800000001") != null);

        type(form, R.id.et_code, server.accounts().smsCode("13800000001"));
        tick(form);
        form.findViewById(R.id.btn_login).performClick();

        idleUntil(activity::isFinishing);
        idleUntil(() -> UserInfoModel.getInstance().isLogined());
        assertEquals("13800000001", UserInfoModel.getInstance().getUserInfo().getMobile());
        // An unknown mobile is registered as part of the code login, which shows the toast 注册成功
        // and saves the number as the latest account.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", new AccountDBHelper().queryLastOne(true));
    }

    @Test
    public void resetsThePasswordWithACode() {
        // The third argument binds a mobile number, which the reset form uses to find the account.
        server.accounts().add("player03", "oldpass3", "13800000003");
        LoginActivity activity = open(true);
        top(activity).requireView().findViewById(R.id.btn_forget_password).performClick();
        idleUntil(() -> top(activity) instanceof ResetPasswordFragment);
        View form = top(activity).requireView();
        type(form, R.id.et_mobile, "13800000003");
        form.findViewById(R.id.tv_get_code).performClick();
        idleUntil(() -> server.accounts().smsCode("13800000003") != null);

        type(form, R.id.et_code, server.accounts().smsCode("13800000003"));
        type(form, R.id.et_password, "newpass3");
        form.findViewById(R.id.btn_confirm).performClick();

        // A successful reset takes the user back to LoginFragment with the success toast.
        idleUntil(() -> top(activity) instanceof LoginFragment);
        // The new password is accepted for the mobile number as well.
        assertTrue(server.accounts().passwordIs("13800000003", "newpass3"));
        assertEquals(activity.getString(R.string.mimazhongzhichenggong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picksARememberedAccount() {
        new AccountDBHelper();
        // The entry with the larger last value is pre-filled: 2000 beats 1000, so newerplayer
        // appears first.
        com.sy277.app.db.DBUtils.INSTANCE.getAccountBox().put(new AccountInfo(0, "olderplayer", false, 1000));
        com.sy277.app.db.DBUtils.INSTANCE.getAccountBox().put(new AccountInfo(0, "newerplayer", false, 2000));
        LoginActivity activity = open(true);
        View form = top(activity).requireView();
        assertEquals("newerplayer", ((EditText) form.findViewById(R.id.et_username)).getText().toString());

        form.findViewById(R.id.btn_history_account).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both remembered accounts are listed. Picking position 1 gives olderplayer, so the list
        // runs newest first.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog.getListView()).performItemClick(1);
        assertEquals("olderplayer", ((EditText) form.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void showPasswordBoxMakesThePasswordVisibleText() {
        View form = top(open(true)).requireView();
        ((CheckBox) form.findViewById(R.id.cb_password_visible_phone)).setChecked(true);
        // Ticking the box switches the field to visible-password text; the type must equal exactly
        // these two flags combined.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) form.findViewById(R.id.et_password)).getInputType());
    }

    @Test
    public void agreementLinkOpensItsPage() {
        LoginActivity activity = open(true);
        TextView agreement = top(activity).requireView().findViewById(R.id.tv_login_agreement);
        // Only spans overlapping characters 3 to 10 are taken, and the last of them is the
        // registration agreement link.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(3, 10, ClickableSpan.class);
        links[links.length - 1].onClick(agreement);
        idleUntil(() -> top(activity) instanceof PolicyFragment);

        View page = top(activity).requireView();
        assertEquals("用户注册协议", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(AppConfig.APP_REGISTRATION_PROTOCOL, url);
        // The agreement url from AppConfig must point at the test server, so the page loads from
        // there.
        assertTrue(url.startsWith(server.url()));
    }

    @Test
    public void screenWithTheAgreementPageOpenIsMadeAgainAfterAConfigurationChange() {
        MMKV.defaultMMKV().encode("is_mobile_login", true);
        // Built with a controller, not through launch, so that recreate can be called on the same
        // screen.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class)).setup();
        TextView agreement = top(screen.get()).requireView().findViewById(R.id.tv_login_agreement);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(3, 10, ClickableSpan.class);
        links[links.length - 1].onClick(agreement);
        idleUntil(() -> top(screen.get()) instanceof PolicyFragment);

        // A configuration change while PolicyFragment is on top must rebuild the screen instead of
        // finishing it.
        screen.recreate();
        idleUntil(() -> top(screen.get()) != null);
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void emptyFieldOrUntickedAgreementSendsNothing() {
        LoginActivity activity = open(true);
        View form = top(activity).requireView();
        // The request count is noted first; an equal count at the end proves neither click sent a
        // request.
        int requests = server.requestCount();

        form.findViewById(R.id.btn_login).performClick();
        // With empty fields, the toast repeats the username field's hint.
        assertEquals(((EditText) form.findViewById(R.id.et_username)).getHint().toString(), ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_username, "player04");
        type(form, R.id.et_password, "secret04");
        form.findViewById(R.id.btn_login).performClick();
        // Filled fields without the agreement tick give the agreement toast instead of a request.
        assertEquals("请先阅读并同意平台用户协议，游戏隐私协议，服务及许可协议。", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requestCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        server.accounts().add("player05", "secret05", null);
        LoginActivity activity = open(true);
        View form = top(activity).requireView();
        type(form, R.id.et_username, "player05");
        type(form, R.id.et_password, "wrong");
        tick(form);
        form.findViewById(R.id.btn_login).performClick();

        // The toast shows the server's error text, and the user stays logged out on the same form.
        idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoModel.getInstance().isLogined());
        assertNotNull(top(activity));
    }
}
