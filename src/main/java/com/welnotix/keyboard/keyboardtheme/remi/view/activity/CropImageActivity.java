/*
 * Lets the user crop a picture passed by URI, adjust its brightness and blur, and add the crop to
 * the image list shared with CustomActivity. Glide loads the picture into bm. Each time a seekbar
 * is released, the image is rebuilt from bm with both current slider values and shown without
 * losing the crop window. Done deselects every listed image and inserts the cropped bitmap first
 * as the selected one.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.canhub.cropper.CropImageView;
import com.welnotix.app.adslovin.config.IntersImplementManager;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.databinding.ActivityCropImageBinding;
import com.welnotix.keyboard.keyboardtheme.remi.base.BaseActivity;
import com.welnotix.keyboard.keyboardtheme.remi.model.UserImage;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;
import com.welnotix.keyboard.keyboardtheme.remi.utils.ViewUtilsKt;

public class CropImageActivity extends BaseActivity<ActivityCropImageBinding> {
    /**
     * Latest brightness and blur result shown in the cropper.
     */
    Bitmap currentBitmap;
    /**
     * Unaltered loaded image, null until Glide delivers it; every adjustment starts from it, so
     * effects never pile up.
     */
    Bitmap bm;

    @Override
    protected ActivityCropImageBinding inflateBinding() {
        return ActivityCropImageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void activityOnReady() {
        findViewById(R.id.img_back).setOnClickListener(view -> {
            onBackPressed();
            finish();
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("Crop Image");

        CropImageView cropImageView = findViewById(R.id.crop_image);

        cropImageView.setFixedAspectRatio(false);
        cropImageView.setAspectRatio(3, 2);


        String uri = getIntent().getStringExtra("uri");
        // The intent extra "uri" is loaded as a bitmap and shown in the cropper once ready.
        Glide.with(CropImageActivity.this).asBitmap().load(uri).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bm = resource;
                cropImageView.setImageBitmap(bm);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(view -> finish());
        findViewById(R.id.img_done).setOnClickListener(view -> {
            IntersImplementManager.INSTANCE.userAction();
            // Done does nothing until the image has loaded.
            if (bm == null) return;
            // Clearing every selection before inserting leaves the new crop as the only selected
            // entry in the shared static list.
            for (int i = 0; i < CustomActivity.listUserImage.size(); i++) {
                CustomActivity.listUserImage.get(i).setSelected(false);
            }
            CustomActivity.listUserImage.add(0, new UserImage(cropImageView.getCroppedImage(), true));
            finish();
        });

        SeekBar seekbarBrightness = findViewById(R.id.seekbar_brightness);
        TextView tvProgressBrightness = findViewById(R.id.tv_progress_brightness);
        // The brightness label starts at 50.
        tvProgressBrightness.setText("50");
        seekbarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvProgressBrightness.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Applies brightness first, then blur at the blur seekbar's current value, so the
                // two effects stay combined; setImageKeepingCrop keeps the user's crop window.
                currentBitmap = Common.blur(Common.adjustBrightness(bm, progress), ((SeekBar) findViewById(R.id.seekbar_blur)).getProgress());
                ViewUtilsKt.setImageKeepingCrop(cropImageView, currentBitmap);
            }
        });

        SeekBar seekbarBlur = findViewById(R.id.seekbar_blur);
        TextView tvProgressBlur = findViewById(R.id.tv_progress_blur);
        // SeekBar.setMin is only available from API 26 (O), so older devices keep the default
        // minimum.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekbarBlur.setMin(0);
        }

        // Blur runs from 0 to 23 and starts at 0, and the value goes straight to Common.blur.
        seekbarBlur.setMax(23);
        seekbarBlur.setProgress(0);
        seekbarBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvProgressBlur.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Mirrors the brightness handler and reads the brightness seekbar's value, so
                // releasing either slider gives the same result.
                currentBitmap = Common.blur(Common.adjustBrightness(bm, seekbarBrightness.getProgress()), seekBar.getProgress());
                ViewUtilsKt.setImageKeepingCrop(cropImageView, currentBitmap);

            }
        });

    }
}
