/*
 * Runs a raffle draw and shows its outcome. The constructor builds the layout and a
 * QuestionRafflePost whose callback rewrites the views, and onCreate executes that request. A
 * code-0 response stores is_gift and, on a win, raffle_id in fields that the confirm button reads
 * later. On a win, confirm hands raffle_id to the subclass's onCommit before dismissing.
 */
package com.lc.occupationalinjury.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.QuestionRafflePost
import com.lc.occupationalinjury.bean_entity.QuestionRaffleResult
import com.lc.occupationalinjury.utils.MToast
import com.makeramen.roundedimageview.RoundedImageView
import com.zcx.helper.glide.GlideUtils
import com.zcx.helper.http.AsyCallBack

abstract class WinningLotteryDialog(context: Context?, type: Int) : BaseDialog(
    context!!
) {
    /**
     * Mirrors result.data.is_gift after a code-0 response and stays 0 until then.
     */
    private var isGift: Int = 0
    /**
     * Set only on a win and otherwise left empty. This is the value passed to onCommit.
     */
    private var raffle_id: String = ""
    /**
     * Assigned at the end of init, which runs during construction, so it is already set when
     * onCreate executes it.
     */
    private val questionRafflePost: QuestionRafflePost
    /**
     * Dialog calls onCreate when it is created for showing, and that is the point at which the
     * draw request starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        questionRafflePost.execute()
    }

    init {
        setContentView(R.layout.dialog_winning_lottery_layout)
        window!!.setGravity(Gravity.CENTER)
        findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            // isGift becomes 1 only after a successful response with is_gift 1; before the response
            // or after a failure, confirm just dismisses.
            if (isGift == 1) {
                onCommit(raffle_id)
            }
            dismiss()
        }
        findViewById<LinearLayout>(R.id.img_close).setOnClickListener { dismiss() }

        questionRafflePost = QuestionRafflePost(object : AsyCallBack<QuestionRaffleResult>() {
            override fun onSuccess(toast: String, type: Int, result: QuestionRaffleResult) {
                // Only code 0 updates the views. Any other code leaves the initial layout and
                // isGift at 0, and shows the toast text passed to the callback.
                if (result.code == 0) {
                    isGift = result.data.is_gift
                    // A win shows the prize title and image, hides the no-win image and relabels
                    // confirm. A loss hides the prize image, shows the no-win image and gives
                    // confirm a back label.
                    if (result.data.is_gift == 1) {
                        findViewById<TextView>(R.id.winning_type).text = "恭喜您"
                        findViewById<TextView>(R.id.winning_name).text = result.data.title
                        findViewById<RoundedImageView>(R.id.winning_img).visibility = View.VISIBLE
                        GlideUtils.loadImage(context, result.data.banner_file, findViewById<RoundedImageView>(R.id.winning_img))
                        findViewById<ImageView>(R.id.winning_img_nu).visibility = View.GONE
                        raffle_id = result.data.raffle_id
                        findViewById<TextView>(R.id.confirm_tv).text = "填写信息"
                    } else {
                        findViewById<TextView>(R.id.winning_type).text = "很遗憾"
                        findViewById<TextView>(R.id.winning_name).text = "您未中奖"
                        findViewById<RoundedImageView>(R.id.winning_img).visibility = View.GONE
                        findViewById<ImageView>(R.id.winning_img_nu).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.confirm_tv).text = "返回"
                    }
                } else {
                    MToast.show(toast)
                }
            }

            override fun onEnd(toast: String, type: Int) {
                super.onEnd(toast, type)
            }
        })
        
    }

    protected abstract fun onCommit(raffle_id: String?)
}
