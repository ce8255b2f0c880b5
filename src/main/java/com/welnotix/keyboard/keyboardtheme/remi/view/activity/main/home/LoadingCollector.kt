package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

/** Shows the fragment's loading dialog while the categories load, and closes it after. */
internal fun loadingCollector(fragment: HomeFragment): suspend (Boolean) -> Unit = {
    if (it) fragment.progressLoading.show() else fragment.progressLoading.dismiss()
}
