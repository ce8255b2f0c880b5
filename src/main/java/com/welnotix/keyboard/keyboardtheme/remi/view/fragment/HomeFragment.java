/*
 * Builds the themes screen as a ViewPager2 of tabs: two fixed tabs for color and neon themes, then
 * one CategoryFragment per downloaded category, with "hot" and "new" moved to the front.
 * Categories come from the list MyApplication holds, or, when that is empty and the device is
 * online, from the getData task while a loading dialog shows. listCategory supplies the tab titles
 * and must stay in the same order as the adapter's fragments, because TabLayoutMediator labels tab
 * n with listCategory.get(n). A tab listener swaps each custom tab view's background and text
 * color on selection.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ViewPagerAddFragmentsAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.model.Category;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant;
import com.welnotix.keyboard.keyboardtheme.remi.utils.JsonReader;
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeFragment extends Fragment {
    private TabLayout tabLayout;
    CustomLoadingDialog progressLoading;
    private List<String> listThemeDownloaded;
    ColorFragment colorFragment;
    private ViewPagerAddFragmentsAdapter adapter;
    ViewPager2 viewPager2;
    List<String> listCategory = new ArrayList<>();
    List<Category> list = new ArrayList<>();
    EditText edtTest;
    InputMethodManager imm;


    /**
     * Fills the pager from the category list and edits that list in place. Categories with a null
     * or empty theme list are removed, walking backwards so a removal does not skip the next
     * element; each remaining theme is then tagged with its category's name.
     */
    private void setupData(List<Category> categories) {
        if (categories.size() > 0) {
            for (int i = categories.size() - 1; i >= 0; i--) {
                if (categories.get(i).getListTheme() == null || categories.get(i).getListTheme().size() < 1) {
                    categories.remove(i);
                }
            }

            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getName() != null && categories.get(i).getListTheme() != null) {
                    String category = categories.get(i).getName();
                    for (int k = 0; k < categories.get(i).getListTheme().size(); k++) {
                        categories.get(i)
                                .getListTheme()
                                .get(k)
                                .setCategory(category);
                    }
                }
                // Names already present, including the two fixed tab titles, are skipped; "hot"
                // and "new" are held back so they can be inserted at the front below.
                if (!listCategory.contains(categories.get(i).getName())) {
                    if (!categories.get(i).getName().equalsIgnoreCase("hot") && !categories.get(i).getName().equalsIgnoreCase("new")) {
                        listCategory.add(categories.get(i).getName());
                        adapter.addFrag(new CategoryFragment(categories.get(i), listThemeDownloaded, categories));
                    }
                }
            }

            // "new" and "hot" tabs go to the front
            if (categories.size() > 0 && categories.get(0).getName().equalsIgnoreCase("new")) {
                listCategory.add(0, categories.get(0).getName());
                adapter.addFrag(0, new CategoryFragment(categories.get(0), listThemeDownloaded, categories));
            }

            // Only positions 0 and 1 of the filtered list are checked, and both inserts go to
            // index 0, so hot ends up before new. With categories [new, hot, Cute], the tabs
            // become hot, new, color, neon, Cute.
            if (categories.size() > 1 && categories.get(1).getName().equalsIgnoreCase("hot")) {
                listCategory.add(0, categories.get(1).getName());
                adapter.addFrag(0, new CategoryFragment(categories.get(1), listThemeDownloaded, categories));
            }

            viewPager2.setCurrentItem(0);
            // The adapter is set again so the pager shows the pages added above; titles and
            // fragments were inserted at matching indexes to keep them paired.
            viewPager2.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getContext() == null) {
            return;
        }
        //ánh xạ
        progressLoading = new CustomLoadingDialog(getContext());
        //chỉ cần viết đoạn code này là tự custom hiệu ứng cho dialog
        progressLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//để xoá màu nền của dialog đi
        progressLoading.getWindow().setWindowAnimations(R.style.CustomDialog);

        tabLayout = view.findViewById(R.id.tab_layout);
        listThemeDownloaded = SharePrefUtils.INSTANCE.getListThemeDownloaded(getContext());

        colorFragment = new ColorFragment();
        viewPager2 = view.findViewById(R.id.viewpager2);

        // Cleared first so a recreated view starts again from the two fixed titles; the color
        // title gets a ColorFragment and the neon title a LedFragment.
        listCategory.clear();
        listCategory.add(getString(R.string.color_category));
        listCategory.add(getString(R.string.neon_category));
        adapter = new ViewPagerAddFragmentsAdapter(getChildFragmentManager(), getLifecycle());
        for (int i = 0; i < listCategory.size(); i++) {
            if (listCategory.get(i).equalsIgnoreCase(getString(R.string.neon_category))) {
                adapter.addFrag(new LedFragment());
            } else {
                adapter.addFrag(new ColorFragment());
            }
        }
        viewPager2.setAdapter(adapter);

        // Offline, the pager opens on the neon tab at index 1.
        if (!Common.isConnected(getContext())) {
            viewPager2.setCurrentItem(1);
        }

        // Uses the category list MyApplication holds, which SplashActivity fills, when it has
        // entries; otherwise it fetches only when online, so offline users see just the two fixed
        // tabs.
        if (MyApplication.Companion.getInstance().getListCategory() != null && MyApplication.Companion.getInstance().getListCategory().size() > 0) {
            list = MyApplication.Companion.getInstance().getListCategory();
            setupData(list);
        } else {
            if (Common.isConnected(getContext())) {
                new getData().execute();
                progressLoading.show();
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs get their custom view in onConfigureTab; until then there is nothing to
                // style.
                if (tab.getCustomView() == null) {
                    return;
                }
                ((TextView) tab.getCustomView()).setBackgroundResource(R.drawable.bg_select_wallpaper_tab);
                // A fresh background resource is set before the cast because onTabUnselected
                // clears it. The drawable must be a TransitionDrawable for the cast to succeed,
                // and its 200 ms transition animates to the selected look.
                TransitionDrawable transitionDrawable = (TransitionDrawable) tab.getCustomView().getBackground();
                transitionDrawable.startTransition(200);
                ((TextView) tab.getCustomView()).setTextColor(Color.WHITE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Runs the transition, then drops the background, leaving grey text with no
                // background on the unselected tab.
                TransitionDrawable transitionDrawable = (TransitionDrawable) tab.getCustomView().getBackground();
                transitionDrawable.startTransition(200);
                ((TextView) tab.getCustomView()).setTextColor(Color.parseColor("#959595"));
                ((TextView) tab.getCustomView()).setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        new TabLayoutMediator(tabLayout, viewPager2,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        TextView textView = new TextView(requireContext());
                        textView.setBackgroundResource(R.drawable.bg_select_wallpaper_tab);
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        textView.setTextColor(Color.parseColor("#959595"));
                        // Sizes scale with screen width in pixels: on a 1080 px wide screen, the
                        // text is 1080 * 14 / 360 = 42 px, and the padding is 36 px on the sides
                        // and 18 px top and bottom.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.getScreenWidth() * 14 / 360.0f);
                        textView.setPadding(Common.getScreenWidth() / 30, Common.getScreenWidth() / 60, Common.getScreenWidth() / 30, Common.getScreenWidth() / 60);
                        textView.setText(listCategory.get(position));
                        tab.setCustomView(textView);
                    }
                }).attach();
    }


    /**
     * Loads the category feed off the main thread. doInBackground replaces list with a new one and
     * fills it, leaving it empty or partial on any exception. onPostExecute runs on the main
     * thread, closes the dialog and calls setupData, which does nothing for an empty list. The
     * result is not stored in MyApplication.
     */
    class getData extends AsyncTask<Void, Void, Void> {

        @Override

        protected Void doInBackground(Void... voids) {

            list = new ArrayList<>();
            try {
                JSONArray jsonArray = JsonReader.readJsonFromUrl(Constant.URL_THEME);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Category category = new Gson().fromJson(jsonArray.get(i).toString(), Category.class);
                    list.add(category);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressLoading.dismiss();
            setupData(list);
        }


    }


}
