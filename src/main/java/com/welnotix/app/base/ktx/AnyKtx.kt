package com.welnotix.app.base.ktx

import android.util.Log

// Debug log, tagged with the receiver's class name.
fun Any.logMessage(message: String) {
    Log.d(javaClass.simpleName, message)
}

// Lifecycle info log, tagged with the receiver's class name.
fun Any.infoMessage(message: String) {
    Log.i(javaClass.simpleName, message)
}
