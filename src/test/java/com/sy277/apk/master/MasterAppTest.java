/*
 * Checks the application object that the test runner builds from the manifest, and the analytics
 * setup. The first test compares build-config values and then decrypts the AES token with the RSA
 * private key held here, to show that the token carries the app's 16-character AES key. It also
 * checks that the uuid stored in MMKV matches its MD5 id. The second test counts the UMConfigure
 * log lines that start with "init", to see how often init ran with the default channel.
 */
package com.sy277.apk.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.sy277.StoreTest;
import com.sy277.app.AppBuildConfig;
import com.sy277.app.BaseApp;
import com.sy277.app.core.tool.MD5Utils;
import com.sy277.thirdsdk.UmengAnalytics;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;

public class MasterAppTest extends StoreTest {
    /** The private half of the key pair whose public half is RSAEncrypt.pub. */
    private static final String PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgJJBrJBXXdTb2xrKxUeLF+2P6dak4k6TyAuhH0jnRzx3l9+kBRxNg2N/XdkvEttE5QYl/QZu9vUPLOzhS5n2sPD55fmNxylbXmSTVMYOLYqgCliuRZ65EDNd6ceTrwtBuSCdTkMTu6Ce/n8y7mjDtyv+ST8VAvRsAMxsgcOez/MqB7x/e9UEqYASKDPwPWwf4ZWuMevHWmH585q59ulb6B2mUQllm8G+cMV0c36Ck2YZ92q+ElDoy4RMtBadbdUTdEo0kwt0D+yyIkVCgtgP2qhMmmasSPL/oOy91LP0i5aZNLtET9QXr0ZfrXs8rTIXmM9VOfBJ0IUtQxjTKFj2JqFpVtLQ4I4c8+TY91prYHAGNnvvVkV06eNYCZGEiXVKjliTzZmeswtxHCi+RCm8fQaZVde4ftQFCddcP6Laj4nHxeDVLrVV0rOd5r/ICIyFi2FNCZNCTd91nJsAivobw2mgrelQj4wPOvDcnyhv9Vz/jPmo2Wpy9BbqbsWUSw5JfaqL/uzhb4hFe//PQStcZReJpzKKdH9XD117OvSwCpmr4XSh+fJYhJdjPJmhxaOS0QCpHJPQzAP5F/VcSAwKwfkFwaggJkAeulU4eg5WRP9EMc+Qu5uQkU5YMaaaN/9q47RLLhaWQw/nU0rgdFzNCFRlGFG5TxQej1jhcCd4qc6GEXxwvAkC7ejKu97txgOJif7ChV13KIlWyAl4l2NXFlYFI9hd+mziBS67JJboG1JbOsyEVs3SLxT20C5BaUo0sNXWaIsA0r/Jms8gaL4bwzRomIvvBohLhIN";

    @Test
    public void appStartsFromTheManifest() throws Exception {
        // The assignment casts the context to MasterApp, so it throws ClassCastException if the
        // manifest names another Application class.
        MasterApp app = ApplicationProvider.getApplicationContext();

        // BaseApp.instance() must hand back the very object that the runner created.
        assertSame(app, BaseApp.instance());
        assertEquals("com.game277.store", AppBuildConfig.INSTANCE.getAPPLICATION_ID());
        assertEquals("ab2260111", AppBuildConfig.INSTANCE.getCHANNEL_ID());
        assertEquals("7", AppBuildConfig.INSTANCE.getAPP_UPDATE_ID());
        assertTrue(AppBuildConfig.INSTANCE.getIS_PACKAGE_STORE());

        String key = app.getAesKey();
        assertEquals(16, key.length());
        // The token is Base64 twice over: the outer decode gives Base64 text, and decoding that
        // text gives the raw RSA ciphertext.
        byte[] sign = Base64.getDecoder().decode(Base64.getDecoder().decode(app.getAesToken()));
        // The transformation's padding has to agree with the ciphertext, or doFinal throws instead
        // of returning the key bytes.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
        // The key is 16 characters and the decrypted UTF-8 text must equal it exactly, so the
        // token holds the key and nothing more.
        assertEquals(key, new String(cipher.doFinal(sign), StandardCharsets.UTF_8));

        // Passing null as the default makes a missing entry fail assertNotNull instead of matching
        // an empty string.
        String uuid = MMKV.defaultMMKV().decodeString("277sy_uuid", null);
        assertNotNull(uuid);
        // The id stored under 277sy_uuid_id must be MD5Utils.encode of the stored uuid, so the two
        // keys stay paired.
        assertEquals(MD5Utils.encode(uuid), MMKV.defaultMMKV().decodeString("277sy_uuid_id", null));
    }

    @Test
    public void analyticsInitAndPrivacyReportOneChannelWhenNoneIsGiven() {
        // init(null) gives no channel, so the wrapper must fall back to C_ea0000001.
        UmengAnalytics analytics = new UmengAnalytics();
        analytics.init(null);
        // onPrivacy(1) runs init a second time, so the expected list holds the same line twice.
        analytics.onPrivacy(1);
        // Only messages under the UMConfigure tag that start with "init " are kept, so other log
        // lines from the SDK don't disturb the count.
        List<String> inits = ShadowLog.getLogsForTag("UMConfigure").stream()
                .map(log -> log.msg).filter(msg -> msg.startsWith("init ")).collect(Collectors.toList());
        assertEquals(List.of("init C_ea0000001", "init C_ea0000001"), inits);
    }
}
