/*
 * Shows the user's phone, avatar and nickname, read from MyApplication.basePreferences, and lets
 * the user change the avatar and nickname. Tapping the avatar opens a lazily created HeaderDialog
 * that starts a camera or album pick. onActivityResult previews the crop and hands it to toUpload,
 * whose UploadDialog uploads it and passes the returned URL to changeAvatarPost. On success, the
 * URL is saved and an EditInfoEvent is posted. Nickname edits open InputActivity, and this screen
 * applies nickname changes when an EditInfoEvent arrives through EventBus. The activity is
 * registered with EventBus in onCreate and unregistered in onDestroy.
 */
package com.lc.occupationalinjury.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.lc.occupationalinjury.MyApplication
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.ChangeAvatarPost
import com.lc.occupationalinjury.api.UploadListPicPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.base.BaseDataResult
import com.lc.occupationalinjury.dialog.HeaderDialog
import com.lc.occupationalinjury.dialog.UploadDialog
import com.lc.occupationalinjury.eventbus.EditInfoEvent
import com.lc.occupationalinjury.httpresult.UploadListImgResult
import com.lc.occupationalinjury.image.PictureSelectorUtils
import com.lc.occupationalinjury.utils.ImageUtils
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.utils.TextUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 个人资料
 */
class PersonalActivity : BaseActivity() {
    //头像选择dialog
    private var headerDialog: HeaderDialog? = null
    /**
     * Holds the stored avatar value after initView, then the local crop path once a picture is
     * picked.
     */
    private var avatar: String = ""
    /**
     * Sends the uploaded picture URL as the new avatar. The URL comes back as tag in onSuccess.
     */
    internal val changeAvatarPost = ChangeAvatarPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(
            toast: String?,
            type: Int,
            tag: Any?,
            result: BaseDataResult?
        ) {
            if (result?.code == 0) {
                // tag is cast to String and treated as the new avatar value. It is saved locally and
                // broadcast so other screens can update.
                val avatar: String = tag as String
                Log.e("头像" , avatar)
                MyApplication.basePreferences.saveAvatar(avatar)
                // This activity also receives the event, but onInfoChangeEvent ignores the
                // "avatar" attr. The image here was already updated in onActivityResult.
                EventBus.getDefault().post(EditInfoEvent("avatar", avatar))
            } else {
                // On a non-zero code, the server message is shown and nothing is saved.
                MToast.show(result?.msg)
            }
        }
    })
    private var invit_code: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_layout)
        // Registered before initView so events are received for the whole life of the screen.
        EventBus.getDefault().register(this)
        setTitleName("个人资料", R.color.white)
        initView()
    }

    fun initView() {
        invit_code = MyApplication.basePreferences.readInviteCode()
        findViewById<TextView>(R.id.my_phone_tv).setText(MyApplication.basePreferences.getPhone())
        // The stored value goes through ImageUtils.getImageUrl, while the picked crop path is
        // loaded directly.
        this.avatar = MyApplication.basePreferences.readAvatar()
        GlideLoader.getInstance().load(
            this, ImageUtils.getImageUrl(avatar),
            findViewById<RoundedImageView>(R.id.my_avatar_img), R.mipmap.my_default_avatar
        )
        findViewById<TextView>(R.id.my_nickname_tv).setText(MyApplication.basePreferences.readNickname())
    }

    //监听昵称变化
  @Subscribe
    fun onInfoChangeEvent(event: EditInfoEvent) {
        // Only "nickname" events change state here. The value is both saved and shown.
        if (event.attr=="nickname"){
            MyApplication.basePreferences.saveNickname(event.data)
            findViewById<TextView>(R.id.my_nickname_tv).setText(event.data)
        }
    }

    fun onclick(v: View?) {
        when (v?.id) {
            R.id.my_avatar_layout -> { //头像
                // The dialog is built once and reused, and the isShowing check prevents showing it
                // twice.
                if (headerDialog == null) {
                    headerDialog = object : HeaderDialog(this) {
                        override fun onCamera() {
                            PictureSelectorUtils.chooseAvatarCamera(this@PersonalActivity)
                        }

                        override fun onAlbum() {
                            PictureSelectorUtils.chooseAvatarAlbum(this@PersonalActivity)
                        }
                    }
                }
                if (headerDialog != null && !headerDialog!!.isShowing) {
                    headerDialog!!.show()
                }
            }
            R.id.nickname_layout -> { //昵称
                // The attr "nickname" matches the value that onInfoChangeEvent checks.
                startVerifyActivity(InputActivity::class.java, Intent().putExtra("title","昵称").putExtra("attr","nickname"))
            }

        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful picture-selector result is handled. Cancelled picks and other request
        // codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val uploadList: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(data)
                // The first selected item's crop path is previewed at once, before the upload
                // finishes.
                this.avatar = uploadList[0].getCutPath()
                GlideLoader.getInstance().load(
                    this@PersonalActivity, avatar,
                    findViewById<RoundedImageView>(R.id.my_avatar_img), R.mipmap.my_default_avatar
                )
                toUpload(uploadList)
            }
        }
    }

    //上传选择的照片
    internal var uploadDialog: UploadDialog? = null
    /**
     * On later calls the existing dialog is reused and only its upload list is replaced.
     */
    fun toUpload(uploadList: List<LocalMedia>) {
        if (uploadDialog == null) {
            uploadDialog = object : UploadDialog(context, uploadList, false) {
                override fun onUploadSuccess(picUrl: String) {
                    Log.e("上传成功的图片->", picUrl)
                    // The dialog is dismissed before the avatar request starts. picUrl is also
                    // passed as the extra execute argument, which onSuccess reads back as tag.
                    uploadDialog!!.dismiss()
                    changeAvatarPost.avatar = picUrl
                    changeAvatarPost.execute(true, 0, picUrl)
                }
            }
        } else {
            uploadDialog!!.setUploadList(uploadList)
        }
        if (!uploadDialog!!.isShowing) {
            uploadDialog!!.show()
        }
    }

    /*
    图片上传接口
     */
    private val uploadPicPost: UploadListPicPost = UploadListPicPost(object :AsyCallBack<UploadListImgResult>(){
        override fun onSuccess(toast: String, type: Int, result: UploadListImgResult?) {
            if (result?.code==0) {
                if (!TextUtil.isNull(result.data.url)){
                    avatar=result.data.url
                    changeAvatarPost.avatar = avatar
                    changeAvatarPost.execute(context,true,result.data.view_url)
                }
            }else{
                MToast.show(result?.msg)
            }
        }
    })

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the register call in onCreate, so no events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }
}
