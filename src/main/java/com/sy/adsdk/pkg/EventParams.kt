package com.sy.adsdk.pkg

/**
 * The parameters of one event; the named ones are stored under "status", "duration" and
 * "errmsg".
 */
class EventParams : HashMap<String, Any?>() {
    var status: Int?
        get() = this["status"] as Int?
        set(value) {
            this["status"] = value
        }
    var durationMs: Long?
        get() = this["duration"] as Long?
        set(value) {
            this["duration"] = value
        }
    var errorMsg: String?
        get() = this["errmsg"] as String?
        set(value) {
            this["errmsg"] = value
        }
}
