/*
 * Lets the user turn keypress sound on or off, set its volume and pick a sound file for the active
 * keyboard theme. activityOnReady loads the four theme lists (colour, custom, download, LED) from
 * shared preferences, binds the switch and seek bar to the "sound_on" and "prefVol" preferences,
 * and lists the sounds found in the "audio" assets folder in a four-column grid. Picking a free
 * sound, or unlocking a premium one by rating, watching a rewarded ad or through the purchase
 * screen, runs doSoundClicker. doSoundClicker plays the sound and calls setSound. setSound writes
 * the choice into the active theme item and its matching list entry, commits, and broadcasts a
 * theme change.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotix.app.adslovin.config.IntersImplementManager;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.databinding.ActivitySettingSoundBinding;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.SoundAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.base.BaseActivity;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeCustom;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed;
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.DialogUpdateWidget;
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.UpdateResult;
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmSave;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant;
import com.welnotix.keyboard.keyboardtheme.remi.utils.MyLocalBroadcast;
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils;
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.RewardedAdsKt;
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.switchbutton.SwitchButton;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.RateDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class SettingSoundActivity extends BaseActivity<ActivitySettingSoundBinding> {

    SwitchButton sw;
    SeekBar seekBarVol;

    SoundAdapter adapter;
    List<String> listSound;
    String currentSound;
    /**
     * Grid index of the last tapped sound; doSoundClicker reads it, possibly later from a rate or
     * ad callback.
     */
    int currentPosition = -1;
    int vol;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Active theme item for each style, re-read from preferences by getCurrentSound and setSound
     * before use.
     */
    ItemThemeColor mItemThemeColor;
    ItemThemeCustom mItemThemeCustom;
    ItemThemeDownload mItemThemeDownload;
    ItemThemeLed mItemThemeLed;

    /**
     * Cached theme lists, loaded once in activityOnReady; setSound edits the entry whose id
     * matches the active item and writes the whole list back.
     */
    List<ItemThemeColor> listItemColor;
    List<ItemThemeCustom> listItemCustom;
    List<ItemThemeDownload> listItemDownload;
    List<ItemThemeLed> lisItemLed;

    @Override
    protected ActivitySettingSoundBinding inflateBinding() {
        return ActivitySettingSoundBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void activityOnReady() {
        TextView tvVolumeLabel = findViewById(R.id.tv_volume);
        sharedPreferences = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(SettingSoundActivity.this);
        editor = sharedPreferences.edit();
        Gson gson = new Gson();
        // A missing key falls back to "[]", so Gson gives an empty list rather than null.
        String strListItemColor = sharedPreferences.getString(Constant.LIST_ITEM_THEME_COLOR, "[]");
        listItemColor = gson.fromJson(strListItemColor, new TypeToken<List<ItemThemeColor>>() {
        }.getType());

        String strListItemCustom = sharedPreferences.getString(Constant.LIST_ITEM_THEME_CUSTOM, "[]");
        listItemCustom = gson.fromJson(strListItemCustom, new TypeToken<List<ItemThemeCustom>>() {
        }.getType());

        String strListItemDowload = sharedPreferences.getString(Constant.LIST_ITEM_THEME_DOWNLOAD, "[]");
        listItemDownload = gson.fromJson(strListItemDowload, new TypeToken<List<ItemThemeDownload>>() {
        }.getType());

        String strListItemLed = sharedPreferences.getString(Constant.LIST_ITEM_THEME_LED, "[]");
        lisItemLed = gson.fromJson(strListItemLed, new TypeToken<List<ItemThemeLed>>() {
        }.getType());

        TextView tvVol = findViewById(R.id.tv_vol);

        seekBarVol = findViewById(R.id.seekbar_vol);
        findViewById(R.id.img_back).setOnClickListener(view -> {
            onBackPressed();
            finish();
        });
        TextView tvTittle = findViewById(R.id.tv_title);
        tvTittle.setText(getString(R.string.sound));
        sw = findViewById(R.id.switch_button);
        // Each toggle persists the flag, enables or disables the volume bar, and shows or hides
        // the volume row with a grey label when off.
        sw.setOnCheckedChangeListener((switchView, isChecked) -> {
            IntersImplementManager.INSTANCE.userAction();
            editor.putBoolean("sound_on", isChecked);
            editor.apply();
            seekBarVol.setEnabled(isChecked);

            if (isChecked) {
                tvVolumeLabel.setTextColor(Color.parseColor("#333333"));
                findViewById(R.id.layout_volume).setVisibility(View.VISIBLE);
            } else {
                tvVolumeLabel.setTextColor(Color.parseColor("#C4C4C4"));
                findViewById(R.id.layout_volume).setVisibility(View.INVISIBLE);
            }
        });

        // Volume defaults to 13 when never saved, shown as "13%".
        vol = sharedPreferences.getInt("prefVol", 13);
        tvVol.setText(vol + "%");

        // Progress is set before the listener is attached, so the restored value is not written
        // back or broadcast.
        seekBarVol.setProgress(vol);
        seekBarVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                IntersImplementManager.INSTANCE.userAction();
                vol = progress;
                tvVol.setText(progress + "%");
                editor.putInt("prefVol", vol);
                editor.apply();
                MyLocalBroadcast.notifyVolumeChanged(SettingSoundActivity.this);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //init list sound
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        listSound = Common.getSoundFromAssets(SettingSoundActivity.this, "audio");
        List<String> listSoundPremium = new ArrayList<>();
        // Every sound after the first ten is premium; with 14 sounds, indices 10 to 13 (four
        // sounds) are locked.
        for (int i = 0; i < listSound.size(); i++) {
            if (i > 9) {
                listSoundPremium.add(listSound.get(i));
            }
        }
        // A paid user gets an empty premium list, so every sound is free.
        if (RmSave.getPay(this)) listSoundPremium.clear();
        adapter = new SoundAdapter(listSound, "sound", (view, position) -> {
            IntersImplementManager.INSTANCE.userAction();
            currentPosition = position;
            // Premium status is checked by sound name, not by index.
            if (!listSoundPremium.contains(listSound.get(position))) {
                doSoundClicker();
            } else {
                // Preloading before the dialog appears gives the rewarded ad time to load if the
                // user chooses to watch it.
                RewardedAdsKt.preloadRewardedAds(SettingSoundActivity.this);
                DialogUpdateWidget dialogUpdateWidget = new DialogUpdateWidget(SettingSoundActivity.this, R.string.unlock_item, new UpdateResult() {
                    @Override
                    public void onGoRate() {
                        RateDialog rateDialog = new RateDialog(SettingSoundActivity.this);
                        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        rateDialog.show();
                        rateDialog.setCallback(() -> doSoundClicker());
                    }

                    @Override
                    public void onGoPro() {
                        startActivity(new Intent(SettingSoundActivity.this, BuyPremiumActivity.class));
                    }

                    @Override
                    public void onGoWatchAds() {
                        // The ad callback is a Kotlin lambda, so it must return Unit.INSTANCE
                        // after applying the sound.
                        RewardedAdsKt.showRewardedAds(SettingSoundActivity.this, () -> {
                            doSoundClicker();
                            return Unit.INSTANCE;
                        });
                    }
                });
                dialogUpdateWidget.show();
            }

        });
        adapter.setListPremium(listSoundPremium);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(SettingSoundActivity.this, 4, RecyclerView.VERTICAL, false));
        // Highlights the first grid entry whose name equals the theme's stored sound; if none
        // matches, no item is selected by this loop.
        currentSound = getCurrentSound();
        for (int i = 0; i < listSound.size(); i++) {
            if (listSound.get(i).equals(currentSound)) {
                adapter.setItemSelected(i);
                break;
            }
        }
        // Sound is off by default, which also disables the seek bar.
        boolean soundOn = sharedPreferences.getBoolean("sound_on", false);
        sw.setChecked(soundOn);
        seekBarVol.setEnabled(soundOn);
    }

    private void doSoundClicker() {
        // Guards against calls before any item has been tapped, when currentPosition is still -1.
        if (currentPosition < 0) {
            return;
        }
        adapter.setItemSelected(currentPosition);
        // Position 0 plays the fixed asset "AADefault.mp3" with the application context; other
        // positions play the listed file at the current volume.
        if (currentPosition == 0) {
            Common.playAssetSound(getApplicationContext(), "AADefault.mp3", vol);
        } else {
            Common.playAssetSound(SettingSoundActivity.this, listSound.get(currentPosition), vol);
        }

        // Choosing a sound also turns sound on; the staged "sound_on" flag is written by the
        // commit inside setSound.
        sw.setChecked(true);
        editor.putBoolean("sound_on", true);
        setSound(listSound.get(currentPosition));//save current sound
    }

    /**
     * Reads the stored item of the active style and returns its sound name. A missing item (Gson
     * yields null for an empty stored string) or a null sound gives "Default".
     */
    String getCurrentSound() {
        String styleTheme = sharedPreferences.getString(Constant.STYLE_THEME, Constant.STYLE_THEME_COLOR);
        String soundRes = "";
        if (styleTheme.equals(Constant.STYLE_THEME_COLOR)) {
            mItemThemeColor = new Gson().fromJson(sharedPreferences.getString(Constant.ITEM_THEME_COLOR, ""), ItemThemeColor.class);
            soundRes = mItemThemeColor == null ? null : mItemThemeColor.getSound();
        } else if (styleTheme.equals(Constant.STYLE_THEME_CUSTOM)) {
            mItemThemeCustom = new Gson().fromJson(sharedPreferences.getString(Constant.ITEM_THEME_CUSTOM, ""), ItemThemeCustom.class);
            soundRes = mItemThemeCustom == null ? null : mItemThemeCustom.getSound();
        } else if (styleTheme.equals(Constant.STYLE_THEME_DOWNLOAD)) {
            mItemThemeDownload = new Gson().fromJson(sharedPreferences.getString(Constant.ITEM_THEME_DOWNLOAD, ""), ItemThemeDownload.class);
            soundRes = mItemThemeDownload == null ? null : mItemThemeDownload.getSound();
        } else if (styleTheme.equals(Constant.STYLE_THEME_LED)) {
            mItemThemeLed = new Gson().fromJson(sharedPreferences.getString(Constant.ITEM_THEME_LED, ""), ItemThemeLed.class);
            soundRes = mItemThemeLed == null ? null : mItemThemeLed.getSound();
        }
        if (soundRes == null) {
            return "Default";
        } else
            return soundRes;
    }

    /**
     * Works the same way for all four styles: reload the active item, set its sound, copy the
     * sound into the list entry with the same id, and write both back under their own keys.
     */
    void setSound(String keyboardTheme) {
        String styleTheme = sharedPreferences.getString(Constant.STYLE_THEME, Constant.STYLE_THEME_COLOR);
        if (styleTheme.equals(Constant.STYLE_THEME_COLOR)) {
            mItemThemeColor = new Gson().fromJson(sharedPreferences.getString(Constant.ITEM_THEME_COLOR, ""), ItemThemeColor.class);
            if (mItemThemeColor == null) {
                return;
            }
            // Either null check returns early, which also skips the commit and the theme broadcast
            // at the end.
            if (listItemColor == null) {
                return;
            }
            mItemThemeColor.setSound(keyboardTheme);
            // Only the first entry with a matching id is updated; if none matches, the list is
            // saved unchanged while the single item still gets the new sound.
            for (int i = 0; i < listItemColor.size(); i++) {
                if (mItemThemeColor.getId() == listItemColor.get(i).getId()) {
                    listItemColor.get(i).setSound(keyboardTheme);
                    break;
                }
            }
            editor.putString(Constant.LIST_ITEM_THEME_COLOR, new Gson().toJson(listItemColor));
            editor.putString(Constant.ITEM_THEME_COLOR, new Gson().toJson(mItemThemeColor));
        } else if (styleTheme.equals(Constant.STYLE_THEME_CUSTOM)) {
            mItemThemeCustom = new Gson().fromJson(sharedPreferences.getString(Constant.ITEM_THEME_CUSTOM, ""), ItemThemeCustom.class);
            if (mItemThemeCustom == null) {
                return;
            }
            if (listItemCustom == null) {
                return;
            }
            mItemThemeCustom.setSound(keyboardTheme);
            for (int i = 0; i < listItemCustom.size(); i++) {
                if (mItemThemeCustom.getId() == listItemCustom.get(i).getId()) {
                    listItemCustom.get(i).setSound(keyboardTheme);
                    break;
                }
            }
            editor.putString(Constant.LIST_ITEM_THEME_CUSTOM, new Gson().toJson(listItemCustom));
            editor.putString(Constant.ITEM_THEME_CUSTOM, new Gson().toJson(mItemThemeCustom));
        } else if (styleTheme.equals(Constant.STYLE_THEME_DOWNLOAD)) {
            mItemThemeDownload = new Gson().fromJson(sharedPreferences.getString(Constant.ITEM_THEME_DOWNLOAD, ""), ItemThemeDownload.class);
            if (mItemThemeDownload == null) {
                return;
            }
            if (listItemDownload == null) {
                return;
            }
            mItemThemeDownload.setSound(keyboardTheme);
            for (int i = 0; i < listItemDownload.size(); i++) {
                if (mItemThemeDownload.getId() == listItemDownload.get(i).getId()) {
                    listItemDownload.get(i).setSound(keyboardTheme);
                    break;
                }
            }
            editor.putString(Constant.LIST_ITEM_THEME_DOWNLOAD, new Gson().toJson(listItemDownload));
            editor.putString(Constant.ITEM_THEME_DOWNLOAD, new Gson().toJson(mItemThemeDownload));
        } else if (styleTheme.equals(Constant.STYLE_THEME_LED)) {
            mItemThemeLed = new Gson().fromJson(sharedPreferences.getString(Constant.ITEM_THEME_LED, ""), ItemThemeLed.class);
            if (mItemThemeLed == null) {
                return;
            }
            if (lisItemLed == null) {
                return;
            }
            mItemThemeLed.setSound(keyboardTheme);
            for (int i = 0; i < lisItemLed.size(); i++) {
                if (mItemThemeLed.getId() == lisItemLed.get(i).getId()) {
                    lisItemLed.get(i).setSound(keyboardTheme);
                    break;
                }
            }
            editor.putString(Constant.LIST_ITEM_THEME_LED, new Gson().toJson(lisItemLed));
            editor.putString(Constant.ITEM_THEME_LED, new Gson().toJson(mItemThemeLed));
        }
        // commit writes synchronously, so the stored theme already has the new sound when the
        // broadcast below is received.
        editor.commit();
        MyLocalBroadcast.notifyThemeChanged(SettingSoundActivity.this);
    }
}
