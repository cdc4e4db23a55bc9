/*
 * Drives the game's showKeyboard call through a launched UnityHost and checks what the native
 * editor shows, limits and sends back. Each test gets a fresh host from start, which close shuts
 * afterwards. host.call sends a message as the game would, and host.replies lists the answers
 * under a function name; sentTexts reads each answer's data text from them. confirm types into the
 * open editor and presses its confirm button, so it only works after showKeyboard has shown the
 * edit layout.
 */
package cn.dalrino.biyoudideshijie

import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.method.NumberKeyListener
import android.view.View
import android.widget.EditText
import cn.dalrino.biyoudideshijie.utils.MMKVUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.unity.UnityHost

/** J12: the game's native keyboard and text review. */
@RunWith(RobolectricTestRunner::class)
class KeyboardTest {
    private lateinit var host: UnityHost
    /**
     * Looked up again on every read, so it always refers to the views of the host's current
     * activity.
     */
    private val editor get() = host.activity.findViewById<EditText>(R.id.gameCommmentEditText)
    private val editLayout get() = host.activity.findViewById<View>(R.id.editLayout)

    @Before
    fun start() {
        host = UnityHost()
        host.launch()
    }

    @After
    fun close() {
        host.close()
    }

    /**
     * Texts the editor sent back, in order; an empty list means nothing reached the game.
     */
    private fun sentTexts() = host.replies("showKeyboard").map { it.get("data").asString }

    /**
     * Sets the text, then clicks confirm only after clearing the tag the button keeps under its
     * own id.
     */
    private fun confirm(text: String) {
        editor.setText(text)
        val button = host.activity.findViewById<View>(R.id.editComfirmBtn)
        button.setTag(button.id, null) // a moment after the last tap, which a quicker tap wouldn't pass
        button.performClick()
        // Lets posted work run so the asserts that follow see the click's effects; a checked
        // text's answer can still arrive later, so callers await it.
        host.idle()
    }

    @Test
    fun singleLineTextGoesToUnityAtOnce() {
        // With inputMode 1 the confirmed text is answered at once, so one idle is enough before
        // reading the reply; defaultText fills the editor.
        host.call("showKeyboard {\"type\":0,\"inputMode\":1,\"maxLength\":20,\"defaultText\":\"123\"}")
        assertEquals(View.VISIBLE, editLayout.visibility)
        assertEquals("123", editor.text.toString())
        host.activity.findViewById<View>(R.id.editComfirmBtn).performClick()
        host.idle()
        assertEquals(listOf("123"), sentTexts())
        // Confirming also sends exactly one hideKeyboard reply and hides the edit layout.
        assertEquals(1, host.replies("hideKeyboard").size)
        assertEquals(View.GONE, editLayout.visibility)
    }

    @Test
    fun typeOneOpensNoEditor() {
        // type 1 answers at once with a single empty text and never shows the edit layout.
        host.call("showKeyboard {\"type\":1}")
        assertEquals(listOf(""), sentTexts())
        assertEquals(View.GONE, editLayout.visibility)
    }

    @Test
    fun multiLineTextIsReviewedAndSentFiltered() {
        host.call("showKeyboard {\"type\":0,\"inputMode\":2,\"maxLength\":50}")
        // Multi-line text goes through a check whose answer arrives later; "你好 笨蛋" comes back with
        // its last two characters as two asterisks.
        confirm("你好 笨蛋")
        host.await("the reviewed text") { sentTexts().isNotEmpty() }
        assertEquals(listOf("你好 **"), sentTexts())
    }

    @Test
    fun rejectedBlankAndMutedTextIsNotSent() {
        host.call("showKeyboard {\"type\":0,\"inputMode\":2,\"maxLength\":50}")
        confirm("出售外挂")
        host.await("the refusal") { host.toast() == "内容不符合社区规范，请修改后重试" }
        // A text of only spaces is refused right away with its own toast, so no await is needed.
        confirm("   ")
        assertEquals("请输入内容", host.toast())
        // Saving this uid as the user's and listing it in the game's muted uids makes the next
        // confirm close the editor without sending anything.
        MMKVUtils.saveUid("muted-1")
        host.game.mutedUids.add("muted-1")
        confirm("你好")
        host.await("the editor to close") { editLayout.visibility == View.GONE }
        // None of the three attempts sent a text, so the list stays empty.
        assertTrue(sentTexts().isEmpty())
    }

    @Test
    fun inputModesLimitsAndEmojiFilter() {
        host.call("showKeyboard {\"type\":0,\"inputMode\":1,\"maxLength\":5,\"isFilterEmoji\":1}")
        // Runs the key listener's filter over the 7-character source "ab1+2 中"; only 1, + and 2
        // pass.
        val accepted = (editor.keyListener as NumberKeyListener).filter("ab1+2 中", 0, 7, SpannableStringBuilder(), 0, 0)
        assertEquals("1+2", accepted.toString())
        // maxLength 5 cuts eight digits to the first five.
        editor.setText("12345678")
        assertEquals("12345", editor.text.toString())
        // isFilterEmoji 1 drops the emoji between the two digits.
        editor.setText("1😀2")
        assertEquals("12", editor.text.toString())
        // A second showKeyboard sets up the same editor again, this time multi-line and with no
        // maxLength or emoji filter.
        host.call("showKeyboard {\"type\":0,\"inputMode\":2}")
        assertTrue(editor.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0)
        // Sixty emoji are 120 UTF-16 chars, as each is a surrogate pair; the editor keeps 100, so
        // without maxLength the cap is 100 chars, not 100 emoji.
        editor.setText("😀".repeat(60))
        assertEquals(100, editor.text.length)
    }

    @Test
    fun tappingTheGameClosesTheEditor() {
        host.call("showKeyboard {\"type\":0,\"inputMode\":2}")
        // A click on the cover over the game closes the editor, answers hideKeyboard once and
        // sends no text.
        host.activity.findViewById<View>(R.id.coverGame).performClick()
        assertEquals(View.GONE, editLayout.visibility)
        assertEquals(1, host.replies("hideKeyboard").size)
        assertTrue(sentTexts().isEmpty())
    }
}
