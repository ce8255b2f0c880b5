/*
 * Shows LED keyboard preview images from the app assets in a two-column grid and lets the user
 * apply one as the keyboard theme. A tap turns the file name into a numeric theme id. Unlocked
 * ids, or any id for a premium user, are applied at once; other ids open a dialog whose success
 * callback applies them. Applying writes the matching offline LED item and the LED style to shared
 * preferences, broadcasts the change, records the id as unlocked and opens the soft keyboard on a
 * test field.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.base.ktx.toJSon
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.FragmentThemeColorBinding
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ThemeColorAdapter
import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper
import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeStyle
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.MyLocalBroadcast
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.ApplyColorThemeDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class LedFragment :
    BaseFragment<FragmentThemeColorBinding>(R.layout.fragment_theme_color) {

    /**
     * Set by the tap handler and read later by changeTheme, so the dialog callback applies the id
     * from the most recent tap.
     */
    var idTheme: Int = 0
    /**
     * Index of the most recent tap, used by showDialog to pick the preview path.
     */
    var pos: Int = 0
    @Inject
    lateinit var premiumHelper: PremiumHelper
    @Inject
    lateinit var themeAppliedHelper: ThemeAppliedHelper

    private val imm by lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    companion object {
        fun newInstance(): LedFragment {
            return LedFragment()
        }
    }

    /**
     * Read on first access, which happens when the adapter is built in fragmentViewOnReady.
     */
    internal val listId by lazy {
        Common.getNamePack(context, "previewThemeLed")
    }

    private val sharedPreferences by lazy {
        SharePrefUtils.getDefaultSharedPreferences(requireContext())
    }

    /**
     * Created once and reused for every apply.
     */
    private val editor by lazy {
        sharedPreferences.edit()
    }

    /**
     * Built in the same order as listId, so one position indexes both lists.
     */
    private val listLedKeyboard by lazy {
        val list = mutableListOf<String>()
        for (i in listId.indices) {
            list.add("file:///android_asset/previewThemeLed/" + listId[i])
        }
        list
    }

    internal val adapter by lazy {
        ThemeColorAdapter(listLedKeyboard, listId) { view, pos ->
            IntersImplementManager.userAction()
            val s = listId[pos]
            this.pos = pos
            // The theme id is the file name without its extension
            var id = 0
            try {
                // The suffix is cut by length: "12.png" drops 4 characters to give 12, and
                // "12.webp" drops 5 to give 12. A name that does not parse leaves id at 0 after
                // printing the exception.
                if (s.contains("jpg") || s.contains("png")) {
                    id =
                        listId[pos].substring(0, listId[pos].length - 4).toInt()
                } else {
                    id =
                        listId[pos].substring(0, listId[pos].length - 5).toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            idTheme = id
            // Premium users skip the unlock check and apply any theme directly.
            if (idTheme in themeAppliedHelper.listThemeLedUnlock || premiumHelper.isPremium()){
                changeTheme()
            } else {
                showDialog()
            }
        }
    }

    override fun bindView(view: View): FragmentThemeColorBinding =
        FragmentThemeColorBinding.bind(view)

    override fun fragmentViewOnReady() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Common.hideSoftKeyboard(activity)
            }
        })

        val listThemeLedUnlockFlow = themeAppliedHelper.listThemeLedUnlockFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // returns there; collectLatest drops unfinished handling of an older list.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                listThemeLedUnlockFlow.collectLatest {
                    adapter.setListUnlock(it)
                }
            }
        }

        val styleThemeFlow: Flow<ThemeStyle> = themeAppliedHelper.styleThemeFlow
        val flow = AppliedLedThemeFlow(styleThemeFlow)
        val styleOwner = viewLifecycleOwner
        // A second STARTED-bound collector built from the style flow and this fragment.
        styleOwner.lifecycleScope.launch(
            block = AppliedLedSelectionUpdater(
                styleOwner,
                Lifecycle.State.STARTED,
                flow,
                this
            )
        )
    }

    private fun setThemeLed(id: Int) {
        val offlineThemeLed = Common.getOfflineThemeLed(context)
        if (offlineThemeLed != null) {
            // If no offline item has this id, nothing is written or broadcast.
            val itemThemeLedList = offlineThemeLed.firstOrNull {
                it.id == id
            }
            if (itemThemeLedList != null) {
                editor.putString(Constant.ITEM_THEME_LED, itemThemeLedList.toJSon())
                editor.putString(Constant.STYLE_THEME, Constant.STYLE_THEME_LED)
                // commit writes synchronously, so the new values are stored before the broadcast
                // goes out.
                editor.commit()
                MyLocalBroadcast.notifyThemeChanged(context)
            }
        }
    }

    fun changeTheme() {
        setThemeLed(idTheme)
        // Marks the id unlocked even when setThemeLed found no matching item.
        themeAppliedHelper.addThemeLedUnlocked(idTheme)
        requestShowKeyboard()
    }

    private fun requestShowKeyboard() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs on the view lifecycle scope, so the keyboard request is dropped if the view is
            // destroyed during the 100 ms wait.
            delay(100)
            Common.showKeyboard(binding.edtTest, imm)
        }
    }

    private fun showDialog() {
        // The listener is attached after show returns, and success reuses idTheme from the same
        // tap.
        ApplyColorThemeDialog.show(childFragmentManager, listLedKeyboard[pos]).listener = object :
            ApplyColorThemeDialog.Listener {
            override fun onDownloadSuccess() {
                changeTheme()
            }
        }
    }

}
