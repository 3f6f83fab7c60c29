/*
 * Runs a quiz one question at a time: onViewCreated binds the views and fires questionViewPost,
 * whose callback stores the topic list and shows the first question. Option taps change isSelected
 * on the shared OptionBean objects; the next button grades them against option == 1, adds the
 * question's score when correct, and two seconds later advances prograss and calls initNext. Once
 * prograss passes the last question, initNext submits question_id and score_num through
 * questionCommitPost, whose callback shows a dialog or toast, requests the quiz again and resets
 * the counters. prograss is 1-based, so the current question is read as answeer_list.get(prograss
 * - 1).
 */
package com.lc.occupationalinjury.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lc.occupationalinjury.R;
import com.lc.occupationalinjury.activity.AnswerqQuestionsActivity;
import com.lc.occupationalinjury.activity.WebActivity;
import com.lc.occupationalinjury.adapter.basequick.ExamanitionChildAdapter;
import com.lc.occupationalinjury.api.QuestionCommitPost;
import com.lc.occupationalinjury.api.QuestionViewPost;
import com.lc.occupationalinjury.base.BaseFragment;
import com.lc.occupationalinjury.bean_entity.QuestionCommitResult;
import com.lc.occupationalinjury.bean_entity.QuestionViewResult;
import com.lc.occupationalinjury.dialog.AnswerEndDialog;
import com.lc.occupationalinjury.utils.MToast;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.glide.GlideUtils;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/*
 * @Description: 答题
 */
public class AnswerFragment extends BaseFragment {

    private RoundedImageView questionImg;//题目图片
    private TextView questionTitleTv;//标题
    private RecyclerView questionRecyclerView;//选项
    private TextView nextTv;//下一题
    private TextView prograss_tv, total_prograss_tv, answer_tv, analysis_tv;
    private ProgressBar progressBar;
    /**
     * Quiz id from the loaded payload, sent back as q_id when the round is submitted.
     */
    private int question_id;//题id
    /**
     * Questions of the loaded quiz; null until questionViewPost succeeds, and the tap and next
     * handlers read it, so they rely on the load having finished.
     */
    private List<QuestionViewResult.DataBean.TopicBean> answeer_list;
    /**
     * 1-based index of the current question; it reaches size() + 1 after the last answer, which is
     * how initNext detects the end of the round.
     */
    int prograss = 1;
    /**
     * Incremented only in the delayed step after a correct answer, so the count shown by initNext
     * includes the answer just graded.
     */
    int correct_num = 0;//正确的数
    /**
     * Summed from the score of each correctly answered question, submitted in initNext and reset
     * to 0 after submission.
     */
    int score_num = 0;//每一次做的得分
    private String analysis;
    /**
     * Set by any option tap on the current question; the next button grades only while it is true
     * and clears it on both outcomes, so a second press during the delay shows the pick-an-answer
     * toast instead of scoring twice.
     */
    boolean is_score = false;
    boolean is_next = false;//等待切换下一题时不能再选

    private ExamanitionChildAdapter examanitionChildAdapter;//选项适配器
    private int static_type;//为1时弹出结果对话框
    private int gift_count;//抽奖次数

    @Override
    protected int layoutId() {
        return R.layout.fragment_answer_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.item_tests_progressBar);
        questionImg = view.findViewById(R.id.question_img);
        questionTitleTv = view.findViewById(R.id.question_title_tv);
        questionRecyclerView = view.findViewById(R.id.question_recyclerView);
        nextTv = view.findViewById(R.id.next_tv);
        prograss_tv = view.findViewById(R.id.prograss_tv);
        total_prograss_tv = view.findViewById(R.id.total_prograss_tv);
        answer_tv = view.findViewById(R.id.answer_tv);
        analysis_tv = view.findViewById(R.id.analysis_tv);
        // Views are looked up first because initView and initData both use them; initData starts
        // the load that fills answeer_list.
        initView();
        initData();
    }

    private void initData() {
        // Everything else waits for this request's onSuccess to fill answeer_list and show the
        // first question.
        questionViewPost.execute();
    }

    private void initView() {
        analysis_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analysis string from the payload is passed as the page URL; before the load
                // finishes it is still null.
                startVerifyActivity(WebActivity.class, new Intent().putExtra("title", "规则").putExtra("url", analysis));
            }
        });
        // Starts with an empty list; each question's options are later handed over through
        // setNewInstance.
        examanitionChildAdapter = new ExamanitionChildAdapter(new ArrayList<>());
        questionRecyclerView.setAdapter(examanitionChildAdapter);
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        examanitionChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Ignores taps while the two-second advance is pending, and once prograss has
                // moved past the last question, for example prograss 6 with 5 questions while the
                // submission runs.
                if (is_next || prograss > answeer_list.size()) return;
                is_score = true;
                QuestionViewResult.DataBean.TopicBean.OptionBean item = examanitionChildAdapter.getItem(position);
                // Single choice: the tapped option is selected and every other one cleared, so
                // exactly one stays selected.
                if (answeer_list.get(prograss - 1).type == 1) {
                    item.isSelected = true;//单选
                    answeer_list.get(prograss - 1).isAnswer = true;
                    //其他的单选需要关闭
                    for (int j = 0; j < examanitionChildAdapter.getData().size(); j++) {
                        if (j != position) {
                            examanitionChildAdapter.getItem(j).isSelected = false;
                        }
                    }
                    // Mode 3 is set on any tap; grading switches the adapter to mode 1 and a wrong
                    // answer to mode 2.
                    examanitionChildAdapter.set_next_type(3);
                    examanitionChildAdapter.notifyDataSetChanged();
                } else {
                    //多选
                    examanitionChildAdapter.set_next_type(3);
                    // Multiple choice toggles, so tapping a picked option unpicks it; is_score
                    // stays true even if every option ends up unselected, and grading then counts
                    // it as wrong because hasSelected stays false.
                    item.isSelected = !item.isSelected;
                    answeer_list.get(prograss - 1).isAnswer = true;
                    examanitionChildAdapter.notifyItemChanged(position);
                }
            }
        });
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_score) {
                    //校验
                    QuestionViewResult.DataBean.TopicBean currentQuestion = answeer_list.get(prograss - 1);
                    examanitionChildAdapter.set_next_type(1);
                    examanitionChildAdapter.notifyDataSetChanged();
                    boolean is_correct = false;
                    // Multiple choice is correct only if the selected set equals the options
                    // marked 1, and the loop stops at the first selected wrong option or
                    // unselected right one. With A and C correct, picking A and C passes, A alone
                    // fails at C, and A, B and C fails at B.
                    if (currentQuestion.type == 2) {
                        // 多选：需要选中所有正确选项，未选中错误选项
                        boolean allCorrect = true;
                        boolean hasSelected = false;
                        for (QuestionViewResult.DataBean.TopicBean.OptionBean option : currentQuestion.option) {
                            if (option.isSelected) {
                                hasSelected = true;
                                if (option.option != 1) {
                                    allCorrect = false;
                                    break;
                                }
                            } else {
                                if (option.option == 1) {
                                    allCorrect = false;
                                    break;
                                }
                            }
                        }
                        is_correct = hasSelected && allCorrect;
                    } else {
                        // 单选：只要是正确选项即可
                        for (QuestionViewResult.DataBean.TopicBean.OptionBean option : currentQuestion.option) {
                            if (option.isSelected && option.option == 1) {
                                is_correct = true;
                                break;
                            }
                        }
                    }
                    if (is_correct) {
                        is_score = false; // 立即重置状态，避免重复计分
                        Log.e("score_num===", score_num + "");
                        if (answeer_list.size() != prograss - 1) {
                            score_num += answeer_list.get(prograss - 1).score;
                            Log.e("score_num===", score_num + "");
                        }

                        MToast.show("回答正确，得" + answeer_list.get(prograss - 1).score + "分");

                        // 延迟后再切换下一题
                        is_next = true;
                        // After 2000 ms on the main looper this moves to the next question, counts
                        // the correct answer, and lets initNext either render that question or
                        // submit the round.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                prograss++;
                                correct_num++;
                                is_next = false;
                                initNext();
                                is_score = false;
                            }
                        }, 2000); // 延迟2秒
                    } else {
                        is_score = false; // 立即重置状态
                        // Shows the answer key at once, before the delay, so the user sees which
                        // options were right.
                        markWrongOptions(); // 立即标记错题
                        MToast.show("回答错误");
                        // 延迟后再切换下一题
                        is_next = true;
                        // The wrong path advances the same way but leaves correct_num and
                        // score_num unchanged.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                prograss++;
                                is_next = false;
                                initNext();
                            }
                        }, 2000); // 延迟2秒
                    }
                } else {
                    MToast.show("请选择答案");
                }

            }
        });
    }

    /**
     * Called after prograss has been advanced. When it equals size() + 1, for example prograss 11
     * with 10 questions, every question has been answered: the button shows the finish label and
     * the score is submitted. Otherwise the question at prograss - 1 is rendered with its options
     * in adapter mode 1.
     */
    private void initNext() {
        if (answeer_list.size() == prograss - 1) {
            nextTv.setText("完成");
            // questionCommitPost is a shared field, so q_id and score must be set on it right
            // before each execute.
            questionCommitPost.q_id = question_id;
            questionCommitPost.score = score_num;
            questionCommitPost.execute();
        } else {
            nextTv.setText("下一题");
            prograss_tv.setText(prograss + "");
            progressBar.setProgress(prograss);
            answer_tv.setText("已答对" + correct_num + "题");
            if (answeer_list.get(prograss - 1).type == 1) {
                questionTitleTv.setText(answeer_list.get(prograss - 1).title + "(单选)");
            } else {
                questionTitleTv.setText(answeer_list.get(prograss - 1).title + "(多选)");
            }
            GlideUtils.loadImage(getActivity(), answeer_list.get(prograss - 1).file, questionImg);
            examanitionChildAdapter.set_next_type(1);
            // Taps change isSelected on the adapter's items while grading reads
            // currentQuestion.option, so both must be the same OptionBean objects passed here.
            examanitionChildAdapter.setNewInstance(answeer_list.get(prograss - 1).option);
        }
    }

    /**
     * Turns the current question into its answer key: selected wrong options are cleared and every
     * option marked 1 is selected, whether or not the user picked it, while unselected wrong
     * options stay as they are. set_next_type(2) then makes the adapter render this state.
     */
    private void markWrongOptions() {
        QuestionViewResult.DataBean.TopicBean currentQuestion = answeer_list.get(prograss - 1);
        for (QuestionViewResult.DataBean.TopicBean.OptionBean option : currentQuestion.option) {
            if (option.isSelected && option.option != 1) {
                option.isSelected = false; // 取消错误选项的选中
            } else if (option.option == 1) {
                option.isSelected = true; // 选中正确选项
            }
        }
        examanitionChildAdapter.set_next_type(2);
        examanitionChildAdapter.notifyDataSetChanged();
    }

    /**
     * Created when the field is initialised, so it exists before onViewCreated calls execute;
     * initDialog runs it again to load a new round after each submission.
     */
    private QuestionViewPost questionViewPost = new QuestionViewPost(new AsyCallBack<QuestionViewResult>() {
        @Override
        public void onSuccess(String toast, int type, QuestionViewResult result) throws Exception {
            // Only code 0 is handled as success; any other code shows the toast and leaves
            // answeer_list as it was.
            if (result.code == 0) {
                examanitionChildAdapter.set_next_type(1);
                // Expects at least one topic, since get(prograss - 1) is read at once; prograss is
                // 1 on the first load.
                answeer_list = result.data.topic;
                analysis = result.data.question.analysis;
                // Using the question count as the bar's max lets setProgress(prograss) show, for
                // example, 3 of 10.
                progressBar.setMax(result.data.topic.size());
                total_prograss_tv.setText("/" + result.data.topic.size());
                question_id = result.data.question.id;
                prograss_tv.setText(prograss + "");
                progressBar.setProgress(prograss);
                answer_tv.setText("已答对" + correct_num + "题");
                GlideUtils.loadImage(getActivity(), result.data.topic.get(prograss - 1).file, questionImg);
                examanitionChildAdapter.setNewInstance(result.data.topic.get(prograss - 1).option);
                if (result.data.topic.get(prograss - 1).type == 1) {
                    questionTitleTv.setText(result.data.topic.get(prograss - 1).title + "(单选)");
                } else {
                    questionTitleTv.setText(result.data.topic.get(prograss - 1).title + "(多选)");
                }
            } else {
                MToast.show(toast);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
        }
    });
    private QuestionCommitPost questionCommitPost = new QuestionCommitPost(new AsyCallBack<QuestionCommitResult>() {
        @Override
        public void onSuccess(String toast, int type, QuestionCommitResult result) throws Exception {
            if (result.code == 0) {
                // A staticX of 1 makes initDialog open the result dialog; any other value only
                // shows a toast.
                static_type = result.data.staticX;
                gift_count = result.data.gift_count;
                // initDialog must run before the resets because it passes score_num to the dialog;
                // it also requests the quiz again.
                initDialog();
                // Counters go back to their starting values for the next round, and the button
                // label goes back from the finish label.
                prograss = 1;
                correct_num = 0;
                score_num = 0;
                nextTv.setText("下一题");
            } else {
                MToast.show(toast);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
        }
    });

    /**
     * Shows the result dialog only when static_type is 1; confirming it opens
     * AnswerqQuestionsActivity through onCommit.
     */
    private void initDialog() {
        if (static_type == 1) {
            AnswerEndDialog answerEndDialog = new AnswerEndDialog(getActivity(), score_num, static_type, gift_count) {
                @Override
                protected void onCommit() {
                    startVerifyActivity(AnswerqQuestionsActivity.class);
                }
            };
            answerEndDialog.show();
        } else {
            MToast.show("得分不足，无法获得抽奖次数！");
        }
        // Runs in both branches, so a new round is requested whether or not the dialog is shown.
        questionViewPost.execute();
    }
}
