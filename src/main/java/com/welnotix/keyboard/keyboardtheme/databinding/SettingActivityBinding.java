/*
 * Binds the setting_activity layout to 23 typed child views: clickable rows, text entries, a back
 * control, a banner image and five SwitchButton toggles. inflate builds the tree under an optional
 * parent and passes its root to bind. bind fetches the children one at a time in a fixed order,
 * each by its own id. It returns the binding only if every lookup finds its view. The first lookup
 * that fails stops the search and raises NullPointerException naming that id, so later missing
 * views go unreported until that one is present.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.switchbutton.SwitchButton;

/**
 * All view fields are final and non-null once bind returns, so callers can use them without null
 * checks. The binding holds no state apart from these references.
 */
public final class SettingActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Five LinearLayout rows (autocaps, popup, show number, show suggestion, vibrate) sit beside the
   * five SwitchButton fields further down. Whether a row and a switch are paired, and how a tap
   * reaches the switch, is decided by the layout and its callers.
   */
  public final LinearLayout btnAutocaps;

  public final LinearLayout btnPopup;

  /**
   * The btnSetting fields are eleven TextView entries. Each is bound only by its id, and what a
   * click on it does is left to the code that uses this binding.
   */
  public final TextView btnSettingEffect;

  public final TextView btnSettingFb;

  public final TextView btnSettingFeedback;

  public final TextView btnSettingInsta;

  public final TextView btnSettingLanguage;

  public final TextView btnSettingLayout;

  public final TextView btnSettingMoreApp;

  public final TextView btnSettingNote;

  public final TextView btnSettingPolicy;

  public final TextView btnSettingRate;

  public final TextView btnSettingSound;

  public final LinearLayout btnShowNumber;

  public final LinearLayout btnShowSuggestion;

  public final LinearLayout btnVibrate;

  /**
   * Despite its name, this field is a TextView in this binding, so only text-view members are
   * reachable through it.
   */
  public final TextView imgBack;

  public final ImageView imgBanner;

  /**
   * SwitchButton is the app's own view class. A lookup of this id fails with a cast error, not a
   * null, if the layout holds a different view type there.
   */
  public final SwitchButton swAutocaps;

  public final SwitchButton swPopup;

  public final SwitchButton swShowNumber;

  public final SwitchButton swSuggestion;

  public final SwitchButton swVibrate;

  /**
   * The 23 views are passed by position, and many share a type. Swapping two TextView or
   * LinearLayout arguments would still compile but point fields at the wrong views, so this order
   * must match the call at the end of bind.
   */
  private SettingActivityBinding(LinearLayout rootView, LinearLayout btnAutocaps, LinearLayout btnPopup, TextView btnSettingEffect, TextView btnSettingFb, TextView btnSettingFeedback, TextView btnSettingInsta, TextView btnSettingLanguage, TextView btnSettingLayout, TextView btnSettingMoreApp, TextView btnSettingNote, TextView btnSettingPolicy, TextView btnSettingRate, TextView btnSettingSound, LinearLayout btnShowNumber, LinearLayout btnShowSuggestion, LinearLayout btnVibrate, TextView imgBack, ImageView imgBanner, SwitchButton swAutocaps, SwitchButton swPopup, SwitchButton swShowNumber, SwitchButton swSuggestion, SwitchButton swVibrate) {
    this.rootView = rootView;
    this.btnAutocaps = btnAutocaps;
    this.btnPopup = btnPopup;
    this.btnSettingEffect = btnSettingEffect;
    this.btnSettingFb = btnSettingFb;
    this.btnSettingFeedback = btnSettingFeedback;
    this.btnSettingInsta = btnSettingInsta;
    this.btnSettingLanguage = btnSettingLanguage;
    this.btnSettingLayout = btnSettingLayout;
    this.btnSettingMoreApp = btnSettingMoreApp;
    this.btnSettingNote = btnSettingNote;
    this.btnSettingPolicy = btnSettingPolicy;
    this.btnSettingRate = btnSettingRate;
    this.btnSettingSound = btnSettingSound;
    this.btnShowNumber = btnShowNumber;
    this.btnShowSuggestion = btnShowSuggestion;
    this.btnVibrate = btnVibrate;
    this.imgBack = imgBack;
    this.imgBanner = imgBanner;
    this.swAutocaps = swAutocaps;
    this.swPopup = swPopup;
    this.swShowNumber = swShowNumber;
    this.swSuggestion = swSuggestion;
    this.swVibrate = swVibrate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params during inflation. Attachment is a separate addView step that
   * needs a non-null parent when attachToParent is true.
   */
  public static SettingActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingActivityBinding bind(View rootView) {
    int id;
    // Every failed lookup leaves the labelled block with id set to the missing view's id, which
    // the lines after the block turn into a readable name.
    missingId: {
      // Lookups follow field order. For example, if both btn_popup and sw_vibrate are absent, only
      // btn_popup is reported.
      id = R.id.btn_autocaps;
      LinearLayout btnAutocaps = ViewBindings.findChildViewById(rootView, id);
      if (btnAutocaps == null) {
        break missingId;
      }

      id = R.id.btn_popup;
      LinearLayout btnPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnPopup == null) {
        break missingId;
      }

      id = R.id.btn_setting_effect;
      TextView btnSettingEffect = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingEffect == null) {
        break missingId;
      }

      id = R.id.btn_setting_fb;
      TextView btnSettingFb = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingFb == null) {
        break missingId;
      }

      id = R.id.btn_setting_feedback;
      TextView btnSettingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingFeedback == null) {
        break missingId;
      }

      id = R.id.btn_setting_insta;
      TextView btnSettingInsta = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingInsta == null) {
        break missingId;
      }

      id = R.id.btn_setting_language;
      TextView btnSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingLanguage == null) {
        break missingId;
      }

      id = R.id.btn_setting_layout;
      TextView btnSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingLayout == null) {
        break missingId;
      }

      id = R.id.btn_setting_more_app;
      TextView btnSettingMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingMoreApp == null) {
        break missingId;
      }

      id = R.id.btn_setting_note;
      TextView btnSettingNote = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingNote == null) {
        break missingId;
      }

      id = R.id.btn_setting_policy;
      TextView btnSettingPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingPolicy == null) {
        break missingId;
      }

      id = R.id.btn_setting_rate;
      TextView btnSettingRate = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingRate == null) {
        break missingId;
      }

      id = R.id.btn_setting_sound;
      TextView btnSettingSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingSound == null) {
        break missingId;
      }

      id = R.id.btn_show_number;
      LinearLayout btnShowNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnShowNumber == null) {
        break missingId;
      }

      id = R.id.btn_show_suggestion;
      LinearLayout btnShowSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (btnShowSuggestion == null) {
        break missingId;
      }

      id = R.id.btn_vibrate;
      LinearLayout btnVibrate = ViewBindings.findChildViewById(rootView, id);
      if (btnVibrate == null) {
        break missingId;
      }

      // The img_back id is fetched as a TextView here. A layout that places a different view type
      // under this id fails with ClassCastException inside findChildViewById.
      id = R.id.img_back;
      TextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      // The five SwitchButton lookups come last, so a missing row or text entry above is reported
      // before any missing switch.
      id = R.id.sw_autocaps;
      SwitchButton swAutocaps = ViewBindings.findChildViewById(rootView, id);
      if (swAutocaps == null) {
        break missingId;
      }

      id = R.id.sw_popup;
      SwitchButton swPopup = ViewBindings.findChildViewById(rootView, id);
      if (swPopup == null) {
        break missingId;
      }

      id = R.id.sw_show_number;
      SwitchButton swShowNumber = ViewBindings.findChildViewById(rootView, id);
      if (swShowNumber == null) {
        break missingId;
      }

      id = R.id.sw_suggestion;
      SwitchButton swSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (swSuggestion == null) {
        break missingId;
      }

      id = R.id.sw_vibrate;
      SwitchButton swVibrate = ViewBindings.findChildViewById(rootView, id);
      if (swVibrate == null) {
        break missingId;
      }

      // This is reached only when all 23 lookups returned non-null. The root must be a
      // LinearLayout, or the cast throws.
      return new SettingActivityBinding((LinearLayout) rootView, btnAutocaps, btnPopup, btnSettingEffect, btnSettingFb, btnSettingFeedback, btnSettingInsta, btnSettingLanguage, btnSettingLayout, btnSettingMoreApp, btnSettingNote, btnSettingPolicy, btnSettingRate, btnSettingSound, btnShowNumber, btnShowSuggestion, btnVibrate, imgBack, imgBanner, swAutocaps, swPopup, swShowNumber, swSuggestion, swVibrate);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // exception is NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
