/*
 * Builds the home screen. Once its view exists, it styles the title bar, sets up two carousels, a
 * three-column category grid and a horizontal video list, and then requests home data through
 * homeIndexPost. The request callback fills the top banner, the category grid, three fixed video
 * slots, the overflow video list and the ad banner. Swipe-to-refresh repeats the same request. The
 * video-slot clicks read the videos field, so they depend on onSuccess having stored a list first.
 * EventBus registration follows the view lifetime: it starts in onViewCreated and ends in
 * onDestroyView.
 */
package com.lc.occupationalinjury.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.activity.ArticleListActivity
import com.lc.occupationalinjury.activity.OccupationalVideoListActivity
import com.lc.occupationalinjury.activity.RecommendVideoListActivity
import com.lc.occupationalinjury.activity.TipsListActivity
import com.lc.occupationalinjury.activity.VideoFirstDetailsActivity
import com.lc.occupationalinjury.adapter.ImageNetAdapter
import com.lc.occupationalinjury.adapter.basequick.HomeKingKongAdapter
import com.lc.occupationalinjury.adapter.basequick.HomeVideoAdapter
import com.lc.occupationalinjury.api.HomeIndexPost
import com.lc.occupationalinjury.base.BaseFragment
import com.lc.occupationalinjury.bean_entity.BannerItem
import com.lc.occupationalinjury.bean_entity.HomeVideoItem
import com.lc.occupationalinjury.cache.HomeJsonData
import com.lc.occupationalinjury.eventbus.MyLoginEvent
import com.lc.occupationalinjury.httpresult.HomeIndexResult
import com.lc.occupationalinjury.utils.ConverUtils
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.utils.PropertyUtils
import com.lc.occupationalinjury.utils.TextUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.indicator.RectangleIndicator
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The fragment is its own click listener for the three video slots and the four shortcut layouts,
 * and onClick dispatches on the clicked view's id.
 */
class HomeFragment:BaseFragment(), View.OnClickListener{
    private var homeJsonData:HomeJsonData ?= null
    private lateinit var bannerAdapter:ImageNetAdapter
    private lateinit var bannerAdapter2:ImageNetAdapter
    /**
     * Both list adapters are created in initView and then used by onSuccess and setVideoView, so
     * initView must run before any response is handled. This holds because the first request is
     * sent at the end of initView.
     */
    private lateinit var kingKongAdapter:HomeKingKongAdapter
    private lateinit var homeVideoAdapter:HomeVideoAdapter
    /**
     * Holds the last non-empty video list from a successful response. It starts empty, and a
     * response with no videos leaves the previous list in place. onClick indexes into it by slot
     * number.
     */
    var videos:List<HomeVideoItem> = mutableListOf<HomeVideoItem>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_home_layout
    }
    /**
     * Registering here pairs with the unregister in onDestroyView, so each view lifetime registers
     * exactly once. EventBus throws if the same subscriber is registered twice without
     * unregistering in between.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initViews()
    }
    /**
     * Styles the shared title bar. It sizes the bar spacer using the height from
     * PropertyUtils.getNoticeHeight, makes the bar transparent and sets white title text, then
     * hands over to initView for the content.
     */
    fun initViews() {
        ConverUtils.setStatusBarHeight(requireView().findViewById(R.id.fragment_bar_high_layout),
                PropertyUtils.getNoticeHeight(activity))
        requireView().findViewById<TextView>(R.id.fragment_bar_high_layout)
                .setBackgroundColor(requireActivity().resources.getColor(R.color.transparent))
        requireView().findViewById<LinearLayout>(R.id.bf_title_layout)
            .setBackgroundColor(requireActivity().resources.getColor(R.color.transparent))
        requireView().findViewById<TextView>(R.id.fragment_title_tv).setText("首页")
        requireView().findViewById<TextView>(R.id.fragment_title_tv).setTextColor(requireActivity().resources.getColor(R.color.white))

        initView()
    }

    /**
     * A new adapter is built on every call, so a refresh replaces the whole top carousel instead
     * of merging items into it.
     */
    fun setBannerData(list: List<BannerItem>){
        bannerAdapter = ImageNetAdapter(activity, list)
        requireView().findViewById<Banner<BannerItem,ImageNetAdapter>>(R.id.home_banner).setAdapter(bannerAdapter)
    }
    /**
     * Only called when the response has a non-empty adv list, so a response without ads leaves the
     * earlier ad carousel as it was.
     */
    fun setBannerData2(list: List<BannerItem>){
        bannerAdapter2 = ImageNetAdapter(activity, list)
        requireView().findViewById<Banner<BannerItem,ImageNetAdapter>>(R.id.home_adv_banner).setAdapter(bannerAdapter2)
    }
    /**
     * Splits the list across three fixed slots and the horizontal list. One item fills slot 1, two
     * items fill slots 1 and 2, and three or more fill all three. Items from index 3 onward go to
     * the adapter; for example, 5 videos put indices 0 to 2 in the slots and 3 to 4 in the list.
     * Unused slots are made INVISIBLE rather than GONE, so they still take up space and the filled
     * slots keep their places.
     */
    fun setVideoView(list: List<HomeVideoItem>){
            if(list.size==1){
                requireView().findViewById<LinearLayout>(R.id.top_video_layout).visibility=
                    View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.video_top_layout1).visibility=View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.video_top_layout2).visibility=View.INVISIBLE
                requireView().findViewById<FrameLayout>(R.id.video_top_layout3).visibility=View.INVISIBLE
                GlideLoader.getInstance().load(activity,list[0].banner_file,requireView().findViewById<ImageView>(R.id.home_video_img1))
                requireView().findViewById<TextView>(R.id.video_title_top1).text=list[0].title
                requireView().findViewById<RecyclerView>(R.id.video_recyclerView).visibility=View.GONE
            }else if(list.size==2){
                requireView().findViewById<LinearLayout>(R.id.top_video_layout).visibility=
                    View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.video_top_layout1).visibility=View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.video_top_layout2).visibility=View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.video_top_layout3).visibility=View.INVISIBLE
                 GlideLoader.getInstance().load(activity,list[0].banner_file,requireView().findViewById<ImageView>(R.id.home_video_img1))
                GlideLoader.getInstance().load(activity,list[1].banner_file,requireView().findViewById<ImageView>(R.id.home_video_img2))
                requireView().findViewById<TextView>(R.id.video_title_top1).text=list[0].title
                requireView().findViewById<TextView>(R.id.video_title_top2).text=list[1].title
                requireView().findViewById<RecyclerView>(R.id.video_recyclerView).visibility=View.GONE
            } else if(list.size >2){
                requireView().findViewById<LinearLayout>(R.id.top_video_layout).visibility=
                    View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.video_top_layout1).visibility=View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.video_top_layout2).visibility=View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.video_top_layout3).visibility=View.VISIBLE
                GlideLoader.getInstance().load(activity,list[0].banner_file,requireView().findViewById<ImageView>(R.id.home_video_img1))
                GlideLoader.getInstance().load(activity,list[1].banner_file,requireView().findViewById<ImageView>(R.id.home_video_img2))
                GlideLoader.getInstance().load(activity,list[2].banner_file,requireView().findViewById<ImageView>(R.id.home_video_img3))
                requireView().findViewById<TextView>(R.id.video_title_top1).text=list[0].title
                requireView().findViewById<TextView>(R.id.video_title_top2).text=list[1].title
                requireView().findViewById<TextView>(R.id.video_title_top3).text=list[2].title
                // With exactly three videos there is nothing left over, so the horizontal list is
                // hidden.
                if(list.size>3){
                    // videos after the first three go into the horizontal list
                    homeVideoAdapter.setNewInstance(list.subList(3,list.size).toMutableList())
                    requireView().findViewById<RecyclerView>(R.id.video_recyclerView).visibility=View.VISIBLE
                }else{
                    requireView().findViewById<RecyclerView>(R.id.video_recyclerView).visibility=View.GONE
                }
            }else{
                // Only reached for an empty list. onSuccess never passes one, because it hides
                // video_layout instead.
                requireView().findViewById<LinearLayout>(R.id.top_video_layout).visibility=View.GONE
            }

    }
    /**
     * Sets up all listeners, both carousels and both RecyclerViews before the first request at the
     * end. This way the adapters exist by the time onSuccess runs.
     */
    private fun initView() {
        homeJsonData= HomeJsonData()
        requireView().findViewById<FrameLayout>(R.id.video_top_layout1).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.video_top_layout2).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.video_top_layout3).setOnClickListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.home_swipeRefreshLayout)
            .apply {
                setColorSchemeResources(
                    R.color.main_color,
                    R.color.blue,
                    R.color.text_green,
                    R.color.red_orange
                )
                //刷新
                setOnRefreshListener {
                    // A refresh repeats the initial request but passes false as the first argument
                    // instead of true. onEnd turns the spinner off afterwards.
                    getListData(false,0)
                }
            }
        requireView().findViewById<Banner<BannerItem?, ImageNetAdapter>>(R.id.home_banner)
            .apply {
                setLoopTime(4000)
                // Ties the carousel's automatic looping to the view lifecycle rather than the
                // fragment lifecycle.
                addBannerLifecycleObserver(viewLifecycleOwner)
                setIndicator(RectangleIndicator(activity))
            }
        requireView().findViewById<Banner<BannerItem?, ImageNetAdapter>>(R.id.home_adv_banner)
            .apply {
                setLoopTime(4000)
                addBannerLifecycleObserver(viewLifecycleOwner)
                setIndicator(CircleIndicator(activity))
            }
        TextUtil.setGradient(requireView().findViewById<TextView>(R.id.recommended_tv),
            R.color.blue_text1,R.color.blue_text2)
        requireView().findViewById<LinearLayout>(R.id.video_recommended_layout)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.home_video_layout)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.article_layout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tips_layout).setOnClickListener(this)

        requireView().findViewById<RecyclerView>(R.id.top_recyclerView)
            .apply {
                // The category grid has three columns. Tapping an item opens the article list with
                // that item's article_classify_id and title as extras.
                layoutManager = GridLayoutManager(activity,3)
            kingKongAdapter = HomeKingKongAdapter(mutableListOf())
                adapter = kingKongAdapter
                kingKongAdapter.setOnItemClickListener {
                    adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                    var data = kingKongAdapter.getItem(position)
                    startVerifyActivity(
                        ArticleListActivity::class.java,
                        Intent().putExtra("classify_id",data?.article_classify_id).putExtra(
                            "title",
                            data?.title
                        )
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.video_recyclerView)
            .apply {
                // A horizontal list that shows only the videos after the first three, fed by
                // setVideoView.
                val linearLayoutManager = LinearLayoutManager(activity)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                layoutManager = linearLayoutManager
                homeVideoAdapter = HomeVideoAdapter(mutableListOf())
                adapter = homeVideoAdapter
                homeVideoAdapter.setOnItemClickListener {
                        adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                    var data = homeVideoAdapter.getItem(position)!!
                    startVerifyActivity(
                        VideoFirstDetailsActivity::class.java,
                        Intent().putExtra("title",data.title).putExtra("video_id",data.video_id)
                    )
                }
            }
        // The first load passes true as the first argument, while pull-to-refresh passes false.
        getListData(true,0)
    }

    /**
     * homeIndexPost is declared below, but it is initialized when the fragment is constructed, so
     * it is ready before initView calls this.
     */
    private fun getListData(isShow:Boolean,type:Int){
        homeIndexPost.execute(isShow,type)
    }

    /**
     * Built with the fragment; a response that arrives after the view is gone is dropped.
     */
    private val homeIndexPost = HomeIndexPost(object :
        AsyCallBack<HomeIndexResult>() {
        override fun onSuccess(toast: String, type: Int, result: HomeIndexResult) {
            if (view == null) return
            // A code of 0 is the only case that updates content. Any other code just shows the
            // toast message and leaves the current screen unchanged.
            if (result.code==0){
                setBannerData(result.data.banner)
                // Replaces the whole category grid with the response's classify list.
                kingKongAdapter.setNewInstance(result.data.classify)
                if(result.data.videos!=null&&result.data.videos.size>0){
                    requireView().findViewById<LinearLayout>(R.id.video_layout).visibility=View.VISIBLE
                    // Stored before setVideoView runs, so the indices onClick uses line up with
                    // the slots that were just filled.
                    videos = result.data.videos
                    setVideoView(videos)
                }else{
                    requireView().findViewById<LinearLayout>(R.id.video_layout).visibility=View.GONE
                }
                if(result.data.adv!=null&&result.data.adv.size>0){
                    setBannerData2(result.data.adv)
                }
            }else{
                MToast.show(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            // Uses the nullable view with safe calls instead of requireView, so a request that
            // ends after the view is destroyed does nothing instead of throwing.
            view?.findViewById<SwipeRefreshLayout>(R.id.home_swipeRefreshLayout)?.isRefreshing=false
        }
    })
    /**
     * The slot branches read videos[0], [1] and [2], the same list setVideoView used to fill those
     * slots.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.video_top_layout1 -> {
                startVerifyActivity(VideoFirstDetailsActivity::class.java,Intent().putExtra("title",videos[0].title).putExtra("video_id",videos[0].video_id))
            }
            R.id.video_top_layout2 -> {
                startVerifyActivity(VideoFirstDetailsActivity::class.java,Intent().putExtra("title",videos[1].title).putExtra("video_id",videos[1].video_id))
            }
            R.id.video_top_layout3 -> {
                startVerifyActivity(VideoFirstDetailsActivity::class.java,Intent().putExtra("title",videos[2].title).putExtra("video_id",videos[2].video_id))
            }
            R.id.video_recommended_layout -> {
                startVerifyActivity(RecommendVideoListActivity::class.java)
            }
            R.id.home_video_layout -> {
                startVerifyActivity(OccupationalVideoListActivity::class.java)
            }
            R.id.article_layout -> {
                // Passes the text currently shown in home_article_tv as the title, along with a
                // fixed classify_id.
                startVerifyActivity(ArticleListActivity::class.java,Intent().putExtra("title",requireView().findViewById<TextView>(R.id.home_article_tv).text).putExtra("classify_id","7"))
            }
            R.id.tips_layout -> {
                startVerifyActivity(TipsListActivity::class.java)
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters in the same view lifetime that registered, so the next onViewCreated can
        // register again.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onLoginEvent(event: MyLoginEvent) {
    }
}
