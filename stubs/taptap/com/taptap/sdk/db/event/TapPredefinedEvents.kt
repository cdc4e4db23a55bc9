// Stand-in for the TapTap SDK's predefined events (com.taptap.sdk.db.event), which no registry
// serves: it keeps, in order, the play-time events that would go to TapTap's servers.
package com.taptap.sdk.db.event

import java.util.Collections

object TapPredefinedEvents {
    val trackedEvents: MutableList<Pair<String, Any?>> = Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun trackDevicePlayGame(duration: Long) {
        trackedEvents.add("device_play_game" to duration)
    }

    @JvmStatic
    fun trackUserPlayGame(durations: Map<String, Long>?) {
        trackedEvents.add("user_play_game" to durations)
    }
}
