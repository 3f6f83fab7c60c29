/*
 * Shows the user's current number of lottery draws and lets them start a draw through a dialog.
 * The count request is built when the activity object is constructed. It is sent once in onCreate
 * and again whenever the dialog commits a draw. Its success callback writes the number into
 * gift_count_tv, or shows the server's toast message when code is not 0. Committing a draw also
 * opens LuckyDrawNewsActivity with the raffle_id the dialog returns.
 */
package com.lc.occupationalinjury.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.QuestionGiftCountPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.bean_entity.QuestionGiftCountResult
import com.lc.occupationalinjury.dialog.WinningLotteryDialog
import com.lc.occupationalinjury.utils.MToast
import com.zcx.helper.http.AsyCallBack

class AnswerqQuestionsActivity : BaseActivity() {
    private var winningLotteryDialog: WinningLotteryDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answerq_questions_layout)

        questionGiftCountPost.execute()

        findViewById<ImageView>(R.id.base_title_img).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_cjjl).setOnClickListener {
            startVerifyActivity(LotteryRecordActivity::class.java)
        }
        findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            // A new dialog is created on every tap, with 2 as its second argument, and it replaces
            // the previously stored reference.
            winningLotteryDialog = object :
                WinningLotteryDialog(context, 2) {
                override fun onCommit(raffle_id: String?) {
                    // Requesting the count again here refreshes the label once the dialog reports
                    // a committed draw.
                    questionGiftCountPost.execute()
                    startVerifyActivity(
                        LuckyDrawNewsActivity::class.java,
                        Intent().putExtra("raffle_id", raffle_id)
                    )
                }
            }
            if (!winningLotteryDialog!!.isShowing) {
                winningLotteryDialog!!.show()
            }
        }
    }

    //获得当前答题奖励数量
    val questionGiftCountPost = QuestionGiftCountPost(object : AsyCallBack<QuestionGiftCountResult>() {
        override fun onSuccess(
            toast: String?,
            type: Int,
            o: Any?,
            result: QuestionGiftCountResult?
        ) {
            super.onSuccess(toast, type, o, result)
            // Only code 0 counts as success; any other code shows the message passed in toast.
            if (result!!.code == 0) {
                findViewById<TextView>(R.id.gift_count_tv)
                    .setText("当前抽奖次数：${result.data.gift_count}")

            } else {
                MToast.show(toast)
            }
        }
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
        }
    })

}
