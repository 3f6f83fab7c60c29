package com.lc.occupationalinjury

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** Each test gets a fresh backend stand-in on a free loopback port, and the app's requests are pointed at it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("api.server", server.url)
    }

    /** Also drops EventBus's default instance, so screens of earlier tests no longer receive events. */
    @After
    fun stopServer() {
        server.stop()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper (where the replies are delivered) until [done] holds; fails after 15 s. */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Logs the demo user in on the server and keeps the token as the app does after a login. */
    fun loginDemo(phone: String = "13800000000", password: String = "123456"): String {
        val body = FormBody.Builder().add("phone", phone).add("password", password).build()
        val response = OkHttpClient().newCall(Request.Builder().url(server.url + "/api/login/login").post(body).build()).execute()
        val token = response.header("token")!!
        response.close()
        MyApplication.basePreferences.saveToken(token)
        return token
    }

    fun layout(v: View, w: Int = 1080, h: Int = 1920) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, w, h)
    }
}
