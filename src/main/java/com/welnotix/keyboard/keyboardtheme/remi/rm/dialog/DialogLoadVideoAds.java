package com.welnotix.keyboard.keyboardtheme.remi.rm.dialog;

import android.content.Context;
import android.widget.TextView;

import com.welnotix.keyboard.keyboardtheme.R;

/**
 * Unlock dialog that leads with the rewarded video. The rate choice shows only when asked for, and
 * the premium choice names the price when it is known.
 */
public class DialogLoadVideoAds extends DialogUpdateWidget {

    public DialogLoadVideoAds(Context context, boolean showRate, int title, String price, UpdateResult updateResult) {
        super(context, title, updateResult);
        setRateVisible(showRate);
        if (price != null && !price.isEmpty()) {
            ((TextView) findViewById(R.id.btn_pro)).setText(context.getString(R.string.go_premium) + " " + price);
        }
    }
}
