package com.welnotix.keyboard.keyboardtheme.remi.callback;

/** What the note dialogs report back to the notes screen. */
public interface NoteSettingCallback {
    void onSave(String text, String color);

    void onColorChange(String color);

    void onSend();

    void onCopy();

    void onDelete();
}
