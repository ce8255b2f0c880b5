/*
 * Sets a tab's title from the page list derived from the view model's current state. Color and Led
 * get fixed labels, and category pages get the category name.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import com.welnotix.app.base.ktx.getItem
import com.welnotix.keyboard.keyboardtheme.databinding.HomeTabItemBinding

class HomeTabTitleUpdater(private val fragment: HomeFragment) :
    (HomeTabItemBinding, Int) -> Unit {

    override fun invoke(binding: HomeTabItemBinding, position: Int) {
        // Anything matching none of the three item kinds gets an empty title.
        binding.tvTabTitle.text = fragment.viewModel.stateValue.categoryItemList.getItem(position)
            .let { item ->
            when (item) {
                is HomeState.CategoryItem.Color -> "Color"
                is HomeState.CategoryItem.Led -> "Led"
                is HomeState.CategoryItem.Item -> item.category.name
                else -> ""
            }
        }
    }

}
