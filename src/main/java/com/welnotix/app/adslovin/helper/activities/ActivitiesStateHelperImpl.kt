/*
 * Tracks the app's activities and reports when the process comes back to the foreground, unless an
 * ad activity is still alive. init registers two listeners on the Application: per-activity
 * callbacks that keep the set of live activities and remember the last started one, and a process
 * lifecycle observer. On process start, the observer checks that set and emits AppToForeground
 * with the remembered activity into a shared flow. Callers must call init before any event can
 * appear, and they only see events emitted after they start collecting.
 */
package com.welnotix.app.adslovin.helper.activities

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.welnotix.app.adslovin.ktx.isAdActivity
import com.welnotix.app.adslovin.ktx.logMessage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ActivitiesStateHelperImpl @Inject constructor(@ApplicationContext private val context: Context) :
    ActivitiesStateHelper {
    /**
     * Guards init so the callbacks and observer are registered only once, even if init is called
     * again.
     */
    private var isRegistered = false
    /**
     * No replay, one extra slot and DROP_OLDEST mean tryEmit never fails; a newer event overwrites
     * an unconsumed one, and late collectors miss earlier events.
     */
    private val sharedEvent = MutableSharedFlow<ActivitiesStateEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Holds activities created and not yet destroyed; a set, so re-adding the same instance is
     * ignored.
     */
    private val activitiesStack = mutableSetOf<Activity>()

    /**
     * Last activity passed to onActivityStarted; it is what the foreground event carries.
     */
    private var currentActivity: Activity? = null

    private val lifecycleCallback: Application.ActivityLifecycleCallbacks by lazy {
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                logMessage("lifecycleCallback onActivityCreated $activity")
                activitiesStack.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                logMessage("lifecycleCallback onActivityStarted $activity")
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                logMessage("lifecycleCallback onActivityResumed $activity")
            }

            override fun onActivityPaused(activity: Activity) {
                logMessage("lifecycleCallback onActivityPaused $activity")
            }

            override fun onActivityStopped(activity: Activity) {
                logMessage("lifecycleCallback onActivityStopped $activity")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                logMessage("lifecycleCallback onActivitySaveInstanceState $activity")
            }

            override fun onActivityDestroyed(activity: Activity) {
                logMessage("lifecycleCallback onActivityDestroyed $activity")
                activitiesStack.remove(activity)
            }
        }
    }

    private val lifecycleObserver: DefaultLifecycleObserver by lazy {
        object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                // Emits only when an activity has been started and no ad activity is alive, so
                // returning from a full-screen ad does not count as a new foreground.
                logMessage("lifecycleObserver onStart $hasAdActivity")
                currentActivity
                    ?.takeIf { !hasAdActivity }
                    ?.also {
                        sharedEvent.tryEmit(ActivitiesStateEvent.AppToForeground(it))
                    }
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                logMessage("lifecycleObserver onStop")
            }

            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                logMessage("lifecycleObserver onCreate")
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                logMessage("lifecycleObserver onDestroy")
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                logMessage("lifecycleObserver onPause")
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                logMessage("lifecycleObserver onResume")
            }
        }
    }

    /**
     * True when any live activity is an ad activity; for example, with {MainActivity, AdActivity}
     * indexOfFirst gives 1, so the result is true.
     */
    private val hasAdActivity: Boolean
        get() = activitiesStack
            .indexOfFirst { it.isAdActivity() }.let {
                it >= 0
            }

    /**
     * The context is cast to Application, so it must be the application context, which the
     * qualifier supplies.
     */
    override fun init() {
        if (isRegistered) {
            return
        }

        logMessage("ActivitiesStateHelperImpl initialized $context")

        (context as Application).registerActivityLifecycleCallbacks(lifecycleCallback)

        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        isRegistered = true
    }

    /**
     * Exposes a read-only view so collectors cannot emit into the flow.
     */
    override val activitiesStateEventFlow: Flow<ActivitiesStateEvent>
        get() = sharedEvent.asSharedFlow()
}
