// The start of the app as a phone runs it, with the Unity stand-in playing the game's side: it
// launches the app in Robolectric against the loopback servers, then calls the activity's methods
// with the lines of the calls file named by -Dcalls ("method json", one a line; # starts a
// comment), printing every message that the app sends to the game.
package standin.unity

import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayCalls {
    @Test
    fun play() {
        val calls = File(System.getProperty("calls") ?: error("name the calls file with -Dcalls=FILE"))
        UnityHost(System.getProperty("channel")?.toInt()).use { host ->
            host.launch()
            println("== app started: ${host.activity.javaClass.simpleName}")
            for (line in calls.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                println("== game calls: $line")
                val before = host.sent().size
                try {
                    host.call(line)
                } catch (exit: UnityHost.AppExit) {
                    println("== the app exits (status ${exit.status})")
                    break
                }
                // Answers that come from a server arrive a moment later.
                runCatching { host.await("an answer", 3_000) { host.sent().size > before } }
                host.toast()?.let { println("== toast: $it") }
                org.robolectric.shadows.ShadowToast.reset()
                generateSequence { shadowOf(host.activity).nextStartedActivity }.forEach {
                    println("== the app opens: ${it.component?.className ?: "${it.action} ${it.data}"}")
                }
            }
        }
    }
}
