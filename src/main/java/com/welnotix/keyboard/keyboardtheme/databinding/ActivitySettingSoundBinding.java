/*
 * Binds the activity_setting_sound layout under a LinearLayout root. It exposes back and title
 * TextViews, a volume row with its SeekBar and two labels, a RecyclerView and a SwitchButton.
 * inflate creates the tree and passes it to bind, which resolves eight ids in declaration order.
 * The binding is built only after every lookup succeeds; the first null stops the chain and
 * becomes an exception naming that id.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.switchbutton.SwitchButton;

public final class ActivitySettingSoundBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView imgBack;

  public final LinearLayout layoutVolume;

  public final RecyclerView recyclerView;

  public final SeekBar seekbarVol;

  public final SwitchButton switchButton;

  public final TextView tvTitle;

  public final TextView tvVol;

  public final TextView tvVolume;

  private ActivitySettingSoundBinding(LinearLayout rootView, TextView imgBack, LinearLayout layoutVolume, RecyclerView recyclerView, SeekBar seekbarVol, SwitchButton switchButton, TextView tvTitle, TextView tvVol, TextView tvVolume) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutVolume = layoutVolume;
    this.recyclerView = recyclerView;
    this.seekbarVol = seekbarVol;
    this.switchButton = switchButton;
    this.tvTitle = tvTitle;
    this.tvVol = tvVol;
    this.tvVolume = tvVolume;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingSoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false, so the view gets parent's layout params without being added;
   * addView then attaches it only when asked.
   */
  public static ActivitySettingSoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingSoundBinding bind(View rootView) {
    int id;
    // Breaking out of this labelled block is the only way to reach the throw; a full run returns
    // from inside it.
    missingId: {
      id = R.id.img_back;
      TextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_volume;
      LinearLayout layoutVolume = ViewBindings.findChildViewById(rootView, id);
      if (layoutVolume == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekbar_vol;
      SeekBar seekbarVol = ViewBindings.findChildViewById(rootView, id);
      if (seekbarVol == null) {
        break missingId;
      }

      // The view with R.id.switch_button must be the app's SwitchButton class, or assigning it
      // here throws ClassCastException.
      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_vol and tv_volume are separate ids; each is looked up and required on its own.
      id = R.id.tv_vol;
      TextView tvVol = ViewBindings.findChildViewById(rootView, id);
      if (tvVol == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      return new ActivitySettingSoundBinding((LinearLayout) rootView, imgBack, layoutVolume, recyclerView, seekbarVol, switchButton, tvTitle, tvVol, tvVolume);
    }
    // For example, with every view present except tv_volume, id was set to R.id.tv_volume just
    // before the last null check, so that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
