/*
 * Shows a loading dialog that has no title and cannot be cancelled. Its content is built in code,
 * not inflated: a centered panel with a message above a small spinner. Every size comes from the
 * shorter screen side, so the layout scales the same way in portrait and landscape.
 */
package com.welnotix.keyboard.keyboardtheme.remi.rm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmUtils;

public class DialogLoading extends Dialog {
    public DialogLoading(@NonNull Context context) {
        super(context);
        // The title feature has to be requested before content is set in onCreate; otherwise the
        // window keeps space for a title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside do not dismiss it, so whoever shows it must call dismiss.
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: on a 1080×2340 screen sizeMin is 1080. The panel is then 540 px wide, the text
        // 43.2 px, the top padding 60 px, the bottom padding 21 px and the spinner 54 px square.
        final int sizeMin = Math.min(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels);
        LinearLayout linearLayoutAll = new LinearLayout(getContext());
        linearLayoutAll.setGravity(Gravity.CENTER);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackground(RmUtils.bgLayout(getContext(), Color.parseColor("#f1ffffff")));
        linearLayoutAll.addView(linearLayout, sizeMin / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(linearLayoutAll);

        TextView textView = new TextView(getContext());
        textView.setText(R.string.ads_load);
        textView.setTextColor(Color.parseColor("#454545"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, 400, false));
        else
            textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        // The size is in raw pixels, not sp, so the user's font scale setting does not change it.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeMin * 4f / 100);
        int padding = sizeMin / 18;
        textView.setPadding(0, padding, 0, sizeMin / 50);
        linearLayout.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ProgressBar progressBar = new ProgressBar(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizeMin / 20, sizeMin / 20);
        params.setMargins(0, 0, 0, padding);
        linearLayout.addView(progressBar, params);
    }

}
