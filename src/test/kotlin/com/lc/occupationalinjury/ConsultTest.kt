/*
 * Checks the consultation form. Submitting with fields still blank shows each field's prompt in
 * turn and keeps the screen open. A full submit finishes the screen and stores one consult with
 * the entered values on the test server.
 */
package com.lc.occupationalinjury

import android.view.View
import android.widget.EditText
import com.lc.occupationalinjury.activity.SeekAdviceFromActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ConsultTest : AppTestBase() {
    @Test
    fun emptyFieldsRefusedThenFullFormStored() {
        val a = launch(SeekAdviceFromActivity::class.java)
        val commit = a.findViewById<View>(R.id.btn_commit)
        val fields = listOf(Triple(R.id.edit_name, "请输入您的姓名", "王五"), Triple(R.id.edit_phone, "请输入您的联系电话", "13900001111"),
            Triple(R.id.content_et, "请输入咨询内容", "工伤如何认定？"))
        // Fields are filled in the order name, phone, content, so each click is refused with the
        // prompt of the next blank field; the triples' order must match the form's check order.
        for ((id, hint, value) in fields) {
            commit.performClick()
            assertEquals(hint to false, ShadowToast.getTextOfLatestToast() to a.isFinishing) // the form stays open
            a.findViewById<EditText>(id).setText(value)
        }
        commit.performClick()
        // Finishing the activity is the success signal, and it happens only after the server's
        // reply.
        waitUntil("consult stored") { a.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val c = server.api.consults.single()
        assertEquals(listOf("王五", "13900001111", "工伤如何认定？"), listOf("name", "phone", "content").map { c[it].asString })
    }
}
