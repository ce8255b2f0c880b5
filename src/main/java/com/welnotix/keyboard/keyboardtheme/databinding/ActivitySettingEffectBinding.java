/*
 * Binds the activity_setting_effect layout, whose root is a FrameLayout, and exposes a nested
 * header binding, a RecyclerView and a SwitchButton. The root itself serves as the container
 * field. The header child is handed on to HeaderSettingBinding.bind, so its contents get their own
 * typed binding. Lookups fail fast on the first absent id.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.switchbutton.SwitchButton;

public final class ActivitySettingEffectBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final HeaderSettingBinding header;

  public final RecyclerView recyclerView;

  public final SwitchButton switchButton;

  private ActivitySettingEffectBinding(FrameLayout rootView, FrameLayout container, HeaderSettingBinding header, RecyclerView recyclerView, SwitchButton switchButton) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingEffectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettingEffectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingEffectBinding bind(View rootView) {
    int id;
    missingId: {
      // No lookup is needed for container: it is the same object as rootView, so container and
      // getRoot() return one view.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.header;
      // Found as a plain View because its typed fields come from HeaderSettingBinding.bind, not
      // from lookups here.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before recyclerView and switchButton are looked up, so anything it throws comes
      // before their checks.
      HeaderSettingBinding headerBinding = HeaderSettingBinding.bind(header);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      return new ActivitySettingEffectBinding((FrameLayout) rootView, container, headerBinding, recyclerView, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
