/*
 * Lets a signed-in user change their password. The save button reads the old and new passwords
 * from MyPassWord fields, copies them into a shared ChangePasswordPost and runs it. The post's
 * callback shows the server's toast and closes the screen only when the result code is 0, so on
 * any other code the user stays on this screen.
 */
package com.lc.occupationalinjury.activity

import android.os.Bundle
import android.view.View

import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.ChangePasswordPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.base.BaseDataResult
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.view.MyPassWord
import com.zcx.helper.http.AsyCallBack

class ChangePasswordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password_layout)
        initView()

    }

    /**
     * Styles the title bar with a transparent layout, white title and main-colour background
     * before initData runs.
     */
    private fun initView() {
        setTitleLayoutTransparent(true)
        setTitleName("修改密码 ", R.color.white)
        this.setTitleBackground(R.color.main_color)
        initData()
    }

    fun onclick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.change_save_btn -> {
                    // If any field read below throws, control jumps to the catch, execute is never
                    // reached and nothing is sent.
                    try {
                        val old_password = findViewById<MyPassWord>(R.id.change_old_password_et).getTextString(null)
                        val password = findViewById<MyPassWord>(R.id.change_password_et).getTextString(null)
                        // Reading the confirmation field checks it against the new password
                        val password2 = findViewById<MyPassWord>(R.id.change_password_et2)
                            .getTextString(findViewById<MyPassWord>(R.id.change_password_et))
                        // The same post object is reused on every tap, so each save overwrites the
                        // fields set by the previous one; repassword takes the new password value.
                        changePasswordPost.old_password = old_password
                        changePasswordPost.password = password
                        changePasswordPost.repassword = password
                        changePasswordPost.execute()

                    } catch (e: Exception) {
                    }

                }
            }
        }
    }

    private fun initData() {

    }

    //修改密码
    private val changePasswordPost = ChangePasswordPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            MToast.show(toast)
            if (result.code == 0) {
                finish()
            }
        }

    })


}
