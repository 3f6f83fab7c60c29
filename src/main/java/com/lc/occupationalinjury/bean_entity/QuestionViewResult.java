/*
 * Quiz payload: data.question carries the quiz id, title and analysis, and data.topic lists its
 * questions with image file, score, type, title and options.
 */
package com.lc.occupationalinjury.bean_entity;

import com.lc.occupationalinjury.base.BaseDataResult;

import java.util.List;

public class QuestionViewResult extends BaseDataResult {

    public int curtime;
    public DataBean data;

    public static class DataBean {

        public QuestionBean question;
        public List<TopicBean> topic;

        public static class QuestionBean {

            public String analysis;
            public int id;
            public String title;
        }

        public static class TopicBean {

            public String file;
            public int score;
            /**
             * AnswerFragment treats 1 as single choice and any other value as multiple choice.
             */
            public int type;
            public String title;
            public boolean isAnswer;

            public List<OptionBean> option;

            public static class OptionBean {
                /**
                 * AnswerFragment counts an option as correct only when this equals 1.
                 */
                public int option;
                public String content;
                public boolean isSelected;
            }
        }
    }
}
