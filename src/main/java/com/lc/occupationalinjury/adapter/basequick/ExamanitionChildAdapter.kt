/*
 * Binds one answer option per row: a letter label from the row position, the option text, and a
 * background plus a right/error icon chosen from the option's isSelected flag and is_next_type.
 * convert reads is_next_type at bind time, so a change shows only on rows bound afterwards.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.QuestionViewResult

class ExamanitionChildAdapter(data: MutableList<QuestionViewResult.DataBean.TopicBean.OptionBean>?) :
    BaseQuickAdapter<QuestionViewResult.DataBean.TopicBean.OptionBean, BaseViewHolder>(R.layout.item_child_question_view, data) {

    /**
     * With 1 or 3, unselected rows stay gray with no icon. With 3, the selected row also hides the
     * right icon. Any other value marks unselected rows with the error icon.
     */
    var is_next_type: Int = 1

    override fun convert(helper: BaseViewHolder, item: QuestionViewResult.DataBean.TopicBean.OptionBean) {
        // The letter is 'A' advanced by the item's index, e.g. index 2 gives "C.".
        helper.setText(R.id.child_question_options_tv, "${'A' + getItemPosition(item)}.")
        helper.setText(R.id.child_question_content_tv, item.content)

        val item_child_question_view = helper.getView<LinearLayout>(R.id.item_child_question_view)


        // setGone(id, true) hides the view; false shows it.
        if (item.isSelected) {
            item_child_question_view.setBackgroundResource(R.drawable.shape_answer_corners25)

            if (is_next_type==3) {
                helper.setGone(R.id.child_question_right_img, true)
                helper.setGone(R.id.child_question_error_img, true)
            }else{
                if(is_next_type==1){
                    helper.setGone(R.id.child_question_right_img, false)
                    helper.setGone(R.id.child_question_error_img, true)
                }else {
                    helper.setGone(R.id.child_question_right_img, false)
                    helper.setGone(R.id.child_question_error_img, true)
                }
            }

        } else {
            if(is_next_type==1){
                item_child_question_view.setBackgroundResource(R.drawable.gray_light_corners25)
                helper.setGone(R.id.child_question_right_img, true)
                helper.setGone(R.id.child_question_error_img, true)
            }else if (is_next_type==3) {
                item_child_question_view.setBackgroundResource(R.drawable.gray_light_corners25)
                helper.setGone(R.id.child_question_right_img, true)
                helper.setGone(R.id.child_question_error_img, true)
            } else {
                // Only values other than 1 and 3 reach this branch: the unselected option gets the
                // error icon and the shape_answer2 background.
                helper.setGone(R.id.child_question_right_img, true)
                helper.setGone(R.id.child_question_error_img, false)
                item_child_question_view.setBackgroundResource(R.drawable.shape_answer2_corners25)
            }
        }
    }
}
