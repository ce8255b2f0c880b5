package com.welnotix.keyboard.keyboardtheme.remi.view.customView.SpecialTextView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A small label under a theme: "PRO" in gold on a locked theme, empty otherwise. */
public class PremiumTextView extends AppCompatTextView {

    public PremiumTextView(Context context) {
        super(context);
    }

    public PremiumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPremium(boolean premium) {
        setText(premium ? "PRO" : "");
        setTextColor(Color.parseColor("#F8D04A"));
    }
}
