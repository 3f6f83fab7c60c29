/*
 * Tests the lucky-draw flow against the test server. It covers the draw screen's count label, the
 * win and no-win dialogs, the address form that fills in a won prize's record, the paged records
 * list and the region-list parser. Draw outcomes are made repeatable by reseeding the server's
 * Random through reflection. The demo user's gift_count and the server's raffles list are set
 * directly before a screen loads and read back afterwards.
 */
package com.lc.occupationalinjury

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lc.occupationalinjury.activity.AnswerqQuestionsActivity
import com.lc.occupationalinjury.activity.LotteryRecordActivity
import com.lc.occupationalinjury.activity.LuckyDrawNewsActivity
import com.lc.occupationalinjury.adapter.basequick.LotteryRecordAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Random
import stub.server.Api

class DrawTest : AppTestBase() {
    /**
     * The demo user's JSON record on the server, keyed by phone; changes here alter what the
     * server returns.
     */
    private val demo get() = server.api.users["13800000000"]!!
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * Flattens a view tree depth first, each group after its children, so dialog views can be
     * found without ids.
     */
    private fun views(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } + v else listOf(v)

    /**
     * Adds a prize record for member 1 to the server. An empty name marks a record whose address
     * has not been filled in, and only such a row opens the form in the records test.
     */
    private fun raffle(id: String, name: String) = JsonObject().apply {
        for ((k, v) in listOf("raffle_id" to id, "member_id" to "1", "gift_title" to "保温杯", "banner_file" to "images/gift1.png", "date" to "2024-05-01", "name" to name))
            addProperty(k, v)
    }.also { server.api.raffles.add(it) }

    /** Seeds the server's draw source (seed 2 draws 8: a win; seed 0 draws 60: no win), then taps 立即抽奖. */
    private fun draw(a: AnswerqQuestionsActivity, seed: Long): Dialog {
        (Api::class.java.getDeclaredField("random").apply { isAccessible = true }.get(server.api) as Random).setSeed(seed)
        // The dialog is taken right after the tap; its result texts are filled in when the reply
        // arrives, hence the waits on them.
        a.findViewById<View>(R.id.confirm_tv).performClick()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * gift_count is set after login and before launch, so the first load already shows it.
     */
    private fun openDraws(count: Int): AnswerqQuestionsActivity {
        loginDemo()
        demo.addProperty("gift_count", count)
        val a = launch(AnswerqQuestionsActivity::class.java)
        waitUntil("draw count") { text(a.window.decorView, R.id.gift_count_tv) == "当前抽奖次数：$count" }
        return a
    }

    @Test
    fun drawWinsOpensAddressFormThenLoses() {
        val a = openDraws(2)
        val win = draw(a, 2)
        waitUntil("win") { text(win.window.decorView, R.id.winning_type) == "恭喜您" }
        assertEquals("保温杯" to "填写信息", text(win.window.decorView, R.id.winning_name) to text(win.window.decorView, R.id.confirm_tv))
        // The win created exactly one raffle record on the server.
        val rec = server.api.raffles.single()
        // On a win, the button reads 填写信息 and opens the address form for that record's raffle_id.
        win.findViewById<View>(R.id.confirm_tv).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(LuckyDrawNewsActivity::class.java.name, next.component!!.className)
        assertEquals(rec["raffle_id"].asString, next.getStringExtra("raffle_id"))
        // After the win, the screen reloads the count, so 2 draws drop to 1.
        waitUntil("count refreshed") { text(a.window.decorView, R.id.gift_count_tv) == "当前抽奖次数：1" }
        val loss = draw(a, 0)
        waitUntil("no win") { text(loss.window.decorView, R.id.winning_name) == "您未中奖" }
        loss.findViewById<View>(R.id.confirm_tv).performClick()
        // On a loss, the button only closes the dialog and starts nothing.
        assertTrue(!loss.isShowing)
        assertNull(shadowOf(a).nextStartedActivity)
        // A loss adds no record but still spends the draw, so the count goes from 2 to 0.
        assertEquals(1, server.api.raffles.size)
        assertEquals(0, demo["gift_count"].asInt)
    }

    @Test
    fun serverRefusesDrawWithNoneLeft() {
        val a = openDraws(0)
        val d = draw(a, 2)
        // With no draws left, the server refuses: it only toasts and stores nothing.
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "抽奖次数不足" }
        assertEquals(0, server.api.raffles.size)
        // The dialog's button then starts no form, since there is no won record.
        d.findViewById<View>(R.id.confirm_tv).performClick()
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun addressFormPicksProvinceAndFillsRecord() {
        loginDemo()
        val rec = raffle("900", "")
        val a = launch(LuckyDrawNewsActivity::class.java, Intent().putExtra("raffle_id", "900"))
        // Each submit stops at the first blank field and toasts its hint. The order is name, then
        // phone, then detailed address, then region.
        for ((id, hint, value) in listOf(Triple(R.id.edit_name, "请输入收货人姓名", "李四"), Triple(R.id.edit_phone1, "请输入联系电话", "13912345678"))) {
            // Calls the activity's click handler directly with the button.
            a.click(a.findViewById(R.id.btn_commit))
            assertEquals(hint, ShadowToast.getTextOfLatestToast())
            a.findViewById<EditText>(id).setText(value)
        }
        a.click(a.findViewById(R.id.btn_commit))
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast())
        a.findViewById<EditText>(R.id.edit_address).setText("幸福路1号")
        a.click(a.findViewById(R.id.btn_commit))
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.tv_address).performClick()
        val picker = views(ShadowDialog.getLatestDialog().window!!.decorView)
        // Sets the dialog's first picker to its second entry. With the other pickers left at their
        // first entries, the region label reads 河北省石家庄市长安区.
        picker.filterIsInstance<NumberPicker>()[0].value = 1
        // The confirm button has no id in this dialog, so it is found by its text.
        picker.filterIsInstance<TextView>().first { it.text.toString() == "确定" }.performClick()
        assertEquals("河北省石家庄市长安区", text(a.window.decorView, R.id.tv_address))
        a.click(a.findViewById(R.id.btn_commit))
        waitUntil("address stored") { a.isFinishing }
        // The stored record gets the region split into province, city and area, plus the entered
        // fields.
        assertEquals(listOf("李四", "13912345678", "河北省", "石家庄市", "长安区", "幸福路1号"),
            listOf("name", "phone", "province", "city", "area", "address").map { rec[it].asString })
    }

    @Test
    fun recordsPageAndUnfilledOneOpensForm() {
        loginDemo()
        val unfilled = raffle("100", "")
        // One unfilled record and 11 filled ones make 12, spread over two pages of 10.
        for (i in 101..111) raffle("$i", "张三")
        val a = launch(LotteryRecordActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.base_recyclerView)
        val adapter = list.adapter as LotteryRecordAdapter
        // The wait also covers the right-hand title, which comes from a separate reply.
        waitUntil("first page") { adapter.itemCount == 10 && text(a.window.decorView, R.id.base_right_tv) == "抽奖次数：1" }
        layout(list)
        // Each row labels its prize as 奖品名称： followed by gift_title.
        assertEquals("奖品名称：保温杯", text(list.findViewHolderForAdapterPosition(0)!!.itemView, R.id.item_article_title_tv))
        val srl = a.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        val t = SystemClock.uptimeMillis()
        // A DOWN at y 900 and an UP at y 300 are sent straight to the refresh layout, a 600-pixel
        // upward swipe that loads page 2.
        srl.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 900f, 0))
        srl.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100f, 300f, 0))
        // 12 is 10 from page 1 plus 2 from page 2.
        waitUntil("second page") { adapter.itemCount == 12 }
        val click = adapter.getOnItemClickListener()!!
        // Row 0 is a filled record, so clicking it starts nothing. The unfilled record, added
        // first, comes last at position 11 and opens the form.
        click.onItemClick(adapter, list, 0)
        assertNull(shadowOf(a).nextStartedActivity)
        click.onItemClick(adapter, list, 11)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(LuckyDrawNewsActivity::class.java.name, next.component!!.className)
        assertEquals(unfilled["raffle_id"].asString, next.getStringExtra("raffle_id"))
    }

    @Test
    fun parseDataKeepsWhatItReadBeforeBadInput() {
        val a = launch(LuckyDrawNewsActivity::class.java)
        // Null and malformed JSON both give an empty list. In an array, parsing stops at the first
        // non-object: 甲 is kept, while the 7 and 乙 after it are dropped.
        assertEquals(0, a.parseData(null).size)
        assertEquals(0, a.parseData("{not json").size)
        assertEquals(listOf("甲"), a.parseData("[{\"name\":\"甲\",\"city\":[]}, 7, {\"name\":\"乙\"}]").map { it.name })
    }
}
