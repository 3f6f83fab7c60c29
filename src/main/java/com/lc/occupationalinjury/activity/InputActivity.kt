/*
 * Edits one profile field. The caller passes a title and an attr in the intent. The screen
 * prefills the current nickname from preferences and sends the entered text through
 * ChangePersonInfoPost as the nickname. On code 0 it posts an EditInfoEvent carrying attr and the
 * new text on the default EventBus, then closes; otherwise it shows the server's msg.
 */
package com.lc.occupationalinjury.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.lc.occupationalinjury.MyApplication
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.ChangePersonInfoPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.base.BaseDataResult
import com.lc.occupationalinjury.eventbus.EditInfoEvent
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.utils.TextUtil
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus

class InputActivity : BaseActivity() {
   var fieldTitle = ""
    var attr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input)

        // Missing extras fall back to an empty string, so fieldTitle and attr are never null.
        fieldTitle = intent.getStringExtra("title") ?: ""
        attr = intent.getStringExtra("attr") ?: ""
        setTitleName(fieldTitle, R.color.white)
        onCreateRightView()
        initView()
    }


    fun initView() {
        findViewById<EditText>(R.id.et).hint = "请输入${intent.getStringExtra("title")}"
        findViewById<EditText>(R.id.et).setText(MyApplication.basePreferences.readNickname())
        findViewById<ImageView>(R.id.iv).setOnClickListener { findViewById<EditText>(R.id.et).setText("") }
    }

    fun onclick(view: View) {
        var input = findViewById<EditText>(R.id.et).editableText.toString()
        // Empty input is refused with the field's hint, so it never reaches the request.
        if(TextUtil.isNull(input)){
            MToast.show(findViewById<EditText>(R.id.et).hint.toString())
            return
        }

        // The event is passed to execute and comes back as onSuccess's tag, where it is cast back
        // and posted, so attr and input reach subscribers only after the server accepts the
        // change.
        var editInfoEvent = EditInfoEvent(attr,input)

        changePersonInfoPost.nickname = input
        changePersonInfoPost.execute(editInfoEvent)

    }

    //修改用户资料
    private val changePersonInfoPost = ChangePersonInfoPost(object :AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String?, type: Int, tag: Any?, result: BaseDataResult?) {
            if(result != null && result.code == 0){
                MToast.show("${fieldTitle}修改成功")
                EventBus.getDefault().post(tag as EditInfoEvent)
                finish()
            } else {
                MToast.show(result?.msg)
            }
        }
    })
}
