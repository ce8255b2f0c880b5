/*
 * Builds one equal-width text tab per entry of a string array resource; a tap reports its index to
 * the registered callback, and setItemSelected recolours every tab and remembers the index.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.customView.navigation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.welnotix.keyboard.keyboardtheme.R

/** The main screen's bottom navigation: one item per tab, the selected one highlighted. */
class BottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var callBack: BottomBarOnclick? = null
    /**
     * -1 means no tab is selected until setItemSelected is first called.
     */
    private var selected = -1
    private val items: List<TextView>

    init {
        orientation = HORIZONTAL
        setBackgroundColor(Color.WHITE)
        items = resources.getStringArray(R.array.bottom_bar_items).mapIndexed { index, label ->
            TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                // Taps made before setCallBack is called are ignored.
                setOnClickListener { callBack?.OnClick(index) }
                // A zero width with weight 1 splits the bar's width evenly among the tabs.
                addView(this, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
        }
    }

    fun setCallBack(callBack: BottomBarOnclick) {
        this.callBack = callBack
    }

    fun setItemSelected(position: Int) {
        // Any int is stored; an index out of range leaves every tab unhighlighted.
        selected = position
        items.forEachIndexed { index, item ->
            item.setTextColor(if (index == position) Color.parseColor("#F8D04A") else Color.parseColor("#505050"))
            item.setBackgroundColor(if (index == position) Color.parseColor("#1B1B1F") else Color.TRANSPARENT)
        }
    }

    fun currentItemSelected(): Int = selected
}
