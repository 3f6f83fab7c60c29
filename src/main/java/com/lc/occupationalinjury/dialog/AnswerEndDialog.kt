/*
 * Shows the end-of-answer result dialog. The constructor sets the layout and centres the window,
 * the score is always shown, and static_type decides whether the gift count and confirm controls
 * appear. Confirm calls the subclass's onCommit and then dismisses, while the close icon only
 * dismisses.
 */
package com.lc.occupationalinjury.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lc.occupationalinjury.R

abstract class AnswerEndDialog (context: Context?, score_num: Int?, static_type: Int?, gift_count: Int?) : BaseDialog(context!!) {
    init {
        setContentView(R.layout.dialog_answer_end_layout)
        window!!.setGravity(Gravity.CENTER)
        // Only a static_type of exactly 1 shows these four views. A null or any other value hides
        // them, confirm included, so close is the only way out and onCommit cannot run.
        if (static_type != null && static_type == 1) {
            findViewById<TextView>(R.id.tv_1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.confirm_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.gift_count_tv).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_2).visibility = View.GONE
            findViewById<TextView>(R.id.confirm_tv).visibility = View.GONE
            findViewById<TextView>(R.id.gift_count_tv).visibility = View.GONE
        }
        // A score of 80 renders as 80 followed by the unit. A null score or gift count prints as
        // the text null, because toString on a nullable Int yields that.
        findViewById<TextView>(R.id.score_num_tv).text = score_num.toString() + "分"
        findViewById<TextView>(R.id.gift_count_tv).text = gift_count.toString()
        findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            onCommit()
            dismiss()
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener { dismiss() }

    }

    protected abstract fun onCommit()
}
