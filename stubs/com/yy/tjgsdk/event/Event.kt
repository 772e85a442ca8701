// Stand-in for the event-tracking SDK's event: keeps its name, action and reference states.
package com.yy.tjgsdk.event

class Event(val name: String, val action: String, val type: Int) {
    val refStates = HashMap<Int, String>()
    val tags = HashMap<String, Any>()
    var stage: EventStage? = null

    fun withRefState(key: Int, state: String): Event {
        refStates[key] = state
        return this
    }

    fun withTag(key: String, value: Any): Event {
        tags[key] = value
        return this
    }

    var eventCategory: String? = null

    fun setCategory(category: String) {
        eventCategory = category
    }
}
