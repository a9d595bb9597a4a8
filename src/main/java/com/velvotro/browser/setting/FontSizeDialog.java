/*
 * Shows a full-width dialog at the bottom of the screen with a four-stop slider for the browser
 * font size. initView fills a FontSizeAdapter with four identical thumbs, colors and size labels.
 * It places the slider at the size stored in ConfigManager and writes each slider move straight
 * back to ConfigManager. The done button only dismisses the dialog.
 */
package com.velvotro.browser.setting;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.BaseDialog;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.view.RangeBar;

public class FontSizeDialog extends BaseDialog {
    private RangeBar rangeBar;
    private FontSizeAdapter adapter;
    /**
     * Has to be an Activity, because show casts it to one to read the display size.
     */
    protected Context context;

    public FontSizeDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
        initView();
        Window window = getWindow();
        // Anchored to the bottom edge, with the slide-from-bottom style for showing and hiding.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim_show_from_bottom);
    }
    protected void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_menu_font_size_setting, null);
        rangeBar = (RangeBar) view.findViewById(R.id.rangeBar);
        Resources resources = context.getResources();
        adapter = new FontSizeAdapter(resources, new int[]{R.drawable.font_size_thumb, R.drawable.font_size_thumb, R.drawable.font_size_thumb, R.drawable.font_size_thumb});
        adapter.setColors(new int[]{context.getResources().getColor(R.color.sys_news), context.getResources().getColor(R.color.sys_news), context.getResources().getColor(R.color.sys_news), context.getResources().getColor(R.color.sys_news)});
        adapter.setLabels(new String[]{context.getString(R.string.setting_font_size_min), context.getString(R.string.setting_font_size_mid), context.getString(R.string.setting_font_size_big), context.getString(R.string.setting_font_size_large)});
        rangeBar.setAdapter(adapter);
        // Stored size and slider position differ by one: a stored size of 0 puts the slider at 1,
        // and moving it to 3 stores 2 through the listener below.
        rangeBar.setPosition(ConfigManager.getInstance().getFontSize()+1);
        rangeBar.setOnGbSlideBarListener(new RangeBar.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int index) {
                ConfigManager.getInstance().setFontSize(index - 1);
            }
        });

        view.findViewById(R.id.rl_menu_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Width is changed after super.show(), once the window exists, and is set to the default
        // display's width so the dialog spans the screen.
        super.show();
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为全屏
        getWindow().setAttributes(p);     //设置生效
    }
}
