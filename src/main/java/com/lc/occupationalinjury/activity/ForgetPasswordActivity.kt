/*
 * Resets a forgotten password in two steps: request an SMS code for a phone number, then submit
 * the phone, the code and a new password. Both buttons go through onclick, which checks input in a
 * fixed order and shows a message for the first check that fails. The code request uses a
 * MemberGetCodePost with type forget; on success it keeps the returned sms_code and starts the
 * code button's countdown. The reset goes through a ForgetLoginPswPost whose callback shows the
 * server's toast.
 */
package com.lc.occupationalinjury.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.RegexUtils
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.ForgetLoginPswPost
import com.lc.occupationalinjury.api.MemberGetCodePost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.base.BaseDataResult
import com.lc.occupationalinjury.httpresult.SmsCodeResult
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.utils.TextUtil
import com.lc.occupationalinjury.view.MyPassWord
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.view.AppGetVerification

class ForgetPasswordActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password_layout)
        initView()
    }

    private fun initView() {
        setTitleLayoutTransparent(true)
        setTitleName("忘记密码", R.color.white)
        initData()
    }

    /**
     * Holds the code returned by the last successful code request; it is empty until then.
     */
    var sms_code = ""
    fun onclick(view: View?) {
        if (view?.id == R.id.forget_code_btn) {
            var phone = findViewById<EditText>(R.id.forget_phone_et).editableText.toString().trim()
            // An empty phone is reported before the format check, so an empty field never reaches
            // RegexUtils.
            when {
                TextUtil.isNull(phone) -> MToast.show("请输入手机号码")
                !RegexUtils.isMobileSimple(phone) -> MToast.show("请输入正确的手机号码")
                else -> {
                    getCodePost.phone = phone
                    getCodePost.type = "forget"
                    getCodePost.execute()
                }
            }

        } else if (view?.id == R.id.forget_save_btn) {
            val phone = findViewById<EditText>(R.id.forget_phone_et).editableText.toString().trim()
            val code = findViewById<EditText>(R.id.forget_code_et).editableText.toString().trim()

            when {
                TextUtil.isNull(phone) -> MToast.show(findViewById<EditText>(R.id.forget_phone_et).hint.toString())
                !RegexUtils.isMobileSimple(phone) -> MToast.show("请输入正确的手机号码")
                TextUtil.isNull(code) -> MToast.show(findViewById<EditText>(R.id.forget_code_et).hint.toString())
                // Checks run top to bottom and stop at the first match; a five-character code is
                // rejected here, while six or more characters pass.
                code.length < 6 -> MToast.show("请输入6位数验证码")
                else -> {
                    // If reading either password field throws, the catch swallows it and the reset
                    // request is not sent.
                    try {
                        val password = findViewById<MyPassWord>(R.id.forget_password_et).getTextString(null)
                        // Reading the confirmation field checks it against the new password
                        val password2 = findViewById<MyPassWord>(R.id.forget_password_et2)
                            .getTextString(findViewById<MyPassWord>(R.id.forget_password_et))
                        // The shared post's fields are overwritten on every save before execute.
                        forgetLoginPswPost.phone = phone
                        forgetLoginPswPost.code = code
                        forgetLoginPswPost.password = password
                        forgetLoginPswPost.execute()

                    } catch (e: Exception) {
                    }

                }
            }


        }

    }

    private val getCodePost = MemberGetCodePost(object : AsyCallBack<SmsCodeResult>() {
        override fun onSuccess(toast: String, type: Int, result: SmsCodeResult) {
            MToast.show(toast)
            if (result.code == 0) {
                sms_code = result.sms_code
                // The countdown starts only on result code 0, so a failed request leaves the
                // button without a countdown.
                findViewById<AppGetVerification>(R.id.forget_code_btn).startCountDown()
            }
        }
    })


    private val forgetLoginPswPost = ForgetLoginPswPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            MToast.show(toast)

            when (result.code) {
                0 -> {


                }
            }
        }


    })


    private fun initData() {

    }



}
