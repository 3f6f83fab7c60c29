/*
 * Base for yes/no prompts. init sets the layout, shows the message and binds both buttons, and
 * subclasses supply the two actions.
 */
package com.lc.occupationalinjury.dialog

import android.content.Context
import android.widget.TextView
import com.lc.occupationalinjury.R

/**
 * Confirmation dialog: the message with cancel and confirm buttons.
 */
abstract class AffirmDialog(context: Context, message: String) : BaseDialog(context) {
    init {
        setContentView(R.layout.dialog_affirm_layout)
        findViewById<TextView>(R.id.affirm_message_tv).text = message
        findViewById<TextView>(R.id.affirm_confirm_tv).setOnClickListener {
            // Dismissing first means onAffirm, like onCancle, runs with the dialog already closed.
            dismiss()
            onAffirm()
        }
        findViewById<TextView>(R.id.affirm_cancle_tv).setOnClickListener {
            dismiss()
            onCancle()
        }
    }

    protected abstract fun onAffirm()

    protected abstract fun onCancle()
}
