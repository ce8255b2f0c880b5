/*
 * Bitmap helpers that scale, crop, letterbox and mask images in memory, plus suspend loaders that
 * fetch images through Glide on the IO dispatcher. centerCrop and fitCenter share one
 * scale-then-translate matrix approach and differ only in picking the larger or smaller ratio.
 * mergeWith relies on fitCenter to size the mask before compositing. Failures and degenerate sizes
 * never throw: loaders return null and the scalers return the receiver unchanged.
 */
package com.welnotix.app.base.ktx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.BaseRequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 缩放并裁剪Bitmap
 */
fun Bitmap.centerCrop(width: Int, height: Int): Bitmap {

    // A zero size on either side returns the receiver itself rather than a copy, so callers cannot
    // assume they own a new bitmap.
    if (width == 0 || height == 0 || this.width == 0 || this.height == 0) return this

    val widthRatio = width.toFloat() / this.width
    val heightRatio = height.toFloat() / this.height

    // The larger ratio makes the image cover the whole target. For example, 200x100 into 100x100
    // gives ratios 0.5 and 1.0, so the scale is 1.0 and the translation of (-50, 0) trims 50 px
    // from each side.
    val scale = maxOf(widthRatio, heightRatio)
    val scaleWidth = (this.width * scale)
    val scaleHeight = (this.height * scale)

    val matrix = Matrix()
    matrix.setScale(scale, scale)
    matrix.postTranslate((width.toFloat() - scaleWidth) / 2, (height.toFloat() - scaleHeight) / 2)

    val loadedBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(loadedBitmap)
    canvas.drawBitmap(this, matrix, null)
    return loadedBitmap
}

/**
 * 等比缩放并居中放入指定大小的图片
 */
fun Bitmap.fitCenter(width: Int, height: Int): Bitmap {

    if (width == 0 || height == 0 || this.width == 0 || this.height == 0) return this

    val widthRatio = width.toFloat() / this.width
    val heightRatio = height.toFloat() / this.height

    // The smaller ratio makes the image fit inside the target. For example, 200x100 into 100x100
    // gives a scale of 0.5 and a 100x50 image offset by (0, 25), which leaves transparent bands
    // above and below in the new ARGB_8888 bitmap.
    val scale = minOf(widthRatio, heightRatio)
    val scaleWidth = this.width * scale
    val scaleHeight = this.height * scale

    val matrix = Matrix()
    matrix.setScale(scale, scale)
    matrix.postTranslate((width.toFloat() - scaleWidth) / 2, (height.toFloat() - scaleHeight) / 2)

    val loadedBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(loadedBitmap)
    canvas.drawBitmap(this, matrix, null)
    return loadedBitmap
}

/**
 * 等比缩放，使两边都不超过maxSize且至少一边等于maxSize
 */
fun Bitmap.scaleToMaxSize(maxSize: Int): Bitmap {
    if (this.width == 0 || this.height == 0 || maxSize <= 0) return this
    // For example, 400x200 with maxSize 100 gives a ratio of 0.25 and a 100x50 result. toInt
    // truncates, so a side can come out one pixel short.
    val ratio = minOf(maxSize.toFloat() / this.width, maxSize.toFloat() / this.height)
    return Bitmap.createScaledBitmap(
        this,
        (this.width * ratio).toInt(),
        (this.height * ratio).toInt(),
        true
    )
}

/**
 * 等比缩放，使两边都不小于minSize且至少一边等于minSize
 */
fun Bitmap.scaleToMinSize(minSize: Int): Bitmap {
    if (this.width == 0 || this.height == 0 || minSize <= 0) return this
    // For example, 400x200 with minSize 100 gives a ratio of 0.5 and a 200x100 result.
    val ratio = maxOf(minSize.toFloat() / this.width, minSize.toFloat() / this.height)
    return Bitmap.createScaledBitmap(
        this,
        (this.width * ratio).toInt(),
        (this.height * ratio).toInt(),
        true
    )
}

/**
 * 裁剪bitmap
 * rawBitmap 先缩放裁剪到对应位置再裁剪
 * [mode]  PorterDuff.Mode.DST_OUT 取透明部分
 */
fun Bitmap.mergeWith(rawBitmap: Bitmap?, mode: PorterDuff.Mode = PorterDuff.Mode.DST_IN): Bitmap {
    if (rawBitmap == null) return this
    // The mask is letterboxed to the receiver's size, so both bitmaps share coordinates when they
    // are drawn at (0, 0).
    val bitmap = rawBitmap.fitCenter(this.width, this.height)
    val outputBitmap =
        Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(outputBitmap)
    // The receiver is drawn first and acts as the destination. With DST_IN, only the pixels where
    // the mask is opaque survive. With DST_OUT, only the pixels where it is transparent survive.
    canvas.drawBitmap(this, 0F, 0F, null)
    val paint = Paint()
    paint.isAntiAlias = true
    //在画布上绘制交集部分内容
    paint.xfermode = PorterDuffXfermode(mode)
    //绘制新的图像
    canvas.drawBitmap(bitmap, 0F, 0F, paint)
    //重置Xfermode
    paint.xfermode = null
    return outputBitmap
}

/**
 * 在IO线程加载图片为Bitmap，失败返回null
 * @param path 图片路径
 */
suspend fun Context.loadBitmap(path: String): Bitmap? = withContext(Dispatchers.IO) {
    // submit().get() blocks the thread until Glide finishes, which is why the call runs inside the
    // IO dispatcher. Any exception becomes null.
    runCatching {
        Glide.with(this@loadBitmap)
            .asBitmap()
            .load(path)
            .submit()
            .get()
    }.getOrNull()
}

/**
 * 在IO线程加载图片并应用变换，失败返回null
 * @param path 图片路径
 */
suspend fun Context.loadBitmap(
    path: String,
    transformation: Transformation<Bitmap>
): Bitmap? =
    withContext(Dispatchers.IO) {
        runCatching {
            Glide.with(this@loadBitmap)
                .asBitmap()
                .load(path)
                .transform(transformation)
                .submit()
                .get()
        }.getOrNull()
    }

/**
 * 在IO线程按请求配置加载图片，失败返回null
 * @param path 图片路径
 */
suspend fun Context.loadBitmap(
    path: String,
    requestOptions: BaseRequestOptions<*>,
): Bitmap? = withContext(Dispatchers.IO) {
    runCatching {
        Glide.with(this@loadBitmap)
            .asBitmap()
            .load(path)
            .apply(requestOptions)
            .transform()
            .submit()
            .get()
    }.getOrNull()
}

/**
 * 加载Drawable资源为Bitmap，失败返回null
 * @param resId 资源id
 */
fun Context.loadBitmapRes(resId: Int): Bitmap? {
    return runCatching {
        // This runs on the caller's thread. An unknown resource id throws inside runCatching and
        // yields null.
        resources.getDrawable(resId, null)?.toBitmap()
    }.getOrNull()
}
