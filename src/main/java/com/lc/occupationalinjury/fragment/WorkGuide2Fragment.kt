/*
 * Shows server-supplied contact HTML in a WebView. onViewCreated reads the position, configures
 * the WebView and then executes IndexContactPost. When the response code is 0, loadWeb wraps the
 * returned body in a mobile-viewport page and loads it; any other outcome shows the response's
 * toast.
 */
package com.lc.occupationalinjury.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.IndexContactPost
import com.lc.occupationalinjury.base.BaseFragment
import com.lc.occupationalinjury.bean_entity.IndexWorkResult
import com.lc.occupationalinjury.utils.MToast
import com.zcx.helper.http.AsyCallBack

/**
 * 联系方式
 */
class WorkGuide2Fragment : BaseFragment() {
    private var pos = 0
    private var status = ""
    override fun layoutId(): Int {
        return R.layout.fragment_work_guide_layout
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Called on an existing instance, it returns a new fragment holding "position", or null after
     * printing the error if reflection fails.
     */
    fun getInstance(position: Int): Fragment? {
        try {
            val fragment = WorkGuide2Fragment::class.java.newInstance()
            val bundle = Bundle()
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: java.lang.InstantiationException) {
            e.printStackTrace()
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The request runs after initViews, so the WebView settings are in place before any
        // content arrives.
        workGuidePost.execute()
    }

    fun initViews() {
        pos = requireArguments().getInt("position", 0)
        Log.e("pos", pos.toString())
        setTabStatus(pos)
        val webSettings = requireView().findViewById<WebView>(R.id.webView).getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setJavaScriptEnabled(true)
        // Overview mode and a wide viewport make the WebView honour the page's viewport meta tag
        // and fit the content to the screen width.
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
    }

    private val workGuidePost = IndexContactPost(object :
        AsyCallBack<IndexWorkResult>() {

        override fun onSuccess(
            toast: String?,
            type: Int,
            result: IndexWorkResult?,

        ) {
            // A null result fails this check and falls to the toast branch, and inside the branch
            // result is known to be non-null.
            if (result?.code == 0) {
                loadWeb(result.data)
            } else {
                MToast.show(toast)
            }
        }

        // Nothing happens when the request ends, whatever its outcome.
        override fun onEnd(
            toast: String?,
            type: Int,
        ) {
        }
    })

    private fun setTabStatus(tab: Int) {
        when (tab) {
            0 -> {
                // Position 0 maps to "0" and 1 to "1"; any other value leaves status unchanged.
                status = "0"
            }

            1 -> {
                status = "1"
            }

        }
    }

    // 加载网页方法
    private fun loadWeb(body: String? = "") {
        // The default "" applies only when the argument is omitted, and an explicit null throws
        // here.
        Log.e("9999999999999999999", body!!)
        // 使用HTML字符串作为加载源
        val html =
            "<html>\n<head>\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n<style>\nimg {\n    max-width: 100%;\n    height: auto;\n}\n</style>\n</head>\n<body>\n"+body+"</body>\n</html>"
        // The img rule scales wide images down to the screen width, and if the view is gone
        // nothing is loaded.
        view?.findViewById<WebView>(R.id.webView)?.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)// 设置WebView加载内容为此字符串

    }
}
