/*
 * Shows a work guide as HTML inside a WebView. Once the view exists, the fragment reads its tab
 * position, sets up the WebView, then sends IndexWorkGuidePost. On success, the returned HTML body
 * is wrapped in a full page and loaded. The lifecycle callbacks pause and resume the WebView with
 * the fragment and destroy it before the view is released.
 */
package com.lc.occupationalinjury.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.IndexWorkGuidePost
import com.lc.occupationalinjury.base.BaseFragment
import com.lc.occupationalinjury.bean_entity.IndexWorkResult
import com.lc.occupationalinjury.utils.MToast
import com.zcx.helper.http.AsyCallBack

class WorkGuideFragment : BaseFragment() {
    private var status = ""
    private var pos = 0

    private val workGuidePost = IndexWorkGuidePost(object : AsyCallBack<IndexWorkResult>() {
        override fun onSuccess(toast: String, type: Int, result: IndexWorkResult) {
            // A code of 0 counts as success; any other code only shows the server's toast message.
            if (result.code == 0) {
                loadWeb(result.data)
            } else {
                MToast.show(toast)
            }

        }

        override fun onEnd(toast: String, type: Int) {

        }
    })

    override fun layoutId(): Int {
        return R.layout.fragment_work_guide_layout
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Runs on an existing instance but builds a fresh fragment by reflection, storing the position
     * under "position" for initViews; it returns null if instantiation throws.
     */
    fun getInstance(position: Int): Fragment? {
        var fragment: Fragment? = null
        try {
            fragment = WorkGuideFragment::class.java.newInstance()
            val bundle = Bundle()
            bundle.putInt("position", position)
            fragment.setArguments(bundle)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }
        return fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The request is sent after the settings are applied, so they are already in place when
        // loadWeb runs.
        workGuidePost.execute()
    }

    fun initViews() {
        // requireArguments throws if no arguments were set; a missing key falls back to 0.
        pos = requireArguments().getInt("position", 0)
        Log.e("pos", pos.toString())
        // For example, position 1 sets status to "1", while position 2 leaves it empty.
        setTabStatus(pos)
        val settings = view!!.findViewById<WebView>(R.id.webView).settings
        settings.javaScriptEnabled = true
        //设置自适应屏幕，两者合用
        settings.javaScriptEnabled = true
        // Together with useWideViewPort, this zooms the page out to fit its content width.
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true//将图片调整到适合webview的大小
    }

    private fun loadWeb(body: String) {
        // The body is inserted unescaped, and the viewport meta and img rule size the page and
        // images to the screen width.
        val html = "<html>\n" +
                "<head>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "<style>\n" +
                "img {\n" +
                "   \n" +
                "    max-width: 100%;\n" + // 图片最大宽度设置为100%
                "       \n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                body +
                "</body>\n" +
                "</html>"
        // If the response arrives after the view is gone, view is null and nothing loads.
        view?.findViewById<WebView>(R.id.webView)?.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    // Maps the tab position to its status value; other positions leave it unchanged.
    private fun setTabStatus(tab: Int) {
        when (tab) {
            0 -> status = "0"
            1 -> status = "1"
        }
    }

    /**
     * JavaScript timers and the WebView stay paused until onResume restarts them.
     */
    override fun onPause() {
        super.onPause()
        val webView: WebView? = view?.findViewById(R.id.webView)
        webView?.let {
            webView.pauseTimers()
            webView.onPause()
        }


    }

    override fun onResume() {
        super.onResume()
        val webView: WebView? = view?.findViewById(R.id.webView)
        webView?.let {
            webView.resumeTimers()
            webView.onResume()
        }
    }

    override fun onDestroyView() {
        // Runs while the view still holds the WebView, so it is always destroyed.
        val webView: WebView? = view?.findViewById(R.id.webView)
        webView?.let {
            webView.destroy()

        }
        super.onDestroyView()
    }
}
