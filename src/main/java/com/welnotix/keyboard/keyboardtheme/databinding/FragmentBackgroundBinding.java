/*
 * Binds the fragment_background layout, a LinearLayout root holding an EditText, a RecyclerView
 * and a ViewPager2, into one object of final fields. Callers use inflate for a fresh tree or bind
 * for an existing one. bind performs the three lookups in order and either returns the binding or
 * throws naming the first id not found.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welnotix.keyboard.keyboardtheme.R;

public final class FragmentBackgroundBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText edtTest;

  public final RecyclerView recyclerView;

  public final ViewPager2 viewpager2;

  private FragmentBackgroundBinding(LinearLayout rootView, EditText edtTest, RecyclerView recyclerView, ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.edtTest = edtTest;
    this.recyclerView = recyclerView;
    this.viewpager2 = viewpager2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBackgroundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params; the view joins parent through addView when
   * attachToParent is true, and that case needs a non-null parent.
   */
  public static FragmentBackgroundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBackgroundBinding bind(View rootView) {
    int id;
    missingId: {
      // R.id.edtTest is also looked up by ActivitySettingLayoutBinding; each search is confined to
      // its own rootView tree, so the two do not clash.
      id = R.id.edtTest;
      EditText edtTest = ViewBindings.findChildViewById(rootView, id);
      if (edtTest == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      return new FragmentBackgroundBinding((LinearLayout) rootView, edtTest, recyclerView, viewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
