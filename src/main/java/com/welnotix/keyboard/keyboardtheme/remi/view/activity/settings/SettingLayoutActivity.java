/*
 * Lets the user tune the keyboard's height scale and bottom margin, previewing changes in a test
 * text field. Both values are read from and written to the device shared preferences. Each seek
 * bar updates its label while being dragged; on release it saves the value, sends a local
 * broadcast, and hides and reshows the soft keyboard. A toggle button shows or hides the margin
 * controls, and turning it off stores a margin of zero. The isOn field tracks that toggle and
 * starts true only when a nonzero margin is stored.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.inputmethod.compat.PreferenceManagerCompat;
import com.welnotix.app.adslovin.config.IntersImplementManager;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.databinding.ActivitySettingLayoutBinding;
import com.welnotix.keyboard.keyboardtheme.remi.base.BaseActivity;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;

public class SettingLayoutActivity extends BaseActivity<ActivitySettingLayoutBinding> {
    public SettingLayoutActivity() {
    }

    /**
     * Text field that the soft keyboard is shown for, so layout changes can be seen right away.
     */
    private EditText edtTest;
    private InputMethodManager imm;
    /**
     * Set from the stored padding_bottom at start and flipped on each press of the margin button.
     */
    boolean isOn;

    @Override
    protected ActivitySettingLayoutBinding inflateBinding() {
        return ActivitySettingLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void activityOnReady() {
        findViewById(R.id.img_back).setOnClickListener(view -> {
            onBackPressed();
            finish();
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("Layout");
        edtTest = findViewById(R.id.edtTest);
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the soft keyboard on the test field at start, so the current layout is visible.
        this.imm.showSoftInput(edtTest, InputMethodManager.SHOW_IMPLICIT);
        SeekBar sbKeyboardHeightScale = findViewById(R.id.seekbar_keyboard_button_size);
        SharedPreferences prefs = PreferenceManagerCompat.getDeviceSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        TextView tvSize = findViewById(R.id.tv_size);
        // Stored as a fraction with a default of 0.85, but the seek bar works in whole percent:
        // 0.85 times 100 becomes 85 after the int cast.
        float scale = prefs.getFloat("pref_keyboard_height_scale", 0.85f);
        int p = (int)(scale * 100);
        tvSize.setText(String.valueOf(p));
        // A range of 0 to 150 maps to scales 0.0 to 1.5 once divided by 100.
        sbKeyboardHeightScale.setMax(150);
        // Set before the listener is attached, so this initial value neither triggers the label
        // update nor counts as a user action.
        sbKeyboardHeightScale.setProgress(p);
        sbKeyboardHeightScale.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            tvSize.setText(String.valueOf(progress));
                            IntersImplementManager.INSTANCE.userAction();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            Common.hideSoftKeyboard(SettingLayoutActivity.this);
                            Common.showKeyboard(edtTest, imm);
                            // The broadcast is sent before the new scale is put into the editor,
                            // and apply writes asynchronously.
                            notifyThemeChange();
                            // Converts percent back to a fraction, for example 120 becomes 1.2f;
                            // the resize flag is set to true on every release.
                            editor.putFloat("pref_keyboard_height_scale", seekBar.getProgress() / 100f);
                            editor.putBoolean("pref_resize_keyboard", true);
                            editor.apply();
                        }
                });
        TextView tvMargin = findViewById(R.id.tv_bottom);
        SeekBar sbMargin = findViewById(R.id.seekbar_margin_bottom);
        sbMargin.setMax(100);

        // The margin is stored as the raw progress from 0 to 100, default 0; zero is what marks
        // the margin as off.
        int padding_bottom = prefs.getInt("padding_bottom", 0);
        isOn = (padding_bottom != 0);
        sbMargin.setProgress(padding_bottom);
        tvMargin.setText(String.valueOf(padding_bottom));
        sbMargin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                IntersImplementManager.INSTANCE.userAction();
                tvMargin.setText(String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Broadcasts first, then stores the raw progress.
                setMargin();
                editor.putInt("padding_bottom", seekBar.getProgress());
                editor.apply();
                Common.hideSoftKeyboard(SettingLayoutActivity.this);
                Common.showKeyboard(edtTest, imm);
            }
        });
        ImageView marginOnButton = findViewById(R.id.btn_margin_on);
        // The button image and the margin panel's visibility start out matching isOn.
        if (!isOn) {
            marginOnButton.setImageResource(R.drawable.btn_unselect);
            findViewById(R.id.layout_margin).setVisibility(View.GONE);

        } else {
            marginOnButton.setImageResource(R.drawable.btn_select);
            findViewById(R.id.layout_margin).setVisibility(View.VISIBLE);
        }
        marginOnButton.setOnClickListener((View v) -> {
            IntersImplementManager.INSTANCE.userAction();
            Common.showKeyboard(edtTest, imm);
            // Turning off stores zero, broadcasts and hides the panel. Turning on only shows the
            // panel, and nothing is stored until the margin seek bar is released.
            if (isOn) {
                marginOnButton.setImageResource(R.drawable.btn_unselect);
                editor.putInt("padding_bottom", 0);
                editor.apply();
                setMargin();
                findViewById(R.id.layout_margin).setVisibility(View.GONE);
            } else {
                marginOnButton.setImageResource(R.drawable.btn_select);
                findViewById(R.id.layout_margin).setVisibility(View.VISIBLE);
            }
            isOn = !isOn;
        });
    }

    /**
     * Sends a setKeySize local broadcast that carries the size as an int extra.
     */
    private void setKeySize(int size) {
        Intent intent = new Intent("setKeySize");
        intent.putExtra("size", size);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Local broadcast sent when the height scale seek bar is released.
     */
    private void notifyThemeChange() {
        Intent intent = new Intent("");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Sends a setPaddingBottom local broadcast with no extras, so the margin value itself is not
     * carried in the intent.
     */
    private void setMargin() {
        Intent intent = new Intent("setPaddingBottom");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
