package com.welnotix.app.base.ktx

/**
 * Event Scrolled RecyclerView
 * @param state trạng thái scroll
 * @param dx độ dịch chuyển hướng ngang
 * @param dy độ dịch chuyển hướng dọc
 */
sealed interface OnScroll {
    data class Scrolled(val state: Int, val dx: Int, val dy: Int) : OnScroll
    data class ChangeState(val newState: Int) : OnScroll
}
