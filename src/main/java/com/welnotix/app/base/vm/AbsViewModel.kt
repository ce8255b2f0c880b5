/*
 * Base ViewModel that keeps UI state in a StateFlow, sends user actions through a SharedFlow, and
 * sends one-off events through a buffered channel. Actions have no replay, so subclasses must
 * collect actionFlow before dispatch runs or the action is lost.
 */
package com.welnotix.app.base.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

abstract class AbsViewModel<A, E, S> : ViewModel() {

    /**
     * Lazy, so initUiState runs on first access rather than during construction.
     */
    private val _viewState: MutableStateFlow<S> by lazy {
        MutableStateFlow<S>(initUiState())
    }

    //for ui collect
    val stateFlow: Flow<S> by lazy {
        _viewState.asStateFlow()
    }

    fun getStateValue(): S {
        return _viewState.value
    }

    val stateValue: S
        @JvmName("stateValue") get() = _viewState.value

    protected val _action: MutableSharedFlow<A> by lazy {
        MutableSharedFlow<A>()
    }

    private val channel: Channel<E> by lazy {
        Channel<E>(Channel.UNLIMITED)
    }

    val eventFlow: Flow<E> by lazy {
        channel.receiveAsFlow()
    }

    private val eventBags: MutableSet<Channel<*>> by lazy {
        mutableSetOf()
    }

    abstract fun initUiState(): S

    fun updateState(function: S.(S) -> S) {
        // update may rerun the lambda on concurrent writes, so it should have no side effects.
        _viewState.update { it.function(it) }
    }

    protected inline fun<reified T : A> actionFlow(): Flow<T> {
        return _action.filterIsInstance<T>()
    }

    /**
     * Launched in viewModelScope so the suspending emit does not block the caller.
     */
    fun dispatch(action: A) = viewModelScope.launch {
        _action.emit(action)
    }

    /**
     * The buffer is unlimited, so events queue until eventFlow is collected, and each one goes to
     * a single collector.
     */
    fun <T : E> sendEvent(event: T) = channel.trySend(event)

    override fun onCleared() {
        super.onCleared()
        // Cancels only channels registered through addToBag.
        eventBags.forEach { it.cancel() }
    }

    protected fun<T> Channel<T>.addToBag(): Channel<T> {
        eventBags.add(this)
        return this
    }

}
