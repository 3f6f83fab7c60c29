/*
 * Builds a home screen that loads all its content with one network request and routes taps to
 * other screens. onViewCreated looks up the views, initView gives each list an empty adapter and
 * click listeners, and initData sends the HomeIndexPost request. Its callback fills two banners, a
 * scrolling headline view and six lists from one HomeIndexResult. Pull-to-refresh sends the same
 * request again. The adapters made in initView are reused by the callback through setNewInstance,
 * while each banner gets a fresh adapter on every successful load.
 */
package com.lc.occupationalinjury.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lc.occupationalinjury.R;
import com.lc.occupationalinjury.activity.ArticleDetailsActivity;
import com.lc.occupationalinjury.activity.ArticleListActivity;
import com.lc.occupationalinjury.activity.HomeSearchListActivity;
import com.lc.occupationalinjury.activity.IndustrialListActivity;
import com.lc.occupationalinjury.activity.IndustrialVideoDetailsActivity;
import com.lc.occupationalinjury.activity.RecommendVideoListActivity;
import com.lc.occupationalinjury.activity.SeekAdviceFromActivity;
import com.lc.occupationalinjury.activity.VideoFirstDetailsActivity;
import com.lc.occupationalinjury.adapter.ImageNetAdapter;
import com.lc.occupationalinjury.adapter.basequick.HomeBoutiqueAdapter;
import com.lc.occupationalinjury.adapter.basequick.HomeCaseAnalysisAdapter;
import com.lc.occupationalinjury.adapter.basequick.HomeIndustrialAdapter;
import com.lc.occupationalinjury.adapter.basequick.HomeKingKong2Adapter;
import com.lc.occupationalinjury.adapter.basequick.HomePolicyAdapter;
import com.lc.occupationalinjury.adapter.basequick.HomeWorkDynamicsAdapter;
import com.lc.occupationalinjury.api.HomeIndexPost;
import com.lc.occupationalinjury.base.BaseFragment;
import com.lc.occupationalinjury.bean_entity.BannerItem;
import com.lc.occupationalinjury.bean_entity.HomeArticleItem;
import com.lc.occupationalinjury.bean_entity.HomeKingKong2Item;
import com.lc.occupationalinjury.bean_entity.HomePlayletItem;
import com.lc.occupationalinjury.bean_entity.HomePolicyItem;
import com.lc.occupationalinjury.bean_entity.HomeVideoItem;
import com.lc.occupationalinjury.bean_entity.IntroductionItem;
import com.lc.occupationalinjury.httpresult.HomeIndexResult;
import com.lc.occupationalinjury.utils.MToast;
import com.lc.occupationalinjury.view.UPMarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are all assigned in onViewCreated before initView reads them, and the adapter
 * fields are set in initView before the request callback can write to them.
 */
public class HomeFragment2 extends BaseFragment {

    private Banner homeBanner;
    /**
     * Replaced with a new instance on each successful load rather than updated in place.
     */
    private ImageNetAdapter bannerAdapter;

    /**
     * Gets an adapter only when the response has a non-empty adv list, so it may stay without one
     * after the first load.
     */
    private Banner home_adv_banner;
    private ImageNetAdapter bannerAdapter2;

    private RecyclerView recyclerView;
    private HomePolicyAdapter homePolicyAdapter;

    private RecyclerView videoRecyclerView;
    private HomeBoutiqueAdapter homeBoutiqueAdapter;

    private LinearLayout recommendedLayout;
    private LinearLayout recommendedLayout2;

    private SwipeRefreshLayout homeSwipeRefreshLayout;

    private RecyclerView topRecyclerView;
    private HomeKingKong2Adapter homeKingKong2Adapter;

    private RecyclerView recyclerView3;
    private HomeWorkDynamicsAdapter workDynamicsAdapter;

    private RecyclerView recyclerView4;
    private HomeCaseAnalysisAdapter caseAnalysisAdapter;

    private RecyclerView recyclerView5;
    private HomeIndustrialAdapter industrialAdapter;

    private LinearLayout recommendedLayout3;
    private LinearLayout recommendedLayout4;
    private LinearLayout recommendedLayout5;
    private LinearLayout seek_advice_from;

    @Override
    protected int layoutId() {
        // Layout whose views onViewCreated finds by id; any id below missing from it makes
        // findViewById return null, and initView then fails when it first uses that field.
        return R.layout.fragment_home2_layout;
    }

    private UPMarqueeView home_tt_up;
    private TextView search_tv;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        homeSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        homeBanner = view.findViewById(R.id.home_banner_banner);

        home_adv_banner = view.findViewById(R.id.home_adv_banner);

        topRecyclerView = view.findViewById(R.id.top_recycle_view);

        home_tt_up = view.findViewById(R.id.home_tt_up);

        recommendedLayout = view.findViewById(R.id.recommended_layout);

        recyclerView = view.findViewById(R.id.recyclerView);

        recommendedLayout2 = view.findViewById(R.id.recommended_layout2);

        videoRecyclerView = view.findViewById(R.id.videoRecyclerView);

        recommendedLayout3 = view.findViewById(R.id.recommended_layout3);

        recyclerView3 = view.findViewById(R.id.recyclerView3);

        recommendedLayout4 = view.findViewById(R.id.recommended_layout4);

        recyclerView4 = view.findViewById(R.id.recyclerView4);

        recommendedLayout5 = view.findViewById(R.id.recommended_layout5);

        seek_advice_from = view.findViewById(R.id.seek_advice_from);

        recyclerView5 = view.findViewById(R.id.recyclerView5);

        search_tv = view.findViewById(R.id.search_tv);

        // initView must come first, because it builds the adapters that the request callback
        // fills; initData then sends the first request.
        initView();
        initData();

    }

    private void initView() {

        search_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Stays false unless a search was started, so other editor actions and empty
                // searches are passed on to the default handling.
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_SEARCH ) {

                    // An empty box starts nothing and keeps its text, but a query of only spaces
                    // is not equal to "" and is still sent as the keyword.
                    if (!search_tv.getText().toString().equals("")) {

                        startVerifyActivity(HomeSearchListActivity.class, new Intent().putExtra("keyword", search_tv.getText().toString()));

                        // The box is cleared after the search activity has been started, so this
                        // fragment shows an empty box when the user returns.
                        search_tv.setText(""); handled = true;
                    }

                }

                return handled;
            }
        });


        // The refresh spinner cycles through these four colour resources.
        homeSwipeRefreshLayout.setColorSchemeResources(R.color.main_color,R.color.blue,R.color.text_green,R.color.red_orange);

        homeSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reuses the first-load path; the spinner is turned off only in the
                // callback's onEnd.
                initData();
            }
        });



        // 4000 ms, so each slide shows for four seconds before the next.
        homeBanner.setLoopTime(4000);
        // Ties the banner to the fragment's view lifecycle owner, which ends with the view, rather
        // than to the fragment itself, which can outlive its view.
        homeBanner.addBannerLifecycleObserver(getViewLifecycleOwner());
        homeBanner.setIndicator(new RectangleIndicator(getActivity()));

        home_adv_banner.setLoopTime(4000);
        home_adv_banner.addBannerLifecycleObserver(getViewLifecycleOwner());
        // Set up the same way as the main banner; its slides arrive later through setBannerData2.
        home_adv_banner.setIndicator(new RectangleIndicator(getActivity()));

        // Five columns, so for example ten icons fill two rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));

        // Starts with an empty list so that clicks and the later setNewInstance call always have
        // an adapter to act on.
        homeKingKong2Adapter = new HomeKingKong2Adapter(new ArrayList<>());
        topRecyclerView.setAdapter(homeKingKong2Adapter);

        homeKingKong2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                HomeKingKong2Item item = homeKingKong2Adapter.getItem(position);

                // Picks the target by item.type: 1 opens an article list filtered by third_id, 2
                // the video list, 3 the industrial list; any other type does nothing.
                if (item.type == 1) {

                    startVerifyActivity(ArticleListActivity.class, new Intent().putExtra("classify_id", item.third_id).putExtra("title", item.title));

                } else if (item.type == 2) {

                    startVerifyActivity(RecommendVideoListActivity.class);

                } else if (item.type == 3) {

                    startVerifyActivity(IndustrialListActivity.class);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        homePolicyAdapter = new HomePolicyAdapter(new ArrayList<>());
        recyclerView.setAdapter(homePolicyAdapter);

        homePolicyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                HomePolicyItem item = homePolicyAdapter.getItem(position);

                // Opens one article, passing its article_id and title as extras.
                startVerifyActivity(ArticleDetailsActivity.class, new Intent().putExtra("article_id", item.article_id).putExtra("title", item.title));
            }
        });



        recommendedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Header tap for this section; it sends the same extras as a type 1 icon, but with
                // the fixed classify_id "1" and a fixed title.
                startVerifyActivity(ArticleListActivity.class, new Intent().putExtra("classify_id", "1").putExtra("title", "政策法规"));
            }
        });



        // Two columns, so videos appear in pairs per row.
        videoRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        homeBoutiqueAdapter = new HomeBoutiqueAdapter(new ArrayList<>());
        videoRecyclerView.setAdapter(homeBoutiqueAdapter);

        homeBoutiqueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HomeVideoItem item = homeBoutiqueAdapter.getItem(position);

                // Passes the video's title and video_id to the video detail screen.
                startVerifyActivity(VideoFirstDetailsActivity.class, new Intent().putExtra("title", item.title).putExtra("video_id", item.video_id));
            }
        });

        recommendedLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(RecommendVideoListActivity.class);
            }
        });


        // Horizontal list, so these items scroll sideways instead of stacking.
        recyclerView3.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        workDynamicsAdapter = new HomeWorkDynamicsAdapter(new ArrayList<>());
        recyclerView3.setAdapter(workDynamicsAdapter);

        workDynamicsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HomeArticleItem item = workDynamicsAdapter.getItem(position);

                // Same article extras as the policy list, read from a HomeArticleItem.
                startVerifyActivity(ArticleDetailsActivity.class, new Intent().putExtra("article_id", item.article_id).putExtra("title", item.title));
            }
        });



        recommendedLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header tap for this section, using the fixed classify_id "6".
                startVerifyActivity(ArticleListActivity.class, new Intent().putExtra("classify_id", "6").putExtra("title", "工作动态"));
            }
        });


        // Vertical list for the case items.
        recyclerView4.setLayoutManager(new LinearLayoutManager(getActivity()));

        caseAnalysisAdapter = new HomeCaseAnalysisAdapter(new ArrayList<>());
        recyclerView4.setAdapter(caseAnalysisAdapter);

        caseAnalysisAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                HomeArticleItem item = caseAnalysisAdapter.getItem(position);

                startVerifyActivity(ArticleDetailsActivity.class, new Intent().putExtra("article_id", item.article_id).putExtra("title", item.title));
            }
        });


        recommendedLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header tap for this section, using the fixed classify_id "4".
                startVerifyActivity(ArticleListActivity.class, new Intent().putExtra("classify_id", "4").putExtra("title", "安全常识"));
            }
        });


        // Another sideways-scrolling list.
        recyclerView5.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        industrialAdapter = new HomeIndustrialAdapter(new ArrayList<>());
        recyclerView5.setAdapter(industrialAdapter);

        industrialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                HomePlayletItem item = industrialAdapter.getItem(position);

                // playlet_id is sent under the key "video_id", so the detail screen reads it with
                // the same key as the boutique videos.
                startVerifyActivity(IndustrialVideoDetailsActivity.class, new Intent().putExtra("title", item.title).putExtra("video_id", item.playlet_id));
            }
        });



        recommendedLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same list screen as a type 3 icon.
                startVerifyActivity(IndustrialListActivity.class);
            }
        });

        seek_advice_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the consultation screen with no extras.
                startVerifyActivity(SeekAdviceFromActivity.class);
            }
        });

    }

    /**
     * Both the first load and every refresh go through here, sending the request on the same
     * homeIndexPost instance.
     */
    private void initData() {
        homeIndexPost.execute();
    }

    private void initHeadlines(List<IntroductionItem> introduction) {

        // Builds one inflated row per headline and gives the whole list to the marquee at the end;
        // an empty list gives the marquee no rows.
        ArrayList<View> list = new ArrayList<>();
        for (int i = 0; i < introduction.size(); i++) {
            // Inflated with a null parent, so the root's layout attributes from the XML are not
            // applied against any parent here.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_view, null);

            ScaleScreenHelperFactory.getInstance().loadViewGroup(layout);

            TextView view1 = layout.findViewById(R.id.tv1);
            // Copied into an effectively final local so that the anonymous listener can capture
            // it, and each row keeps its own index.
            int finalI = i;
            layout.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click handler reads from the introduction list it captured, and
                    // article_id + "" sends the id as a String extra.
                    startVerifyActivity(ArticleDetailsActivity.class, new Intent().putExtra("title", introduction.get(finalI).title).putExtra("article_id", introduction.get(finalI).article_id + ""));
                }
            });
            // Shows the headline's title in the row's text view.
            view1.setText(introduction.get(i).title);
            list.add(layout);
        }
        // Hands the finished rows to the marquee in the order of the introduction list.
        home_tt_up.setViews(list);
    }

    /**
     * The field is created with the fragment, before onViewCreated, but a request is only sent
     * from initData. So the callback below always runs after the views and adapters exist.
     */
    private HomeIndexPost homeIndexPost = new HomeIndexPost(new AsyCallBack<HomeIndexResult>() {
        @Override
        public void onSuccess(String toast, int type, HomeIndexResult result) throws Exception {
            // Content is updated only when code is 0; any other code just shows the returned
            // message, and the screen keeps its earlier content.
            if (result.code == 0) {

                // The main banner is given the list without a null or empty check, unlike the adv
                // banner below.
                setBannerData(result.data.banner);

                // An empty or null adv list leaves the advert banner as it was, including any
                // slides from an earlier load.
                if (result.data.adv != null && result.data.adv.size() > 0) {

                    setBannerData2(result.data.adv);

                }

                initHeadlines(result.data.introduction);

                // Each setNewInstance call replaces the whole list of its adapter with the
                // matching section of the response.
                homeKingKong2Adapter.setNewInstance(result.data.icon);

                homePolicyAdapter.setNewInstance(result.data.zcfg);

                homeBoutiqueAdapter.setNewInstance(result.data.video);

                workDynamicsAdapter.setNewInstance(result.data.gzdt);

                caseAnalysisAdapter.setNewInstance(result.data.alpx);

                industrialAdapter.setNewInstance(result.data.playlet);


            } else {
                // The server's message is shown when the code is not 0.
                MToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // A failed request shows its message and leaves the current content in place.
            MToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Turns the pull-to-refresh spinner off when the request ends; no other code in this
            // class turns it off.
            homeSwipeRefreshLayout.setRefreshing(false);
        }
    });

    private void setBannerData2(List<BannerItem> data) {

        // Builds a new adapter from the advert list each time and sets it on the banner, replacing
        // the earlier adapter.
        bannerAdapter2 = new ImageNetAdapter(getActivity(),data);
        home_adv_banner.setAdapter(bannerAdapter2);

    }

    private void setBannerData(List<BannerItem> result) {

        // Builds a new adapter from the banner list each time and sets it on the main banner.
        bannerAdapter = new ImageNetAdapter(getActivity(),result);
        homeBanner.setAdapter(bannerAdapter);

    }
}
