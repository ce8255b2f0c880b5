package com.welnotix.app.base.ktx

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.PopupMenu
import androidx.viewbinding.ViewBinding

/**
 * Tạo PopupWindow cho ViewBinding.
 * nếu click ngoài vùng hiển thị sẽ bị tắt
 * @param apply xử lý với PopupWindow
 */
fun <T : ViewBinding> T.createPopupWindow(
    apply: (PopupWindow, T) -> Unit,
): PopupWindow {
    val popupWindow = PopupWindow(root.context).apply {
        contentView = root
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    apply(popupWindow, this)
    return popupWindow
}

/**
 * bind PopupMenu vào View hiện tại
 * @param menu là menuRes
 * @param itemClick sự kiện click Item trả về Int là idItem
 */
fun View.showPopupMenu(
    menu: Int,
    itemClick: (itemId: Int) -> Unit,
) {
    PopupMenu(context, this).apply {
        menuInflater.inflate(menu, this.menu)
        setOnMenuItemClickListener {
            itemClick.invoke(it?.itemId ?: return@setOnMenuItemClickListener true)
            true
        }
    }.show()
}
