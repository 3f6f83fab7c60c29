/*
 * Robolectric tests for the quiz tab. `openQuiz` logs in, switches `MainActivity` to tab 2 and
 * keeps the quiz fragment's view in `view`. `answer` taps options through the adapter's click
 * listener and presses next, then reads the toast and each row's mark via `marks`. `nextQuestion`
 * runs two seconds of main-looper time so the delayed move to the next question happens. A run of
 * five questions worth 20 each either opens a result dialog or restarts the quiz, depending on the
 * score.
 */
package com.lc.occupationalinjury

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.lc.occupationalinjury.activity.AnswerqQuestionsActivity
import com.lc.occupationalinjury.activity.MainActivity
import com.lc.occupationalinjury.adapter.basequick.ExamanitionChildAdapter
import com.lc.occupationalinjury.bean_entity.QuestionViewResult.DataBean.TopicBean.OptionBean
import com.lc.occupationalinjury.fragment.AnswerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class QuizTest : AppTestBase() {
    /**
     * Set by `openQuiz`. The getters below re-query from it on each use, so they follow the
     * current rows and adapter.
     */
    private lateinit var view: View
    private val rv get() = view.findViewById<RecyclerView>(R.id.question_recyclerView)
    private val adapter get() = rv.adapter as ExamanitionChildAdapter
    private fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

    /** One letter a row: R right mark shown, E error mark shown, - none. */
    private fun marks(rv: RecyclerView): String {
        // Laying out first gives every row a view holder. Otherwise
        // `findViewHolderForAdapterPosition` can return null.
        layout(rv)
        return (0 until rv.adapter!!.itemCount).joinToString("") {
            val row = rv.findViewHolderForAdapterPosition(it)!!.itemView
            when {
                row.findViewById<View>(R.id.child_question_right_img).visibility == View.VISIBLE -> "R"
                row.findViewById<View>(R.id.child_question_error_img).visibility == View.VISIBLE -> "E"
                else -> "-"
            }
        }
    }

    private fun openQuiz(): MainActivity {
        loginDemo()
        val main = launch(MainActivity::class.java)
        // Setting the current tab shows the quiz fragment. `single()` then requires exactly one
        // `AnswerFragment`.
        main.findViewById<CommonTabLayout>(R.id.main_tablayout).currentTab = 2
        view = main.supportFragmentManager.fragments.filterIsInstance<AnswerFragment>().single().requireView()
        waitUntil("questions") { adapter.itemCount > 0 }
        return main
    }

    /** Taps the given options of the current question, then 下一题; returns the toast and the marks shown. */
    private fun answer(vararg picks: Int): Pair<String, String> {
        // Options are tapped through the adapter's listener with their positions, as a row click
        // would.
        for (p in picks) adapter.getOnItemClickListener()!!.onItemClick(adapter, rv, p)
        view.findViewById<View>(R.id.next_tv).performClick()
        return ShadowToast.getTextOfLatestToast() to marks(rv)
    }

    private fun nextQuestion() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun passingQuizShowsResultDialogAndEarnsDraw() {
        val main = openQuiz()
        assertEquals("工伤认定申请应在事故发生之日起多少日内由用人单位提出？(单选)", text(R.id.question_title_tv))
        assertEquals("/5", text(R.id.total_prograss_tv))
        layout(rv) // rows are labelled by position, so the labels don't give the right answer away
        fun row(i: Int, id: Int) = (adapter.getViewByPosition(i, id) as TextView).text
        assertEquals("A.15日, B.30日, C.60日, D.90日", (0..3).joinToString { "${row(it, R.id.child_question_options_tv)}${row(it, R.id.child_question_content_tv)}" })
        // Pressing next with nothing picked only shows a toast and marks no row.
        assertEquals("请选择答案" to "----", answer())
        // On a single-choice question the later tap replaces the first, so only row 1 is chosen.
        // It is right and scores 20.
        assertEquals("回答正确，得20分" to "-R--", answer(0, 1))
        assertEquals("请选择答案", answer(2).first) // a tap while the next question is pending is ignored
        nextQuestion()
        assertEquals("2" to "已答对1题", text(R.id.prograss_tv) to text(R.id.answer_tv))
        assertEquals("回答错误" to "ERE", answer(0))
        nextQuestion()
        assertEquals("回答正确，得20分" to "-R-", answer(1))
        nextQuestion()
        assertEquals("下列哪些属于个人防护用品？(多选)", text(R.id.question_title_tv))
        // For the first multi-choice question, rows 0, 1 and 3 are right. Picking exactly those is
        // marked correct.
        assertEquals("回答正确，得20分" to "RR-R", answer(0, 1, 3))
        nextQuestion()
        // Tapping row 2 twice unselects it again, leaving rows 0 and 1, which are right.
        assertEquals("回答正确，得20分" to "RR-", answer(0, 2, 1, 2))
        nextQuestion()
        adapter.getOnItemClickListener()!!.onItemClick(adapter, rv, 0) // past the last question: ignored
        waitUntil("result dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val d = ShadowDialog.getLatestDialog()
        // Four of the five answers were right, so the score is 4 × 20 = 80. The server's
        // `gift_count` goes from 1 to 2.
        assertEquals("80分", d.findViewById<TextView>(R.id.score_num_tv).text.toString())
        assertEquals("2", d.findViewById<TextView>(R.id.gift_count_tv).text.toString())
        assertEquals(2, server.api.users["13800000000"]!!["gift_count"].asInt)
        d.findViewById<View>(R.id.confirm_tv).performClick()
        assertEquals(AnswerqQuestionsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun wrongAnswersAreMarkedAndLowScoreEarnsNothing() {
        openQuiz()
        fun selected() = adapter.data.map { if (it.isSelected) 1 else 0 }
        // Row 1 is right for the first question. A later tap replaces an earlier one, so only row
        // 1 stays selected, and the answer is marked wrong anyway.
        assertEquals("回答错误" to "EREE", answer(1, 2))
        assertEquals(listOf(0, 1, 0, 0), selected())
        nextQuestion()
        answer(1)
        nextQuestion()
        answer(0)
        nextQuestion()
        // a subset of the right options, then the right ones plus a wrong one
        assertEquals("回答错误" to "RRER", answer(0, 1))
        assertEquals(listOf(1, 1, 0, 1), selected())
        nextQuestion()
        assertEquals("回答错误" to "RRE", answer(0, 1, 2))
        nextQuestion()
        // Too low a score earns no draw: a toast explains it and the quiz starts again from
        // question 1 with no selection.
        waitUntil("quiz restarted") { ShadowToast.getTextOfLatestToast() == "得分不足，无法获得抽奖次数！" }
        waitUntil("first question again") { text(R.id.prograss_tv) == "1" && adapter.data.none { it.isSelected } }
        // The failed run leaves the server's `gift_count` at 1.
        assertEquals(1, server.api.users["13800000000"]!!["gift_count"].asInt)
    }

    @Test
    fun childAdapterMarkingModes() {
        // A bare activity is enough to host the adapter's list, with no quiz screen behind it.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val options = listOf(true, false).map { s -> OptionBean().apply { isSelected = s; content = "x" } }
        val a = ExamanitionChildAdapter(options.toMutableList())
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = a }
        activity.setContentView(list)
        // The rows are a selected option and an unselected one. Mode 2 marks them "RE", mode 3
        // marks none, and mode 1 marks only the first.
        for ((mode, want) in listOf(2 to "RE", 3 to "--", 1 to "R-")) {
            a.is_next_type = mode
            a.notifyDataSetChanged()
            assertEquals("mode $mode", want, marks(list))
        }
    }
}
