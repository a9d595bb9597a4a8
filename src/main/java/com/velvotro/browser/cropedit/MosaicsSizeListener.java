package com.velvotro.browser.cropedit;

/*
  马赛克涂抹大小变化监听
 */
public interface MosaicsSizeListener {
    /* size of brush changed */
    void onSizeChanged(float size);

    void onSizeSelected(int selectId);

}
