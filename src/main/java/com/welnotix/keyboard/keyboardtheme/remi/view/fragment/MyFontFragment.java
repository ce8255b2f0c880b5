/*
 * Lists every available font, built-in ones first and downloaded ones after, and lets the user
 * pick one for the keyboard or delete a downloaded one. A tap saves the font name, sends the
 * theme-changed notice and marks the row. A long press may open a delete dialog, and deleteFont
 * then sends a local changeFont broadcast. The receiver registered in onCreate and removed in
 * onDestroy answers that broadcast by reloading the lists and marking the saved font again. Names
 * in listName and typefaces in typefaceList share indices, which the adapter and the click
 * positions rely on.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnotix.app.adslovin.config.IntersImplementManager;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.MyFontAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.callback.ItemRecyclerViewOnClick;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils;
import com.welnotix.keyboard.keyboardtheme.remi.utils.MyLocalBroadcast;
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDeleteDialog;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDeleteErrorDialog;

import java.io.File;
import java.util.List;

public class MyFontFragment extends Fragment {
    RecyclerView recyclerView;
    TextView tvEmpty;
    List<String> listName, listDownloaded;
    List<Typeface> typefaceList;
    String currentTypeface;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // edtTest is the field the soft keyboard is shown for, here and again after each font tap
        // through Common.showKeyboard.
        EditText edtTest = root.findViewById(R.id.edtTest);
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtTest, InputMethodManager.SHOW_IMPLICIT);
        //load both file in assets or file download

        currentTypeface = SharePrefUtils.INSTANCE.getCurrentFont(requireContext());

        tvEmpty = root.findViewById(R.id.tv_empty);
        tvEmpty.setText(getText(R.string.empty_sticker));

        // Must run before the adapter is built, because the adapter takes typefaceList and
        // listName.
        loadData();

        recyclerView = root.findViewById(R.id.recyclerView);
        adapter = new MyFontAdapter(typefaceList, listName, new ItemRecyclerViewOnClick() {
            @Override
            public void OnClick(View view, int posFont) {
                IntersImplementManager.INSTANCE.userAction();

                // The font's name is saved, not its index, so the selection still holds after a
                // reload shifts positions.
                SharePrefUtils.INSTANCE.saveFont(listName.get(posFont), requireContext());
                currentTypeface = listName.get(posFont);
                MyLocalBroadcast.notifyThemeChanged(getContext());

                Common.showKeyboard(edtTest, imm);
                adapter.setItemSelected(posFont);
            }

            @Override
            public void OnLongClick(View view, int posFont) {
                IntersImplementManager.INSTANCE.userAction();

                // Deletion is offered only for a name found in the downloaded list that is not the
                // current font. The current-font check uses equalsIgnoreCase, so a name that
                // differs only in case from the saved font also counts as current.
                if (listDownloaded.contains(listName.get(posFont)) && !currentTypeface.equalsIgnoreCase(listName.get(posFont))) {
                    CustomDeleteDialog dialog = new CustomDeleteDialog(requireContext(), () -> {
                        deleteFont(listName.get(posFont));
                    });
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setWindowAnimations(R.style.CustomDialog);
                    dialog.show();
                    dialog.setText(getString(R.string.ask_delete_font));
                } else {
                    CustomDeleteErrorDialog customDialog = new CustomDeleteErrorDialog(requireContext());
                    customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
                    customDialog.show();
                    customDialog.setTxt("Can't delete this font! It's default.");
                }

            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Highlights the first row whose name exactly equals the saved font. If no name matches,
        // no row is marked.
        for (int i = 0; i < listName.size(); i++) {
            if (listName.get(i).equals(currentTypeface)) {
                adapter.setItemSelected(i);
                break;
            }
        }
        return root;
    }

    /**
     * Asset results come first and storage results are appended, in the same order for typefaces
     * and names, so index i refers to one font in both lists. For example, with 3 asset fonts and
     * 2 downloaded, indices 0 to 2 are built-in and indices 3 to 4 are downloaded. listDownloaded
     * is a separate list of storage names, used only to decide whether a long-pressed font may be
     * deleted.
     */
    private void loadData() {
        typefaceList = Common.getFontFromAssets(getContext());
        typefaceList.addAll(Common.getFontFromStorage(getContext()));
        listName = Common.getNameFontFromAssets(getContext());
        listName.addAll(Common.getNameFontFromStorage(getContext()));
        listDownloaded = Common.getNameFontFromStorage(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so a broadcast can arrive before
        // onCreateView has built the adapter. The receiver's null check covers that case.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(changeFont, new IntentFilter("changeFont"));
    }

    BroadcastReceiver changeFont = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // adapter and listName stay null until onCreateView has run, so an early broadcast is
            // ignored.
            if (adapter == null || listName == null) return;
            loadData();
            adapter.setData(typefaceList, listName);
            //update highLight item selected
            currentTypeface = SharePrefUtils.INSTANCE.getCurrentFont(getContext());
            for (int i = 0; i < listName.size(); i++) {
                if (listName.get(i).equals(currentTypeface)) {
                    adapter.setItemSelected(i);
                    break;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(changeFont);
    }

    MyFontAdapter adapter;

    private void deleteFont(String path) {
        // The name from listName is used as the file name under the store's font folder.
        File file = new File(FileUtils.getStore(getContext()) + File.separator + "font" + File.separator + path);
        file.mkdirs();
        if (file.delete()) {
            Toast.makeText(getContext(), "Deleted!", Toast.LENGTH_SHORT).show();
        }
        // Sent whether or not the delete succeeded, so the list reloads every time the dialog is
        // confirmed.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("changeFont"));
    }
}
