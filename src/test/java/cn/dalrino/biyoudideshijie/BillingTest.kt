/*
 * Runs startBillingFlow under Robolectric through UnityHost. signedIn launches the host, calls
 * host.u8.verify with a birthday for the chosen age and waits for the oldSignAuth reply. pay sends
 * a startBillingFlow command with a JSON body, and results reads resultType back out of every
 * startBillingFlow reply, in order. Most tests wait with await on a reply count or order count
 * before asserting. After each test, close clears PayTask's paid flag and closes the host.
 */
package cn.dalrino.biyoudideshijie

import android.view.View
import android.widget.TextView
import cn.dalrino.biyoudideshijie.feature.unity.data.BillingFlowType
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.u8.sdk.U8SDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.unity.UnityHost
import java.time.LocalDate

/** J11: startBillingFlow from the game to the pay result. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private lateinit var host: UnityHost

    /** A player of this age, signed in on the official channel. */
    private fun signedIn(age: Long = 30): UnityHost {
        host = UnityHost()
        host.launch()
        // minusDays(1) puts the birthday one day past the anniversary, so on any run date the
        // player is exactly age years old.
        host.u8.verify("player", LocalDate.now().minusYears(age).minusDays(1))
        // platform 0 is the code that PlatformType gives Guest.
        host.call("oldSignAuth {\"platform\":0,\"unionid\":\"player\"}")
        host.await("the sign-in") { host.replies("oldSignAuth").isNotEmpty() }
        return host
    }

    @After
    fun close() {
        PayTask.setPaidForTest(false)
        host.close()
    }

    /**
     * The extension value is itself JSON; the triple backslashes escape its inner quotes once for
     * Kotlin and once for the outer JSON.
     */
    private fun pay(price: String, paymentType: Int, productId: String = "gem_6") =
        host.call("startBillingFlow {\"productId\":\"$productId\",\"productName\":\"宝石\",\"price\":\"$price\"," +
                "\"paymentType\":$paymentType,\"cpOrderId\":\"cp-1\",\"extension\":\"{\\\"budOrderId\\\":\\\"bud-1\\\"}\"}")

    private fun results() = host.replies("startBillingFlow").map {
        // Each reply's data is a JSON string, so it is parsed a second time to reach resultType.
        JsonParser.parseString(it.get("data").asString).asJsonObject.get("resultType").asInt
    }

    @Test
    fun alipayAnswersUnpaidOrPaidAndTheCoverShowsAndHides() {
        signedIn()
        val cover = mutableListOf<Boolean>()
        LiveEventBus.get("PAY_COVER", Boolean::class.java).observeForever { cover.add(it) }
        pay("6", 1)
        host.await("the pay result") { results().size == 1 }
        assertEquals(BillingFlowType.RechargeFail.type, results()[0])
        // PAY_COVER carried only true, yet the cover view ends up GONE after the result.
        assertEquals(listOf(true), cover)
        assertEquals(View.GONE, host.activity.findViewById<View>(R.id.payCover).visibility)
        // single() also fails unless exactly one order reached the game.
        val order = host.game.payOrders.single()
        assertEquals("bud-1", order.get("budOrderId").asString)
        assertEquals("gem_6", order.get("productId").asString)
        PayTask.setPaidForTest(true)
        pay("6", 1)
        host.await("the second pay result") { results().size == 2 }
        assertEquals(BillingFlowType.UserPaySuccess.type, results()[1])
    }

    @Test
    fun wechatWithoutItsAppFailsAtOnce() {
        signedIn()
        pay("6", 2)
        host.await("the pay result") { results().isNotEmpty() }
        assertEquals(listOf(BillingFlowType.RechargeFail.type), results())
        assertEquals("你还没有安装微信客户端", host.toast())
        // No order reaches the game, so the refusal comes before any ordering.
        assertTrue(host.game.payOrders.isEmpty())
    }

    @Test
    fun aFailedServerOrderFails() {
        signedIn()
        pay("6", 1, productId = "")
        host.await("the pay result") { results().isNotEmpty() }
        assertEquals(listOf(BillingFlowType.RechargeFail.type), results())
    }

    @Test
    fun pricesGoAsWholeYuanOrWithADot() {
        signedIn()
        // Example: "6" becomes 600 and "6.5" becomes 650; sorting lets the two orders finish in
        // either order.
        pay("6", 0)
        pay("6.5", 0)
        host.await("two orders") { host.u8.orderPrices().size == 2 }
        assertEquals(listOf(600L, 650L), host.u8.orderPrices().sorted())
    }

    @Test
    fun u8PayResultsMapToResultTypes() {
        signedIn()
        for (code in listOf(10, 11, 33, 34, 12)) {
            U8SDK.getInstance().onPayResult(code, null)
        }
        host.idle()
        val fail = BillingFlowType.RechargeFail.type
        // Five codes yield four replies, so one of the five is expected to send nothing.
        assertEquals(listOf(BillingFlowType.UserPaySuccess.type, fail, fail, fail), results())
    }

    @Test
    fun anEmptyOrUnparsableMessageDoesNothing() {
        signedIn()
        // A blank payload and the literal null both give no order and no reply.
        host.call("startBillingFlow ")
        host.call("startBillingFlow null")
        host.idle()
        assertTrue(host.u8.orderPrices().isEmpty())
        assertTrue(results().isEmpty())
    }

    private fun refusedWith(tip: Int) {
        host.await("the refusal") { results().isNotEmpty() }
        assertEquals(BillingFlowType.RechargeFail.type, results().last())
        val content = ShadowDialog.getLatestDialog().window!!.findViewById<TextView>(R.id.u8_rn_tip_content)
        assertEquals(host.activity.getString(tip), content.text.toString())
        // Dismissing keeps the next refusal's dialog the latest one.
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    fun underEightCanNotPay() {
        signedIn(age = 7)
        pay("1", 0)
        // At age 7, even a price of 1 is refused.
        refusedWith(R.string.u8_rn_tip_rule4)
        assertTrue(host.u8.orderPrices().isEmpty())
    }

    /** A minor of this age pays up to perOrder yuan an order and four times that a month. */
    private fun cappedAt(age: Long, perOrder: Int, tip: Int) {
        signedIn(age)
        // Example for age 12 and 50: 50 passes, 51 is refused, three more 50s make four orders,
        // and then even 1 is refused.
        pay("$perOrder", 0)
        host.await("the order at the cap") { host.u8.orderPrices().size == 1 }
        pay("${perOrder + 1}", 0)
        refusedWith(tip)
        repeat(3) { pay("$perOrder", 0) }
        host.await("the month's cap") { host.u8.orderPrices().size == 4 }
        pay("1", 0)
        refusedWith(tip)
        assertEquals(4, host.u8.orderPrices().size)
    }

    @Test
    fun eightToFifteenAreCappedPerOrderAndPerMonth() = cappedAt(12, 50, R.string.u8_rn_tip_rule5)

    @Test
    fun sixteenToSeventeenAreCappedPerOrderAndPerMonth() = cappedAt(16, 100, R.string.u8_rn_tip_rule6)

    @Test
    fun anAdultPassesAnyOrder() {
        signedIn(age = 18)
        pay("648", 0)
        // An adult's 648 goes through as 64800, with no cap.
        host.await("the order") { host.u8.orderPrices() == listOf(64800L) }
    }
}
