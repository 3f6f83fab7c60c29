/*
 * Shows the user's profile header (avatar and nickname) above a menu whose entries open other
 * screens. On view creation it registers with EventBus, wires the pull-to-refresh and click
 * listeners, and then either starts a profile request through myInfoPost when a token is saved or
 * shows the logged-out header. The myInfoPost callback writes the returned nickname and avatar
 * into the views and into basePreferences, and its onEnd stops the refresh spinner. Login/logout
 * and profile-edit events from the bus update the header, and the fragment becoming visible again
 * re-requests the profile when a token exists. Menu clicks are passed through
 * LoginActivity.CheckLoginStartActivity before any activity starts.
 */
package com.lc.occupationalinjury.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lc.occupationalinjury.MyApplication
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.activity.ChangePasswordActivity
import com.lc.occupationalinjury.activity.FeedBackActivity
import com.lc.occupationalinjury.activity.LoginActivity
import com.lc.occupationalinjury.activity.MyCollectListActivity
import com.lc.occupationalinjury.activity.PersonalActivity
import com.lc.occupationalinjury.activity.SettingActivity
import com.lc.occupationalinjury.api.MyInfoPost
import com.lc.occupationalinjury.eventbus.EditInfoEvent
import com.lc.occupationalinjury.eventbus.MyLoginEvent
import com.lc.occupationalinjury.httpresult.MyInfoResult
import com.lc.occupationalinjury.utils.ImageUtils
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.utils.TextUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.zcx.helper.fragment.AppV4Fragment
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyFragment : AppV4Fragment(), View.OnClickListener {

    private var isRefreshDate = false
    /**
     * One request object serves every profile fetch: the first load, login events, becoming
     * visible and pull-to-refresh.
     */
    private val myInfoPost = MyInfoPost(object : AsyCallBack<MyInfoResult>() {

        override fun onSuccess(toast: String, type: Int, result: MyInfoResult) {
            // A code of 0 marks success; any other code shows the toast text that came with the
            // response.
            if (result.code == 0) {
                // The view is null once the fragment's view is destroyed, so the ?. calls skip the
                // update if the response arrives late.
                view?.findViewById<TextView>(R.id.my_nickname_tv)?.setText(result.data.nickname)
                // Saving the nickname and avatar lets setNewView show them on the next start
                // before the request returns.
                MyApplication.basePreferences.saveNickname(result.data.nickname)
                MyApplication.basePreferences.saveAvatar(result.data.avatar)

                // The stored avatar value is passed through ImageUtils.getImageUrl before loading,
                // and the default avatar is used as the placeholder.
                GlideLoader.getInstance().load(activity, ImageUtils.getImageUrl(result.data.avatar),view?.findViewById<ImageView>(R.id.mine_avatar_img),R.mipmap.my_default_avatar)
            } else {
                MToast.show(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            // onEnd runs for the request whether or not the code was 0, so this is the one place
            // the spinner is reset after a fetch.
            view?.findViewById<SwipeRefreshLayout>(R.id.my_swipeRefreshLayout)?.setRefreshing(false)
        }
    })

    override fun layoutId(): Int {
        return R.layout.fragment_my_layout
    }

    /**
     * This runs when the fragment is shown or hidden rather than recreated; only the show case
     * with a non-empty token re-requests, and it is the only call that passes isShow as true.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden && MyApplication.basePreferences.token != "") {
            getMyInfoData(true, 0)
        }
    }

    @Subscribe
    fun onRefreshData(event: MyLoginEvent) {
        // Status 0 switches the header to the logged-out state and status 1 fetches the profile
        // and shows the cached values; any other status is ignored.
        val status = event.status
        if (status == 0) {
            setNewView(false)
        } else if (status == 1) {
            getMyInfoData(false, 0)
            setNewView(true)
        }
    }

    @Subscribe
    fun onInfoChangeEvent(event: EditInfoEvent) {
        val attr = event.attr
        // The avatar event carries the uploaded image's full URL, so it goes straight to Glide.
        if (attr == "avatar") {
            GlideLoader.getInstance().load(activity, event.data,view?.findViewById<ImageView>(R.id.mine_avatar_img),R.mipmap.my_default_avatar)
        } else if (attr == "nickname") {
            view!!.findViewById<TextView>(R.id.my_nickname_tv).setText(event.data)
        }
    }

    /**
     * Both arguments go straight to MyInfoPost.execute; type is 0 at every call here.
     */
    private fun getMyInfoData(isShow: Boolean, type: Int) {
        myInfoPost.execute(isShow, type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is registered before the views are set up so that login and profile-edit
        // events reach it while its view exists; onDestroyView unregisters it.
        EventBus.getDefault().register(this)
        // initViews reads the view through view!!, so it must run here, where the fragment's view
        // already exists.
        initViews()
        if (!TextUtil.isNull(MyApplication.basePreferences.token)) {
            getMyInfoData(false, 0)
            // The cached nickname and avatar are shown at once and replaced when the response
            // arrives.
            setNewView(true)
        } else {
            setNewView(false)
        }
    }
    /**
     * Logged in, the avatar is first reset to the default image so the previous picture is not
     * shown while Glide loads the cached avatar. Logged out, it shows the login logo and the
     * login/register label.
     */
    fun setNewView(isLogin : Boolean){
        if(isLogin){
            view!!.findViewById<RoundedImageView>(R.id.mine_avatar_img).setImageResource(R.mipmap.my_default_avatar)
            GlideLoader.getInstance().load(activity, ImageUtils.getImageUrl(MyApplication.basePreferences.readAvatar()),view?.findViewById<ImageView>(R.id.mine_avatar_img),R.mipmap.my_default_avatar)
            view!!.findViewById<TextView>(R.id.my_nickname_tv).setText(MyApplication.basePreferences.readNickname())
        }else{
            view!!.findViewById<RoundedImageView>(R.id.mine_avatar_img).setImageResource(R.mipmap.login_logo)
            view!!.findViewById<TextView>(R.id.my_nickname_tv).setText("登录/注册")
        }
    }
    fun initViews() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.my_swipeRefreshLayout).setColorSchemeResources(R.color.main_color, R.color.blue, R.color.text_green, R.color.red_orange)
        // Without a token no request is made, so onEnd never runs and the spinner has to be
        // stopped here.
        view!!.findViewById<SwipeRefreshLayout>(R.id.my_swipeRefreshLayout).setOnRefreshListener {
            if (!TextUtil.isNull(MyApplication.basePreferences.token)) {
                getMyInfoData(false, 0)
            } else {
                MToast.show("您暂未登录，请先登录")
                view!!.findViewById<SwipeRefreshLayout>(R.id.my_swipeRefreshLayout).setRefreshing(false)
            }

        }
        view!!.findViewById<RoundedImageView>(R.id.mine_avatar_img).setOnClickListener(this)//头像
        view!!.findViewById<TextView>(R.id.my_nickname_tv).setOnClickListener(this)//昵称
        view!!.findViewById<LinearLayout>(R.id.toprl).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.my_tv1).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.my_tv2).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.my_tv3).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.my_tv4).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.my_tv5).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The when block is handed to CheckLoginStartActivity as a lambda rather than run
        // directly.
        LoginActivity.CheckLoginStartActivity(context) {
            // Clicks on any id not listed here do nothing.
            when (v?.id) {
                // The header row, avatar, nickname and my_tv1 all open PersonalActivity.
                R.id.toprl, R.id.mine_avatar_img, R.id.my_nickname_tv, R.id.my_tv1 -> startVerifyActivity(PersonalActivity::class.java)
                R.id.my_tv2 -> startVerifyActivity(MyCollectListActivity::class.java)
                R.id.my_tv3 -> startVerifyActivity(ChangePasswordActivity::class.java)
                R.id.my_tv4 -> startVerifyActivity(SettingActivity::class.java)
                R.id.my_tv5 -> startVerifyActivity(FeedBackActivity::class.java)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * This pairs with the register call in onViewCreated, so each view lifetime registers once.
     * EventBus throws if the same instance is registered again, which would happen when the view
     * is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

}
