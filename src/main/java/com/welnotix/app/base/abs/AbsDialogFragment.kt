/*
 * Base for plain dialog fragments using ViewBinding. The layout id goes to DialogFragment's
 * constructor, so the default onCreateView inflates it, and onViewCreated then builds the binding
 * through the subclass's bindView before calling fragmentViewOnReady. The binding is cleared in
 * onDestroyView, and both cancel and dismiss call the overridable onClearInstance before the
 * superclass handles them.
 */
package com.welnotix.app.base.abs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.welnotix.app.base.ktx.infoMessage

abstract class AbsDialogFragment<BD : ViewBinding> (layoutId : Int) : DialogFragment(layoutId) {

    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding get() = _binding!!
    private var _binding: BD?=null

    abstract fun bindView(view: View):  BD
    protected abstract fun fragmentViewOnReady()

    /**
     * Built on first use and reused afterwards; the first access needs an attached fragment,
     * because requireContext throws otherwise.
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
        infoMessage("onViewCreated")
        // Assigned before fragmentViewOnReady so that hook can read binding.
        _binding = bindView(view)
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
        // runCatching keeps an exception in the view cleanup from skipping the reset of _binding
        // below.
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
        // onClearInstance runs before the superclass handles the close; because cancelling a
        // dialog also dismisses it, a cancel reaches onClearInstance here and again in onDismiss.
        onClearInstance()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        infoMessage("onDismiss")
        onClearInstance()
        super.onDismiss(dialog)
    }


    protected open fun onClearInstance(){}
}
