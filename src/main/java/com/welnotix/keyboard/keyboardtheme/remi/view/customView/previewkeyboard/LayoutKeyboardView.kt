package com.welnotix.keyboard.keyboardtheme.remi.view.customView.previewkeyboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeCustom
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import com.welnotix.keyboard.keyboardtheme.remi.utils.AnimateHelper
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.utils.DefaultThemeCustom
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import java.io.File

/**
 * Live preview of a keyboard theme: background (colour, picture or image address), a top bar, four rows
 * of keys drawn in the theme's colours, strokes, corners, font or key picture, a key-press bubble and a
 * lens over it all. The keyboard service itself is not part of this app; this view only shows the look.
 */
class LayoutKeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    private val imgBackground = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val actionbar = View(context)
    val keys = KeysView(context)
    private val imgLens = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val popup = TextView(context).apply {
        text = "Q"
        gravity = Gravity.CENTER
        textSize = 22f
        visibility = GONE
    }

    /** The view a snapshot of the theme is taken from. */
    val layout: View? get() = this

    var backgroundColor: String? = null
        private set
    var backgroundBitmap: Bitmap? = null
        private set
    var backgroundUrl: String? = null
        private set
    var actionbarColor: String? = null
        private set
    var sound: String = "Default"
        private set
    var effect: String = "off"
        private set
    var lens: String = ""
        private set

    init {
        val barHeight = (36 * density).toInt()
        addView(imgBackground, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(actionbar, LayoutParams(LayoutParams.MATCH_PARENT, barHeight))
        addView(keys, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply { topMargin = barHeight })
        addView(imgLens, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(popup, LayoutParams((40 * density).toInt(), (52 * density).toInt()).apply {
            leftMargin = (8 * density).toInt()
            topMargin = (4 * density).toInt()
        })
        resetDefault()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A keyboard is about two thirds as tall as it is wide, unless the layout fixes its height.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            width * 2 / 3
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    /** Back to the look of a new custom theme. */
    fun resetDefault() {
        keys.isKeyDraw = false
        keys.keyDrawable = ContextCompat.getDrawable(context, DefaultThemeCustom.ID_DRAWABLE)
        keys.typeface = Typeface.DEFAULT
        keys.textColor = Color.parseColor(DefaultThemeCustom.COLOR_TEXT_PREVIEW)
        keys.iconColor = Color.parseColor(DefaultThemeCustom.COLOR_ICON)
        keys.colorKey = Color.parseColor(DefaultThemeCustom.BG_KEY_NORMAL)
        keys.colorKeySpecial = Color.parseColor(DefaultThemeCustom.BG_KEY_SPECIAL)
        keys.colorBorder = Color.parseColor(DefaultThemeCustom.COLOR_STOKE_NORMAL)
        keys.colorBorderSpecial = Color.parseColor(DefaultThemeCustom.COLOR_STROKE_SPECIAL)
        keys.margin = DefaultThemeCustom.KEY_SIZE
        keys.radius = DefaultThemeCustom.RADIUS
        keys.stroke = DefaultThemeCustom.STROKE
        keys.strokeSpecial = DefaultThemeCustom.STROKE_SPECIAL
        popup.background = ContextCompat.getDrawable(context, DefaultThemeCustom.ID_DRAWABLE_PREVIEW)
        popup.setTextColor(Color.parseColor(DefaultThemeCustom.COLOR_TEXT_PREVIEW))
        dismissKeyboardPopup()
        setImgBackgroundColor(DefaultThemeCustom.BG_COLOR)
        setActionbarColor(null)
        sound = "Default"
        effect = "off"
        setLens("")
        keys.invalidate()
    }

    /** Redraws the keys (after the screen comes back, for a font or key file that may have changed). */
    fun reCreateView() {
        keys.invalidate()
        invalidate()
    }

    fun dismissKeyboardPopup() {
        popup.visibility = GONE
    }

    /** true: keys are drawn from the colours; false: from the key picture. */
    fun setIsKeyDraw(isKeyDraw: Boolean) {
        keys.isKeyDraw = isKeyDraw
        keys.invalidate()
    }

    /** A built-in key picture (drawable resource). */
    fun setDrawableKeyId(id: Int) {
        keys.keyDrawable = ContextCompat.getDrawable(context, id)
        keys.invalidate()
    }

    /** A downloaded key picture, by its name in the key folder of the store. */
    fun setDrawableKeyId(name: String) {
        val file = File(FileUtils.getStore(context) + File.separator + "key", "$name.png")
        val bitmap = if (file.isFile) file.inputStream().buffered().use { BitmapFactory.decodeStream(it) } else null
        keys.keyDrawable = bitmap?.let { BitmapDrawable(resources, it) }
        keys.invalidate()
    }

    fun setImgBackground(bitmap: Bitmap?) {
        backgroundBitmap = bitmap
        backgroundUrl = null
        backgroundColor = null
        Glide.with(this).clear(imgBackground)
        imgBackground.setImageBitmap(bitmap)
    }

    fun setImgBackground(url: String) {
        backgroundUrl = url
        backgroundBitmap = null
        backgroundColor = null
        Glide.with(this).load(url).into(imgBackground)
    }

    fun setImgBackgroundColor(color: String?) {
        color ?: return
        backgroundColor = color
        backgroundBitmap = null
        backgroundUrl = null
        Glide.with(this).clear(imgBackground)
        imgBackground.setImageDrawable(ColorDrawable(Color.parseColor(color)))
    }

    fun setTypeface(typeface: Typeface?) {
        keys.typeface = typeface ?: Typeface.DEFAULT
        popup.typeface = keys.typeface
        keys.invalidate()
    }

    fun setTextColor(color: String) = keys.update { textColor = Color.parseColor(color) }

    /** Colour of the labels of the function keys (shift, delete, 123, enter). */
    fun setIconColor(color: String) = keys.update { iconColor = Color.parseColor(color) }

    fun setColorBgKey(color: String) = keys.update { colorKey = Color.parseColor(color) }

    fun setColorBgKeySpecial(color: String) = keys.update { colorKeySpecial = Color.parseColor(color) }

    fun setColorBorderKey(color: String) = keys.update { colorBorder = Color.parseColor(color) }

    fun setColorBorderKeySpecial(color: String) = keys.update { colorBorderSpecial = Color.parseColor(color) }

    /** Background of the bubble shown over a pressed key; the bubble shows so the choice can be seen. */
    fun setColorBackgroundPreview(color: String) {
        popup.background = GradientDrawable().apply {
            setColor(Color.parseColor(color))
            cornerRadius = 6 * density
        }
        popup.visibility = VISIBLE
    }

    fun setColorTextPreview(color: String) {
        popup.setTextColor(Color.parseColor(color))
        popup.visibility = VISIBLE
    }

    fun setActionbarColor(color: String?) {
        actionbarColor = color
        actionbar.setBackgroundColor(color?.let { Color.parseColor(it) } ?: Color.TRANSPARENT)
    }

    /** Gap between keys, in dp. */
    fun setMargin(size: Int) = keys.update { margin = size }

    fun setRadius(radius: Int) = keys.update { this.radius = radius }

    fun setStroke(stroke: Int) = keys.update { this.stroke = stroke }

    fun setStrokeSpecial(stroke: Int) = keys.update { strokeSpecial = stroke }

    /** The key sound the keyboard will play (the editor plays it when chosen). */
    fun setSound(sound: String) {
        this.sound = sound
    }

    /** The key-press effect; shown once over the preview. */
    fun setEffect(effect: String) {
        this.effect = effect
        if (!effect.equals("off", true) && width > 0) {
            AnimateHelper.playEffect(context, effect, width / 2f, height / 2f, this, 1)
        }
    }

    /** A picture laid over the keyboard ("" for none). */
    fun setLens(lens: String) {
        this.lens = lens
        if (lens.isEmpty()) {
            Glide.with(this).clear(imgLens)
            imgLens.setImageDrawable(null)
        } else {
            Glide.with(this).load(lens).into(imgLens)
        }
    }

    /** Shows a stored colour theme: its background and key colours. */
    fun setItemThemeColor(item: ItemThemeColor) {
        resetDefault()
        val type = if (item.typeBackground != "bitmap" && item.style_background == "url") "url" else item.typeBackground
        setBackgroundOf(type, item.bgColor, item.bgBitmap, item.url)
        setIsKeyDraw(true)
        item.keyBgColor?.let { setColorBgKey(it) }
        item.keyTextColor?.let { setTextColor(it) }
    }

    /** Shows a theme made in the custom editor. */
    fun setupItemThemeCustom(item: ItemThemeCustom) {
        resetDefault()
        setBackgroundOf(item.typeBackground, item.bgColor, item.bgBitmap, item.bgUrl)
        if (item.typeKey == "color") {
            setIsKeyDraw(true)
        } else if (item.keyDrawableId != 0) {
            // a built-in key picture by its resource id, else a downloaded one by its number
            runCatching { setDrawableKeyId(item.keyDrawableId) }.onFailure { setDrawableKeyId(item.keyDrawableId.toString()) }
        }
        item.keyBgColor?.let { setColorBgKey(it) }
        item.keyFunctionBgColor?.let { setColorBgKeySpecial(it) }
        item.strokeColor?.let { setColorBorderKey(it) }
        item.keyFunctionStrokeColor?.let { setColorBorderKeySpecial(it) }
        item.keyTextColor?.let { setTextColor(it) }
        item.keyFunctionTextColor?.let { setIconColor(it) }
        setMargin(item.keySize)
        setRadius(item.strokeRadius)
        setStroke(item.strokeSize)
        setStrokeSpecial(item.keyFunctionStrokeSize)
        setActionbarColor(item.actionbarColor)
        item.typeface?.let { name ->
            setTypeface(runCatching { Typeface.createFromAsset(context.assets, Common.FONT_ASSET_DIR + "/" + name) }.getOrNull())
        }
        item.sound?.let { setSound(it) }
        setLens(item.lens.orEmpty())
    }

    /** Shows a downloaded catalogue theme: the background and key pictures unpacked from its file. */
    fun setItemThemeDownload(item: ItemThemeDownload) {
        resetDefault()
        val dir = File(FileUtils.getStore(context) + File.separator + "keyboardTheme", item.name)
        val background = File(dir, "background.png").takeIf { it.isFile }?.path
        setBackgroundOf(item.typeBackground ?: "bitmap", null, item.bgBitmap ?: background, item.url)
        File(dir, "key.png").takeIf { it.isFile }?.let {
            keys.keyDrawable = BitmapDrawable(resources, BitmapFactory.decodeFile(it.path))
            keys.invalidate()
        }
    }

    /** A stored background by its type: "bitmap" a saved picture, "url" or "gif" an image address, else a colour. */
    private fun setBackgroundOf(type: String?, color: String?, picture: String?, url: String?) {
        val bitmap = if (type == "bitmap") picture?.let { pictureOf(it) } else null
        when {
            bitmap != null -> setImgBackground(bitmap)
            (type == "url" || type == "gif") && url != null -> setImgBackground(url)
            else -> setImgBackgroundColor(color)
        }
    }

    /** A saved picture: a file path, or the picture itself as Base64 text (as the custom editor keeps it). */
    private fun pictureOf(value: String): Bitmap? =
        if (File(value).isFile) {
            BitmapFactory.decodeFile(value)
        } else {
            runCatching { Base64.decode(value, Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) } }.getOrNull()
        }

    /** The keys: four rows, the function keys in their own colours. */
    class KeysView(context: Context) : View(context) {
        var isKeyDraw = false
        var keyDrawable: Drawable? = null
        var typeface: Typeface = Typeface.DEFAULT
        var textColor = Color.BLACK
        var iconColor = Color.BLACK
        var colorKey = Color.WHITE
        var colorKeySpecial = Color.LTGRAY
        var colorBorder = Color.TRANSPARENT
        var colorBorderSpecial = Color.TRANSPARENT
        var margin = 5
        var radius = 0
        var stroke = 0
        var strokeSpecial = 0

        private val density = resources.displayMetrics.density
        private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
        private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
        private val rect = RectF()

        fun update(change: KeysView.() -> Unit) {
            change()
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            val rowHeight = height / ROWS.size.toFloat()
            val gap = margin * density / 2f
            for ((r, row) in ROWS.withIndex()) {
                val units = row.sumOf { it.second }
                val unit = width / units.toFloat()
                var x = 0f
                for ((label, span) in row) {
                    if (label.isEmpty()) {
                        x += span * unit
                        continue
                    }
                    val special = label in SPECIAL
                    rect.set(x + gap, r * rowHeight + gap, x + span * unit - gap, (r + 1) * rowHeight - gap)
                    drawKey(canvas, label, special)
                    x += span * unit
                }
            }
        }

        private fun drawKey(canvas: Canvas, label: String, special: Boolean) {
            val corner = radius * density * 2
            val drawable = keyDrawable
            if (!isKeyDraw && drawable != null) {
                drawable.setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
                drawable.draw(canvas)
            } else {
                fill.color = if (special) colorKeySpecial else colorKey
                canvas.drawRoundRect(rect, corner, corner, fill)
                val width = if (special) strokeSpecial else stroke
                if (width > 0) {
                    border.strokeWidth = width * density
                    border.color = if (special) colorBorderSpecial else colorBorder
                    canvas.drawRoundRect(rect, corner, corner, border)
                }
            }
            text.color = if (special) iconColor else textColor
            text.typeface = typeface
            text.textSize = rect.height() * 0.45f
            canvas.drawText(label, rect.centerX(), rect.centerY() - (text.descent() + text.ascent()) / 2, text)
        }

        companion object {
            private val SPECIAL = setOf("⇧", "⌫", "123", "⏎")
            private fun row(keys: String) = keys.map { it.toString() to 2 }
            private val ROWS = listOf(
                row("qwertyuiop"),
                listOf("" to 1) + row("asdfghjkl") + listOf("" to 1),
                listOf("⇧" to 3) + row("zxcvbnm") + listOf("⌫" to 3),
                listOf("123" to 3, "," to 2, " " to 10, "." to 2, "⏎" to 3)
            )
        }
    }
}
