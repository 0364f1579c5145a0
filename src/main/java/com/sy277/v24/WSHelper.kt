/*
 * Keeps at most one socket, shared app-wide through getHelper. openConnecting opens it for a uid;
 * offline closes it and forgets the uid. Each text message is posted to EventBus as a PayEvent
 * from OkHttp's socket thread, not the main thread.
 */
package com.sy277.v24

import com.mvvm.http.HttpHelper
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus

/**
 * The server's pay socket for the logged-in user: each message tells of a paid order and goes
 * out as a PayEvent.
 */
class WSHelper private constructor() {
    private var socket: WebSocket? = null
    private var uid = -1

    fun openConnecting(uid: Int) {
        // Calling openConnecting(5) twice opens one socket; a later openConnecting(7) closes the
        // socket for 5 first.
        if (uid <= 0 || (socket != null && uid == this.uid)) return
        offline()
        this.uid = uid
        val request = Request.Builder().url("${HttpHelper.DEFAULT_DOMAIN}/ws?uid=$uid").build()
        socket = HttpHelper.getInstance().client.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                EventBus.getDefault().post(PayEvent(text))
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // Only a failure of the current socket clears it, so a late failure of an older
                // one leaves a newer socket in place.
                if (socket === webSocket) socket = null
            }
        })
    }

    fun offline() {
        socket?.close(1000, null)
        socket = null
        uid = -1
    }

    companion object {
        private val helper = WSHelper()

        fun getHelper(): WSHelper = helper
    }
}
