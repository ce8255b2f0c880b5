/*
 * Handles lens list taps: saves the chosen lens path under the temp key "lens", highlights the
 * tapped item and shows the lens on the keyboard preview.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.view.View

import com.welnotix.keyboard.keyboardtheme.remi.adapter.LensAdapter
import com.welnotix.keyboard.keyboardtheme.remi.callback.ItemRecyclerViewOnClick

class LensItemClickListener(
    private val activity: CustomActivity,
    private val lensAdapter: LensAdapter
) : ItemRecyclerViewOnClick {
    override fun OnClick(v: View, po: Int) {
        // position 0 means "no lens"
        if (po == 0) {
            activity.put2temp("lens", "")
        } else {
            // Turns a preview URL into its gif form, e.g. ".../preview/a.webp" becomes
            // ".../gif/a.gif"; every "preview" in the string is replaced.
            val urlUnzip =
                activity.listUrlLens[po].replace("preview", "gif").replace(".webp", ".gif")
            activity.put2temp("lens", urlUnzip)
        }
        lensAdapter.setItemSelected(po)
        activity.binding.layoutKeyboard.setLens(if (po == 0) "" else activity.listUrlLens[po].replace("preview","gif").replace(".webp",".gif"))
    }

    override fun OnLongClick(v: View, po: Int) {
    }
}
