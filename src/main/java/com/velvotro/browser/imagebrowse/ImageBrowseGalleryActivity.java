/*
 * Provides a swipeable full-screen viewer for a list of images, with share and save buttons and
 * the poster's name and avatar. onCreate only inflates views; onResume calls setupPager, which
 * reads the position and ImageListData from the current intent, builds an ImagePagerAdapter over
 * that list and jumps to the position. onNewIntent stores the new intent so that the following
 * onResume rebuilds the pager from it. The adapter records the page the pager marks as primary,
 * and share and save take the image URL from that record. Tapping an image finishes the activity,
 * which then plays a fade-scale exit animation.
 */
package com.velvotro.browser.imagebrowse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.Statistics;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.callback.ResultCallback;
import com.velvotro.browser.download.view.HackyViewPager;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.ImageLoader;
import com.velvotro.browser.video.share.ShareDialog;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageBrowseGalleryActivity extends LemonBaseActivity implements View.OnClickListener {
    private HackyViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;
    /**
     * -1 means no position yet. The first setupPager takes the intent's position; later calls keep
     * the page the user moved to, so returning to the activity does not jump back.
     */
    private int currentPosition = -1;
    private List<ImageInfo> imageList;
    private ImageView headView;
    private TextView usernameView;
    /**
     * A single listener instance, so setupPager can remove it before adding it and avoid duplicate
     * registrations across repeated onResume calls.
     */
    private final PageChangeListener pageChangeListener = new PageChangeListener();

    private void shareCurrentImage() {
        // Returns early for an empty list. Otherwise the holder is the page last set as primary,
        // and any exception on the way shows the share-failure toast.
        if (pagerAdapter.getCount() == 0) {
            return;
        }
        Statistics.logPair("网页操作","分享图片");
        try {
            ImagePagerAdapter.PageHolder holder = pagerAdapter.getCurrentHolder();
            String imgUrl = pagerAdapter.getImageUrl(holder.position);
            ShareDialog dlg = new ShareDialog(ImageBrowseGalleryActivity.this, imgUrl, 3);
            dlg.show();
        } catch (Exception e) {
            CustomToast.getInstance().showPlainResText(R.string.share_fail);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initViews() {
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        headView = findViewById(R.id.iv_head);
        usernameView = findViewById(R.id.tv_username);
    }

    private void saveCurrentImage() {
        if (pagerAdapter.getCount() == 0) {
            return;
        }
        Statistics.logPair("网页操作","保存图片");
        try {
            ImagePagerAdapter.PageHolder holder = pagerAdapter.getCurrentHolder();
            String imgUrl = pagerAdapter.getImageUrl(holder.position);
            String fName = FileUtils.getFileNameFromUrl(imgUrl);
            // When no name can be taken from the URL, the name becomes "images_" followed by the
            // current time in milliseconds.
            if (fName == null) {
                fName = "images_" + System.currentTimeMillis();
            }
            // The path is the image directory joined directly to the name; no separator is added
            // here.
            final String fPath = SnifferPaths.getInstance().getImageDir() + fName;
            // Only success is reported to the user; loader errors and exceptions thrown before
            // this call produce no message.
            ImageLoader.saveImage(getApplicationContext(), imgUrl, 0L, fPath, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    CustomToast.getInstance().showPlainResText(R.string.picture_saved);
                }

                @Override
                public void onError(String error) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Reads the username and avatar of the item at pos from imageList. The count check stops an
     * empty list from being indexed.
     */
    private void updateUserInfo(int pos) {
        if (pagerAdapter.getCount() == 0) {
            return;
        }
        usernameView.setText(imageList.get(pos).getUsername());
        ImageLoader.loadImageInto(this, imageList.get(pos).getProfPic(),headView);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.alpha_scale_out);
    }

    public void setupPager() {
        Intent intent = getIntent();
        if (intent != null) {
            int position = intent.getIntExtra("position", 0);
            if (currentPosition == -1) {
                currentPosition = position;
            }
            // The cast expects the extra to hold an ImageListData. Its imgs list becomes both
            // imageList and the adapter's data.
            ImageListData data = (ImageListData) intent.getSerializableExtra("image_list");
            imageList = data.imgs;
        }
        pagerAdapter = new ImagePagerAdapter(getApplicationContext(), imageList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // A negative position falls back to page 0. The user info is then filled for whichever
        // page the pager actually shows.
        viewPager.setCurrentItem(currentPosition >= 0 ? currentPosition : 0);
        updateUserInfo(viewPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveCurrentImage();
                break;
            case R.id.btn_share:
                shareCurrentImage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse_gallery);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the intent; the pager is rebuilt from it when onResume runs setupPager.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupPager();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Updated continuously while paging, so setupPager on the next resume restores the
            // page the user was on.
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the name and avatar in step with the selected page.
            updateUserInfo(position);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        private Context context;
        private List<ImageInfo> images;
        private LayoutInflater inflater;
        /**
         * Set from setPrimaryItem; it is null until the pager first chooses a primary page.
         */
        private PageHolder currentHolder;

        ImagePagerAdapter(Context context, List<ImageInfo> imgs) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            images = imgs;
        }

        private void setCurrentHolder(PageHolder holder) {
            currentHolder = holder;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager that every existing page is gone, so a data-set
            // change rebuilds all pages instead of reusing them.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getCount() {
            return images != null ? images.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View image = inflater.inflate(R.layout.image_gallery_item, container, false);
            PhotoView photoView  = (PhotoView) image.findViewById(R.id.image);
            // A tap anywhere on the photo closes the viewer.
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            com.bumptech.glide.Glide.with(context).load(images.get(position).getUrl()).dontAnimate().into(photoView);
            // Inserted at index 0. The pager matches pages through isViewFromObject, so child
            // order does not matter.
            container.addView(image, 0);
            return image;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Called on each primary change, so the holder names the page now shown, which share
            // and save rely on.
            setCurrentHolder(new PageHolder((View) object, position));
        }

        PageHolder getCurrentHolder() {
            return currentHolder;
        }

        String getImageUrl(int position) {
            // Returns null for a missing or empty list. A position out of range throws, and the
            // callers' catch blocks absorb that.
            if (images != null && !images.isEmpty()) {
                return images.get(position).getUrl();
            }
            return null;
        }

        class PageHolder {
            View view;
            int position;

            PageHolder(View view, int position) {
                this.view = view;
                this.position = position;
            }
        }
    }
}
