/*
 * Readers that find a column by name and read it from the cursor's current row. Each yields null
 * for a SQL NULL and also for any exception during lookup or read.
 */
package com.welnotix.app.base.ktx

import android.database.Cursor

/**
 * getColumnIndex gives -1 for an unknown name; callers cannot tell that failure from a stored
 * NULL.
 */
fun Cursor.getStringOrNull(column: String) = runCatching {
    val columnIndex = getColumnIndex(column)
    if (isNull(columnIndex)) null else getString(columnIndex)
}.getOrNull()

fun Cursor.getLongOrNull(column: String) = runCatching {
    val columnIndex = getColumnIndex(column)
    if (isNull(columnIndex)) null else getLong(columnIndex)
}.getOrNull()

fun Cursor.getIntOrNull(column: String) = runCatching {
    val columnIndex = getColumnIndex(column)
    if (isNull(columnIndex)) null else getInt(columnIndex)
}.getOrNull()

fun Cursor.getFloatOrNull(column: String) = runCatching {
    val columnIndex = getColumnIndex(column)
    if (isNull(columnIndex)) null else getFloat(columnIndex)
}.getOrNull()

fun Cursor.getDoubleOrNull(column: String) = runCatching {
    val columnIndex = getColumnIndex(column)
    if (isNull(columnIndex)) null else getDouble(columnIndex)
}.getOrNull()
