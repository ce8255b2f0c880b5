/*
 * Shows a preview screen for keyboard themes: an edit field whose soft keyboard can be raised and
 * lowered sits above a two-column grid of up to twelve themes taken from the application's
 * category list. The theme passed in the launch intent only decides which category, matched by
 * name, is left out of that grid. The injected helper supplies the downloaded list once and the
 * unlocked list as a flow, and both are handed to the adapter. Tapping a grid item lowers the
 * keyboard if it is up, then opens an apply dialog for that theme.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.welnotix.app.base.ktx.onSingleClickListener
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.ActivityPreviewBinding
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ShowKeyboardAdapter
import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper
import com.welnotix.keyboard.keyboardtheme.remi.model.Category
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.ApplyThemeDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PreviewActivity : Hilt_PreviewActivity<ActivityPreviewBinding>() {

    companion object {
        private const val PREVIEW_CURRENT_CATEGORY = "PREVIEW_CURRENT_CATEGORY"
        private const val RECOMMENDATION_COUNT = 12
        /**
         * Puts the theme in a parcelable extra under a private key. A null theme makes
         * currentTheme null, and then no category is excluded.
         */
        fun getIntent(context: Context, currentTheme: ItemThemeDownload?) =
            Intent(context, PreviewActivity::class.java).apply {
                putExtra(PREVIEW_CURRENT_CATEGORY, currentTheme)
            }
    }

    @Inject
    lateinit var themeAppliedHelper: ThemeAppliedHelper

    private val currentTheme by lazy {
        // Uses the typed getParcelableExtra on API 33 and newer and the untyped call below that;
        // runCatching turns any exception while reading into null.
        intent?.runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(PREVIEW_CURRENT_CATEGORY, ItemThemeDownload::class.java)
            } else {
                getParcelableExtra<ItemThemeDownload>(PREVIEW_CURRENT_CATEGORY)
            }
        }?.getOrNull()
    }

    private val listAllTheme by lazy {
        // A null category list on the application object gives an empty list, so the grid shows
        // nothing.
        MyApplication.instance.listCategory ?: emptyList()
    }
    private val listRecommend by lazy {
        // The passed item's category (by name, ignoring case) is left out of the recommendations.
        selectRecommendedThemes(listAllTheme, currentTheme?.category)
    }
    /**
     * Changed only inside the toggle button's click handler; the back handler, the edit field and
     * grid taps all go through that click, so the icon and this flag stay in step.
     */
    private var isKeyboardShown = false

    private var applyThemeDialog: ApplyThemeDialog? = null
    override fun inflateBinding(): ActivityPreviewBinding {
        return ActivityPreviewBinding.inflate(layoutInflater)
    }

    override fun activityOnReady() {
        setupViews()
        initActions()
        // repeatOnLifecycle stops collecting below STARTED and starts again on each return to
        // STARTED, so the adapter gets the latest unlocked list whenever the screen comes back.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                themeAppliedHelper.listThemeDownloadedFlow.collectLatest {
                    adapter.listUnlocked = it
                }
            }
        }
    }

    private fun initActions() {
        binding.header.imgBack.onSingleClickListener {
            finish()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back first lowers a raised keyboard by reusing the toggle's click, and leaves
                // the screen only when the keyboard is already down.
                if (isKeyboardShown) {
                    binding.btnUpDownKeyboard.performClick()
                } else
                    finish()
            }
        })
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.edt.onSingleClickListener {
            binding.btnUpDownKeyboard.performClick()
        }
        binding.btnUpDownKeyboard.onSingleClickListener {
            // When the flag is false, the down icon is set and the keyboard is shown for the edit
            // field, and the flag becomes true; the next click does the reverse.
            if (!isKeyboardShown) {
                binding.imgUpDownKeyboard.setImageResource(R.drawable.ic_down_layout_keyboard)
                Common.showKeyboard(binding.edt, imm, false)
            } else {
                binding.imgUpDownKeyboard.setImageResource(R.drawable.ic_up_layout_keyboard)
                Common.hideSoftKeyboard(this)
            }
            isKeyboardShown = !isKeyboardShown
        }
        // Starts the screen with the keyboard raised: the flag goes from false to true here.
        binding.btnUpDownKeyboard.performClick()
    }

    private fun setupViews() {
        binding.header.tvTitle.text = getString(R.string.title_preview)
        // The downloaded list is read only once, here; only the unlocked list is refreshed from
        // the flow.
        val listThemeDownloaded = themeAppliedHelper.listThemeDownloaded
        adapter.listDownloaded = listThemeDownloaded
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
    }

    internal val adapter by lazy {
        ShowKeyboardAdapter(listRecommend) { _, position ->
            if (isKeyboardShown) {
                binding.btnUpDownKeyboard.performClick()
            }
            // The position is looked up in the same list the adapter was built with; getOrNull
            // skips an out-of-range index instead of throwing.
            listRecommend.getOrNull(position)?.let {
                applyThemeDialog = ApplyThemeDialog.show(supportFragmentManager, it)
            }
        }
    }

    /**
     * Loại bỏ các theme thuộc category hiện tại,
     * shuffle và lấy đúng [count] theme.
     *
     * Nếu số theme ít hơn count → lấy hết.
     * Nếu listAll rỗng → trả về danh sách rỗng.
     *
     * @param listAll           Toàn bộ danh sách category
     * @param currentCategoryName  Tên category đang xem — loại khỏi gợi ý
     * @param count             Số theme muốn trả về (mặc định 12)
     */
    private fun selectRecommendedThemes(
        listAll: List<Category>,
        currentCategoryName: String?,
        count: Int = RECOMMENDATION_COUNT
    ): List<ItemThemeDownload> {
        // Returns an empty list for no categories or a non-positive count. Example: categories "A"
        // with 3 themes and "B" with 2 themes, with current name "a", drop A; B's 2 themes are
        // deduplicated by name, shuffled, and take(12) returns both.
        if (listAll.isEmpty() || count <= 0) return mutableListOf()
        return listAll
            // 1. Bỏ các category trùng tên với category đang xem
            .filterNot { it.name.equals(currentCategoryName, ignoreCase = true) }
            // 2. Gom tất cả theme lại thành 1 danh sách phẳng
            .flatMap { it.listTheme }
            // 3. Loại theme trùng tên
            .distinctBy { it.name }
            // 4. Shuffle ngẫu nhiên
            .shuffled()
            // 5. Lấy đúng [count] theme, nếu ít hơn thì lấy hết
            .take(count)
            .toMutableList()
    }


}
