/*
 * Holds the home screen's state and derives from it the ordered list of tab pages. Each page has a
 * string id that its fragment is cached under.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import com.welnotix.keyboard.keyboardtheme.remi.model.Category

data class HomeState(
    val isLoading: Boolean = false,
    val categories: List<Category> = emptyList(),
    val listThemeDownloaded: List<String> = emptyList(),
    val currentPage: Int = 0,
) {

    sealed interface CategoryItem {
        /**
         * Defaults to the simple class name, so Color and Led each get one fixed id.
         */
        val id: String
            get() = javaClass.simpleName

        object Color : CategoryItem

        object Led : CategoryItem

        /**
         * Uses the category name as its id, so two categories with the same name share one id.
         */
        data class Item(val category: Category) : CategoryItem {
            override val id: String
                get() = category.name
        }
    }

    // Color and Led first, then every category that has themes
    val categoryItemList: List<CategoryItem>
        get() = buildList {
            add(CategoryItem.Color)
            add(CategoryItem.Led)
            // Categories whose theme list is empty get no page.
            addAll(categories.filter { it.listTheme.isNotEmpty() }.map { CategoryItem.Item(it) })
        }

}
