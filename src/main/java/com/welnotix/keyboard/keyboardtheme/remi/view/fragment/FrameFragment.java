/*
 * Shows one image in a rounded image view, loaded by Glide from the string the page was built
 * with. The string is stored in the fragment arguments, so a page that the system recreates
 * through the empty constructor still knows what to load. onViewCreated reads the string back from
 * the arguments before it starts the request.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welnotix.keyboard.keyboardtheme.R;

public class FrameFragment extends Fragment {
    String id;

    /**
     * Left empty for the system, which recreates the page this way and then restores id from the
     * arguments.
     */
    public FrameFragment() {
    }

    public FrameFragment(String id) {
        this.id = id;
        // Kept in the arguments, which the system hands back when it makes the page again
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frame, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments take priority over the field, so a recreated page, whose field starts
        // null, still gets its id.
        if (getArguments() != null) id = getArguments().getString("id");
        RoundedImageView rouRoundedImageView = view.findViewById(R.id.img);
        if (getContext() == null) return;
        // The same drawable is shown while loading and after a failure. Both listener methods
        // return false, so Glide still applies the loaded image or the error image itself.
        Glide.with(getContext()).load(id).placeholder(R.drawable.place_holder_image).error(R.drawable.place_holder_image).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(rouRoundedImageView);
    }
}
