/*
 * Application class that sets up process-wide services at startup and responds to memory pressure.
 * attachBaseContext initializes the MMKV store first; onCreate then checks, once per process,
 * whether it is running in the main process. Only there does it set up the database, the global
 * view model and the static instance, and then, on a background thread, HTTP, the crypto key,
 * downloads, logging, fragments and toasts. Push and analytics start only when doThirdPrivacyInit
 * is called. The AES key and its RSA-wrapped token are shared state guarded by the instance lock.
 */
package com.sy277.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.igexin.sdk.PushManager;
import com.mvvm.http.HttpHelper;
import com.mvvm.http.OKDM;
import com.mvvm.stateview.EmptyDataState;
import com.mvvm.stateview.ErrorState;
import com.mvvm.stateview.LoadingState;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.sy277.app.config.AppConfig;
import com.sy277.app.core.BaseApplication;
import com.sy277.app.core.GlobalAppViewModel;
import com.sy277.app.core.tool.MD5Utils;
import com.sy277.app.crash.CrashHandler;
import com.sy277.app.db.DBUtils;
import com.sy277.app.network.encrypt.AESEncrypt;
import com.sy277.app.network.encrypt.Base64;
import com.sy277.app.network.encrypt.RSAEncrypt;
import com.sy277.app.network.encrypt.RSAUtil;
import com.sy277.app.network.encrypt.RandomUtil;
import com.sy277.app.network.utils.ChannelUtils;
import com.sy277.app.push.DemoPushService;
import com.sy277.app.push.PushIntentService;
import com.sy277.app.uniqueid.GoogleAdvertisingIdTask;
import com.sy277.app.utils.AppManager;
import com.sy277.app1.AppModel;
import com.sy277.jp.api.JPApiHelper;
import com.sy277.thirdsdk.AnalyticsHelper;
import com.sy277.v24.OneKeyDownloadHelper;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.tqzhang.stateview.core.LoadState;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.yokeyword.fragmentation.Fragmentation;

public class BaseApp extends BaseApplication implements ComponentCallbacks2 {
    /**
     * Set only in onCreate, and only in the main process; until then instance() returns null.
     */
    public static BaseApp mInstance;
    public static Activity mainActivity;

    public static BaseApp instance() {
        return mInstance;
    }

    /**
     * Uses mainActivity's resources while one is stored and otherwise falls back to the
     * application context, so strings follow that activity's configuration while it is set.
     */
    public static String getS(int resId){
        return mainActivity != null ? mainActivity.getResources().getString(resId)
                :mInstance.getApplicationContext().getResources().getString(resId);
    }

    /**
     * Static guard so the startup block in onCreate runs at most once per process.
     */
    public static Boolean isProcessInit = false;
    /**
     * Created only in the main process; it stays null in any other process.
     */
    public static GlobalAppViewModel vm = null;

    @Override
    protected void attachBaseContext(Context base) {
        // MMKV is initialized before super.attachBaseContext and before onCreate, so stored values
        // can be read as early as startup needs them.
        if (base != null) {
            MMKV.initialize(base);
        }
        super.attachBaseContext(base);
    }

    /**
     * 初始化第三方SDK（推送、统计）
     */
    public void doThirdPrivacyInit() {
        // Runs on a new thread; push setup is skipped for store packages, while analytics is
        // started with the channel id in every case.
        new Thread(() -> {
            if (!AppBuildConfig.INSTANCE.getIS_PACKAGE_STORE()) {
                PushManager.getInstance().initialize(BaseApp.this, DemoPushService.class);
                PushManager.getInstance().registerPushIntentService(BaseApp.this, PushIntentService.class);
                PushManager.getInstance().setPrivacyPolicyStrategy(BaseApp.this, false);
            }

            AnalyticsHelper.INSTANCE.doInit(ChannelUtils.getTgid());
        }).start();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (!isProcessInit) {
            isProcessInit = true;

            // Matches the current pid to a running process name; if the name is null or differs
            // from the package name, nothing beyond setting the guard flag is done in this
            // process.
            String proc = this.getProcessName(this, android.os.Process.myPid());
            System.out.println(proc);

            //判断是否在主进程
            if (proc != null && proc.equalsIgnoreCase(getPackageName())) {
                //初始化数据库
                DBUtils.INSTANCE.init(this);
                //获取全局ViewModel
                vm = ViewModelProvider.AndroidViewModelFactory.getInstance(this).create(GlobalAppViewModel.class);
                //初始化全局域名检测
                vm.getCurrentDomain();

                //初始化第三方服务
                AnalyticsHelper.INSTANCE.setOaidCallback(s -> AppModel.INSTANCE.setOAID(s));

                // Assigned before the background thread starts, so code on that thread can use
                // instance().
                mInstance = this;

                // Everything below runs off the main thread, so onCreate returns before it
                // finishes, and these services may not be ready immediately after startup.
                new Thread(() -> {
                    initApp();

                    Utils.init(BaseApp.this);

                    //初始化文件下载管理器
                    OKDM.INSTANCE.init(BaseApp.this);

                    OneKeyDownloadHelper.INSTANCE.init();

                    AppConfig.TIME_STAMP = System.currentTimeMillis();

                    //初始化OAID和GoogleAId获取
                    initOAID();

                    //日志初始化
                    Logger.addLogAdapter(new AndroidLogAdapter());

                    //Fragment管理器
                    initFragmentation();

                    //功能吐司
                    Toasty.Config.getInstance()
                            .setWarningColor(Color.parseColor("#ff4311"))
                            .setErrorColor(Color.parseColor("#ff0000"))
                            .setInfoColor(Color.parseColor("#288dff"))
                            .setSuccessColor(Color.parseColor("#288dff"))
                            .setTextColor(Color.parseColor("#ffffff"))
                            .setTextSize(14)
                            .apply();
                }).start();
            }
        }
    }

    /**
     * Store packages get a fixed marker value instead of an advertising ID; other builds fetch the
     * ID on a one-off single-thread executor. shutdown lets the queued task finish and then ends
     * the thread; if the fetch throws, GAADID is left unchanged.
     */
    private void initOAID() {
        if (AppBuildConfig.INSTANCE.getIS_PACKAGE_STORE()) {
            // 应用市场
            AppModel.INSTANCE.setGAADID("china");
        } else {
            // 获取Google Play服务的谷歌广告ID
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                try {
                    String adId = GoogleAdvertisingIdTask.getGoogleAdId(getApplicationContext());
                    // 赋值给全局变量
                    AppModel.INSTANCE.setGAADID(adId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            executor.shutdown();
        }
    }

    private String aesKey;
    private String aesToken;

    /**
     * Makes a fresh random key and gives it to the AES encryptor, then encrypts it with the RSA
     * public key and Base64-encodes the result as the token, so key and token change together
     * under the lock.
     */
    private synchronized void initAESKey() {
        aesKey = RandomUtil.getRandom(16);
        AESEncrypt.getInstance().setRandomKey(aesKey);
        String  signText = RSAUtil.encryptByPublic(aesKey, RSAEncrypt.pub);
        aesToken = new String(Base64.encodeBase64(signText.getBytes()));
    }

    public synchronized String getAesKey() {
        // The stored key is returned while it is at least 16 characters long. Otherwise
        // initAESKey makes a new key and its token, and gives the encryptor the key.
        if (aesKey != null && aesKey.length() >= 16)
            return aesKey;

        initAESKey();
        return aesKey;

    }

    /**
     * Returns the token from the most recent initAESKey; it is null until initAESKey has run once.
     */
    public synchronized String getAesToken() {
        return aesToken;
    }

    /**
     * Runs only on first launch: when the key 277sy_uuid is absent, it stores a random UUID
     * followed by the current millisecond time (36 characters plus 13 digits today), together with
     * its MD5 digest.
     */
    private void initUUID() {
        if (MMKV.defaultMMKV().contains("277sy_uuid")) return;

        String uuid = UUID.randomUUID().toString()+System.currentTimeMillis();
        String id = MD5Utils.encode(uuid);
        MMKV.defaultMMKV().putString("277sy_uuid",uuid);
        MMKV.defaultMMKV().putString("277sy_uuid_id",id);
    }

    private void initMMKV() {
        String root = MMKV.initialize(BaseApp.this);
        MMKV.setLogLevel(MMKVLogLevel.LevelNone);
        System.out.println("mmkv root: " + root);
    }

    private void initFragmentation() {
        Fragmentation.getDefault().setDebug(AppBuildConfig.INSTANCE.getDEBUG());
        if (AppBuildConfig.INSTANCE.getDEBUG()) {
            Fragmentation.getDefault().setMode(Fragmentation.BUBBLE);
        } else {
            Fragmentation.getDefault().setMode(Fragmentation.NONE);
        }
    }

    /**
     * Scans the running processes for the given pid and returns null when the list is unavailable
     * or the pid is not in it.
     */
    public String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * The key and token are created first, so they exist before any later step in this method
     * runs.
     */
    private void initApp() {
        initAESKey();

        HttpHelper.getInstance().init(BaseApp.this);
        //缺省页设置
        new LoadState.Builder()
                .register(new ErrorState())
                .register(new LoadingState())
                .register(new EmptyDataState())
                .setDefaultCallback(LoadingState.class)
                .build();
        CrashHandler.getInstance().init(BaseApp.this, BaseApp.this);

        initUUID();

        initDownloadServer();

        // The VM policy is set only on API 18 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        //初始化API
        JPApiHelper.INSTANCE.initApi();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At TRIM_MEMORY_UI_HIDDEN the whole image memory cache is cleared; every level is then
        // also passed to Glide so it can trim by its own rules.
        if(level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTerminate() {
        // Analytics is notified first and the app's activities are closed before the framework's
        // own handling runs.
        AnalyticsHelper.INSTANCE.appKill();
        AppManager.getInstance().AppExit();
        super.onTerminate();
    }

    private void initDownloadServer(){
    }
}
