/*
 * Shows a web page in a WebView inside a fragment, taking its parameters from MMKV keys that a
 * caller writes before opening it and that are removed once read. After the view is created,
 * doInitOnCreate reads those keys, initViews may append login credentials to the URL, and
 * initWebView configures the WebView, registers the JavaScript bridge and loads either cached HTML
 * or the URL. Navigation to the payment host is loaded with a fixed Referer header, and links with
 * non-http schemes go to other apps, after which the page closes. Back presses walk the WebView
 * history before leaving the fragment.
 */
package com.sy277.app.core.view.browser

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.sy277.app.R
import com.sy277.app.databinding.FragmentBrowserBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app.utils.cache.ACache
import com.tencent.mmkv.MMKV

import me.yokeyword.fragmentation.SupportFragment

class BrowserFragment : SupportFragment() {
    /**
     * Assigned in doInitOnCreate; it must be set before initViews or any other use, since reading
     * an unset lateinit property throws.
     */
    lateinit var url: String
    lateinit var gash: String
    /**
     * When true, the toolbar is hidden, the game name becomes the title and back presses call into
     * the page's JavaScript.
     */
    private var isH5 = false
    var isNoPic = false
    var isGash = false
    /**
     * Created in initWebView, so setH5FullScreen must run after it for setGameid to reach the
     * bridge.
     */
    private var jsInterface: NewJavaScriptInterface? = null
    private var gameName = ""
    private var gameId = ""
    var isStoreUrl = false
    /**
     * Set only when the first URL is on the payment host; an external-scheme link then finishes
     * the whole activity instead of popping after a delay.
     */
    private var canClose: Boolean = false
    lateinit var vb: FragmentBrowserBinding

    //layout resource id
    var mLayoutResId = R.layout.fragment_browser
    var mRootView: View? = null
    /**
     * Sent as the Referer header on every load of the payment host, both the first load and
     * intercepted navigations.
     */
    private var referer = "https://pay.277sy.com"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb = FragmentBrowserBinding.bind(view)
        // Any exception during setup is printed and swallowed, so the fragment stays shown with
        // whatever had been initialised.
        try {
            doInitOnCreate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mRootView = inflater.inflate(mLayoutResId, null, false)
        return mRootView
    }

    fun doInitOnCreate(){
        // Each value falls back to empty or false when its key is absent, so a missing URL is
        // caught by the check below.
        url = MMKV.defaultMMKV().decodeString("BROWSER_URL", "") ?: ""
        isH5 = MMKV.defaultMMKV().decodeBool("BROWSER_IS_H5_GAME", false)
        isNoPic = MMKV.defaultMMKV().decodeBool("BROWSER_NO_PIC", false)
        gameName = MMKV.defaultMMKV().decodeString("BROWSER_GAME_NAME", "") ?: ""
        gameId = MMKV.defaultMMKV().decodeString("BROWSER_GAME_ID", "") ?: ""
        gash = MMKV.defaultMMKV().decodeString("BROWSER_GASH", "") ?: ""
        isStoreUrl = MMKV.defaultMMKV().decodeBool("BROWSER_STORE", false)
        // The keys are cleared right after reading, so a later BrowserFragment does not reuse
        // these parameters.
        MMKV.defaultMMKV().removeValuesForKeys(
            arrayOf(
                "BROWSER_URL",
                "BROWSER_IS_H5_GAME",
                "BROWSER_GAME_NAME",
                "BROWSER_GAME_ID",
                "BROWSER_STORE",
                "BROWSER_GASH",
                "BROWSER_NO_PIC"
            )
        )

        // The literal gash selects cached-HTML mode and skips the URL check; otherwise an empty
        // URL pops the fragment before any view setup.
        if (gash == "gash") {
            isGash = true
        } else if (TextUtils.isEmpty(url)) {
            pop()
            return
        }
        initViews()
        // Runs after initViews because the bridge it uses is created during WebView setup.
        setH5FullScreen()
    }
    private fun setH5FullScreen() {
        if (isH5) {
            vb.llToolbar.visibility = View.GONE
            jsInterface?.setGameid(gameId)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    private fun initViews() {


        //非商城商品且已登录
        if (!isStoreUrl && UserInfoModel.getInstance().isLogined) {
            val userInfo = UserInfoModel.getInstance().userInfo
            val username = userInfo?.username ?: ""
            val token = userInfo?.token ?: ""
            // For example, page?x=1 becomes page?x=1&username=u&token=t, while page becomes
            // page?username=u&token=t.
            url = if (url.contains("?")) {
                "$url&username=$username&token=$token"
            } else {
                "$url?username=$username&token=$token"
            }
        }

        if (isH5) {
            setTitle(gameName)
        }

        initWebView()

        vb.tvClosePage.setOnClickListener {
            pop()
        }

        vb.icActionbarBack.setOnClickListener{actionBack()}
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {

        //初始化webview
        vb.webView.isDrawingCacheEnabled = true
        vb.webView.webChromeClient = GameWebChromeClient()
        vb.webView.webViewClient = MyWebViewClient()
        vb.webView.setDownloadListener(MyWebViewDownLoadListener())
        // A wide viewport together with overview mode fits the page's width to the screen.
        vb.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        vb.webView.settings.useWideViewPort = true
        vb.webView.settings.loadWithOverviewMode = true

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, HTTPS pages may load some HTTP subresources such as images.
            vb.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }


        vb.webView.settings.apply {
            javaScriptEnabled = true
            // When isNoPic is set, network images are not fetched.
            blockNetworkImage = isNoPic
            allowContentAccess = true
            databaseEnabled = true
            domStorageEnabled = true
            savePassword = false
            saveFormData = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                safeBrowsingEnabled = false
            }
        }

        //添加JAVAScript支持
        val javaScriptInterface = NewJavaScriptInterface(this, _mActivity, vb.webView)
        jsInterface = javaScriptInterface
        // The JavaScript name comes from the bridge itself; jsInterface was just assigned, so it
        // is not null here.
        vb.webView.addJavascriptInterface(javaScriptInterface, jsInterface?.getInterface() ?: "")
        if (isGash) {
            val aCache = ACache.get(_mActivity)
            // Loads the HTML string cached under the key gash; with a null base URL the page is
            // treated as about:blank.
            val gash = aCache.getAsString("gash")
            vb.webView.loadDataWithBaseURL(
                null, gash, "text/html", "utf-8", null
            )
        } else {
            // This is a substring match, so any URL containing the payment host gets the header.
            if (url.contains("https://wx.tenpay.com")) {
                canClose = true
                val header = HashMap<String, String>()
                header["Referer"] = referer
                vb.webView.loadUrl(url, header)
            } else {
                vb.webView.loadUrl(url)
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        if (isH5) {
            // Calls the page's backfatherpage function, then returns whatever the superclass
            // decides.
            vb.webView.loadUrl("javascript:backfatherpage()")
            return super.onBackPressedSupport()
        }
        // Returning true marks the press as handled, even when actionBack pops the fragment.
        actionBack()
        return true
    }

    private fun actionBack(){
        if (vb.webView.canGoBack()) {
            // The close button appears once the user has gone back a page, so they can leave
            // without walking the whole history.
            vb.tvClosePage.visibility = View.VISIBLE
            vb.webView.goBack()
        } else {
            pop()
        }
    }

    override fun onResume() {
        // Resumes the WebView's page activity along with the fragment; onPause below pauses it
        // again.
        vb.webView.onResume()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        vb.webView.onPause()

    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView when the fragment is destroyed; it must not be used after this.
        vb.webView.destroy()
    }

    private fun setTitle(title: String) {
        vb.icActionbarTitle.text = title
    }

    private inner class GameWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Below 100 the bar shows the value and stays visible; at 100 it is hidden, so 40
            // shows a partly filled bar and a later 100 removes it.
            if (newProgress < 100) {
                vb.progress.visibility = View.VISIBLE
                vb.progress.progress = newProgress
            }
            if (newProgress == 100) {
                vb.progress.visibility = View.GONE
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // Each title the page reports replaces the toolbar title, including the game name set
            // for H5 pages.
            setTitle(title)
        }
    }


    private inner class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            // Downloads are not handled inside the app; the URL is handed to whatever activity can
            // view it.
            val uri = Uri.parse(url)
            val intent =
                Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    private inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            try {
                val link = url ?: ""
                // Loading the link again with the header and returning true stops the WebView from
                // loading it without that header.
                if (link.contains("https://wx.tenpay.com")) {
                    val header = HashMap<String, String>()
                    header["Referer"] = referer
                    view?.loadUrl(link, header)
                    return true
                } else {
                    // non-http schemes are handed to external apps
                    if (!link.startsWith("http") && link.contains("://")) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(link)
                        startActivity(intent)
                        // canClose means the fragment was opened on the payment page; otherwise
                        // the fragment pops 2000 ms later.
                        if (canClose) {
                            activity?.finish()
                        } else {
                            val handler = Handler()
                            handler.postDelayed({ pop() }, 2000)
                        }
                        return true
                    }
                }
            } catch (e: Exception) {
                // On an exception, the link falls through to default loading.
                e.printStackTrace()
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Certificate errors get the WebViewClient default handling.
            super.onReceivedSslError(view, handler, error)
        }

    }
}
