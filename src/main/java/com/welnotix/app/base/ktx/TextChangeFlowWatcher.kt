/*
 * TextWatcher that sends each changed text, as a String, into the channel of a coroutine
 * ProducerScope.
 */
package com.welnotix.app.base.ktx

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

class TextChangeFlowWatcher internal constructor(
    private val scope: ProducerScope<String>
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // trySend never suspends inside the watcher callback; null text is sent as an empty
        // string.
        s?.toString().orEmpty().let(scope::trySend)
    }
}
