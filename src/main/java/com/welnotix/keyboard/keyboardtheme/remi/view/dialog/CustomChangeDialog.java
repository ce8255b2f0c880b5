/*
 * Shows an action dialog for one stored note, with options to pick a new color, delete, send or
 * copy. setPosition loads the listNote JSON list from default preferences and records which index
 * the actions target; it must run before onCreate, because building the picker reads that entry
 * immediately. Color change and delete rewrite the whole list as JSON and commit it, while copy
 * prepends the note text to the separate listClipboard list. Each action closes this dialog and
 * reports back through the NoteSettingCallback.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ColorNoteAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.callback.DeleteCallback;
import com.welnotix.keyboard.keyboardtheme.remi.callback.NoteSettingCallback;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemClipboard;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemNote;
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomChangeDialog extends Dialog {
    public Dialog d;

    ColorNoteAdapter adapter;
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor editor;

    private int currentPosition;
    List<ItemNote> listNote = new ArrayList<>();
    List<String> listColor;
    public Activity c;
    NoteSettingCallback noteSettingCallback;

    public CustomChangeDialog(Activity activity, NoteSettingCallback noteSettingCallback) {
        super(activity);
        listColor = Arrays.asList("#FFFFFF", "#FDB480", "#FFDC80", "#BCD4EA", "#BAB9F3", "#8DB1D7", "#96A0AA");
        c = activity;
        this.noteSettingCallback = noteSettingCallback;
    }

    public void setPosition(int position) {
        this.currentPosition = position;
        mSharedPreferences = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(getContext());
        editor = mSharedPreferences.edit();
        String json = mSharedPreferences.getString("listNote", "");
        Gson gson = new Gson();
        listNote = gson.fromJson(json, new TypeToken<List<ItemNote>>() {
        }.getType());

        // Before onCreate the adapter is null and the highlight is applied there instead; this
        // branch handles calls made after the dialog was built.
        if (adapter != null) {
            for (int i = 0; i < listColor.size(); i++) {
                // Matching here is case-sensitive, unlike in the add dialog, and the loop does not
                // stop at the first match.
                if (listNote.get(position).getStrColor().equals(listColor.get(i))) {
                    adapter.setItemSelected(i);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_custom_dialog_1);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // A swatch tap applies immediately, with no confirm step: it updates the stored note's
        // color, notifies the callback, saves the list and closes.
        adapter = new ColorNoteAdapter(listColor, (view, i) -> {
            adapter.setItemSelected(i);
            listNote.get(currentPosition).setStrColor(listColor.get(i));
            noteSettingCallback.onColorChange(listColor.get(i));
            Gson gson = new Gson();
            String json = gson.toJson(listNote);
            editor.putString("listNote", json);
            editor.commit();
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Preselects the note's current color, which needs listNote and currentPosition from
        // setPosition to be in place.
        for (int i = 0; i < listColor.size(); i++) {
            if (listNote.get(currentPosition).getStrColor().equals(listColor.get(i))) {
                adapter.setItemSelected(i);
            }
        }

        findViewById(R.id.btn_delete).setOnClickListener(view -> {
            // Deletion is confirmed in a separate dialog that receives deleteCallback; this dialog
            // closes right away, while the callback still uses its listNote, editor and
            // currentPosition.
            CustomDeleteDialog customDeleteDialog = new CustomDeleteDialog(getContext(), deleteCallback);
            if (customDeleteDialog.getWindow() != null) {
                // Clears the default window background of the confirm dialog.
                customDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            customDeleteDialog.show();
            dismiss();
        });

        findViewById(R.id.btn_send).setOnClickListener(view -> {
            noteSettingCallback.onSend();
            dismiss();
        });

        findViewById(R.id.btn_copy).setOnClickListener(view -> {
            String jsonListItem = mSharedPreferences.getString("listClipboard", "");
            Gson gsonListClipboard = new Gson();

            // Missing or empty clipboard JSON yields null, which is replaced by a new list.
            List<ItemClipboard> listItem = gsonListClipboard.fromJson(jsonListItem, new TypeToken<List<ItemClipboard>>() {
            }.getType());
            if (listItem == null) listItem = new ArrayList<>();

            // The copied text goes to the front of the clipboard list with the current time and a
            // false flag; the note list itself is unchanged.
            listItem.add(0, new ItemClipboard(listNote.get(currentPosition).getText(),
                    System.currentTimeMillis(), false));

            Gson gson = new Gson();
            String json = gson.toJson(listItem);
            editor.putString("listClipboard", json);
            editor.commit();

            noteSettingCallback.onCopy();
            dismiss();
        });

    }

    /**
     * Runs when the confirm dialog reports a delete: it removes the entry at currentPosition,
     * saves the shortened list and tells the owner.
     */
    DeleteCallback deleteCallback = new DeleteCallback() {
        @Override
        public void onDelete() {
            listNote.remove(currentPosition);
            Gson gson = new Gson();
            String json = gson.toJson(listNote);
            editor.putString("listNote", json);
            editor.commit();
            noteSettingCallback.onDelete();
        }
    };
}
