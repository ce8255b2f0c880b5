/*
 * Shows a policy notice dialog with two ways out: an underlined link text and an activate-keyboard
 * button. Each click first reports user activity to IntersImplementManager, then calls the
 * matching policyDialogCallback method, then dismisses the dialog. The detail text is built from
 * inline HTML font tags so that one word appears in a different color.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.welnotix.app.adslovin.config.IntersImplementManager;
import com.welnotix.keyboard.keyboardtheme.R;

public class CustomPolicyDialog extends Dialog {

    policyDialogCallback callback;

    public CustomPolicyDialog(Context context, policyDialogCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_custom_policy_dialog);
        TextView tvDetailTerm = findViewById(R.id.tv_dialog_term);
        tvDetailTerm.setText("How do we protect personal data?");
        // ORs in the underline flag so the existing paint flags are kept.
        tvDetailTerm.setPaintFlags(tvDetailTerm.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvDetailTerm.setOnClickListener(view -> {
            IntersImplementManager.INSTANCE.userAction();
            callback.onGoWeb();
            dismiss();
        });
        findViewById(R.id.go_active_keyboard).setOnClickListener(view -> {
            IntersImplementManager.INSTANCE.userAction();
            callback.onActiveKeyboard();
            dismiss();
        });
        TextView tvDialogDetail = findViewById(R.id.tv_detail);
        tvDialogDetail.setText(Html.fromHtml("<font color=#000000>We</font> <font color=#FFD25E>NEVER </font><font color=#000000>Collects" +
                " Personal Data Such As Password, Credit Card Number Etc</font>"));
    }


    /**
     * Implemented by the dialog's owner; each click runs exactly one of these two methods and then
     * dismisses the dialog.
     */
    public interface policyDialogCallback {
        void onActiveKeyboard();

        void onGoWeb();
    }
}
