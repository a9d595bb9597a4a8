/*
 * Draws one saved-page row and handles taps on it. bind fills in the name, the formatted size and
 * the check box from a SavedPageInfo. It then loads an icon whose file name comes from a URL
 * stored in a .desc file beside the page. Outside edit mode, a tap opens the page in
 * BrowserActivity, and a long press puts the hosting SavedPageActivity into edit mode with this
 * row checked. Inside edit mode, a tap toggles the check box, whose listener writes the flag back
 * to the info and refreshes the activity's buttons.
 */
package com.velvotro.browser.download.savedpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.common.ui.OnVisibilityChangeListener;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.UrlUtils;

import java.io.BufferedReader;
import java.io.FileReader;

public class SavedPageItem extends RelativeLayout implements View.OnClickListener,
        View.OnLongClickListener {
    private SavedPageInfo pageInfo;

    private CommonCheckBox1 checkBox;

    private ImageView iconView;

    private TextView nameText;
    private TextView sizeText;

    /**
     * The adapter sets this before each bind; it decides whether the check box shows and what a
     * tap does.
     */
    public boolean editMode;

    public SavedPageItem(Context context) {
        this(context, null);
    }

    public SavedPageItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The views must be found first, because setListeners attaches a listener to checkBox.
        initViews();
        setListeners();
    }

    private void setListeners() {
        setOnClickListener(this);
        setOnLongClickListener(this);

        checkBox.setOnCheckedChangedListener(new OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChanged(View view, final boolean isChecked) {
                // pageInfo is set only by bind; the flag written here is the one the activity
                // reads for check-all and delete.
                pageInfo.isChecked = isChecked;
                if (getContext() instanceof SavedPageActivity) {
                    ((SavedPageActivity) getContext()).refreshCheckAll();
                    ((SavedPageActivity) getContext()).refreshDeleteButton();
                }
            }
        });
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_savedpage, this);

        checkBox = (CommonCheckBox1)findViewById(R.id.check_box);
        nameText = (TextView)findViewById(R.id.tv_file_name);
        sizeText = (TextView)findViewById(R.id.tv_file_size);
        iconView = (ImageView)findViewById(R.id.iv_icon);
    }

    public void bind(SavedPageInfo pageInfo) {
        this.pageInfo = pageInfo;

        nameText.setText(pageInfo.name);
        sizeText.setText(FileUtils.formatFileSize(this.pageInfo.fileSize));

        if (editMode) {
            checkBox.setVisibility(View.VISIBLE);
            if (this.pageInfo.isChecked) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The description file sits next to the page, so /x/page.mht reads /x/page.mht.desc; its
        // first line is taken as the URL.
        String descPath = this.pageInfo.file.getAbsolutePath()+".desc";

        try {
            FileReader fileReader = new FileReader(descPath);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String url = bufferedReader.readLine();
            if (url != null) {
                // The icon path is filesDir/icon/ followed by UrlUtils.toFileName(url).
                Bitmap bmp = FileUtils.loadBitmap(String.format("%s/%s/%s", getContext().getFilesDir().toString(),
                        "icon", UrlUtils.toFileName(url)));
                if(bmp != null){
                    iconView.setImageBitmap(bmp);
                } else {
                    iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_default));
                }

            }
            bufferedReader.close();
        } catch (Exception e) {
            // A missing or unreadable .desc file ends up here and is logged, and the icon is left
            // as it was.
            Logger.logException(e);
        }
    }


    @Override
    public void onClick(View v) {
        if (editMode) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
        } else {
            // The action and extra key tell BrowserActivity to load this saved file by its
            // absolute path; the cast to Activity afterwards needs the row to live in an Activity,
            // and the zero transition opens it without animation.
            Intent intent = new Intent(getContext(), BrowserActivity.class);
            intent.setAction("com.velvotro.browser.BrowserActivity.load.savedpage");
            intent.putExtra("com.velvotro.browser.BrowserActivity.type.load.savedpage.data", pageInfo.file.getAbsolutePath());
            getContext().startActivity(intent);
            ((Activity) getContext()).overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (!editMode) {
            if (getContext() instanceof SavedPageActivity) {
                ((SavedPageActivity) getContext()).setEditMode(true);
                // setEditMode(true) first clears every check, so checking this row afterwards
                // leaves it as the only selection; returning true consumes the long press so
                // onClick doesn't also run.
                checkBox.setChecked(true);
                return true;
            }
        }

        return false;
    }
}
