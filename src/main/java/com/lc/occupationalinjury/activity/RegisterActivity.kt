/*
 * Collects a phone number, a nickname and a password entered twice, checks them in order, and
 * sends RegisterPost; a success closes the screen. onclick stops at the first failed check with a
 * toast, so each tap shows only one message.
 */
package com.lc.occupationalinjury.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.RegexUtils
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.RegisterPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.httpresult.RegistResult
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.utils.TextUtil
import com.lc.occupationalinjury.view.MyPassWord
import com.zcx.helper.http.AsyCallBack

/**
 * 注册
 */
class RegisterActivity : BaseActivity() {

    private val registerPost = RegisterPost(object : AsyCallBack<RegistResult>() {
        override fun onSuccess(toast: String, type: Int, result: RegistResult) {
            MToast.show(toast)
            // Registered: back to the login screen that opened this one.
            if (result.code == 0) finish()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_layout)
        setTitleName("注册", R.color.white)
        setTitleBackground(R.color.main_color)
    }

    /**
     * The view argument is not read, so every view wired to onclick runs the same check and
     * submit.
     */
    fun onclick(view: View?) {
        val phone = findViewById<EditText>(R.id.register_phone_et).editableText.toString().trim()
        val nickname = findViewById<EditText>(R.id.register_nickname_et).editableText.toString().trim()
        when {
            // An empty field shows its own hint text as the message.
            TextUtil.isNull(phone) -> MToast.show(findViewById<EditText>(R.id.register_phone_et).hint.toString())
            // The phone format is checked with RegexUtils.isMobileSimple only after the phone is
            // known to be non-empty.
            !RegexUtils.isMobileSimple(phone) -> MToast.show("请输入正确的手机号码")
            TextUtil.isNull(nickname) -> MToast.show(findViewById<EditText>(R.id.register_nickname_et).hint.toString())
            else -> {
                // An exception from either password read ends the block early, so nothing is
                // assigned to registerPost and no request is sent.
                try {
                    val password = findViewById<MyPassWord>(R.id.register_password_et).getTextString(null)
                    // Reading the confirmation field checks it against the password
                    val password2 = findViewById<MyPassWord>(R.id.register_password_et2)
                        .getTextString(findViewById<MyPassWord>(R.id.register_password_et))
                    // All four fields are set on the shared registerPost just before execute,
                    // replacing any values left from an earlier tap.
                    registerPost.phone = phone
                    registerPost.nickname = nickname
                    registerPost.password = password
                    registerPost.repassword = password2
                    registerPost.execute(context, true)
                } catch (e: Exception) {
                }
            }
        }
    }
}
