package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one tab fragment in a container: added on first use, the other tabs hidden (they keep their state)
 * and held at STARTED, so a tab shown again resumes.
 */
public class FragmentTransactionBuilder {
    private int layoutId;
    private Fragment fragment;
    private final List<Fragment> added = new ArrayList<>();

    public FragmentTransactionBuilder layoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public FragmentTransactionBuilder fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public void execute(FragmentActivity activity) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment other : added) {
            if (other != fragment) {
                transaction.hide(other).setMaxLifecycle(other, Lifecycle.State.STARTED);
            }
        }
        if (added.contains(fragment)) {
            transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        } else {
            added.add(fragment);
            transaction.add(layoutId, fragment);
        }
        transaction.commitNow();
    }
}
