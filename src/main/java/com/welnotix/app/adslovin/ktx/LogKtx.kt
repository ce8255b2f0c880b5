package com.welnotix.app.adslovin.ktx

import com.welnotix.app.base.ktx.logMessage as baseLogMessage

// Debug log, tagged with the receiver's class name (the base library's logMessage).
fun Any.logMessage(message: String) = baseLogMessage(message)

// Debug log, tagged with the class name of [obj].
@JvmName("logMessageOf")
fun logMessage(obj: Any, message: String) = obj.baseLogMessage(message)
