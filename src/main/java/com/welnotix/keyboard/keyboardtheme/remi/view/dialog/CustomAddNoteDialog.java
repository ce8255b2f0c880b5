/*
 * Shows a note editor dialog that either creates a note or edits one kept in a JSON list under the
 * listNote preference key. onCreate binds the views, the horizontal color picker and the save,
 * cancel and counter listeners; setPosition must come after that, since it loads the stored list
 * and writes into those views. A position of -1 means a new note, which save inserts at index 0;
 * any other value edits that entry in place. Save rewrites the whole list as JSON, commits it,
 * then reports the text and color through the callback.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ColorNoteAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.callback.NoteSettingCallback;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemNote;
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomAddNoteDialog extends Dialog {
    EditText editText;
    TextView tvTitle;
    TextView tvCount;
    InputMethodManager imm;
    ColorNoteAdapter adapter;
    String currentColor = "#FFFFFF";
    /**
     * Holds -1 for a new note, otherwise an index into listNote; it is set only by setPosition.
     */
    private int currentPosition;

    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor editor;
    List<ItemNote> listNote = new ArrayList<>();
    List<String> listColor;
    Vibrator vibrator;
    NoteSettingCallback noteSettingCallback;

    public CustomAddNoteDialog(Context context, NoteSettingCallback noteSettingCallback) {
        super(context);
        // Fixed palette shown by the picker; setPosition matches stored colors against it ignoring
        // case, and index 0 is the default for new notes.
        listColor = Arrays.asList("#FFFFFF", "#FDB480", "#FFDC80", "#BCD4EA", "#BAB9F3", "#8DB1D7", "#96A0AA");
        this.noteSettingCallback = noteSettingCallback;
    }

    public void setTitle(String title) {
        // tvTitle is bound in onCreate, so this works only after the dialog has been shown.
        tvTitle.setText(title);
    }

    public void setPosition(int position) {
        this.currentPosition = position;
        mSharedPreferences = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(getContext());
        editor = mSharedPreferences.edit();


        // Gson returns null for an empty string, so listNote can be null after this line; the save
        // handler creates a new list in that case.
        String json = mSharedPreferences.getString("listNote", "");
        Gson gson = new Gson();
        listNote = gson.fromJson(json, new TypeToken<List<ItemNote>>() {
        }.getType());
        if (position!=-1) {
            editText.setText(listNote.get(currentPosition).getText());
            tvCount.setText(convertCount(listNote.get(currentPosition).getText().length()));
            editText.setSelection(listNote.get(currentPosition).getText().length());
            currentColor = listNote.get(currentPosition).getStrColor();
            // Highlights the palette entry that matches the stored color; if none matches,
            // currentColor still takes the stored value and this loop selects nothing.
            for (int i = 0; i < listColor.size(); i++) {
                if (listNote.get(currentPosition).getStrColor().equalsIgnoreCase(listColor.get(i))) {
                    adapter.setItemSelected(i);
                    break;
                }
            }
        } else {
            editText.setText("");
            tvCount.setText(convertCount(0));
            adapter.setItemSelected(0);
            currentColor = listColor.get(0);
        }
        editText.requestFocus();
        Handler handler = new Handler(Looper.getMainLooper());
        // Requests the keyboard 500 ms later on the main thread, after the requestFocus above;
        // SHOW_IMPLICIT leaves the system free to decline.
        handler.postDelayed(() -> imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT), 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_custom_dialog_2);

        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        editText = findViewById(R.id.edt);
        tvTitle = findViewById(R.id.tv_title);

        tvCount = findViewById(R.id.tv_count);
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Tapping a swatch updates both the highlight and currentColor; nothing is stored until
        // save is pressed.
        adapter = new ColorNoteAdapter(listColor, (view, i) -> {
            adapter.setItemSelected(i);
            currentColor = listColor.get(i);
        });

        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
        });

        findViewById(R.id.tv_save).setOnClickListener(view -> {
            // Whitespace-only text counts as empty: it is not saved and triggers a 30 ms vibration
            // instead.
            if (!editText.getText().toString().trim().equals("")) {
                if (listNote == null) {
                    listNote = new ArrayList<>();
                }
                if (currentPosition == -1) {
                    // New notes go to the front of the list, stamped with the current time in
                    // epoch milliseconds.
                    listNote.add(0, new ItemNote(editText.getText().toString(), System.currentTimeMillis(), currentColor));
                } else {
                    // An edit changes only the text and color of the existing item, so its
                    // original timestamp is kept.
                    listNote.get(currentPosition).setText(editText.getText().toString());
                    listNote.get(currentPosition).setStrColor(currentColor);

                }
                Gson gson = new Gson();
                String json = gson.toJson(listNote);
                editor.putString("listNote", json);
                // commit writes synchronously, so the list is stored before the callback runs and
                // the dialog closes.
                editor.commit();

                noteSettingCallback.onSave(editText.getText().toString(), currentColor);
                dismiss();
            } else {
                // VibrationEffect is available only from API 26, so older devices use the plain
                // duration overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(30);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The count reflects the whole field after every change; the toast fires only when
                // the length is exactly 1000.
                int countSize = editText.length();

                tvCount.setText(convertCount(countSize));
                if (countSize == 1000) {
                    Toast.makeText(getContext(), "Max size note!!! ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    String convertCount(int count) {
        // Formats a count for the counter label, e.g. 42 becomes (42/1000).
        return "(" + count + "/1000)";
    }

}
