/*
 * Drives a drag-sortable grid of home-page sites under edit. Each cell shows a logo, a title and a
 * delete icon, except for a trailing add cell and a SiteIdMore cell. The adapter holds the
 * caller's list by reference, and moveItem and removeItem change it in place. moveItem records the
 * drop position, and getView draws a placeholder there until clearMoved is called. removeItem asks
 * the DragGridView to animate the reorder. Logos come either from an image URL or, for sites
 * without a picture or with one under the app's icon directory, from files that loadSiteIcon reads
 * on an I/O thread.
 */
package com.velvotro.browser.homepage.customlogo;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.DragGridView;
import com.velvotro.browser.library.util.DesCipher;
import com.velvotro.browser.logo.LogoStorage;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.SiteNameUtils;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;
import com.velvotro.browser.vclibrary.imageloader.ImageLoader;

import java.util.List;

public class EditLogoAdapter extends BaseAdapter {
    /**
     * 当前是否处于编辑状态
     */
    private boolean editMode = false;
    /**
     * 拖动目标项的位置
     */
    private int dragTarget = -1;
    /**
     * Set by moveItem and reset only by clearMoved. While it is true, the cell at dragTarget is
     * drawn as a placeholder instead of its site.
     */
    private boolean hasMoved = false;
    /**
     * Held by reference, not copied, so every reorder and deletion made here shows up in the
     * caller's list.
     */
    public List<HomeSite> sites;
    private Context context;
    /**
     * Used only by removeItem, to ask for the reorder animation after a deletion.
     */
    private DragGridView gridView;

    public EditLogoAdapter(Context context, List<HomeSite> list, DragGridView grid) {
        this.context = context;
        sites = list;
        gridView = grid;
    }

    /**
     * 加载显示site 图片
     */
    private void loadSiteIcon(final ImageView img, final String title, final String url) {
        // Reads the stored logo file on an I/O thread and sets it on the given image view on the
        // main thread. If the file gives no bitmap or reading throws, the default shortcut image
        // is loaded instead.
        Observable.create(new io.reactivex.ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                final String titleName = SiteNameUtils.getLogoText(title);
                String fileName = UrlUtils.getHost(url);
                // The file name is the URL's host plus the logo text, or the MD5 hex of the URL plus
                // the logo text when it has no host, as LogoItem and LogoStorage.saveLogo write it.
                fileName = TextUtils.isEmpty(fileName) ? DesCipher.md5HexOfString(url) + titleName : fileName + titleName;
                Bitmap logo = FileUtils.readBitmap(LogoStorage.logoPath(fileName));
                e.onNext(logo);
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            img.setImageBitmap(bitmap);
                        } else {
                            ImageLoader.loadImage(context, R.drawable.default_shortcut, img, R.drawable.logo_frame, R.drawable.logo_click, R.drawable.default_shortcut);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A missing logo (null bitmap) ends here: the default image is shown.
                        ImageLoader.loadImage(context, R.drawable.default_shortcut, img, R.drawable.logo_frame, R.drawable.logo_click, R.drawable.default_shortcut);
                    }
                });
    }

    public void setEditMode(boolean edit) {
        editMode = edit;
    }

    /**
     * Moves the entry at oldPos so that it ends up at newPos, shifting the entries between them by
     * one place. Moving an entry onto its own position changes nothing and does not set hasMoved.
     */
    public void moveItem(int oldPos, int newPos) {
        if (oldPos == newPos) {
            return;
        }
        // Set before the list changes so that the redraw started by notifyDataSetChanged already
        // draws the placeholder at the drop position.
        dragTarget = newPos;
        HomeSite homeSite = getItem(oldPos);
        // When moving down, the entry is inserted one slot past the target, because removing it
        // from the earlier oldPos shifts everything back by one. For example, [A,B,C,D] moved 1→3:
        // add at 4 gives [A,B,C,D,B], then remove 1 gives [A,C,D,B].
        if (oldPos < newPos) {
            sites.add(newPos + 1, homeSite);
            sites.remove(oldPos);
        } else {
            // When moving up, the insert pushes the original one slot right, so it is removed at
            // oldPos + 1. For example, [A,B,C,D] moved 3→1 gives [A,D,B,C,D], then [A,D,B,C].
            sites.add(newPos, homeSite);
            sites.remove(oldPos + 1);
        }
        hasMoved = true;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return null == sites ? 0 : sites.size();
    }

    @Override
    public HomeSite getItem(int arg0) {
        // Returns null for a null or empty list. Otherwise an index outside the list makes
        // List.get throw IndexOutOfBoundsException.
        if (sites == null || sites.size() == 0) return null;
        return sites.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is just the position, so an item's id changes whenever it moves.
        return arg0;
    }

    /**
     * Removes the entry from the shared list, refreshes the grid, then asks the DragGridView to
     * animate the reorder from the removed position on its next draw.
     */
    public synchronized void removeItem(int position) {
        sites.remove(position);
        notifyDataSetChanged();
        gridView.animateReorderOnNextDraw(position);
    }

    public void clearMoved() {
        hasMoved = false;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call and the recycled view is ignored, so each cell
        // starts from the layout's defaults.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_edit_logo, null);
        ImageView siteLogo = (ImageView) itemView.findViewById(R.id.site_pic);
        TextView siteTitle = (TextView) itemView.findViewById(R.id.site_name);
        ImageView deleteIcon = (ImageView) itemView.findViewById(R.id.delete);
        HomeSite info = getItem(position);

        String id = info.getSiteId();
        String title = info.getSiteName();
        String url = info.getSiteAddr();
        String pic = info.getSitePic();

        // An empty title leaves the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            siteTitle.setText(info.getSiteName());
        }

        // A cell is treated as the add cell only when it is both last and has the id SiteIdAdd. A
        // SiteIdAdd entry anywhere else is drawn as an ordinary site. The add cell gets no click
        // or delete handling.
        if (position == sites.size() - 1&&TextUtils.equals("SiteIdAdd",id)) {
            // 最后一个，是+
            siteTitle.setText("");
            itemView.setOnClickListener(null);
            deleteIcon.setVisibility(View.GONE);
            // 使用默认+
            String picUrl = info.getSitePic();
            ImageLoader.loadImageUrl(context, picUrl, siteLogo, R.drawable.logo_frame, R.drawable.logo_add_new, R.drawable.logo_add_new);

        } else {

            // Only after a move: the cell at the drop position shows the position image, with no
            // title and no delete icon.
            if (hasMoved && position == dragTarget) {
                // 被拖动的，使用position 遮罩
                ImageLoader.loadImage(context, R.drawable.logo_position, siteLogo, R.drawable.logo_frame, R.drawable.logo_click, R.drawable.default_shortcut);
                deleteIcon.setVisibility(View.GONE);
                siteTitle.setText("");

            } else {
                // 未被拖动的，使用logo 遮罩
                String iconPath = String.format("%s/%s", JuziApp.getAppContext().getFilesDir().toString(), "icon");
                // The SiteIdMore cell hides its delete icon.
                if (TextUtils.equals("SiteIdMore",id)) {
                    deleteIcon.setVisibility(View.GONE);
                } else {
                    deleteIcon.setImageResource(R.drawable.edit_logo_delete);
                    deleteIcon.setVisibility(View.VISIBLE);
                }

                siteTitle.setTextColor(context.getResources().getColor(R.color.black87));
                if (TextUtils.isEmpty(pic)) {
                    loadSiteIcon(siteLogo, title, url);
                } else if (pic.contains(iconPath)) {
                    loadSiteIcon(siteLogo, title, url);

                } else {
                    ImageLoader.loadImageUrl(context, pic, siteLogo, R.drawable.logo_frame, R.drawable.logo_click, R.drawable.default_shortcut);
                }
            }

            // The listener keeps this cell's position. Because removeItem calls
            // notifyDataSetChanged, every cell is rebuilt, so later taps see fresh positions. Each
            // deletion also marks the home sites as modified in ConfigManager.
            deleteIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    removeItem(position);
                    ConfigManager.getInstance().setModifiedHomeSite(true);
                }
            });

        }
        return itemView;
    }

}
