/*
 * Shows the text decoded from a QR scan, with buttons to search, copy or go back. showResult puts
 * the text into a visible TextView and a hidden twin. After 200 ms it compares their heights to
 * show or hide a "more" marker. The three buttons do not act themselves; each forwards the stored
 * result to the TextListener delegate (onSubmit, onTextChanged, onClear), so copying and closing
 * are left to whoever sets the delegate.
 */
package com.velvotro.browser.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.callback.TextListener;

/**
 * 二维码扫描结果展示
 *
 */
public class QrResultView extends RelativeLayout implements View.OnClickListener {

    private TextView resultText;
    /**
     * Holds the same text as resultText. It is used only to measure the height the full text
     * needs, which is compared with the visible view's height.
     */
    private TextView hiddenResultText;
    /**
     * The last text passed to showResult. It may be null, and the buttons then pass null to the
     * delegate.
     */
    private String resultString;
    /**
     * When no delegate is set, all three buttons do nothing.
     */
    private TextListener resultDelegate;

    public QrResultView(Context context) {
        this(context, null);
    }

    public QrResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the layout into this view itself, so the view lookups below search the inflated
     * children.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_qr_result, this);
        resultText = (TextView) findViewById(R.id.result_text);
        hiddenResultText = (TextView) findViewById(R.id.result_text_invisible);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.btn_copy).setOnClickListener(this);
        findViewById(R.id.btn_return).setOnClickListener(this);
    }

    /**
     * 隐藏扫描结果
     */
    public void hideResult() {
        this.setVisibility(View.GONE);
    }

    /**
     * 显示扫描结果
     *
     * @param bitmap 扫描到的图片
     */
    public void showResult(String text, Bitmap bitmap) {
        resultString = text;
        // A null text leaves the earlier text and the "more" marker as they were, but the view is
        // still made visible.
        if (resultString != null) {
            resultText.setText(resultString);
            hiddenResultText.setText(resultString);
            // The 200 ms delay lets layout run after setText, since heights read at once could
            // still reflect the old text. For example, if the hidden view measures 120 px and the
            // visible one 60 px, the marker is shown; at 60 and 60 it is hidden.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    //如果隐藏文本视图的高度比显示的要大，说明文本显示不全
                    if (hiddenResultText.getHeight() > resultText.getHeight()) {
                        //显示...字符
                        findViewById(R.id.text_more).setVisibility(View.VISIBLE);
                    } else {
                        //隐藏...字符
                        findViewById(R.id.text_more).setVisibility(View.GONE);
                    }
                }
            }, 200);
        }

        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //搜索结果
            case R.id.btn_search:
                if (resultDelegate != null) {
                    resultDelegate.onSubmit(resultString);
                }
                break;
            //复制结果
            case R.id.btn_copy:
                if (resultDelegate != null) {
                    // The copy button only reports the text through onTextChanged; the clipboard
                    // is left to the delegate.
                    resultDelegate.onTextChanged(resultString);
                }
                break;
            //返回
            case R.id.btn_return:
                if (resultDelegate != null) {
                    resultDelegate.onClear();
                }
                break;
            default:
                break;
        }
    }

    public void setResultDelegate(TextListener textListener) {
        this.resultDelegate = textListener;
    }
}
