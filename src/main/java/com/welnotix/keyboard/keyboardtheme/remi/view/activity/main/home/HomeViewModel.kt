/*
 * Loads the theme category list for the home screen and tracks which themes are downloaded.
 * Categories are kept on the application object, so a view model that starts with cached
 * categories skips the network fetch. The downloaded-theme list follows the helper's flow.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import androidx.lifecycle.viewModelScope
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.app.base.vm.AbsViewModel
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper
import com.welnotix.keyboard.keyboardtheme.remi.model.Category
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.JsonReader
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class HomeViewModel @Inject constructor(
    private val themeAppliedHelper: ThemeAppliedHelper,
) : AbsViewModel<HomeAction, HomeEvent, HomeState>() {

    init {
        if (getStateValue().categories.isEmpty()) {
            viewModelScope.launch {
                updateState { copy(isLoading = true) }
                // Fetch and parse the category list off the main thread
                withContext(Dispatchers.IO) {
                    // runCatching turns any read or parse error into a failed result, so failure
                    // only clears the loading flag and leaves categories unchanged.
                    runCatching {
                        JsonReader.readJsonFromUrl(Constant.URL_THEME).toString()
                            .toObjects(Category::class.java)
                    }
                }.onSuccess { list ->
                    MyApplication.instance.listCategory = list
                    updateState { copy(isLoading = false, categories = list) }
                }.onFailure {
                    updateState { copy(isLoading = false) }
                }
            }
        }
        viewModelScope.launch {
            // collectLatest runs for the view model's lifetime, and each emission replaces
            // listThemeDownloaded.
            themeAppliedHelper.getListThemeDownloadedFlow().collectLatest { list ->
                updateState { copy(listThemeDownloaded = list) }
            }
        }
    }

    /**
     * An empty list here means nothing is cached yet.
     */
    override fun initUiState(): HomeState {
        return HomeState(
            categories = MyApplication.instance.listCategory ?: emptyList()
        )
    }
}
