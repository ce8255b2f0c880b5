package com.welnotix.keyboard.keyboardtheme.remi.callback;

/** The user confirmed a delete. */
public interface DeleteCallback {
    void onDelete();
}
