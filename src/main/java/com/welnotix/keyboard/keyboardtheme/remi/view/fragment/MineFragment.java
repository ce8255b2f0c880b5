/*
 * Hosts a three-page pager of the user's saved themes, stickers and fonts, with three text tabs
 * above it. Pages and tabs are matched by index: the tab list order and the adapter order are both
 * theme, sticker, font, so page position p highlights the p-th tab. Tab taps and page swipes both
 * go through changeColor, which leaves exactly one tab highlighted.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.welnotix.app.adslovin.config.IntersImplementManager;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ViewPagerAddFragmentsAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends Fragment {
    ViewPager2 viewPager2;
    TextView tvTheme, tvSticker, tvFont;
    List<TextView> textViewList;
    MyThemeFragment myThemeFragment;
    MyStickerFragment myStickerFragment;
    MyFontFragment myFontFragment;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Resets all three tabs to black text with no background, then marks the given tab with yellow
     * text on the selected background. It returns early when there is no context, because the
     * colour lookups need one.
     */
    void changeColor(TextView textView){
        if (getContext() == null) return;
        tvTheme.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black));
        tvSticker.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black));
        tvFont.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black));
        tvTheme.setBackground(null);
        tvSticker.setBackground(null);
        tvFont.setBackground(null);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_yellow));
        textView.setBackgroundResource(R.drawable.bg_category_selected);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() == null) return;
        tvTheme = view.findViewById(R.id.btn_my_theme);
        tvSticker = view.findViewById(R.id.btn_my_sticker);
        tvFont = view.findViewById(R.id.btn_my_font);
        // This order must match the addFrag order below, because onPageSelected looks up tabs by
        // page position.
        textViewList = new ArrayList<>();
        textViewList.add(tvTheme);
        textViewList.add(tvSticker);
        textViewList.add(tvFont);
        viewPager2 = view.findViewById(R.id.viewPager2);
        //add fragment
        myThemeFragment = new MyThemeFragment();
        myStickerFragment = new MyStickerFragment();
        myFontFragment = new MyFontFragment();
        // The pages are managed through this fragment's child fragment manager and lifecycle.
        ViewPagerAddFragmentsAdapter viewPagerAddFragmentsAdapter = new ViewPagerAddFragmentsAdapter(getChildFragmentManager(), getLifecycle());
        viewPagerAddFragmentsAdapter.addFrag(myThemeFragment);
        viewPagerAddFragmentsAdapter.addFrag(myStickerFragment);
        viewPagerAddFragmentsAdapter.addFrag(myFontFragment);
        viewPager2.setAdapter(viewPagerAddFragmentsAdapter);

        // Runs for swipes as well as taps. A tap on the sticker tab calls changeColor, then
        // setCurrentItem(1) selects page 1, and this callback highlights textViewList.get(1), the
        // same tab, a second time.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                changeColor(textViewList.get(position));
            }
        });

        // Tab indices 0, 1 and 2 are the pager positions of the theme, sticker and font pages.
        tvTheme.setOnClickListener(v->{
            // Each tab tap is reported as a user action before the page switches.
            IntersImplementManager.INSTANCE.userAction();
            changeColor(tvTheme);
            viewPager2.setCurrentItem(0);
        });
        tvSticker.setOnClickListener(v->{
            IntersImplementManager.INSTANCE.userAction();
            changeColor(tvSticker);
            viewPager2.setCurrentItem(1);
        });
        tvFont.setOnClickListener(v->{
            IntersImplementManager.INSTANCE.userAction();
            changeColor(tvFont);
            viewPager2.setCurrentItem(2);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
