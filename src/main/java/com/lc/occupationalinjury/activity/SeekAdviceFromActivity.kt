/*
 * Submits a consultation made of a name, a phone and message text. click() checks the three fields
 * in that order, toasting the hint of the first empty one. It then copies them into the single
 * consultPost instance and executes it. The callback toasts the server's msg on every success
 * reply and closes the screen only for code 0. onEnd calls dismiss on the shared Http instance.
 */
package com.lc.occupationalinjury.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.IndexConsultPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.base.BaseDataResult
import com.lc.occupationalinjury.utils.MToast
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http

class SeekAdviceFromActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seek_advice_from_layout)
        setTitleName("咨询", R.color.white)
        setTitleBackground(R.color.main_color)

        initView()
    }

    private fun initView() {

    }

    /**
     * Created with the activity and reused; each submit overwrites phone, name and content before
     * calling execute again.
     */
    private val consultPost = IndexConsultPost(object : AsyCallBack<BaseDataResult>() {
        // The toast text comes from result.msg and is shown for non-zero codes as well as for code
        // 0.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            MToast.show(result.msg)
            if (result.code == 0) {
                finish()
            }
        }
        override fun onEnd(toast: String?, type: Int) {
            Http.getInstance().dismiss()
        }
    })

    fun click(v: View?) {
        when (v?.id) {
            R.id.btn_commit -> {
                val edit_name = findViewById<EditText>(R.id.edit_name).text.toString()
                if (TextUtils.isEmpty(edit_name)) {
                    MToast.show(findViewById<EditText>(R.id.edit_name).hint.toString())
                    return
                }

                val edit_phone = findViewById<EditText>(R.id.edit_phone).text.toString()
                if (TextUtils.isEmpty(edit_phone)) {
                    MToast.show(findViewById<EditText>(R.id.edit_phone).hint.toString())
                    return
                }

                val content_et = findViewById<EditText>(R.id.content_et).text.toString()
                if (TextUtils.isEmpty(content_et)) {
                    MToast.show(findViewById<EditText>(R.id.content_et).hint.toString())
                    return
                }
                consultPost.phone = edit_phone
                consultPost.name = edit_name
                consultPost.content = content_et
                consultPost.execute(false)
            }
        }
    }
}
