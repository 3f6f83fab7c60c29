/*
 * Robolectric tests for the "my" tab of `MainActivity` and the screens reached from it: personal
 * info, the nickname editor, avatar upload, settings/logout, feedback, and the handling of a token
 * the server no longer knows. They run logged out, log in with `loginDemo`, and check both what
 * the screens show and the demo user's record on the server. `myTab` launches the main screen and
 * switches to the tab. `demo` reads the server-side record, so edits to it are visible to the
 * app's next request.
 */
package com.lc.occupationalinjury

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.flyco.tablayout.CommonTabLayout
import com.lc.occupationalinjury.activity.ChangePasswordActivity
import com.lc.occupationalinjury.activity.FeedBackActivity
import com.lc.occupationalinjury.activity.InputActivity
import com.lc.occupationalinjury.activity.LoginActivity
import com.lc.occupationalinjury.activity.MainActivity
import com.lc.occupationalinjury.activity.MyCollectListActivity
import com.lc.occupationalinjury.activity.PersonalActivity
import com.lc.occupationalinjury.activity.SettingActivity
import com.lc.occupationalinjury.base.BaseAsyPost
import com.lc.occupationalinjury.eventbus.MyLoginEvent
import com.lc.occupationalinjury.fragment.MyFragment
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class MyTest : AppTestBase() {
    private val prefs get() = MyApplication.basePreferences
    /**
     * The server's record for the demo phone. The `!!` fails the test if that user is missing.
     */
    private val demo get() = server.api.users["13800000000"]!!
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * Takes the next started intent off the activity's shadow queue, so each call sees the
     * following one, and returns its target class name.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity.component!!.className

    private fun myTab(): MainActivity {
        val main = launch(MainActivity::class.java)
        (main.findViewById<CommonTabLayout>(R.id.main_tablayout).getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the tab's show transaction is committed asynchronously
        return main
    }

    @Test
    fun myTabShowsProfileRefreshesAndGuardsEveryEntry() {
        val main = myTab()
        // `single()` fails unless exactly one `MyFragment` is attached.
        val my = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
        main.supportFragmentManager.beginTransaction().detach(my).commitNow() // its view is recreated and registers again
        main.supportFragmentManager.beginTransaction().attach(my).commitNow()
        assertEquals("登录/注册", text(main, R.id.my_nickname_tv))
        val srl = main.findViewById<SwipeRefreshLayout>(R.id.my_swipeRefreshLayout)
        // Reads the private `mListener` field by reflection, so refreshes can be triggered
        // directly without simulating a pull gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(srl) as SwipeRefreshLayout.OnRefreshListener
        refresh.onRefresh()
        // A refresh while logged out does not reach the server and only shows a toast.
        assertEquals("您暂未登录，请先登录", toast())
        // Each clickable entry is paired with the screen it opens when logged in. While logged
        // out, every one of them opens `LoginActivity` instead.
        val entries = listOf(R.id.toprl to PersonalActivity::class.java, R.id.my_tv1 to PersonalActivity::class.java,
            R.id.my_tv2 to MyCollectListActivity::class.java, R.id.my_tv3 to ChangePasswordActivity::class.java,
            R.id.my_tv4 to SettingActivity::class.java, R.id.my_tv5 to FeedBackActivity::class.java)
        for ((id, _) in entries) {
            main.findViewById<View>(id).performClick()
            assertEquals(LoginActivity::class.java.name, started(main))
        }
        loginDemo()
        // The login event is posted by hand, since `loginDemo` is not shown to post one. This
        // makes the fragment load the profile.
        EventBus.getDefault().post(MyLoginEvent(1))
        waitUntil("profile") { text(main, R.id.my_nickname_tv) == "演示用户" }
        // Changing the server record and then refreshing proves the nickname is fetched again
        // rather than cached.
        demo.addProperty("nickname", "老张")
        refresh.onRefresh()
        waitUntil("refreshed") { text(main, R.id.my_nickname_tv) == "老张" }
        for ((id, cls) in entries) {
            main.findViewById<View>(id).performClick()
            assertEquals(cls.name, started(main))
        }
    }

    @Test
    fun personalInfoEditsNicknameAndUploadsAvatar() {
        loginDemo()
        val main = myTab()
        // Phone and nickname are put into the preferences because `PersonalActivity` shows them
        // from there.
        prefs.savePhone("13800000000")
        prefs.saveNickname("演示用户")
        val p = launch(PersonalActivity::class.java)
        assertEquals("13800000000", text(p, R.id.my_phone_tv))
        assertEquals("演示用户", text(p, R.id.my_nickname_tv))
        p.findViewById<View>(R.id.nickname_layout).performClick()
        val edit = shadowOf(p).nextStartedActivity
        // The nickname row opens `InputActivity` with `attr` set to "nickname". That intent is
        // launched to get the editor.
        assertEquals("nickname", edit.getStringExtra("attr"))
        val input = launch(InputActivity::class.java, edit)
        input.findViewById<View>(R.id.iv).performClick()
        // Calls the activity's `onclick` with the field view to submit an empty value, which is
        // refused with a toast.
        input.onclick(input.findViewById(R.id.et)!!)
        assertEquals("请输入昵称", toast())
        input.findViewById<EditText>(R.id.et).setText("小王")
        input.onclick(input.findViewById(R.id.et)!!)
        // Submitting "小王" updates the server record and the open personal screen, and finishes the
        // editor.
        waitUntil("nickname shown") { text(p, R.id.my_nickname_tv) == "小王" }
        assertEquals("小王", demo["nickname"].asString)
        assertTrue(input.isFinishing)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        p.findViewById<View>(R.id.my_avatar_layout).performClick()
        // The avatar tap opens a dialog, and choosing the album option starts the picker for a
        // result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.header_album_tv).performClick()
        val pick = shadowOf(p).nextStartedActivityForResult
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode)
        val cut = File(p.cacheDir, "cut.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // A three-byte file stands in the picker's cropped result. `isCut` and `cutPath` point at
        // it, and the screen uploads it.
        val media = LocalMedia().apply { path = cut.path; cutPath = cut.path; isCut = true; mimeType = "image/jpeg" }
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))
        // The saved avatar becomes a full URL under the server's `/uploads/` path once the upload
        // finishes.
        waitUntil("avatar saved") { prefs.readAvatar().startsWith(server.url + "/uploads/") }
        assertEquals(prefs.readAvatar(), demo["avatar"].asString)
        // The server keys uploads by the URL path after `server.url + "/"`. The stored bytes must
        // equal the file's three bytes.
        assertArrayEquals(byteArrayOf(1, 2, 3), server.api.uploads[prefs.readAvatar().removePrefix(server.url + "/")])
        val again = launch(PersonalActivity::class.java) // the 我的 header and 个人资料 load the full URL
        for (img in listOf(main.findViewById<View>(R.id.mine_avatar_img), again.findViewById(R.id.my_avatar_img)))
            // Glide's target tag on each image view names the request model, so both views must
            // have requested the full avatar URL.
            assertTrue(img.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("model=${prefs.readAvatar()},"))
    }

    @Test
    fun logoutClearsTokenAndEndsItOnServer() {
        val token = loginDemo()
        val s = launch(SettingActivity::class.java)
        // Logging out both clears the local token and ends it on the server, and the settings
        // screen then finishes.
        s.findViewById<View>(R.id.setting_logout_tv).performClick()
        waitUntil("logged out") { s.isFinishing }
        assertEquals("", prefs.token)
        assertFalse(server.api.tokens.containsKey(token))
    }

    @Test
    fun feedbackNeedsContentAndReachesServer() {
        loginDemo()
        val f = launch(FeedBackActivity::class.java)
        f.findViewById<View>(R.id.submit_btn).performClick()
        assertEquals("请输入您的意见或建议", toast())
        val rv = f.findViewById<RecyclerView>(R.id.feedback_tab_recyclerView)!!
        layout(rv)
        // The rows must be laid out before the holder at position 2 exists. Tapping that third
        // type sends type "3".
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        f.findViewById<EditText>(R.id.feedback_et).setText("字太小")
        f.findViewById<View>(R.id.submit_btn).performClick()
        waitUntil("sent") { f.isFinishing }
        val fb = server.api.feedback.single()
        assertEquals("3", fb["type"].asString)
        assertEquals("字太小", fb["content"].asString)
        // `member_id` is "1" for the demo user in the server's record.
        assertEquals("1", fb["member_id"].asString)
    }

    @Test
    fun unknownTokenClearsSessionAndPostsLogout() {
        loginDemo()
        prefs.saveNickname("演示用户")
        prefs.saveAvatar("a.png")
        // Clearing the server's tokens makes the saved token unknown. The tab's next profile
        // request then clears nickname, avatar and token, and returns to the logged-out label.
        server.api.tokens.clear()
        val main = myTab()
        waitUntil("logged out") { text(main, R.id.my_nickname_tv) == "登录/注册" }
        assertEquals("", prefs.token)
        assertEquals("", prefs.readNickname())
        assertEquals("", prefs.readAvatar())
        // -201 too; any other code keeps the session
        val post = object : BaseAsyPost<Any>(AsyCallBack()) { fun parse(s: String) = parser(JSONObject(s)) }
        prefs.saveToken("t")
        post.parse("{\"code\":1,\"msg\":\"x\"}")
        assertEquals("t", prefs.token)
        post.parse("{\"code\":-201,\"msg\":\"x\"}")
        assertEquals("", prefs.token)
    }
}
