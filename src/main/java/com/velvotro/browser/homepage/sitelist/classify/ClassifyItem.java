/*
 * Category tile that inflates its own layout, shows the title and icon of a ClassifyData, and
 * opens ClassifyActivity for the bound type when tapped. bind must run before a click is
 * meaningful. Until then siteType stays 0, which ClassifyActivity rejects, so it sets nothing up.
 */
package com.velvotro.browser.homepage.sitelist.classify;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.homepage.sitelist.classify.details.ClassifyActivity;
import com.velvotro.browser.vclibrary.imageloader.ImageLoader;

public class ClassifyItem extends RelativeLayout implements View.OnClickListener {
    private TextView titleView;
    private ImageView iconView;

    private ClassifyData classifyData;



    public ClassifyItem(Context context) {
        this(context, null);
    }

    public ClassifyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_classify, this);

        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.iv_icon);

        // The whole tile is the click target, not only the text or the icon.
        setOnClickListener(this);
    }

    private int siteType;

    public void bind(ClassifyData classifyData) {
        this.classifyData = classifyData;
        siteType = classifyData.getType();
        String title = classifyData.getTitle();

        // With an empty or null title the text view is left as it was, including any text from an
        // earlier bind.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        int iconRes = classifyData.getIconRes();
        ImageLoader.loadFadeResource(getContext(), iconRes, iconView, R.drawable.logo_click, R.drawable.default_shortcut);
    }

    @Override
    public void onClick(View v) {

        // 标签点击事件
        // 打开详情页
        Intent intent = new Intent(getContext(), ClassifyActivity.class);
        // The flag lets startActivity work when the view's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("siteType", siteType);
        getContext().startActivity(intent);
    }


}
