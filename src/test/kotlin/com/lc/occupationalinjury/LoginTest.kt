/*
 * Robolectric tests that drive the login, registration, forgotten-password and change-password
 * screens against the in-process server behind `server.api`. Each test types into fields, clicks,
 * and then checks three things: the latest toast, the saved preferences, and the server's users,
 * tokens and SMS codes. Local validation shows its toast during the click, so it is asserted at
 * once. Server replies arrive later, so `waitUntil` polls for them. `Events` records the status of
 * each login event posted on the default EventBus while it is registered.
 */
package com.lc.occupationalinjury

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lc.occupationalinjury.activity.ChangePasswordActivity
import com.lc.occupationalinjury.activity.ForgetPasswordActivity
import com.lc.occupationalinjury.activity.LoginActivity
import com.lc.occupationalinjury.activity.RegisterActivity
import com.lc.occupationalinjury.eventbus.MyLoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class LoginTest : AppTestBase() {
    /**
     * Subscriber that appends each `MyLoginEvent` status to `got`. It hears nothing unless it is
     * registered on the EventBus, and stops hearing once unregistered.
     */
    class Events {
        val got = mutableListOf<Int>()
        @Subscribe fun on(e: MyLoginEvent) { got += e.status }
    }

    /**
     * A getter, so every use re-reads `MyApplication.basePreferences` rather than keeping one
     * instance.
     */
    private val prefs get() = MyApplication.basePreferences
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Sets the text directly on the `EditText`, with no key events, which is enough for the
     * screens that read the field on click.
     */
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    // ButterKnife ignores a click until the looper has run after the previous one
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun loginRefusesBadPhoneAndWrongPasswordThenKeepsToken() {
        val events = Events().also { EventBus.getDefault().register(it) }
        val a = launch(LoginActivity::class.java)
        // A seven-digit number fails the local phone check, so the toast is asserted right after
        // the click with no wait.
        a.type(R.id.et_phone, "1380000")
        a.type(R.id.login_password_et, "654321")
        a.click(R.id.login_btn)
        assertEquals("请输入正确的手机号码", toast())
        a.type(R.id.et_phone, "13800000000")
        a.click(R.id.login_btn)
        // The number now passes, and the wrong password is refused by the server. Until the call
        // succeeds the saved token stays empty.
        waitUntil("refusal") { toast() == "密码错误" }
        assertEquals("", prefs.token)
        a.type(R.id.login_password_et, "123456")
        a.click(R.id.login_btn)
        // The activity finishing marks a successful login. After that, the saved token must be one
        // the server issued, and exactly one event with status 1 must have arrived.
        waitUntil("login") { a.isFinishing }
        assertTrue(server.api.tokens.containsKey(prefs.token))
        assertEquals("13800000000", prefs.phone)
        assertEquals(listOf(1), events.got)
        // Unregistering keeps later posts from reaching this list.
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun registerFromLoginAddsTheUser() {
        val login = launch(LoginActivity::class.java)
        login.click(R.id.register_btn)
        // The register button only starts an intent under Robolectric, so that intent is taken and
        // launched by hand to get the register screen.
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, intent.component!!.className)
        val r = launch(RegisterActivity::class.java, intent)
        r.type(R.id.register_phone_et, "13912345678")
        r.type(R.id.register_nickname_et, "小李")
        r.type(R.id.register_password_et, "abc123")
        r.type(R.id.register_password_et2, "abc124")
        r.click(R.id.register_save_btn)
        // The two password fields differ, so the screen refuses locally before sending anything.
        assertEquals("两次密码输入不一致", toast())
        r.type(R.id.register_password_et2, "abc123")
        r.click(R.id.register_save_btn)
        waitUntil("registered") { r.isFinishing }
        // Users are keyed by phone. The record shows the nickname and the password exactly as
        // typed.
        val u = server.api.users["13912345678"]!!
        assertEquals("小李", u["nickname"].asString)
        assertEquals("abc123", u["password"].asString)
    }

    @Test
    fun forgottenPasswordSendsCodeWithCountdownAndResets() {
        val f = launch(ForgetPasswordActivity::class.java)
        val btn = f.findViewById<TextView>(R.id.forget_code_btn)
        f.click(R.id.forget_code_btn)
        // Requesting a code with an empty phone field is refused locally.
        assertEquals("请输入手机号码", toast())
        f.type(R.id.forget_phone_et, "13800000000")
        f.click(R.id.forget_code_btn)
        // The button shows "60s" only after the server has sent a code. From then on it stays
        // disabled while counting down.
        waitUntil("code sent") { btn.text.toString() == "60s" }
        assertFalse(btn.isEnabled)
        // One second of main-looper time moves the countdown from 60s to 59s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("59s", btn.text.toString())
        // The code is read straight from the server's record for that phone, so the test does not
        // need to know how codes are made.
        f.type(R.id.forget_code_et, server.api.smsCodes["13800000000"]!!)
        f.type(R.id.forget_password_et, "654321")
        f.type(R.id.forget_password_et2, "654321")
        f.click(R.id.forget_save_btn)
        waitUntil("reset") { toast() == "密码已重置" }
        // Logs in with the new password to tie the reset to what the server now stores.
        loginDemo(password = "654321")
    }

    @Test
    fun changePasswordRefusedForWrongOldOneThenSaved() {
        loginDemo()
        val c = launch(ChangePasswordActivity::class.java)
        c.type(R.id.change_old_password_et, "111111")
        c.type(R.id.change_password_et, "abcdef")
        c.type(R.id.change_password_et2, "abcdef")
        c.click(R.id.change_save_btn)
        // With the right new passwords but a wrong old one, the server refuses and the screen
        // stays open.
        waitUntil("refusal") { toast() == "原密码错误" }
        c.type(R.id.change_old_password_et, "123456")
        c.click(R.id.change_save_btn)
        waitUntil("changed") { c.isFinishing }
        loginDemo(password = "abcdef")
    }

    @Test
    fun serverRefusalsReachTheScreens() {
        val a = launch(LoginActivity::class.java)
        a.type(R.id.et_phone, "13900000000")
        a.type(R.id.login_password_et, "123456")
        a.click(R.id.login_btn)
        waitUntil("unknown phone") { toast() == "该手机号未注册" }
        val f = launch(ForgetPasswordActivity::class.java)
        f.type(R.id.forget_phone_et, "13900000000")
        f.click(R.id.forget_code_btn)
        waitUntil("unregistered phone") { toast() == "该手机号未注册" }
        // After the refusal the code button is still enabled, because the countdown starts only on
        // a successful send.
        assertTrue(f.findViewById<TextView>(R.id.forget_code_btn).isEnabled)
        f.type(R.id.forget_phone_et, "13800000000")
        f.click(R.id.forget_code_btn)
        waitUntil("code sent") { !f.findViewById<TextView>(R.id.forget_code_btn).isEnabled }
        // Builds a code that cannot match: add one, wrap at 1000000, pad to six digits. For
        // example, "012345" becomes "012346" and "999999" becomes "000000".
        val wrong = ((server.api.smsCodes["13800000000"]!!.toInt() + 1) % 1000000).toString().padStart(6, '0')
        f.type(R.id.forget_code_et, wrong)
        f.type(R.id.forget_password_et, "654321")
        f.type(R.id.forget_password_et2, "654321")
        f.click(R.id.forget_save_btn)
        waitUntil("wrong code") { toast() == "验证码错误" }
        // The refused reset leaves the stored password at its earlier value, "123456".
        assertEquals("123456", server.api.users["13800000000"]!!["password"].asString)
    }
}
