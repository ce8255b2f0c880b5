/*
 * Shows one page made of an image and a caption. The drawable resource id and text given to the
 * constructor are read back from the arguments in onViewCreated; Glide loads the id into the image
 * view and the text fills the TextView.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.welnotix.keyboard.keyboardtheme.R;

public class FrameFragment2 extends Fragment {
    private int id;
    String txt;
    private ImageView imageView;

    public FrameFragment2() {
    }

    public FrameFragment2(int id, String txt) {
        this.id = id;
        this.txt = txt;
        // Kept in the arguments, which the system hands back when it makes the page again
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("txt", txt);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frame_2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Argument values replace the fields, so a page rebuilt through the empty constructor
        // still gets its image and caption.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            txt = getArguments().getString("txt");
        }
        imageView = view.findViewById(R.id.img);
        // When there is no context, no image is loaded, but the caption is still set below.
        if (getContext() != null) {
            Glide.with(getContext()).load(id).into(imageView);

        }

        TextView tv = view.findViewById(R.id.tv);
        tv.setText(txt);


    }

}
