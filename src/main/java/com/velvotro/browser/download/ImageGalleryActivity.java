/*
 * Full-screen gallery that pages through the image paths given in the intent, starting at a chosen
 * position, with a "current/total" title. The adapter records whichever page the pager makes
 * primary, and share, set-wallpaper and delete all act on that recorded page. Every onResume
 * rebuilds the pager and adapter from the current intent, which onNewIntent keeps up to date.
 * Tapping an image toggles the title bar and the bottom bar.
 */
package com.velvotro.browser.download;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.FileUriExposedException;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.download.view.HackyViewPager;
import com.velvotro.browser.download_refactor.filename.FileDeleter;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.utils.MediaStoreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageGalleryActivity extends LemonBaseActivity implements View.OnClickListener {
    private final static String TAG = ImageGalleryActivity.class.getSimpleName();
    private HackyViewPager viewPager;
    private ImagePagerAdapter imageAdapter;
    /**
     * A single instance, so setupViewPager can remove it before adding it again on each resume and
     * never holds it twice.
     */
    private final PageChangeListener pageChangeListener = new PageChangeListener();


    /**
     * Shares the current image as a file uri. A FileUriExposedException from startActivity is
     * caught and logged, and the gallery stays as it was.
     */
    private void shareImage() {
        if (imageAdapter.getCount() == 0) return;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        ImagePagerAdapter.PageItem item = imageAdapter.getCurrentItem();
        String path = imageAdapter.getPath(item.position);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        try {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
        } catch (FileUriExposedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the current image in turn from the MediaStore row matched on _data, from disk, from
     * the pager's views, and finally from the adapter's path list. The activity closes once no
     * image is left.
     */
    private void deleteImage() {
        if (imageAdapter.getCount() == 0) return;
        ImagePagerAdapter.PageItem item = imageAdapter.getCurrentItem();
        String path = imageAdapter.getPath(item.position);
        ContentResolver rsl = getContentResolver();
        rsl.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] {path});
        FileDeleter.deleteFile(path);
        viewPager.removeView(item.view);
        imageAdapter.removeItem(item.position);
        MediaStoreUtils.deleteFilesOfType("image");
        // The title follows the pager's current page, so deleting image 3 of 5 shows "3/4".
        updateTitle(viewPager.getCurrentItem());
        if(imageAdapter.getCount() == 0) {
            finish();
        }
    }

    /**
     * Deletion happens only from the OK button; both buttons dismiss the dialog first.
     */
    private void showDeleteDialog() {
        final CommonDialog dialog = new CommonDialog(this, "", getString(R.string.file_delete_hint));
        dialog.hideTitle();
        dialog.setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton(getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteImage();
            }
        });
        dialog.show();
    }

    /**
     * position is the index in imagePaths to open first.
     */
    public static void start(Context activity, int position, ArrayList<String> imagePaths) {
        Intent intent = new Intent(activity, ImageGalleryActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imagePaths", imagePaths);
        activity.startActivity(intent);
    }

    /**
     * Passes the current path to SetWallpaperActivity under "image_path" and slides it in from the
     * right.
     */
    private void setWallpaper() {
        if (imageAdapter.getCount() == 0) return;
        ImagePagerAdapter.PageItem item = imageAdapter.getCurrentItem();
        String path = imageAdapter.getPath(item.position);
        Intent intent = new Intent(this, SetWallpaperActivity.class);
        intent.putExtra("image_path", path);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
    private View titleBar;
    private View bottomLayout;
    private TextView titleText;
    private void initViews() {
        titleText = (TextView) findViewById(R.id.image_gallery_title);
        titleBar = findViewById(R.id.image_gallery_title_bar);
        bottomLayout = findViewById(R.id.bottom_layout);
        findViewById(R.id.image_gallery_back).setOnClickListener(this);
        findViewById(R.id.image_gallery_share).setOnClickListener(this);
        findViewById(R.id.image_gallery_set_wallpaper).setOnClickListener(this);
        findViewById(R.id.image_gallery_delete).setOnClickListener(this);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
    }



    /**
     * position is zero-based, so page 2 of 5 shows "3/5"; an empty list shows "0/0".
     */
    private void updateTitle(int position) {
        if (imageAdapter.getCount() == 0) {
            titleText.setText("0/0");
        } else {
            titleText.setText((position + 1) + "/" + imageAdapter.getCount());
        }
    }

    /**
     * Every close that goes through finish(), including the back button and deleting the last
     * image, slides out to the right.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * Runs on every resume and builds a new adapter from the current intent's paths. The title
     * uses the pager's current item, which ViewPager clamps into range, so position 7 with 5
     * images shows "5/5".
     */
    public void setupViewPager() {
        Intent intent = getIntent();
        int position = intent.getIntExtra("position", 0);
        ArrayList<String> imagePaths = intent.getStringArrayListExtra("imagePaths");
        imageAdapter = new ImagePagerAdapter(getApplicationContext(), imagePaths);
        viewPager.setAdapter(imageAdapter);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(position);
        updateTitle(viewPager.getCurrentItem());
    }

     // 页面滑动监听
     private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Keeps the title in step with swipes; the other callbacks are not needed.
            updateTitle(arg0);
        }
    }

    //adapter
    private class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private PageItem currentItem;
        private List<String> paths;

        /**
         * Holds the given list without copying it, so removeItem changes that same list.
         */
        ImagePagerAdapter(Context context, List<String> paths) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.paths = paths;
        }

        private void recordCurrentItem(PageItem item) {
            currentItem = item;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null path list counts as empty, and share, delete and wallpaper check this before
            // reading the current item.
            return paths != null ? paths.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates its own layout. Its tap handler flips the title bar and bottom
            // bar each on its own, from whatever visibility it has.
            View imageLayout = inflater.inflate(R.layout.image_gallery_item, container, false);
            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
            imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    titleBar.setVisibility(titleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    bottomLayout.setVisibility(bottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            File file = new File(paths.get(position));
            // The file's last-modified time is the cache signature, so a changed file at the same
            // path loads again instead of coming from Glide's cache; dontAnimate skips the
            // fade-in.
            Glide.with(context)
                .load(file)
                .signature(new StringSignature(String.valueOf(file.lastModified())))
                .dontAnimate()
                .into(imageView);
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the page view itself.
            return view.equals(object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this for the page in view. The view and position recorded here are
            // what getCurrentItem hands to the actions.
            super.setPrimaryItem(container, position, object);
            recordCurrentItem(this.new PageItem((View) object, position));
        }

        void removeItem(int position) {
            if (paths != null) {
                paths.remove(position);
            }
            // Notifies even when the list is null, so the pager re-reads getCount.
            notifyDataSetChanged();
        }

        PageItem getCurrentItem() {
            return currentItem;
        }

        /**
         * Returns null when there are no paths; callers check getCount first.
         */
        String getPath(int position) {
            if (paths != null && !paths.isEmpty()) {
                return paths.get(position);
            }
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no old page survives a data change, so after a
            // delete the pages are re-created from the updated list.
            return POSITION_NONE;
        }

        class PageItem {
            View view;
            int position;
            PageItem(View view, int position) {
                this.view = view;
                this.position = position;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Routes the four toolbar buttons; delete first goes through the confirmation dialog.
        switch (view.getId()) {
            case R.id.image_gallery_back:
                finish();
                break;
            case R.id.image_gallery_share:
                shareImage();
                break;
            case R.id.image_gallery_delete:
                showDeleteDialog();
                break;
            case R.id.image_gallery_set_wallpaper:
                setWallpaper();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager is not set up here. onResume does it, so it also runs after onNewIntent.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_gallery);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ImageGalleryActivity.this.setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The explicit finish() goes through the override above, which adds the slide-out
        // animation.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies full screen and rebuilds the pager from the current intent on every resume.
        DeviceUtils.setFullScreen(this, true);
        setupViewPager();
    }
}
