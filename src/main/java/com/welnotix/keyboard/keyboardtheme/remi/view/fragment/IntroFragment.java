/*
 * Shows one intro page: an image resource, two titles and a description passed to the constructor
 * are stored in the arguments and read back in onViewCreated, then bound to the layout's views.
 * Glide loads idRes as a drawable resource.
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

public class IntroFragment extends Fragment {
    ImageView imageView;
    /**
     * Drawable resource id handed to Glide; getInt gives 0 when the arguments lack the key.
     */
    int idRes;
    TextView tvDes, tvTittle1, tvTittle2;
    String tittle1, tittle2, description;

    public IntroFragment() {
    }

    public IntroFragment(int idRes, String tittle1, String tittle2, String description) {
        this.idRes = idRes;
        this.tittle1 = tittle1;
        this.tittle2 = tittle2;
        this.description = description;
        // Kept in the arguments, which the system hands back when it makes the page again
        Bundle args = new Bundle();
        args.putInt("idRes", idRes);
        args.putString("tittle1", tittle1);
        args.putString("tittle2", tittle2);
        args.putString("description", description);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Argument values replace the fields, so pages the system rebuilds through the empty
        // constructor show the same content.
        if (getArguments() != null) {
            idRes = getArguments().getInt("idRes");
            tittle1 = getArguments().getString("tittle1");
            tittle2 = getArguments().getString("tittle2");
            description = getArguments().getString("description");
        }
        imageView = view.findViewById(R.id.img_main);
        // Without a context the method returns before loading the image, so the titles and
        // description are left unset as well.
        if (getContext() == null) {
            return;
        }
        Glide
                .with(getContext())
                .load(idRes)
                .into(imageView);

        tvDes = view.findViewById(R.id.tv_des);
        tvDes.setText(description);

        tvTittle1 = view.findViewById(R.id.tv_tittle);
        tvTittle1.setText(tittle1);

        tvTittle2 = view.findViewById(R.id.tv_tittle2);
        tvTittle2.setText(tittle2);
    }

}
