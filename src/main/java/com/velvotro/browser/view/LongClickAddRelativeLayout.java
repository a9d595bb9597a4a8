/*
 * Layout that shows a popup holding a NewTabAnimation just above itself on a long press, and lets
 * the animation finish when the finger lifts. onLongClick opens the popup, and onTouchEvent calls
 * finishOpening on the UP that ends that press. The animation's open or close callback dismisses
 * the popup and then forwards to the listener set through setOnLoadAnimationListener.
 */
package com.velvotro.browser.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velvotro.browser.R;
import com.velvotro.browser.utils.DimensionUtils;

/**
 * 长按会触发动画和弹窗的RelativeLayout.
 */
public class LongClickAddRelativeLayout extends RelativeLayout implements View.OnLongClickListener, NewTabAnimation.LoadAnimationListener {

    private PopupWindow popupWindow;
    //实际长按后触发动画的view
    private NewTabAnimation animationView;
    //记录当前是否长按了
    private boolean longPressed = false;

    public LongClickAddRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public LongClickAddRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.setOnLongClickListener(this);
    }

    private void showPopup() {
        // A new popup is built on every long press and replaces the field, so the callbacks
        // dismiss only the latest one.
        popupWindow = new PopupWindow(this);
        final int animWidthHeight = (int) getResources().getDimension(R.dimen.new_tab_anim_width_height);

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(getContext().getApplicationContext());
        View rootView = inflater.inflate(R.layout.popup_add_new_tab, null);
        animationView = (NewTabAnimation) rootView.findViewById(R.id.new_tab_anim);
        animationView.setOnLoadAnimationListener(this);

        popupWindow.setContentView(rootView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int offTop = DimensionUtils.dpToPx(this.getContext(), 60);//60是popup弹窗与按下view中间的间距
        // Centres a popup of the anim size horizontally over this view and lifts it 60 dp plus
        // half that size above the view's top. With a 200 px anim, a 100 px wide view at (300,
        // 800) and 2 px per dp, this gives x 250 and y 800-120-100 = 580.
        int offLeft = (animWidthHeight - this.getWidth()) / 2;
        int finalX = location[0] - offLeft;
        int finalY = location[1] - offTop - animWidthHeight/2;
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, finalX, finalY);
    }

    private NewTabAnimation.LoadAnimationListener loadListener;

    public void setOnLoadAnimationListener(NewTabAnimation.LoadAnimationListener listener) {
        loadListener = listener;
    }

    @Override
    public void onOpenFinished() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (null != loadListener) {
            loadListener.onOpenFinished();
        }
    }

    @Override
    public void onCloseFinished() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (null != loadListener) {
            loadListener.onCloseFinished();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, and the flag arms the next UP in onTouchEvent.
        longPressed = true;
        showPopup();
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && longPressed && null != animationView) {
            //释放手指后动画回弹相应,只有在长按动画之后这次touch才有效
            longPressed = false;
            animationView.finishOpening();
        }
        // super still handles every event, which keeps the framework's long-press detection
        // working so that onLongClick is called.
        return super.onTouchEvent(event);
    }

}
