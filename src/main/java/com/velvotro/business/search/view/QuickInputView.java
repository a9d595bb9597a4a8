package com.velvotro.business.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.callback.QuickInputBar;
import com.velvotro.browser.R;
import com.velvotro.browser.utils.DimensionUtils;

public class QuickInputView extends RelativeLayout implements QuickInputBar, View.OnClickListener, View.OnTouchListener {
    private View leftLayout;
    private OnTextSelectListener listener;
    private TextView comView;
    /**
     * The point where the current gesture started, or where handleMove last cancelled it.
     */
    private float downX;
    private float downY;
    /**
     * True from a down until a long move cancels the gesture or an up over a button ends it.
     */
    private boolean touchActive = false;
    private View pressedView;
    private View touchView;
    private TextView wwwView;
    private TextView slashView;

    public interface OnTextSelectListener {
        void onTextSelect(String str);
    }

    public QuickInputView(Context context) {
        this(context, null);
    }

    public QuickInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    private void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_quick_input, this);
        findViews();
        setClickListeners();
    }

    private void setClickListeners() {
        this.wwwView.setOnClickListener(this);
        this.comView.setOnClickListener(this);
        this.slashView.setOnClickListener(this);
        this.touchView.setOnTouchListener(this);
    }

    private void findViews() {
        this.leftLayout = findViewById(R.id.left_layout);
        this.wwwView = (TextView) findViewById(R.id.www);
        this.comView = (TextView) findViewById(R.id.com);
        this.slashView = (TextView) findViewById(R.id.slash);
        this.touchView = findViewById(R.id.touch_view);
    }

    @Override
    public void setSuggestionListener(OnTextSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void clearInput() {
        // Stops any running animation on this view before showing it.
        clearAnimation();
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setStartOffset(150);
        setVisibility(View.VISIBLE);
    }

    /**
     * The layout params are cast to RelativeLayout.LayoutParams, so the parent must supply that
     * type or a ClassCastException follows.
     */
    @Override
    public void setTopMargin(int margin) {
        ((LayoutParams) getLayoutParams()).topMargin = margin;
    }

    @Override
    public int getTopMargin() {
        return ((LayoutParams) getLayoutParams()).topMargin;
    }

    @Override
    public void onClick(View v) {
        // Any other view id leaves text null, so nothing is sent.
        String text = null;
        switch (v.getId()) {
            case R.id.www:
                text = "www.";
                break;
            case R.id.com:
                text = ".com";
                break;
            case R.id.slash:
                text = "/";
                break;
        }
        if (this.listener != null && text != null) {
            this.listener.onTextSelect(text);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The codes 0, 1 and 2 are MotionEvent's down, up and move actions. Cancel and every other
        // action return false and leave the gesture state unchanged.
        switch (event.getAction()) {
            case 0:
                return handleDown(event);
            case 1:
                return handleUp(event);
            case 2:
                return handleMove(event);
            default:
                return false;
        }
    }

    private boolean handleDown(MotionEvent event) {
        this.downX = event.getX();
        this.downY = event.getY();
        this.touchActive = true;
        this.pressedView = viewAt(this.downX);
        if (this.pressedView != null && this.pressedView.isEnabled()) {
            this.pressedView.setPressed(true);
        }
        // Returning true even when no button is under the finger keeps the rest of the gesture
        // coming to this listener.
        return true;
    }

    // Returns the shortcut view under the given x position, shifted by the width of the left layout.
    private View viewAt(float x) {
        // Each range is open. For example, with a left layout 100px wide and wwwView at x 10 with
        // width 50, only 110 < x < 160 selects www, so x = 110 selects nothing.
        if (x > this.leftLayout.getWidth() + this.wwwView.getX() && x < this.leftLayout.getWidth() + this.wwwView.getX() + this.wwwView.getWidth()) {
            return this.wwwView;
        }
        if (x > this.leftLayout.getWidth() + this.comView.getX() && x < this.leftLayout.getWidth() + this.comView.getX() + this.comView.getWidth()) {
            return this.comView;
        }
        // Written as a negated test, but the slash range is the same open interval as the other
        // two.
        if (x <= this.leftLayout.getWidth() + this.slashView.getX() || x >= this.leftLayout.getWidth() + this.slashView.getX() + this.slashView.getWidth()) {
            return null;
        }
        return this.slashView;
    }

    private boolean handleUp(MotionEvent event) {
        if (!this.touchActive) {
            return false;
        }
        // The button under the lift point is clicked, and it can differ from the one pressed at
        // down. Lifting outside every button leaves touchActive and the pressed highlight as they
        // were.
        View view = viewAt(event.getX());
        if (view != null && view.isEnabled()) {
            // performClick reaches onClick above, because each button has this view as its click
            // listener.
            view.performClick();
            this.touchActive = false;
            if (this.pressedView != null && this.pressedView.isEnabled()) {
                this.pressedView.setPressed(false);
            }
        }
        return true;
    }

    // The touch stays active only while the finger moves less than 20dp in both directions.
    private boolean handleMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // For example, a 25dp horizontal drift cancels the gesture even with no vertical movement.
        // Once touchActive is false, every later move also lands here.
        if (!this.touchActive || Math.abs(this.downX - x) >= DimensionUtils.dpToPx(getContext(), 20.0f) || Math.abs(this.downY - y) >= DimensionUtils.dpToPx(getContext(), 20.0f)) {
            this.touchActive = false;
            if (this.pressedView != null && this.pressedView.isEnabled()) {
                this.pressedView.setPressed(false);
            }
            // The cancel point becomes the new reference. Moves still return false until the next
            // down sets touchActive again.
            this.downX = x;
            this.downY = y;
            return false;
        }
        this.touchActive = true;
        return true;
    }
}
