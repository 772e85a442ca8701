// Stand-in for the event-tracking SDK: keeps the events fired.
package com.yy.tjgsdk

import com.yy.tjgsdk.event.Event
import com.yy.tjgsdk.event.EventStage
import java.util.concurrent.CopyOnWriteArrayList

class TjgSDK {
    val firedEvents = CopyOnWriteArrayList<Event>()

    fun obtianEvent(name: String, action: String, type: Int): Event = Event(name, action, type)

    @JvmOverloads
    fun fireEvent(event: Event, stage: EventStage = EventStage.End, extra: String = "") {
        event.stage = stage
        firedEvents.add(event)
    }

    companion object {
        private val instance = TjgSDK()

        fun getInstance(): TjgSDK = instance
    }
}
