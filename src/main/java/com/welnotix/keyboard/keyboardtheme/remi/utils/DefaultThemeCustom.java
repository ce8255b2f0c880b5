/*
 * Fixed starting values for a custom theme: hex colour strings, a font file, drawable resource
 * ids, a key size and zero radius and stroke widths. The two stroke colours use the eight-digit
 * form with a 00 alpha pair, so strokes draw transparent.
 */
package com.welnotix.keyboard.keyboardtheme.remi.utils;

import com.welnotix.keyboard.keyboardtheme.R;

/** The look of a custom theme before the user changes anything (also what a discard goes back to). */
public class DefaultThemeCustom {
    public static final String BG_COLOR = "#EFF1EF";
    public static final String BG_KEY_NORMAL = "#FFFFFF";
    public static final String BG_KEY_SPECIAL = "#C4C9D1";
    public static final String COLOR_STOKE_NORMAL = "#00000000";
    public static final String COLOR_STROKE_SPECIAL = "#00000000";
    public static final String COLOR_TEXT_PREVIEW = "#000000";
    public static final String COLOR_ICON = "#000000";
    public static final String COLOR_BG_PREVIEW = "#FFFFFF";
    /**
     * Same file name as SharePrefUtils.DEFAULT_FONT; keep both in step if either changes.
     */
    public static final String NAME_FONT = "SF-Pro-Display-Regular.otf";
    public static final String TYPE_BACKGROUND = "color";
    public static final String TYPE_KEY = "idRes";
    public static final int ID_DRAWABLE = R.drawable.suggest_key_default;
    public static final int ID_DRAWABLE_PREVIEW = R.drawable.bg_key_preview;
    public static final int KEY_SIZE = 5;
    public static final int RADIUS = 0;
    public static final int STROKE = 0;
    public static final int STROKE_SPECIAL = 0;
}
