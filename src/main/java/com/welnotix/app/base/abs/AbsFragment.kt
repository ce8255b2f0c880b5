/*
 * Base for ViewBinding-backed screens. The layout id passed to Fragment's constructor is inflated
 * by the default onCreateView, onViewCreated builds the binding through bindView and then calls
 * fragmentViewOnReady, and onDestroyView clears it. Permission requests, camera media selection
 * and activity-for-result calls go straight to a FragmentSimpleLauncher created with this
 * fragment. registerOnBackPressed ties a back handler to the view lifecycle and holds the handler
 * back until the view is at least started.
 */
package com.welnotix.app.base.abs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.welnotix.app.base.ktx.infoMessage
import kotlinx.coroutines.launch

abstract class AbsFragment<BD : ViewBinding> (layoutId : Int) : Fragment(layoutId) {

    /**
     * Throws a NullPointerException outside the span from onViewCreated to onDestroyView.
     */
    val binding get() = _binding!!
    private var _binding: BD?=null

    abstract fun bindView(view: View):  BD
    protected abstract fun fragmentViewOnReady()

    /**
     * Built during construction with this fragment as its owner, so it exists before any lifecycle
     * callback runs.
     */
    private val fragmentSimpleLauncher = FragmentSimpleLauncher(fragment = this)

    /**
     * Cached after first use; requireContext throws if the first read happens while the fragment
     * is detached.
     */
    protected val requestManager: RequestManager by lazy {
        Glide.with(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        infoMessage("onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        infoMessage("onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before fragmentViewOnReady so that subclasses can use binding there.
        _binding = bindView(view)
        infoMessage("onViewCreated")
        fragmentViewOnReady()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        infoMessage("onAttach")
    }

    override fun onStart() {
        super.onStart()
        infoMessage("onStart")
    }

    override fun onResume() {
        super.onResume()
        infoMessage("onResume")
    }

    override fun onPause() {
        super.onPause()
        infoMessage("onPause")
    }

    override fun onStop() {
        super.onStop()
        infoMessage("onStop")
    }

    override fun onDetach() {
        super.onDetach()
        infoMessage("onDetach")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        infoMessage("onDestroyView")
        // Any exception in the view cleanup is swallowed, so _binding is still reset afterwards.
        runCatching {
            _binding?.root?.apply {
                clearFocus()
                removeCallbacks(null)
            }
        }
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        infoMessage("onDestroy")
    }

    //======================================================================================================================================================================================================
    //---- FragmentSimpleLauncher
    //======================================================================================================================================================================================================
    fun startRequestPermissions(
        permissions: Array<String>,
        callback: (Boolean) -> Unit
    ) = fragmentSimpleLauncher.startRequestPermissions(permissions,callback)

    /**
     * The callback receives a nullable Uri, so callers must handle a null result.
     */
    fun startSelectMediaCamera(
        callback: (Uri?) -> Unit
    ) = fragmentSimpleLauncher.startSelectMediaCamera(callback)

    fun startActivityWithResult(
        intent: Intent,
        callback: (ActivityResult?) -> Unit
    ) = fragmentSimpleLauncher.startActivityWithResult(intent,callback)

    //======================================================================================================================================================================================================
    //---- OnBackPressed
    //======================================================================================================================================================================================================

    protected
    /**
     * Must be called once the view exists, since viewLifecycleOwner throws otherwise; registering
     * with it removes the handler on its own when the view is destroyed. The callback is created
     * enabled, so while the view lives it takes every back press and the activity's default back
     * action is not performed.
     */
    fun registerOnBackPressed(callback: () -> Unit) {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // No coroutine is launched when the fragment is no longer added to its
                    // activity.
                    if (isAdded){
                        viewLifecycleOwner.lifecycleScope.launch {
                            // withStarted suspends until the view lifecycle reaches STARTED and
                            // then runs callback, so a press while the view is stopped is
                            // deferred, not run at once.
                            viewLifecycleOwner.lifecycle.withStarted {
                                callback()
                            }
                        }
                    }
                }
            }
        )
    }
}
