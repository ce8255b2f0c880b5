/*
 * Shows the unlock layout with a title resource and three buttons, each of which closes the dialog
 * and then calls the matching UpdateResult method.
 */
package com.welnotix.keyboard.keyboardtheme.remi.rm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welnotix.keyboard.keyboardtheme.R;

/** Unlock dialog for a locked item: go premium, rate the app, or watch an ad. */
public class DialogUpdateWidget extends Dialog {
    protected final UpdateResult updateResult;

    public DialogUpdateWidget(Context context, int title, UpdateResult updateResult) {
        super(context);
        this.updateResult = updateResult;
        // The layout must be set before any findViewById here, or those lookups return null.
        setContentView(R.layout.dialog_unlock);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.btn_pro).setOnClickListener(v -> choose(updateResult::onGoPro));
        findViewById(R.id.btn_rate).setOnClickListener(v -> choose(updateResult::onGoRate));
        findViewById(R.id.btn_watch).setOnClickListener(v -> choose(updateResult::onGoWatchAds));
    }

    /**
     * Dismisses before the choice runs, so a choice that opens another screen or dialog starts
     * with this one already gone.
     */
    private void choose(Runnable choice) {
        dismiss();
        choice.run();
    }

    protected void setRateVisible(boolean visible) {
        findViewById(R.id.btn_rate).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
