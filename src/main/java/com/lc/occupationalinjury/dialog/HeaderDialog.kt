/*
 * Avatar source sheet. Camera and album each dismiss the dialog before calling the subclass's
 * onCamera or onAlbum, and cancel only dismisses.
 */
package com.lc.occupationalinjury.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.lc.occupationalinjury.R

/**
 * Bottom sheet for the avatar: take a photo, pick from the album, or cancel.
 */
abstract class HeaderDialog(context: Context) : BaseDialog(context) {
    init {
        setContentView(R.layout.dialog_header_layout)
        // Placed after setContentView: the window is pinned to the bottom and stretched to full
        // width, with height following its content.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.header_camera_tv).setOnClickListener {
            dismiss()
            onCamera()
        }
        findViewById<TextView>(R.id.header_album_tv).setOnClickListener {
            dismiss()
            onAlbum()
        }
        findViewById<TextView>(R.id.header_cancle_tv).setOnClickListener { dismiss() }
    }

    protected abstract fun onCamera()

    protected abstract fun onAlbum()
}
