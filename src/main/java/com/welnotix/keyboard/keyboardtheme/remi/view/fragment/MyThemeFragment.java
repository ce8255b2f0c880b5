/*
 * Shows the user's saved keyboard themes in a two-column grid, read as a JSON list under
 * LIST_MY_THEME in the default SharedPreferences, with a placeholder entry put at index 0 after
 * each load. Tapping a saved entry looks up its full record by id in the JSON list for its style
 * and stores it as the active theme through notifyThemeChange. Tapping the placeholder opens
 * CustomActivity. A long press offers deletion unless the entry is the active download or custom
 * theme; the chosen position waits in currentItem until deleteCallback runs. A local
 * "myThemeChange" broadcast reloads the list, with the receiver registered in onCreate and removed
 * in onDestroy.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotix.app.adslovin.config.IntersImplementManager;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.MyThemeAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.callback.DeleteCallback;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemKeyboardTheme;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeCustom;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Permission;
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils;
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.CustomActivity;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDeleteErrorDialog;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDeleteThemeDialog;

import java.util.ArrayList;
import java.util.List;

public class MyThemeFragment extends Fragment {

    MyThemeAdapter adapter;
    RecyclerView recyclerView;
    TextView tvNoTheme;
    /**
     * Backing list handed to the adapter; after each load it holds the placeholder at index 0, so
     * adapter positions and list indexes line up.
     */
    List<ItemKeyboardTheme> list;
    SharedPreferences sharedPreferences;
    /**
     * Shared editor used by the receiver and deleteCallback; the notifyThemeChange overloads make
     * their own local editor instead.
     */
    SharedPreferences.Editor editor;
    EditText edtTest;
    InputMethodManager imm;

    /**
     * Reloads the saved-theme list whenever a "myThemeChange" local broadcast arrives.
     */
    BroadcastReceiver changeMyTheme = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered in onCreate, before onViewCreated sets adapter, tvNoTheme
            // and editor, so a broadcast arriving earlier is ignored rather than touching unset
            // fields.
            if (adapter != null) {
                String jSonList = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(requireContext()).getString(Constant.LIST_MY_THEME, "[]");
                list = new Gson().fromJson(jSonList, new TypeToken<List<ItemKeyboardTheme>>() {
                }.getType());
                // A null or empty result is replaced by a fresh list so the placeholder can still
                // be added below.
                if (list == null || list.size() == 0) {
                    list = new ArrayList<>();
                    tvNoTheme.setVisibility(View.VISIBLE);
                } else {
                    tvNoTheme.setVisibility(View.GONE);
                    // Keeps only the first 20 saved themes; with 23 stored, indexes 20, 21 and 22
                    // are removed one by one, leaving 20.
                    while (list.size() > 20) {
                        try {
                            list.remove(20);
                        } catch (Exception ignored) {
                        }
                    }
                    // Writes the trimmed list back so the stored list also stays at 20 or fewer;
                    // the placeholder is added only afterwards, so it never reaches storage.
                    editor.putString(Constant.LIST_MY_THEME, new Gson().toJson(list));
                    editor.apply();
                }
                // Placeholder with style "create" at position 0, which both click handlers treat
                // as the entry that opens CustomActivity.
                list.add(0, new ItemKeyboardTheme(0, "", "", "create"));
                adapter.setData(list);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and paired with the unregister in onDestroy, so the receiver
        // stays active across view re-creation.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(changeMyTheme, new IntentFilter("myThemeChange"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(changeMyTheme);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_theme, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a context none of the fields below are set, and the adapter stays null.
        if (getContext() == null) {
            return;
        }
        edtTest = view.findViewById(R.id.edtTest);
        imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        tvNoTheme = view.findViewById(R.id.tv_no_theme);
        recyclerView = view.findViewById(R.id.recyclerView);
        sharedPreferences = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(requireContext());
        editor = sharedPreferences.edit();
        String jSonList = sharedPreferences.getString(Constant.LIST_MY_THEME, "[]");
        list = new Gson().fromJson(jSonList, new TypeToken<List<ItemKeyboardTheme>>() {
        }.getType());
        // The empty-state text is shown here before the placeholder is added, since the list is
        // never empty once it holds the placeholder.
        if (list == null || list.size() == 0) {
            tvNoTheme.setVisibility(View.VISIBLE);
        }
        // If parsing produced no list, no placeholder is added and the adapter receives null.
        if (list != null) {
            list.add(0, new ItemKeyboardTheme(0, "", "", "create"));
        }
        // Click handlers use the adapter position directly as an index into list, relying on the
        // placeholder at index 0.
        adapter = new MyThemeAdapter(list, new MyThemeAdapter.ItemClickListener() {
            @Override
            public void onClick(View view, int postion) {
                String jSonListTheme;
                IntersImplementManager.INSTANCE.userAction();
                // The placeholder passes a callback that starts CustomActivity to
                // Permission.onRequestIntent, then returns so the keyboard is not shown.
                if (postion == 0) {
                    Permission.INSTANCE.onRequestIntent(requireActivity(), () -> startActivity(new Intent(requireContext(), CustomActivity.class)));
                    return;
                } else if (list.get(postion).getStyle().equals(Constant.STYLE_THEME_DOWNLOAD)) {
                    jSonListTheme = sharedPreferences.getString(Constant.LIST_ITEM_THEME_DOWNLOAD, "[]");
                    List<ItemThemeDownload> itemThemeDownloads = new Gson().fromJson(jSonListTheme, new TypeToken<List<ItemThemeDownload>>() {
                    }.getType());
                    for (int i = 0; i < itemThemeDownloads.size(); i++) {
                        if (itemThemeDownloads.get(i).getId() == list.get(postion).getId()) {
                            notifyThemeChange(itemThemeDownloads.get(i));
                            Toast.makeText(requireContext(), "Applied", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                } else if (list.get(postion).getStyle().equals(Constant.STYLE_THEME_CUSTOM)) {
                    jSonListTheme = sharedPreferences.getString(Constant.LIST_ITEM_THEME_CUSTOM, "[]");
                    List<ItemThemeCustom> itemThemeDownloads = new Gson().fromJson(jSonListTheme, new TypeToken<List<ItemThemeCustom>>() {
                    }.getType());
                    for (int i = 0; i < itemThemeDownloads.size(); i++) {
                        if (itemThemeDownloads.get(i).getId() == list.get(postion).getId()) {
                            notifyThemeChange(itemThemeDownloads.get(i));
                            Toast.makeText(requireContext(), "Applied", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                } else if (list.get(postion).getStyle().equals(Constant.STYLE_THEME_COLOR)) {
                    jSonListTheme = sharedPreferences.getString(Constant.LIST_ITEM_THEME_COLOR, "[]");
                    List<ItemThemeColor> itemThemeDownloads = new Gson().fromJson(jSonListTheme, new TypeToken<List<ItemThemeColor>>() {
                    }.getType());
                    if (itemThemeDownloads == null) {
                        return;
                    }
                    for (int i = 0; i < itemThemeDownloads.size(); i++) {
                        if (itemThemeDownloads.get(i).getId() == list.get(postion).getId()) {
                            notifyThemeChange(itemThemeDownloads.get(i));
                            Toast.makeText(requireContext(), "Applied", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                } else if (list.get(postion).getStyle().equals(Constant.STYLE_THEME_LED)) {
                    jSonListTheme = sharedPreferences.getString(Constant.LIST_ITEM_THEME_LED, "[]");
                    List<ItemThemeLed> itemThemeDownloads = new Gson().fromJson(jSonListTheme, new TypeToken<List<ItemThemeLed>>() {
                    }.getType());
                    if (itemThemeDownloads == null) {
                        return;
                    }
                    for (int i = 0; i < itemThemeDownloads.size(); i++) {
                        if (itemThemeDownloads.get(i).getId() == list.get(postion).getId()) {
                            notifyThemeChange(itemThemeDownloads.get(i));
                            Toast.makeText(requireContext(), "Applied", Toast.LENGTH_SHORT).show();
                            break;
                        }

                    }
                }
                // Reached after every style branch that did not return early, including entries
                // whose style matched no branch.
                Common.showKeyboard(edtTest, imm);
            }

            @Override
            public void onLongClick(View view, int postion) {
                IntersImplementManager.INSTANCE.userAction();
                // Unlike a tap, a long press on the placeholder starts CustomActivity directly,
                // without Permission.onRequestIntent.
                if (postion == 0) {
                    startActivity(new Intent(requireContext(), CustomActivity.class));
                } else {
                    // Blocks deleting the active theme: when the stored active style is download
                    // and its stored record has this entry's id and style, an error dialog is
                    // shown instead. Entries of color or LED style skip both checks.
                    if (sharedPreferences.getString(Constant.STYLE_THEME, "").equals(Constant.STYLE_THEME_DOWNLOAD)) {
                        String json = sharedPreferences.getString(Constant.ITEM_THEME_DOWNLOAD, "");
                        ItemThemeDownload itemThemeDownload = new Gson().fromJson(json, ItemThemeDownload.class);
                        if (itemThemeDownload.getId() == list.get(postion).getId() && list.get(postion).getStyle().equals(Constant.STYLE_THEME_DOWNLOAD)) {
                            CustomDeleteErrorDialog customDeleteErrorDialog = new CustomDeleteErrorDialog(requireContext());
                            customDeleteErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customDeleteErrorDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
                            customDeleteErrorDialog.show();
                            return;
                        }
                    } else if (sharedPreferences.getString(Constant.STYLE_THEME, "").equals(Constant.STYLE_THEME_CUSTOM)) {
                        String json = sharedPreferences.getString(Constant.ITEM_THEME_CUSTOM, "");
                        ItemThemeCustom itemThemeCustom = new Gson().fromJson(json, ItemThemeCustom.class);
                        if (itemThemeCustom.getId() == list.get(postion).getId() && list.get(postion).getStyle().equals(Constant.STYLE_THEME_CUSTOM)) {
                            CustomDeleteErrorDialog customDeleteErrorDialog = new CustomDeleteErrorDialog(requireContext());
                            customDeleteErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customDeleteErrorDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
                            customDeleteErrorDialog.show();
                            return;
                        }
                    }
                    // Stored so deleteCallback knows which entry to remove once the user confirms
                    // in the dialog.
                    currentItem = postion;
                    CustomDeleteThemeDialog customDeleteThemeDialog = new CustomDeleteThemeDialog(requireContext(), deleteCallback);
                    customDeleteThemeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customDeleteThemeDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
                    customDeleteThemeDialog.show();
                    // The dialog text is set after show().
                    customDeleteThemeDialog.setTextView(getResources().getString(R.string.delete_theme));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Two columns per row; the placeholder takes the first cell.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll hides the soft keyboard.
                Common.hideSoftKeyboard(getActivity());
            }
        });

    }

    /**
     * Position of the entry chosen for deletion; -1 means no long press has chosen one, and
     * onDelete then does nothing.
     */
    int currentItem = -1;

    /**
     * Runs when the delete dialog confirms, removing the entry at currentItem from the per-style
     * store (for download and custom styles) and from the saved-theme list.
     */
    DeleteCallback deleteCallback = new DeleteCallback() {
        @Override
        public void onDelete() {
            if (currentItem == -1) {
                return;
            }
            // Removes the first record with a matching id from the download store; commit() writes
            // synchronously before the toast.
            if (list.get(currentItem).getStyle().equals(Constant.STYLE_THEME_DOWNLOAD)) {
                String jSonListTheme = sharedPreferences.getString(Constant.LIST_ITEM_THEME_DOWNLOAD, "[]");
                List<ItemThemeDownload> itemThemeDownloads = new Gson().fromJson(jSonListTheme, new TypeToken<List<ItemThemeDownload>>() {
                }.getType());
                for (int i = 0; i < itemThemeDownloads.size(); i++) {
                    if (itemThemeDownloads.get(i).getId() == list.get(currentItem).getId()) {
                        itemThemeDownloads.remove(i);
                        editor.putString(Constant.LIST_ITEM_THEME_DOWNLOAD, new Gson().toJson(itemThemeDownloads));
                        editor.commit();
                        Toast.makeText(requireContext(), "Deleted", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            } else if (list.get(currentItem).getStyle().equals(Constant.STYLE_THEME_CUSTOM)) {
                String jSonListTheme = sharedPreferences.getString(Constant.LIST_ITEM_THEME_CUSTOM, "[]");
                List<ItemThemeCustom> customList = new Gson().fromJson(jSonListTheme, new TypeToken<List<ItemThemeCustom>>() {
                }.getType());
                for (int i = 0; i < customList.size(); i++) {
                    if (customList.get(i).getId() == list.get(currentItem).getId()) {
                        customList.remove(i);
                        editor.putString(Constant.LIST_ITEM_THEME_CUSTOM, new Gson().toJson(customList));
                        editor.commit();
                        Toast.makeText(requireContext(), "Deleted", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
            // Example with [placeholder, A, B] and currentItem 2: B is removed and the adapter
            // gets [placeholder, A]; then the placeholder is dropped so [A] alone is saved, and it
            // is added back, leaving [placeholder, A].
            list.remove(currentItem);
            adapter.setData(list);
            list.remove(0);
            editor.putString(Constant.LIST_MY_THEME, new Gson().toJson(list));
            editor.apply();

            // Checked while the placeholder is out, so an empty list here means no saved themes
            // remain.
            if (list == null || list.size() == 0) {
                tvNoTheme.setVisibility(View.VISIBLE);
            }
            list.add(0, new ItemKeyboardTheme(0, "", "", "create"));
        }
    };

    /**
     * Saves the download theme as JSON under ITEM_THEME_DOWNLOAD and marks STYLE_THEME as
     * download, then sends a local broadcast. apply() comes first, so the writes are already
     * visible in memory when the broadcast goes out.
     */
    private void notifyThemeChange(ItemThemeDownload itemKeyboardTheme) {
        Intent intent = new Intent("");
        SharedPreferences sharedPreference = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = sharedPreference.edit();
        String json = new Gson().toJson(itemKeyboardTheme);
        editor.putString(Constant.ITEM_THEME_DOWNLOAD, json);
        editor.putString(Constant.STYLE_THEME, Constant.STYLE_THEME_DOWNLOAD);
        editor.apply();
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    /**
     * LED version: same steps, writing ITEM_THEME_LED and the LED style.
     */
    private void notifyThemeChange(ItemThemeLed itemKeyboardTheme) {
        Intent intent = new Intent("");
        SharedPreferences sharedPreference = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = sharedPreference.edit();
        String json = new Gson().toJson(itemKeyboardTheme);
        editor.putString(Constant.ITEM_THEME_LED, json);
        editor.putString(Constant.STYLE_THEME, Constant.STYLE_THEME_LED);
        editor.apply();
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    /**
     * Custom version: same steps, writing ITEM_THEME_CUSTOM and the custom style.
     */
    private void notifyThemeChange(ItemThemeCustom itemKeyboardTheme) {
        Intent intent = new Intent("");
        SharedPreferences sharedPreference = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = sharedPreference.edit();
        String json = new Gson().toJson(itemKeyboardTheme);
        editor.putString(Constant.ITEM_THEME_CUSTOM, json);
        editor.putString(Constant.STYLE_THEME, Constant.STYLE_THEME_CUSTOM);
        editor.apply();
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    /**
     * Color version: same steps, writing ITEM_THEME_COLOR and the color style.
     */
    private void notifyThemeChange(ItemThemeColor itemKeyboardTheme) {
        Intent intent = new Intent("");
        SharedPreferences sharedPreference = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = sharedPreference.edit();
        String json = new Gson().toJson(itemKeyboardTheme);
        editor.putString(Constant.ITEM_THEME_COLOR, json);
        editor.putString(Constant.STYLE_THEME, Constant.STYLE_THEME_COLOR);
        editor.apply();
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    /**
     * Public hook that shows the soft keyboard on edtTest; any exception from Common.showKeyboard
     * is swallowed.
     */
    public void onAddThemeCustom() {
        try {
            Common.showKeyboard(edtTest, imm);
        } catch (Exception ignored) {
        }
    }
}
