// Stand-in for the event-tracking SDK's event stages.
package com.yy.tjgsdk.event

enum class EventStage {
    Begin, End
}
