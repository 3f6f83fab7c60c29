/*
 * Shows the settings page, whose onclick sends the logout request. On code 0 the stored session
 * values are emptied, a MyLoginEvent(0) is posted on EventBus and the page closes; other codes
 * only show the returned toast.
 */
package com.lc.occupationalinjury.activity

import android.os.Bundle
import android.view.View

import com.lc.occupationalinjury.MyApplication
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.LogoutPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.base.BaseDataResult
import com.lc.occupationalinjury.eventbus.MyLoginEvent
import com.lc.occupationalinjury.utils.MToast
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus

/**
 * 设置：退出登录
 */
class SettingActivity : BaseActivity() {

    private val logoutPost = LogoutPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            MToast.show(toast)
            if (result.code == 0) {
                // Clears the session as BaseAsyPost.toLogin() does.
                MyApplication.basePreferences.saveToken("")
                MyApplication.basePreferences.saveAvatar("")
                MyApplication.basePreferences.saveMemberId("")
                MyApplication.basePreferences.saveNickname("")
                // Posted after the preferences are cleared, so subscribers that read them already
                // see the empty values.
                EventBus.getDefault().post(MyLoginEvent(0))
                finish()
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_layout)
        setTitleName("设置", R.color.white)
        setTitleBackground(R.color.main_color)
    }

    fun onclick(view: View?) {
        // The clicked view is not checked; any view wired to onclick logs out.
        logoutPost.execute(context, true)
    }
}
