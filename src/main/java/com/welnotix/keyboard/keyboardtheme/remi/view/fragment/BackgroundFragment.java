/*
 * Shows wallpaper categories as a horizontal strip above a ViewPager2 that has one
 * WallpaperFragment page per category, and keeps the two in step both ways. A tap on a strip item
 * highlights it and moves the pager. A page change highlights the matching item and scrolls the
 * strip. Strip index and page index are the same number, so the category names and the addFrag
 * calls must stay in the same order. Each page reports a chosen wallpaper back through onIntent,
 * which hands its URL to the hosting MainActivity.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.CategoryThemeAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ViewPagerAddFragmentsAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant;
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BackgroundFragment extends Fragment implements WallpaperFragment.ResultWallpaperFrag {
    InputMethodManager imm;
    EditText edtTest;

    ViewPager2 viewPager2;
    List<String> listCategory = new ArrayList<>();
    ViewPagerAddFragmentsAdapter adapter;
    CategoryThemeAdapter themeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_background, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edtTest = view.findViewById(R.id.edtTest);
        imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Add category
        listCategory = Arrays.asList("Love", "Sad", "Kawaii", "Scary", "Flower");

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The handler reads viewPager2, which is only assigned further down; this works because it
        // runs on a tap, after onViewCreated has finished.
        themeAdapter = new CategoryThemeAdapter(listCategory, (view1, position) -> {
            themeAdapter.setItemSelected(position);
            viewPager2.setCurrentItem(position);
        });
        recyclerView.setAdapter(themeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        viewPager2 = view.findViewById(R.id.viewpager2);
        // Pages are tied to this fragment's child fragment manager and lifecycle, not to the
        // activity's.
        adapter = new ViewPagerAddFragmentsAdapter(getChildFragmentManager(), getLifecycle());
        // Each page gets its feed URL, the app-wide image list for that category, and this
        // fragment as the result callback.
        adapter.addFrag(new WallpaperFragment(Constant.URL_WALLPAPER_LOVE, MyApplication.Companion.getInstance().getListImgLove(), this));
        adapter.addFrag(new WallpaperFragment(Constant.URL_WALLPAPER_SAD, MyApplication.Companion.getInstance().getListImgSad(), this));
        adapter.addFrag(new WallpaperFragment(Constant.URL_WALLPAPER_KAWAII, MyApplication.Companion.getInstance().getListImgKawaii(), this));
        adapter.addFrag(new WallpaperFragment(Constant.URL_WALLPAPER_SCARY, MyApplication.Companion.getInstance().getListImgScary(), this));
        adapter.addFrag(new WallpaperFragment(Constant.URL_WALLPAPER_FLOWER, MyApplication.Companion.getInstance().getListImgFlower(), this));

        viewPager2.setAdapter(adapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                themeAdapter.setItemSelected(position);
                // Scroll targets with five items: page 4 scrolls to item 1, page 3 scrolls to item
                // 2, and pages 0 to 2 scroll to their own index.
                if (position == themeAdapter.getItemCount() - 1) {
                    recyclerView.scrollToPosition(position - 3);
                } else if (position == 3) {
                    recyclerView.scrollToPosition(position - 1);
                } else {
                    recyclerView.scrollToPosition(position);
                }
            }
        });

        // When the device is offline at creation, the pager moves with smooth scrolling to page 1,
        // the second category.
        if (getContext() != null && !Common.isNetworkConnected(getContext())) {
           viewPager2.setCurrentItem(1, true);
        }
    }

    @Override
    public void onIntent(@NonNull String url) {
        // The host must be MainActivity, because the cast throws ClassCastException for any other
        // activity.
        MainActivity activity = (MainActivity) requireActivity();
        activity.actionShowWallpaper(url);
    }
}
