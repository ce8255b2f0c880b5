/*
 * Shows color keyboard theme previews from the app's "previewThemeColor" assets in a two-column
 * grid and applies the one the user taps. A tap turns the preview file name into a numeric theme
 * id. Premium users and already unlocked ids apply at once; other ids open a dialog whose success
 * callback applies the theme. Applying stores the theme JSON and style in the default shared
 * preferences, broadcasts the change, records the id as unlocked and shows the keyboard on a test
 * field. While the view is started, two flows from the theme helper refresh the adapter's unlocked
 * set and feed AppliedColorSelectionUpdater.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.content.Context
import android.content.SharedPreferences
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
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ColorFragment : Hilt_ColorFragment<FragmentThemeColorBinding>(
    R.layout.fragment_theme_color
) {
    /**
     * Index of the last tapped item; showDialog reads it to pick the preview path, so it is set
     * before the dialog opens.
     */
    private var pos = 0
    @Inject lateinit var premiumHelper: PremiumHelper
    private val imm: InputMethodManager by lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    private val listColorKeyboard: MutableList<String> = mutableListOf()
    private val sharedPreferences: SharedPreferences by lazy {
        SharePrefUtils.getDefaultSharedPreferences(requireContext())
    }
    /**
     * A single editor shared by setThemeColor and changeTheme; both commit synchronously.
     */
    private val editor: SharedPreferences.Editor by lazy {
        sharedPreferences.edit()
    }
    /**
     * Id of the last tapped theme; changeTheme reads it when it runs, including from the dialog
     * callback.
     */
    private var idValue = 0
    companion object {
        fun newInstance() = ColorFragment()
    }
    internal val adapter: ThemeColorAdapter by lazy {
        // The callback's second argument is the tapped position, which indexes listId and
        // listColorKeyboard alike.
        ThemeColorAdapter(listColorKeyboard, listId) { _, it ->
            IntersImplementManager.userAction()
            val stringId = listId[it]
            pos = it
            // the theme id is the file name without its extension
            idValue = try {
                // Names containing jpg or png lose 4 chars, others 5: "12.png" becomes "12" and
                // "12.webp" becomes "12", giving 12; a name that doesn't parse gives 0.
                if (stringId.contains("jpg") || stringId.contains("png")) {
                    listId[it].substring(0, listId[it].length - 4).toInt()
                } else {
                    listId[it].substring(0, listId[it].length - 5).toInt()
                }
            } catch (e: Exception) {
                0
            }
            // The unlocked list is re-read from the helper on every tap.
            if (listThemeUnlock.contains(idValue) || premiumHelper.isPremium()) {
                changeTheme()
            } else {
                // If showing the dialog throws, the error is swallowed and no theme is applied.
                try {
                    showDialog()
                } catch (_: Exception) {
                }
            }

        }
    }
    /**
     * Recomputed from the assets on each access; its order fixes the positions shared by the
     * adapter, the path list and the click handler.
     */
    internal val listId: List<String>
        get() = Common.getNamePack(context, "previewThemeColor")

    @Inject
    lateinit var themeAppliedHelper: ThemeAppliedHelper
    /**
     * Re-queried from the helper on every access rather than cached.
     */
    internal val listThemeUnlock: List<Int>
        get() = themeAppliedHelper.getListThemeColorUnlock()
    override fun bindView(view: View): FragmentThemeColorBinding {
        return FragmentThemeColorBinding.bind(view)
    }

    override fun fragmentViewOnReady() {
        // Clearing first keeps a recreated view from adding the same paths twice; each name gets
        // the asset folder URI as prefix.
        listColorKeyboard.clear()
        for (i in listId.indices) {
            val path = "file:///android_asset/previewThemeColor/" + listId[i]
            listColorKeyboard.add(path)
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any scroll hides the soft keyboard.
                Common.hideSoftKeyboard(activity)
            }
        })

        val listThemeColorUnlockFlow = themeAppliedHelper.listThemeColorUnlockFlow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored; the adapter gets a fresh copy of the list through
                // the listThemeUnlock getter.
                listThemeColorUnlockFlow.collectLatest {
                    adapter.setListUnlock(listThemeUnlock)
                }
            }
        }
        val styleThemeFlow: Flow<ThemeStyle> = themeAppliedHelper.styleThemeFlow
        // Equal consecutive values are dropped, so the updater only reacts to real changes.
        val flow = AppliedColorThemeFlow(styleThemeFlow).distinctUntilChanged()
        val styleLifecycleOwner = viewLifecycleOwner
        styleLifecycleOwner.lifecycleScope.launch(
            block = AppliedColorSelectionUpdater(
                styleLifecycleOwner,
                Lifecycle.State.STARTED,
                flow,
                this@ColorFragment
            )
        )
    }

    private fun setThemeColor(id: Int) {
        // Assumes the offline theme list is non-null; an id with no match, such as 0, changes
        // nothing.
        val itemThemeColor = Common.getOfflineThemeColor(context)!!.find { it.id == id }
        if (itemThemeColor != null) {
            editor.putString(Constant.ITEM_THEME_COLOR, itemThemeColor.toJSon())
            editor.putString(Constant.STYLE_THEME, Constant.STYLE_THEME_COLOR)
            // commit writes synchronously, so the values are stored before the change broadcast
            // goes out.
            editor.commit()
            MyLocalBroadcast.notifyThemeChanged(context)
        }
    }


    fun changeTheme() {
        setThemeColor(idValue)
        themeAppliedHelper.addThemeColorUnlocked(idValue)
        requestShowKeyboard()
        // Set once, on the first theme applied, and never reset here.
        if (!sharedPreferences.getBoolean("select_theme_first", false)) {
            editor.putBoolean("select_theme_first", true)
            editor.commit()
        }
    }

    private fun requestShowKeyboard() {
        // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed during the
        // 100 ms wait.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100)
            Common.showKeyboard(binding.edtTest, imm)
        }
    }

    private fun showDialog() {
        val applyColorThemeDialog =
            ApplyColorThemeDialog.show(childFragmentManager, listColorKeyboard[pos])
        val listener = object : ApplyColorThemeDialog.Listener {
            override fun onDownloadSuccess() {
                changeTheme()
            }
        }
        applyColorThemeDialog.listener = listener
    }
}
