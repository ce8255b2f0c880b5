/*
 * Connects the activity_custom layout to 66 typed view fields, among them 22 RecyclerViews, four
 * SeekBars and one app-defined LayoutKeyboardView. inflate builds the tree and passes its root to
 * bind. bind searches below that root for each ID in the declared field order and calls the
 * private constructor only when all are found. If any lookup returns null, bind stops there and
 * throws a NullPointerException naming the ID, so a constructed binding holds no null fields. IDs
 * mix snake_case names such as R.id.action_bg with camelCase ones such as R.id.btnDone, and each
 * field name is the camelCase form of its ID.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.previewkeyboard.LayoutKeyboardView;

public final class ActivityCustomBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view passed to bind; getRoot returns it unchanged.
   */
  private final LinearLayout rootView;

  /**
   * First of five action_ LinearLayouts (bg, btn, effect, font, sound); each has an img_action_
   * ImageView and a tv_action_ TextView with the same suffix.
   */
  public final LinearLayout actionBg;

  /**
   * Bound to R.id.action_btn; non-null once constructed, because bind checks it before building.
   */
  public final LinearLayout actionBtn;

  public final LinearLayout actionEffect;

  public final LinearLayout actionFont;

  public final LinearLayout actionSound;

  /**
   * Bound to R.id.btn_choose_user_img, the last snake_case ID before the camelCase run from
   * btnBackCustom to btnUpDownKeyboard.
   */
  public final TextView btnChooseUserImg;

  /**
   * Its ID is R.id.btnBackCustom, written in camelCase, unlike the action_ IDs above.
   */
  public final TextView btnBackCustom;

  /**
   * TextView under R.id.btnCancel; a view of another class there makes the assignment in bind
   * throw ClassCastException.
   */
  public final TextView btnCancel;

  /**
   * TextView under R.id.btnDone. It is checked ninth in bind, so a missing one is reported only if
   * the eight earlier IDs were found.
   */
  public final TextView btnDone;

  /**
   * TextView under R.id.btnMoreWallpaper; like every field, it is final and set once by the
   * constructor.
   */
  public final TextView btnMoreWallpaper;

  /**
   * Typed FrameLayout, unlike the TextView btn fields before it; the ImageView imgUpDownKeyboard
   * carries the same suffix.
   */
  public final FrameLayout btnUpDownKeyboard;

  /**
   * Declared as plain View, so any view class under R.id.decorView passes; it is the only field
   * without a narrower type.
   */
  public final View decorView;

  /**
   * ImageView for img_action_bg, paired by suffix with actionBg and tvActionBg.
   */
  public final ImageView imgActionBg;

  /**
   * ImageView under img_action_btn; non-null after construction, like its sibling img_action_
   * fields.
   */
  public final ImageView imgActionBtn;

  /**
   * The ImageViews for img_action_effect, font and sound follow the same suffix pattern as their
   * action_ and tv_action_ siblings.
   */
  public final ImageView imgActionEffect;

  public final ImageView imgActionFont;

  public final ImageView imgActionSound;

  /**
   * Typed TextView under R.id.imgAddCustom, the only img field here that is not an ImageView.
   */
  public final TextView imgAddCustom;

  /**
   * Uses R.id.imgBack, a different ID from the R.id.img_back that the crop and coin bindings read.
   */
  public final ImageView imgBack;

  /**
   * ImageView under R.id.imgPickImg; it must be an ImageView or a subclass such as ImageButton for
   * bind's cast to succeed.
   */
  public final ImageView imgPickImg;

  public final ImageView imgUpDownKeyboard;

  /**
   * A ScrollView, as is layoutButton; the layout must keep that class under
   * R.id.layout_background, or bind throws.
   */
  public final ScrollView layoutBackground;

  public final ScrollView layoutButton;

  /**
   * One of three FrameLayouts under layout_effect, layout_font and layout_sound, matching the
   * action_ suffixes effect, font and sound.
   */
  public final FrameLayout layoutEffect;

  public final FrameLayout layoutFont;

  public final FrameLayout layoutSound;

  /**
   * LinearLayout under R.id.layout_user_img; its snake_case ID comes right before the camelCase
   * layoutCustomButton.
   */
  public final LinearLayout layoutUserImg;

  /**
   * LinearLayout under R.id.layoutCustomButton; like layoutSuggestButton below, it is typed
   * LinearLayout rather than ScrollView or FrameLayout.
   */
  public final LinearLayout layoutCustomButton;

  /**
   * The only field of an app-defined class, LayoutKeyboardView from the
   * remi.view.customView.previewkeyboard package; bind casts whatever is under R.id.layoutKeyboard
   * to it.
   */
  public final LayoutKeyboardView layoutKeyboard;

  /**
   * LinearLayout under R.id.layoutSuggestButton, the last layout field before the RecyclerView
   * block.
   */
  public final LinearLayout layoutSuggestButton;

  /**
   * First of 22 RecyclerView fields, declared and looked up in alphabetical order by ID, from
   * recyclerViewActionbarColor to recyclerViewUserImage.
   */
  public final RecyclerView recyclerViewActionbarColor;

  /**
   * RecyclerView under R.id.recyclerViewAppImage; bind only finds it and sets no adapter or layout
   * manager.
   */
  public final RecyclerView recyclerViewAppImage;

  public final RecyclerView recyclerViewAppLen;

  public final RecyclerView recyclerViewColorBg;

  /**
   * Non-null like every RecyclerView field; a missing R.id.recyclerViewDownloadKey stops bind
   * before later lookups run.
   */
  public final RecyclerView recyclerViewDownloadKey;

  public final RecyclerView recyclerViewEffect;

  public final RecyclerView recyclerViewFont;

  /**
   * Three recyclerViewFunction fields follow, for BackgroundColor, StrokeColor and TextColor, each
   * under an ID of the same name.
   */
  public final RecyclerView recyclerViewFunctionBackgroundColor;

  public final RecyclerView recyclerViewFunctionStrokeColor;

  public final RecyclerView recyclerViewFunctionTextColor;

  /**
   * recyclerViewKeyboardKeyColor and recyclerViewKeyboardTextColor come from separate IDs, and
   * both must exist for bind to succeed.
   */
  public final RecyclerView recyclerViewKeyboardKeyColor;

  public final RecyclerView recyclerViewKeyboardTextColor;

  /**
   * recyclerViewPopupBackgroundColor and recyclerViewPopupTextColor likewise come from two
   * distinct IDs.
   */
  public final RecyclerView recyclerViewPopupBackgroundColor;

  public final RecyclerView recyclerViewPopupTextColor;

  public final RecyclerView recyclerViewSound;

  public final RecyclerView recyclerViewStrokeColor;

  /**
   * Five recyclerViewSuggest fields follow: ActionbarColor, IconBg, IconColor, Key and TextColor.
   */
  public final RecyclerView recyclerViewSuggestActionbarColor;

  public final RecyclerView recyclerViewSuggestIconBg;

  public final RecyclerView recyclerViewSuggestIconColor;

  public final RecyclerView recyclerViewSuggestKey;

  public final RecyclerView recyclerViewSuggestTextColor;

  /**
   * The last RecyclerView; next come four SeekBars, each looked up by a camelCase seekbar ID.
   */
  public final RecyclerView recyclerViewUserImage;

  /**
   * SeekBar under R.id.seekbarKeyboardButtonSize; bind reads no progress or range and only locates
   * the view.
   */
  public final SeekBar seekbarKeyboardButtonSize;

  /**
   * seekbarStrokeRadius, seekbarStrokeSize and seekbarStrokeSizeSpecial are three more SeekBars
   * with IDs of the same names.
   */
  public final SeekBar seekbarStrokeRadius;

  public final SeekBar seekbarStrokeSize;

  public final SeekBar seekbarStrokeSizeSpecial;

  /**
   * First of five tv_action_ TextViews, matching the action_ layouts and img_action_ images by
   * suffix.
   */
  public final TextView tvActionBg;

  /**
   * TextView under tv_action_btn, the counterpart by suffix of actionBtn and imgActionBtn.
   */
  public final TextView tvActionBtn;

  public final TextView tvActionEffect;

  public final TextView tvActionFont;

  public final TextView tvActionSound;

  /**
   * First of four tvSb TextViews, for KeySize, StrokeRadius, StrokeWidth and StrokeWidthSpecial.
   */
  public final TextView tvSbKeySize;

  public final TextView tvSbStrokeRadius;

  public final TextView tvSbStrokeWidth;

  public final TextView tvSbStrokeWidthSpecial;

  /**
   * The last field and the last ID checked; the constructor takes 67 arguments, the root followed
   * by these fields in order.
   */
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances. The argument order must match the call in bind
   * exactly, because many adjacent parameters share a type and a swap would still compile.
   */
  private ActivityCustomBinding(LinearLayout rootView, LinearLayout actionBg, LinearLayout actionBtn, LinearLayout actionEffect, LinearLayout actionFont, LinearLayout actionSound, TextView btnChooseUserImg, TextView btnBackCustom, TextView btnCancel, TextView btnDone, TextView btnMoreWallpaper, FrameLayout btnUpDownKeyboard, View decorView, ImageView imgActionBg, ImageView imgActionBtn, ImageView imgActionEffect, ImageView imgActionFont, ImageView imgActionSound, TextView imgAddCustom, ImageView imgBack, ImageView imgPickImg, ImageView imgUpDownKeyboard, ScrollView layoutBackground, ScrollView layoutButton, FrameLayout layoutEffect, FrameLayout layoutFont, FrameLayout layoutSound, LinearLayout layoutUserImg, LinearLayout layoutCustomButton, LayoutKeyboardView layoutKeyboard, LinearLayout layoutSuggestButton, RecyclerView recyclerViewActionbarColor, RecyclerView recyclerViewAppImage, RecyclerView recyclerViewAppLen, RecyclerView recyclerViewColorBg, RecyclerView recyclerViewDownloadKey, RecyclerView recyclerViewEffect, RecyclerView recyclerViewFont, RecyclerView recyclerViewFunctionBackgroundColor, RecyclerView recyclerViewFunctionStrokeColor, RecyclerView recyclerViewFunctionTextColor, RecyclerView recyclerViewKeyboardKeyColor, RecyclerView recyclerViewKeyboardTextColor, RecyclerView recyclerViewPopupBackgroundColor, RecyclerView recyclerViewPopupTextColor, RecyclerView recyclerViewSound, RecyclerView recyclerViewStrokeColor, RecyclerView recyclerViewSuggestActionbarColor, RecyclerView recyclerViewSuggestIconBg, RecyclerView recyclerViewSuggestIconColor, RecyclerView recyclerViewSuggestKey, RecyclerView recyclerViewSuggestTextColor, RecyclerView recyclerViewUserImage, SeekBar seekbarKeyboardButtonSize, SeekBar seekbarStrokeRadius, SeekBar seekbarStrokeSize, SeekBar seekbarStrokeSizeSpecial, TextView tvActionBg, TextView tvActionBtn, TextView tvActionEffect, TextView tvActionFont, TextView tvActionSound, TextView tvSbKeySize, TextView tvSbStrokeRadius, TextView tvSbStrokeWidth, TextView tvSbStrokeWidthSpecial, TextView tvTitle) {
    this.rootView = rootView;
    this.actionBg = actionBg;
    this.actionBtn = actionBtn;
    this.actionEffect = actionEffect;
    this.actionFont = actionFont;
    this.actionSound = actionSound;
    this.btnChooseUserImg = btnChooseUserImg;
    this.btnBackCustom = btnBackCustom;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnMoreWallpaper = btnMoreWallpaper;
    this.btnUpDownKeyboard = btnUpDownKeyboard;
    this.decorView = decorView;
    this.imgActionBg = imgActionBg;
    this.imgActionBtn = imgActionBtn;
    this.imgActionEffect = imgActionEffect;
    this.imgActionFont = imgActionFont;
    this.imgActionSound = imgActionSound;
    this.imgAddCustom = imgAddCustom;
    this.imgBack = imgBack;
    this.imgPickImg = imgPickImg;
    this.imgUpDownKeyboard = imgUpDownKeyboard;
    this.layoutBackground = layoutBackground;
    this.layoutButton = layoutButton;
    this.layoutEffect = layoutEffect;
    this.layoutFont = layoutFont;
    this.layoutSound = layoutSound;
    this.layoutUserImg = layoutUserImg;
    this.layoutCustomButton = layoutCustomButton;
    this.layoutKeyboard = layoutKeyboard;
    this.layoutSuggestButton = layoutSuggestButton;
    this.recyclerViewActionbarColor = recyclerViewActionbarColor;
    this.recyclerViewAppImage = recyclerViewAppImage;
    this.recyclerViewAppLen = recyclerViewAppLen;
    this.recyclerViewColorBg = recyclerViewColorBg;
    this.recyclerViewDownloadKey = recyclerViewDownloadKey;
    this.recyclerViewEffect = recyclerViewEffect;
    this.recyclerViewFont = recyclerViewFont;
    this.recyclerViewFunctionBackgroundColor = recyclerViewFunctionBackgroundColor;
    this.recyclerViewFunctionStrokeColor = recyclerViewFunctionStrokeColor;
    this.recyclerViewFunctionTextColor = recyclerViewFunctionTextColor;
    this.recyclerViewKeyboardKeyColor = recyclerViewKeyboardKeyColor;
    this.recyclerViewKeyboardTextColor = recyclerViewKeyboardTextColor;
    this.recyclerViewPopupBackgroundColor = recyclerViewPopupBackgroundColor;
    this.recyclerViewPopupTextColor = recyclerViewPopupTextColor;
    this.recyclerViewSound = recyclerViewSound;
    this.recyclerViewStrokeColor = recyclerViewStrokeColor;
    this.recyclerViewSuggestActionbarColor = recyclerViewSuggestActionbarColor;
    this.recyclerViewSuggestIconBg = recyclerViewSuggestIconBg;
    this.recyclerViewSuggestIconColor = recyclerViewSuggestIconColor;
    this.recyclerViewSuggestKey = recyclerViewSuggestKey;
    this.recyclerViewSuggestTextColor = recyclerViewSuggestTextColor;
    this.recyclerViewUserImage = recyclerViewUserImage;
    this.seekbarKeyboardButtonSize = seekbarKeyboardButtonSize;
    this.seekbarStrokeRadius = seekbarStrokeRadius;
    this.seekbarStrokeSize = seekbarStrokeSize;
    this.seekbarStrokeSizeSpecial = seekbarStrokeSizeSpecial;
    this.tvActionBg = tvActionBg;
    this.tvActionBtn = tvActionBtn;
    this.tvActionEffect = tvActionEffect;
    this.tvActionFont = tvActionFont;
    this.tvActionSound = tvActionSound;
    this.tvSbKeySize = tvSbKeySize;
    this.tvSbStrokeRadius = tvSbStrokeRadius;
    this.tvSbStrokeWidth = tvSbStrokeWidth;
    this.tvSbStrokeWidthSpecial = tvSbStrokeWidthSpecial;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout; the instance is the same one bind
   * cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root's XML layout params are not applied, and the root is
   * not attached.
   */
  public static ActivityCustomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself, which is what bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_custom, parent, false);
    // Attachment happens before bind validates IDs, so on a missing ID the view stays added to
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any tree whose descendants hold all 66 IDs with compatible classes; rootView must
   * itself be a LinearLayout.
   */
  public static ActivityCustomBinding bind(View rootView) {
    int id;
    // Each step assigns id before searching, so breaking out leaves id at the failed ID; the
    // success path returns inside the block.
    missingId: {
      id = R.id.action_bg;
      // findChildViewById returns null when no descendant of rootView has the ID; its generic
      // result is cast to LinearLayout on assignment.
      LinearLayout actionBg = ViewBindings.findChildViewById(rootView, id);
      if (actionBg == null) {
        break missingId;
      }

      id = R.id.action_btn;
      LinearLayout actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.action_effect;
      LinearLayout actionEffect = ViewBindings.findChildViewById(rootView, id);
      if (actionEffect == null) {
        break missingId;
      }

      id = R.id.action_font;
      LinearLayout actionFont = ViewBindings.findChildViewById(rootView, id);
      if (actionFont == null) {
        break missingId;
      }

      id = R.id.action_sound;
      // The fifth and last action_ lookup; all five action_ LinearLayouts must exist before the
      // button IDs are tried.
      LinearLayout actionSound = ViewBindings.findChildViewById(rootView, id);
      if (actionSound == null) {
        break missingId;
      }

      id = R.id.btn_choose_user_img;
      TextView btnChooseUserImg = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseUserImg == null) {
        break missingId;
      }

      // From here the IDs switch to camelCase; the lookup works the same way, and only the R.id
      // name differs.
      id = R.id.btnBackCustom;
      TextView btnBackCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnBackCustom == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnMoreWallpaper;
      TextView btnMoreWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreWallpaper == null) {
        break missingId;
      }

      id = R.id.btnUpDownKeyboard;
      FrameLayout btnUpDownKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnUpDownKeyboard == null) {
        break missingId;
      }

      id = R.id.decorView;
      // There is no cast beyond View here, so only a missing R.id.decorView can stop this step.
      View decorView = ViewBindings.findChildViewById(rootView, id);
      if (decorView == null) {
        break missingId;
      }

      id = R.id.img_action_bg;
      ImageView imgActionBg = ViewBindings.findChildViewById(rootView, id);
      if (imgActionBg == null) {
        break missingId;
      }

      id = R.id.img_action_btn;
      ImageView imgActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgActionBtn == null) {
        break missingId;
      }

      id = R.id.img_action_effect;
      ImageView imgActionEffect = ViewBindings.findChildViewById(rootView, id);
      if (imgActionEffect == null) {
        break missingId;
      }

      id = R.id.img_action_font;
      ImageView imgActionFont = ViewBindings.findChildViewById(rootView, id);
      if (imgActionFont == null) {
        break missingId;
      }

      id = R.id.img_action_sound;
      ImageView imgActionSound = ViewBindings.findChildViewById(rootView, id);
      if (imgActionSound == null) {
        break missingId;
      }

      id = R.id.imgAddCustom;
      // If the view under R.id.imgAddCustom is not a TextView, the assignment throws
      // ClassCastException, which escapes bind instead of taking the NullPointerException path.
      TextView imgAddCustom = ViewBindings.findChildViewById(rootView, id);
      if (imgAddCustom == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPickImg;
      ImageView imgPickImg = ViewBindings.findChildViewById(rootView, id);
      if (imgPickImg == null) {
        break missingId;
      }

      id = R.id.imgUpDownKeyboard;
      ImageView imgUpDownKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (imgUpDownKeyboard == null) {
        break missingId;
      }

      id = R.id.layout_background;
      // Cast to ScrollView; a layout that puts another class under R.id.layout_background breaks
      // bind with ClassCastException.
      ScrollView layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_button;
      ScrollView layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_effect;
      // The three FrameLayout lookups for effect, font and sound run back to back.
      FrameLayout layoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (layoutEffect == null) {
        break missingId;
      }

      id = R.id.layout_font;
      FrameLayout layoutFont = ViewBindings.findChildViewById(rootView, id);
      if (layoutFont == null) {
        break missingId;
      }

      id = R.id.layout_sound;
      FrameLayout layoutSound = ViewBindings.findChildViewById(rootView, id);
      if (layoutSound == null) {
        break missingId;
      }

      id = R.id.layout_user_img;
      LinearLayout layoutUserImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserImg == null) {
        break missingId;
      }

      id = R.id.layoutCustomButton;
      LinearLayout layoutCustomButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomButton == null) {
        break missingId;
      }

      id = R.id.layoutKeyboard;
      // Cast to the app's LayoutKeyboardView; the layout must declare that class, or a subclass,
      // under R.id.layoutKeyboard.
      LayoutKeyboardView layoutKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyboard == null) {
        break missingId;
      }

      id = R.id.layoutSuggestButton;
      LinearLayout layoutSuggestButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuggestButton == null) {
        break missingId;
      }

      id = R.id.recyclerViewActionbarColor;
      // The 22 RecyclerView lookups follow in declared order; if recyclerViewActionbarColor is
      // absent, id keeps its value and nothing after it is checked.
      RecyclerView recyclerViewActionbarColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewActionbarColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewAppImage;
      RecyclerView recyclerViewAppImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAppImage == null) {
        break missingId;
      }

      id = R.id.recyclerViewAppLen;
      RecyclerView recyclerViewAppLen = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAppLen == null) {
        break missingId;
      }

      id = R.id.recyclerViewColorBg;
      RecyclerView recyclerViewColorBg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColorBg == null) {
        break missingId;
      }

      id = R.id.recyclerViewDownloadKey;
      RecyclerView recyclerViewDownloadKey = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDownloadKey == null) {
        break missingId;
      }

      id = R.id.recyclerViewEffect;
      RecyclerView recyclerViewEffect = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEffect == null) {
        break missingId;
      }

      id = R.id.recyclerViewFont;
      RecyclerView recyclerViewFont = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFont == null) {
        break missingId;
      }

      id = R.id.recyclerViewFunctionBackgroundColor;
      RecyclerView recyclerViewFunctionBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFunctionBackgroundColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewFunctionStrokeColor;
      RecyclerView recyclerViewFunctionStrokeColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFunctionStrokeColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewFunctionTextColor;
      RecyclerView recyclerViewFunctionTextColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFunctionTextColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewKeyboardKeyColor;
      RecyclerView recyclerViewKeyboardKeyColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewKeyboardKeyColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewKeyboardTextColor;
      RecyclerView recyclerViewKeyboardTextColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewKeyboardTextColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewPopupBackgroundColor;
      RecyclerView recyclerViewPopupBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPopupBackgroundColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewPopupTextColor;
      RecyclerView recyclerViewPopupTextColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPopupTextColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewSound;
      RecyclerView recyclerViewSound = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSound == null) {
        break missingId;
      }

      id = R.id.recyclerViewStrokeColor;
      RecyclerView recyclerViewStrokeColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStrokeColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewSuggestActionbarColor;
      RecyclerView recyclerViewSuggestActionbarColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestActionbarColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewSuggestIconBg;
      RecyclerView recyclerViewSuggestIconBg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestIconBg == null) {
        break missingId;
      }

      id = R.id.recyclerViewSuggestIconColor;
      RecyclerView recyclerViewSuggestIconColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestIconColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewSuggestKey;
      RecyclerView recyclerViewSuggestKey = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestKey == null) {
        break missingId;
      }

      id = R.id.recyclerViewSuggestTextColor;
      RecyclerView recyclerViewSuggestTextColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestTextColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewUserImage;
      // If every ID up to here was found and recyclerViewUserImage is missing, the message names
      // recyclerViewUserImage.
      RecyclerView recyclerViewUserImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUserImage == null) {
        break missingId;
      }

      id = R.id.seekbarKeyboardButtonSize;
      // SeekBar lookups: any view class other than SeekBar or a subclass under these IDs fails the
      // cast.
      SeekBar seekbarKeyboardButtonSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarKeyboardButtonSize == null) {
        break missingId;
      }

      id = R.id.seekbarStrokeRadius;
      SeekBar seekbarStrokeRadius = ViewBindings.findChildViewById(rootView, id);
      if (seekbarStrokeRadius == null) {
        break missingId;
      }

      id = R.id.seekbarStrokeSize;
      SeekBar seekbarStrokeSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarStrokeSize == null) {
        break missingId;
      }

      id = R.id.seekbarStrokeSizeSpecial;
      SeekBar seekbarStrokeSizeSpecial = ViewBindings.findChildViewById(rootView, id);
      if (seekbarStrokeSizeSpecial == null) {
        break missingId;
      }

      id = R.id.tv_action_bg;
      // The tv_action_ IDs return to snake_case, matching the action_ and img_action_ IDs earlier.
      TextView tvActionBg = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBg == null) {
        break missingId;
      }

      id = R.id.tv_action_btn;
      TextView tvActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBtn == null) {
        break missingId;
      }

      id = R.id.tv_action_effect;
      TextView tvActionEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvActionEffect == null) {
        break missingId;
      }

      id = R.id.tv_action_font;
      TextView tvActionFont = ViewBindings.findChildViewById(rootView, id);
      if (tvActionFont == null) {
        break missingId;
      }

      id = R.id.tv_action_sound;
      TextView tvActionSound = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSound == null) {
        break missingId;
      }

      id = R.id.tvSbKeySize;
      TextView tvSbKeySize = ViewBindings.findChildViewById(rootView, id);
      if (tvSbKeySize == null) {
        break missingId;
      }

      id = R.id.tvSbStrokeRadius;
      TextView tvSbStrokeRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvSbStrokeRadius == null) {
        break missingId;
      }

      id = R.id.tvSbStrokeWidth;
      TextView tvSbStrokeWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvSbStrokeWidth == null) {
        break missingId;
      }

      id = R.id.tvSbStrokeWidthSpecial;
      TextView tvSbStrokeWidthSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvSbStrokeWidthSpecial == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The final lookup; reaching the return below means all 66 IDs resolved.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only here, after every ID has passed.
      return new ActivityCustomBinding((LinearLayout) rootView, actionBg, actionBtn, actionEffect, actionFont, actionSound, btnChooseUserImg, btnBackCustom, btnCancel, btnDone, btnMoreWallpaper, btnUpDownKeyboard, decorView, imgActionBg, imgActionBtn, imgActionEffect, imgActionFont, imgActionSound, imgAddCustom, imgBack, imgPickImg, imgUpDownKeyboard, layoutBackground, layoutButton, layoutEffect, layoutFont, layoutSound, layoutUserImg, layoutCustomButton, layoutKeyboard, layoutSuggestButton, recyclerViewActionbarColor, recyclerViewAppImage, recyclerViewAppLen, recyclerViewColorBg, recyclerViewDownloadKey, recyclerViewEffect, recyclerViewFont, recyclerViewFunctionBackgroundColor, recyclerViewFunctionStrokeColor, recyclerViewFunctionTextColor, recyclerViewKeyboardKeyColor, recyclerViewKeyboardTextColor, recyclerViewPopupBackgroundColor, recyclerViewPopupTextColor, recyclerViewSound, recyclerViewStrokeColor, recyclerViewSuggestActionbarColor, recyclerViewSuggestIconBg, recyclerViewSuggestIconColor, recyclerViewSuggestKey, recyclerViewSuggestTextColor, recyclerViewUserImage, seekbarKeyboardButtonSize, seekbarStrokeRadius, seekbarStrokeSize, seekbarStrokeSizeSpecial, tvActionBg, tvActionBtn, tvActionEffect, tvActionFont, tvActionSound, tvSbKeySize, tvSbStrokeRadius, tvSbStrokeWidth, tvSbStrokeWidthSpecial, tvTitle);
    }
    // getResourceName gives the full name of the failed ID; for btnDone the entry is btnDone, so
    // the message points to the exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
