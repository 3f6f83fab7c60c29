/*
 * Holds one exam question with its option list; isAnswer and each option's isSelected are mutable
 * flags, and paperType starts at 1 unless it is set otherwise.
 */
package com.lc.occupationalinjury.bean_entity;

import java.util.List;

public class ExaminationQuestionItem {
    public String testing_question_id;
    public String title;
    public String testing_id;
    public boolean isAnswer;
    public int questionType;
    public String img;//图片
    public int paperType = 1;
    public List<ExaminationAnswerDataItem> testing_option;

    //选项
    public static class ExaminationAnswerDataItem {
        public int testing_question_id;
        public int testing_option_id;
        public String title;
        public boolean isSelected;
        public String score;

        public String option;


    }
}
