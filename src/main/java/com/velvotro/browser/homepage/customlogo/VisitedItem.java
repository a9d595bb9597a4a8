/*
 * Shows one cell of the home page's most-visited list with a history record's title and logo. A
 * tap opens the record's address in the current tab. A long press shows a menu to add the site to
 * the home-page sites or to drop it from the list. bindRecord supplies the record, and
 * setContainers supplies the owning HomeVisitedView and the record's index in SiteManager's
 * history list. Both must be called before the menu is used, because its handlers read those
 * fields. Either menu action sets the record's count to zero, saves it, removes it by index from
 * SiteManager's list and passes that list back to the HomeVisitedView.
 */
package com.velvotro.browser.homepage.customlogo;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.library.util.DesCipher;
import com.velvotro.browser.logo.LogoRenderer;
import com.velvotro.browser.logo.LogoStorage;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.analytics.Statistics;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;
import com.velvotro.browser.vclibrary.bean.Site;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.vclibrary.imageloader.ImageLoader;
import com.velvotro.browser.view.ObservableScrollView;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandLoadException;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandParseException;

import java.sql.SQLException;

public class VisitedItem extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    private ImageView iconView;
    private TextView titleView;
    /**
     * May be null, in which case taps are ignored.
     */
    private HistoryRecord record;

    private ObservableScrollView scrollView;
    private HomeVisitedView visitedView;
    /**
     * Index of record in SiteManager.getInstance().getHistoryRecords(). The menu removes by this
     * index, so it must still match the record's place in that list.
     */
    private int position;


    public VisitedItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VisitedItem(Context context) {
        this(context, null);
    }

    /**
     * 加载显示site 图片
     */
    private void loadIcon(final String title, final String url) {
        // Builds the file name from the encoded URL plus the title in file-name form. When no logo
        // can be read, it renders one from the title and saves it through LogoStorage.saveLogo
        // under "logo_dir" before emitting it. The work runs on an I/O thread and the result is
        // applied on the main thread.
        Observable.create(new io.reactivex.ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                final String titleName = FileUtils.toFileName(title);
                String fileName = UrlUtils.encodeUrl(url);
                fileName = TextUtils.isEmpty(fileName) ? DesCipher.md5HexOfString(url) + titleName : fileName + titleName;
                Bitmap logo = FileUtils.readBitmap(LogoStorage.logoPath(fileName));
                if (logo == null) {
                    // 为单个添加的site 生成 logo
                    logo = LogoRenderer.createLogo(FileUtils.toFileName(title));
                    LogoStorage.saveLogo("logo_dir", url,titleName, logo);
                }
                e.onNext(logo);
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            iconView.setImageBitmap(bitmap);
                        } else {
                            ImageLoader.loadImage(getContext(), R.drawable.default_shortcut, iconView, R.drawable.logo_frame, R.drawable.logo_click, R.drawable.default_shortcut);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The default shortcut image is also used when loading the logo failed.
                        ImageLoader.loadImage(getContext(), R.drawable.default_shortcut, iconView, R.drawable.logo_frame, R.drawable.logo_click, R.drawable.default_shortcut);
                    }
                });
    }

    /**
     * Inflates the cell's layout into this view, and makes the view itself the target for both
     * taps and long presses.
     */
    private void initViews() {
        inflate(getContext(), R.layout.item_visited_home, this);
        iconView = (ImageView) findViewById(R.id.site_pic);
        titleView = (TextView) findViewById(R.id.site_name);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /**
     * For a null record, the views keep whatever they showed before, and onClick then does
     * nothing.
     */
    public void bindRecord(HistoryRecord record) {
        this.record = record;
        if (record == null) {
            return;
        }
        titleView.setText(record.getHistoryTitle());
        loadIcon(this.record.getHistoryTitle(), this.record.getHistoryAddr());
    }


    public void setContainers(ObservableScrollView view, HomeVisitedView visitedView, int position) {
        this.scrollView = view;
        this.visitedView = visitedView;
        this.position = position;
    }

    /**
     * Built on the first long press and reused after that. Its handlers read record and position
     * when tapped, so they act on the current binding.
     */
    private PopupWindow popupWindow;


    public void showPopupMenu(View anchorView) {

        if (popupWindow == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.home_visited_popup, null);
            TextView item1 = (TextView) contentView.findViewById(R.id.popup_item1);
            TextView item2 = (TextView) contentView.findViewById(R.id.popup_item2);
            item1.setText(R.string.visited_add_home);
            item2.setText(R.string.delete);
            contentView.findViewById(R.id.lin_popup_item1).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Statistics.logPair("最常访问", "添加到快速拨号");
                    // The new site's picture path is filesDir/icon/<encoded URL>. Because it
                    // contains filesDir/icon, EditLogoAdapter loads it from LogoStorage rather
                    // than as an image URL.
                    String iconPath = String.format("%s/%s/%s", JuziApp.getAppContext().getFilesDir().toString(), "icon", UrlUtils.encodeUrl(record.getHistoryAddr()));

                    try {
                        // If addSite returns false, nothing else changes. RecommandParseException
                        // shows the edit_logo_max_tip message, RecommandLoadException shows the
                        // already_edit_logo_add_ok message, and SQLException is only printed.
                        boolean ret = SiteManager.getInstance().addSite(new Site(record.getHistoryTitle(), record.getHistoryAddr(), iconPath), false);
                        if (ret) {
                            //去掉记录里面已经加进桌面整理UI的数据
                            record.setCount(0);
                            // The entry is removed from the in-memory list before the database
                            // update. If updateHistory throws, the list has still lost it.
                            SiteManager.getInstance().getHistoryRecords().remove(position);
                            HistoryRecordDao.getInstance(DatabaseHelper.getInstance(getContext())).updateHistory(record);
                            visitedView.setRecords(SiteManager.getInstance().getHistoryRecords());

                        }

                    } catch (SQLException e) {
                        e.printStackTrace();
                    } catch (RecommandParseException e) {
                        e.printStackTrace();
                        CustomToast.getInstance().showPlainResText(R.string.edit_logo_max_tip);
                    } catch (RecommandLoadException e) {
                        e.printStackTrace();
                        CustomToast.getInstance().showPlainResText(R.string.already_edit_logo_add_ok);
                    }
                }
            });
            contentView.findViewById(R.id.lin_popup_item2).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Statistics.logPair("最常访问", "删除");
                    try {

                        // Same removal as a successful add, but without adding the site. The
                        // record stays in the database with a count of zero.
                        record.setCount(0);
                        SiteManager.getInstance().getHistoryRecords().remove(position);
                        HistoryRecordDao.getInstance(DatabaseHelper.getInstance(getContext())).updateHistory(record);
                        visitedView.setRecords(SiteManager.getInstance().getHistoryRecords());

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                }
            });
            // A 180dp width converted to pixels with wrap-content height. The true argument makes
            // the popup focusable.
            int width = DimensionUtils.dpToPx(getContext(), 180.0F);
            popupWindow = new PopupWindow(contentView, width, LayoutParams.WRAP_CONTENT, true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // A raw pixel offset. The popup's top is placed at anchorTop + 80 − 2 × anchorHeight. For
        // example, an anchor at y=500 and 100px tall puts it at 380, that is 120px above the
        // anchor.
        int offset = 80;
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] + offset - anchorView.getHeight() * 2);

    }


    @Override
    public void onClick(View view) {
        // Records with no address are ignored. The 11 is passed to openUrlInCurrent unchanged.
        if (record == null || TextUtils.isEmpty(record.getHistoryAddr())) return;
        TabViewManager.getInstance().openUrlInCurrent(record.getHistoryAddr(), 11);
    }

    @Override
    public boolean onLongClick(View view) {
        showPopupMenu(view);
        // Returning true consumes the long press, so onClick does not also fire.
        return true;
    }
}
