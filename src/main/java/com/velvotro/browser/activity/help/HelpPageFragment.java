package com.velvotro.browser.activity.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvotro.browser.R;

/**
 * One help page: an image with a description text.
 */
public class HelpPageFragment extends Fragment {

    private String description;
    private TextView descriptionView;
    private ImageView imageView;
    private int imageResId;

    /**
     * Use this rather than the constructor. bindViews applies the fields set here; without them
     * the image id stays 0 and the text stays null.
     */
    public static HelpPageFragment newInstance(int imageResId, String description) {
        HelpPageFragment helpPageFragment = new HelpPageFragment();
        helpPageFragment.imageResId = imageResId;
        helpPageFragment.description = description;
        return helpPageFragment;
    }

    /**
     * The inflated layout must contain imageview and textview_desc.
     */
    private void bindViews(ViewGroup viewGroup) {
        imageView = viewGroup.findViewById(R.id.imageview);
        descriptionView = viewGroup.findViewById(R.id.textview_desc);
        imageView.setImageResource(imageResId);
        descriptionView.setText(description);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.help_fragment_layout, container, false);
        bindViews(viewGroup);
        return viewGroup;
    }
}
