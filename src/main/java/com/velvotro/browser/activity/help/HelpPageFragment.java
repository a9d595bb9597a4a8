/*
 * Displays one help page, an image and a description, inside help_fragment_layout. newInstance
 * stores both values in fields and in the fragment's argument Bundle, and onCreateView reloads
 * them from the arguments before binding the views.
 */
package com.velvotro.browser.activity.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvotro.browser.R;

public class HelpPageFragment extends Fragment {

    private String description;
    private TextView descriptionView;
    private ImageView imageView;
    private int imageResId;

    private static final String ARG_IMAGE_RES_ID = "image_res_id";
    private static final String ARG_DESCRIPTION = "description";

    /**
     * Writing the values to the arguments as well as the fields lets a fragment that the system
     * re-creates, with fresh fields, still show the same page.
     */
    public static HelpPageFragment newInstance(int imageResId, String description) {
        HelpPageFragment helpPageFragment = new HelpPageFragment();
        helpPageFragment.imageResId = imageResId;
        helpPageFragment.description = description;
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE_RES_ID, imageResId);
        args.putString(ARG_DESCRIPTION, description);
        helpPageFragment.setArguments(args);
        return helpPageFragment;
    }

    /**
     * The layout must contain imageview and textview_desc; otherwise these lookups return null and
     * the setters throw.
     */
    private void bindViews(ViewGroup viewGroup) {
        imageView = viewGroup.findViewById(R.id.imageview);
        descriptionView = viewGroup.findViewById(R.id.textview_desc);
        imageView.setImageResource(imageResId);
        descriptionView.setText(description);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments, the field values set by newInstance are used as they are.
        if (args != null) {
            imageResId = args.getInt(ARG_IMAGE_RES_ID);
            description = args.getString(ARG_DESCRIPTION);
        }
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.help_fragment_layout, container, false);
        bindViews(viewGroup);
        return viewGroup;
    }
}
