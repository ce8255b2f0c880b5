/*
 * Base for bottom-sheet dialogs built on ViewBinding. It inflates the constructor's layout, builds
 * the binding through the subclass's bindView, and then calls fragmentViewOnReady. When the dialog
 * is a BottomSheetDialog, it captures the sheet behavior, opens it fully expanded and forwards
 * state and slide events to the onStateChanged and onSlide hooks. onDestroyView undoes this wiring
 * and clears the binding, while cancel and dismiss both call onClearInstance.
 */
package com.welnotix.app.base.abs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welnotix.app.base.ktx.infoMessage

abstract class AbsBottomSheetDialogFragment<BD : ViewBinding> (private val layoutId : Int) : BottomSheetDialogFragment() {

    /**
     * Throws a NullPointerException if read before onViewCreated or after onDestroyView, since
     * _binding is only set between them.
     */
    protected val binding get() = _binding!!
    private var _binding: BD?=null

    /**
     * Set only between onViewCreated and onDestroyView, and stays null when the dialog is not a
     * BottomSheetDialog, in which case requestExpanded does nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    abstract fun bindView(view: View):  BD
    protected abstract fun fragmentViewOnReady()

    /**
     * Created on first access and reused afterwards; requireContext throws if that first access
     * happens while the fragment is detached.
     */
    protected val requestManager: RequestManager by lazy {
        Glide.with(requireContext())
    }

    protected fun requestExpanded(){
        bottomSheetBehavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        infoMessage("onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        infoMessage("onCreateView")
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        infoMessage("onViewCreated")
        _binding = bindView(view)

        (dialog as? BottomSheetDialog)?.apply {
            // The field must be assigned before requestExpanded, because requestExpanded reads
            // this field rather than the behavior in scope.
            bottomSheetBehavior = behavior
            bottomSheetBehavior?.apply {
                requestExpanded()
                // Kept in a field so onDestroyView can remove this exact instance from the
                // behavior.
                bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback(){
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        this@AbsBottomSheetDialogFragment.onStateChanged(bottomSheet,newState)
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        this@AbsBottomSheetDialogFragment.onSlide(bottomSheet,slideOffset)
                    }
                }.also(::addBottomSheetCallback)
            }

        }
        // Runs last, so subclasses can use binding and requestExpanded from here.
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
        // Unregisters the forwarding callback so sheet events stop reaching the hooks once the
        // view is gone; runCatching swallows any exception so _binding is still cleared below.
        runCatching {
            bottomSheetBehavior?.apply {
                bottomSheetCallback?.let(::removeBottomSheetCallback)
            }
            bottomSheetCallback = null
            bottomSheetBehavior = null
        }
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

    override fun onCancel(dialog: DialogInterface) {
        infoMessage("onCancel")
        // Cancelling a dialog also dismisses it, so one cancel reaches onClearInstance from both
        // here and onDismiss.
        onClearInstance()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        infoMessage("onDismiss")
        onClearInstance()
        super.onDismiss(dialog)
    }


    protected open fun onClearInstance(){}
    protected open fun onStateChanged(bottomSheet: View, newState: Int){}
    protected open fun onSlide(bottomSheet: View, slideOffset: Float){}
}
