/*
 * Confirmation dialog whose layout, message view and both button listeners are set up in the
 * constructor; the message is filled in afterwards through setText.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.callback.DeleteCallback;

/** Asks before deleting: Yes runs the callback, No only closes. */
public class CustomDeleteDialog extends Dialog {
    private final TextView tvText;

    public CustomDeleteDialog(Context context, DeleteCallback deleteCallback) {
        super(context);
        setContentView(R.layout.dialog_delete);
        tvText = findViewById(R.id.tv_text);
        findViewById(R.id.btn_yes).setOnClickListener(v -> {
            // Dismissed first, so the dialog is closed before onDelete starts its work; the
            // callback is called without a null check.
            dismiss();
            deleteCallback.onDelete();
        });
        findViewById(R.id.btn_no).setOnClickListener(v -> dismiss());
    }

    public void setText(String text) {
        tvText.setText(text);
    }
}
