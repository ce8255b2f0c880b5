/*
 * Lets the user browse, add, edit, recolour, share and delete text notes shown in a vertical list,
 * and tells other components about changes through a local "updateNote" broadcast. activityOnReady
 * loads the notes from default shared preferences as Gson JSON, seeds three sample notes on first
 * use, and wires the list items and add button to two reusable dialogs. Both dialogs report back
 * through noteSettingCallback, which acts on the note at currentPosition. The click handlers must
 * therefore set currentPosition before a dialog is shown, with -1 meaning that the next save
 * creates a new note.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotix.app.adslovin.config.IntersImplementManager;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.databinding.ActivitySettingNoteBinding;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.NoteAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.base.BaseActivity;
import com.welnotix.keyboard.keyboardtheme.remi.callback.NoteSettingCallback;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemNote;
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomAddNoteDialog;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomChangeDialog;

import java.util.ArrayList;
import java.util.List;

public class SettingNoteActivity extends BaseActivity<ActivitySettingNoteBinding> {
    RecyclerView recyclerView;
    List<ItemNote> listNote;
    NoteAdapter adapter;
    CardView cardViewNoNote;
    RelativeLayout btnAdd;
    SharedPreferences.Editor editor;
    /**
     * Index of the note the open dialog works on; onSave treats -1 as "add new" and any other
     * value as "edit this index".
     */
    int currentPosition = -1;

    @Override
    protected ActivitySettingNoteBinding inflateBinding() {
        return ActivitySettingNoteBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void activityOnReady() {
        btnAdd = findViewById(R.id.btn_add_note);
        SharedPreferences sh = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(this);
        editor = sh.edit();
        // Any value other than the -1 default in the extra stores 1 under the same preference key;
        // commit writes it synchronously.
        int getStartTab = getIntent().getIntExtra("canStartBackground", -1);
        if (getStartTab != -1) {
            editor.putInt("canStartBackground", 1);
            editor.commit();
        }

        cardViewNoNote = findViewById(R.id.cv_noNote);
        findViewById(R.id.img_back).setOnClickListener(view -> {
            onBackPressed();
            finish();
        });
        TextView tvTittle = findViewById(R.id.tv_title);
        tvTittle.setText(getString(R.string.manage_note));

        // Each dialog is built once and reused for every item; noteSettingCallback is a field
        // initializer, so it already exists when this method runs.
        CustomChangeDialog cdd = new CustomChangeDialog(SettingNoteActivity.this, noteSettingCallback);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cdd.getWindow().getAttributes().windowAnimations = R.style.CustomDialog;

        CustomAddNoteDialog dialogAdd = new CustomAddNoteDialog(SettingNoteActivity.this, noteSettingCallback);
        dialogAdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogAdd.getWindow().getAttributes().windowAnimations = R.style.CustomDialog;

        recyclerView = findViewById(R.id.recyclerView);
        listNote = new ArrayList<>();
        //get list note from sharePref
        String note = sh.getString("listNote", "");
        Gson gson = new Gson();
        // An empty string and an empty JSON array both mean there are no saved notes.
        if (note.equals("") || note.equals("[]")) {
            //No saved notes: on first launch add the sample notes
            if (sh.getBoolean("isFirstNote", true)) {
                // Sample notes carry a null timestamp, unlike notes added in onSave.
                listNote.add(new ItemNote(getString(R.string.note0), null, "#a5e4c6"));
                listNote.add(new ItemNote(getString(R.string.note1), null, "#c68de1"));
                listNote.add(new ItemNote(getString(R.string.note2), null, "#2877af"));
                String json = new Gson().toJson(listNote);
                editor.putBoolean("isFirstNote", false);
                editor.putString("listNote", json);
                editor.commit();
            }
        } else {
            // Gson builds a new list that replaces the empty ArrayList created above; the adapter
            // below receives whichever list is current here.
            listNote = gson.fromJson(note, new TypeToken<List<ItemNote>>() {
            }.getType());
        }

        // An empty list hides the RecyclerView and shows the "no note" card instead; onSave
        // reverses this when a note is added.
        if (listNote.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            cardViewNoNote.setVisibility(View.VISIBLE);
        }

        adapter = new NoteAdapter(0, listNote, new NoteAdapter.ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                IntersImplementManager.INSTANCE.userAction();
                currentPosition = position;
                dialogAdd.show();
                dialogAdd.setPosition(position);
                dialogAdd.setTitle("Edit note");
            }

            @Override
            public void onSetting(View view, int position) {
                IntersImplementManager.INSTANCE.userAction();
                currentPosition = position;
                cdd.setPosition(position);
                cdd.show();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(SettingNoteActivity.this, RecyclerView.VERTICAL, false));
        btnAdd.setOnClickListener(view -> {
            IntersImplementManager.INSTANCE.userAction();
            // Resetting to -1 makes onSave insert rather than overwrite the last item that was
            // touched.
            currentPosition = -1;
            dialogAdd.show();
            dialogAdd.setPosition(-1);
            dialogAdd.setTitle("New note");
        });
    }

    public NoteSettingCallback noteSettingCallback = new NoteSettingCallback() {
        @Override
        public void onDelete() {
            // Removes by index from the same list the adapter holds, so notifyDataSetChanged
            // redraws without rebuilding the adapter.
            listNote.remove(currentPosition);
            adapter.notifyDataSetChanged();
            sendNoteChange();
            if (listNote.size() == 0) {
                recyclerView.setVisibility(View.INVISIBLE);
                cardViewNoNote.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onCopy() {
            // Only shows the toast and broadcasts; no clipboard access happens in this method.
            Toast.makeText(SettingNoteActivity.this, "Copied to clipboard!", Toast.LENGTH_SHORT).show();
            sendNoteChange();
        }

        @Override
        public void onSend() {
            // Shares the selected note's text as plain text through the system chooser.
            String text = listNote.get(currentPosition).getText();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share Note"));
        }

        @Override
        public void onColorChange(String color) {
            listNote.get(currentPosition).setStrColor(color);
            adapter.notifyDataSetChanged();
            sendNoteChange();
        }

        @Override
        public void onSave(String text, String color) {
            // A new note goes to index 0 with the current time, e.g. [A, B] plus C gives [C, A,
            // B]; editing changes text and colour in place.
            if (currentPosition == -1) {
                listNote.add(0, new ItemNote(text, System.currentTimeMillis(), color));
                cardViewNoNote.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                listNote.get(currentPosition).setText(text);
                listNote.get(currentPosition).setStrColor(color);
            }
            adapter.notifyDataSetChanged();
            sendNoteChange();
        }
    };

    private void sendNoteChange() {
        // The broadcast carries no extras, so receivers must reload the notes themselves.
        Intent noteChanger = new Intent("updateNote");
        LocalBroadcastManager.getInstance(this).sendBroadcast(noteChanger);
    }
}
