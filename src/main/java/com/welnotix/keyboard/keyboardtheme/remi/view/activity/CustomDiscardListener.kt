/*
 * On confirmed discard, clears the screen's list selections, returns the keyboard preview to
 * defaults, and clears then commits the pending temp values.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDiscardDialog

class CustomDiscardListener(private val activity: CustomActivity) : CustomDiscardDialog.Listener {
    override fun onDiscard() {
        with(activity) {
            removeSelectedAllRecyclerview()
            binding.layoutKeyboard.resetDefault()
            editorTemp.clear()
            editorTemp.commit()
        }
    }
}
