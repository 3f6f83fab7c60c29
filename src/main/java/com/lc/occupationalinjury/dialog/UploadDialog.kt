/*
 * Uploads a picked image while showing progress text. show resolves a local path and starts the
 * shared UploadListPicPost. Its callback then either reports completion and passes view_url on, or
 * toasts the error and dismisses. setUploadList swaps the list used by the next show.
 */
package com.lc.occupationalinjury.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.UploadListPicPost
import com.lc.occupationalinjury.httpresult.UploadListImgResult
import com.lc.occupationalinjury.utils.MToast
import com.luck.picture.lib.entity.LocalMedia
import com.zcx.helper.http.AsyCallBack
import java.io.File

/**
 * Uploads the first picked image (its cropped file when there is one) while showing progress,
 * then hands the uploaded image's full URL to onUploadSuccess.
 */
abstract class UploadDialog(context: Context, private var uploadList: List<LocalMedia>, cancelable: Boolean) : BaseDialog(context) {

    /**
     * One request object lives as long as the dialog, and each show only replaces its file before
     * executing again.
     */
    private val uploadPost = UploadListPicPost(object : AsyCallBack<UploadListImgResult>() {
        override fun onSuccess(toast: String?, type: Int, result: UploadListImgResult?) {
            // A null result, as from a parse failure, also takes the error branch. On code 0 the
            // dialog is not dismissed here.
            if (result?.code == 0) {
                findViewById<TextView>(R.id.upload_progress_tv).text = "上传完成"
                onUploadSuccess(result.data.view_url)
            } else {
                MToast.show(result?.msg)
                dismiss()
            }
        }

        override fun onFail(toast: String?, type: Int) {
            MToast.show(toast)
            dismiss()
        }
    })

    init {
        setContentView(R.layout.dialog_upload_layout)
        setCancelable(cancelable)
    }

    fun setUploadList(list: List<LocalMedia>) {
        uploadList = list
    }

    override fun show() {
        super.show()
        // Needs a non-empty uploadList; only index 0 is uploaded and any further items are
        // ignored.
        val media = uploadList[0]
        // Prefers the cropped file, then realPath, then path. For example, an item with an empty
        // cutPath and a non-empty realPath uploads realPath.
        val path = if (!TextUtils.isEmpty(media.cutPath)) media.cutPath
            else if (!TextUtils.isEmpty(media.realPath)) media.realPath else media.path
        findViewById<TextView>(R.id.upload_progress_tv).text = "图片上传中…"
        uploadPost.file = File(path)
        uploadPost.execute(context, false, 0, null)
    }

    abstract fun onUploadSuccess(picUrl: String)
}
