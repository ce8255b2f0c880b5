package com.welnotix.keyboard.keyboardtheme.remi.adapter

import android.view.View

/** The custom editor's sound and effect grids: the settings grid with a Kotlin click callback. */
class SoundEffectAdapter(list: List<String>, type: String, onClick: (View, Int) -> Unit) :
    SoundAdapter(list, type, SoundAdapter.ItemClickListener { view, position -> onClick(view, position) })
