/*
 * Collects a feedback message and one feedback type, then submits both through a FeedbackPost. The
 * type list is shown in a three-column grid. Tapping a type records its id in type_id and marks it
 * as the only selected item. Submitting reads the text and refuses empty input by showing the
 * field's hint. When the result code is 0, the activity finishes.
 */
package com.lc.occupationalinjury.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.adapter.basequick.FeedbackListAdapter
import com.lc.occupationalinjury.api.FeedbackPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.base.BaseDataResult
import com.lc.occupationalinjury.bean_entity.FeedbackTypeItem
import com.lc.occupationalinjury.utils.DataList
import com.lc.occupationalinjury.utils.MToast
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http

class FeedBackActivity : BaseActivity() {

    /**
     * Id of the chosen feedback type, sent as the post's type; it stays 1 until the user taps an
     * item.
     */
    var type_id: Int = 1
    lateinit var listAdapter: FeedbackListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_layout)
        setTitleName(context.resources.getString(R.string.feedback), R.color.white)
        onNotifibarHightNull(R.color.main_color)
        findViewById<RecyclerView>(R.id.feedback_tab_recyclerView).layoutManager = GridLayoutManager(context,3)
        listAdapter = FeedbackListAdapter(DataList.getFeedbackList())
        findViewById<RecyclerView>(R.id.feedback_tab_recyclerView).adapter = listAdapter
        // Example with three items: tapping position 1 marks item 1 selected, then the loop clears
        // items 0 and 2, and notifyDataSetChanged redraws the whole grid.
        listAdapter.setOnItemClickListener { adapter, view, position ->
                val feedbackTypeItem = listAdapter.getItem(position)
                type_id = feedbackTypeItem.id
                feedbackTypeItem.isSelected = true
                // Only the clicked type stays selected
                val size = listAdapter.data.size
                if (size > 0) {
                    var k = 0
                    while (k < size) {
                        if (k != position) {
                            listAdapter.getItem(k).isSelected = false
                        }
                        ++k
                    }
                }
                listAdapter.notifyDataSetChanged()
        }



    }

    fun click(v: View?) {
        if(v == null)return
        when(v.id){
            R.id.submit_btn->{

                var feedback = findViewById<EditText>(R.id.feedback_et).text.toString()
                if (TextUtils.isEmpty(feedback)) {
                    MToast.show(findViewById<EditText>(R.id.feedback_et).hint.toString())
                    return
                }
                // Type and content are set right before each execute because the same post object
                // serves every submission.
                feedbackPost.type = type_id
                feedbackPost.content = feedback
                feedbackPost.execute(false)
            }



        }

    }



    //意见反馈
    private val feedbackPost = FeedbackPost(object :AsyCallBack<BaseDataResult>(){
        // Shows the server's msg rather than the toast argument; only code 0 closes the screen.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
           MToast.show(result.msg)
            when(result.code){
                0->{
                    finish()
                }
            }

        }

        // Dismisses the Http helper's dialog when the request ends.
        override fun onEnd(toast: String?, type: Int) {
            Http.getInstance().dismiss()
        }

    })


}
