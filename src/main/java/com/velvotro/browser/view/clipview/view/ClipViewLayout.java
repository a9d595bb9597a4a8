/*
 * A crop screen layered in one RelativeLayout: an ImageView shows a picture through a matrix, and
 * a ClipView drawn above it marks the crop frame. The image is loaded from a Uri once layout gives
 * the view its size, down-sampled, rotated upright from EXIF data, then scaled and centred so it
 * covers the frame. Touch events go to a TouchHandler, which calls back onScale and onDrag to
 * change the shared imageMatrix. On release the matrix is animated back within the min and max
 * scale and against the frame edges, and getCroppedBitmap cuts the frame's area out of what is on
 * screen.
 */
package com.velvotro.browser.view.clipview.view;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvotro.browser.R;
import com.velvotro.browser.view.gesture.detector.TouchHandler;
import com.velvotro.browser.view.gesture.detector.AdRequestWrapper;
import com.velvotro.browser.view.gesture.detector.GestureListener;

import java.io.IOException;

/**
 * 用于截取图片的控制类
 */
public class ClipViewLayout extends RelativeLayout implements GestureListener
{

    /**
     * Log tag shared by this layout and its animation callbacks through getLogTag.
     */
    private static final String TAG = ClipViewLayout.class.getSimpleName();

    /**
     * 缩放、拖动图片
     */
    private ImageView imageView;

    /**
     * 裁剪框
     */
    private ClipView clipView;
    /**
     * 水平方向与View的边距
     */
    private float horizontalPadding;
    /**
     * 裁剪框的顶部
     */
    private float clipTop;

    /**
     * Gesture detector built in init with this layout as its GestureListener; it turns raw touches
     * into the onScale and onDrag callbacks.
     */
    private TouchHandler touchHandler;
    /**
     * 记录图片在矩阵上的转化
     */
    private Matrix imageMatrix = new Matrix();
    /**
     * Matrix every gesture and animation edits in place with post-operations; it holds only
     * uniform scales and translations, which is why getScale can read MSCALE_X alone.
     */
    private Matrix savedMatrix = new Matrix();

    private int state = 0;
    private PointF dragPoint = new PointF();
    /**
     * 缩放时的聚焦点
     */
    private PointF focusPoint = new PointF();
    /**
     * 如果图片有“白边”时，针对该边界的移动量
     */
    private final float[] borderDelta = new float[2];
    /**
     * Maximum scale, set in loadImage to three times minScale; release animations bring any larger
     * scale back to it.
     */
    private float baseScale = 1;
    /**
     * 图片坐标转换矩阵的值
     */
    private final float[] matrixValues = new float[9];
    /**
     * 图片的最小缩放比例
     */
    private float minScale = 1.0F;
    /**
     * 图片的最大缩放比例
     */
    private float maxScale = 3.0F;

    static String getLogTag()
    {
        return TAG;
    }

    @Override
    public void onScale( float scaleFactor , float focusX , float focusY )
    {
        Log.i( TAG ,
                "onScale scaleFactor = " + scaleFactor + " focusX = " + focusX + " focusY = " + focusY );
        // Keep the frame's top edge current, since checkBorder uses it as the vertical margin the
        // image must cover.
        clipTop = clipView.getClipRect().top;
        // Scale about the gesture focus so the point under the fingers stays put; the focus is
        // stored so a release animation can start from it.
        imageMatrix.postScale( scaleFactor , scaleFactor , focusX , focusY );
        imageView.setImageMatrix( imageMatrix );
        focusPoint.set( focusX , focusY );
    }

    @Override
    public void onFling( float startX , float startY , float velocityX , float velocityY )
    {

    }

    @Override
    public void onDrag( float distanceX , float distanceY )
    {
        Log.i( TAG , "onDrag dx = " + distanceX + " dy = " + distanceY );
        // Ignore drags while a pinch is in progress so the two gestures don't both move the image.
        if ( touchHandler.isScaling() )
        {
            return;
        }
        clipTop = clipView.getClipRect().top;
        imageMatrix.postTranslate( distanceX , distanceY );
        imageView.setImageMatrix( imageMatrix );
    }


    public ClipViewLayout( Context context )
    {
        this( context , null );
    }

    public ClipViewLayout( final Context context , AttributeSet attrs )
    {
        this( context , attrs , 0 );
    }

    public ClipViewLayout( final Context context , AttributeSet attrs , int defStyle )
    {
        super( context , attrs , defStyle );
        init( context , attrs );
    }

    /**
     * Crops by reading the ImageView's drawing cache, which holds the image as currently scaled
     * and moved, so the frame's rectangle can be cut out directly; both child views fill this
     * layout, so the frame's coordinates match the cache's. The cut is resized to 200 by 200 and
     * the intermediate bitmap is recycled. If cutting or scaling throws, the method returns null.
     */
    public Bitmap getCroppedBitmap()
    {
        imageView.setDrawingCacheEnabled( true );
        imageView.buildDrawingCache();
        Rect rect = clipView.getClipRect();
        Bitmap clipped = null;
        Bitmap scaled = null;
        try
        {
            clipped = Bitmap.createBitmap( imageView.getDrawingCache() ,
                    rect.left , rect.top , rect.width() , rect.height() );
            scaled = scaleBitmap( clipped , 200 , 200 );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        if ( clipped != null )
        {
            clipped.recycle();
        }
        imageView.destroyDrawingCache();
        return scaled;
    }
    /**
     * Stretches origin to exactly newWidth by newHeight using separate X and Y factors, so a
     * non-square source is distorted; for example, 400 by 300 to 200 by 200 uses factors 0.5 and
     * about 0.667.
     */
    public static Bitmap scaleBitmap( Bitmap origin , int newWidth , int newHeight )
    {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ( (float) newWidth ) / width;
        float scaleHeight = ( (float) newHeight ) / height;
        matrix.postScale( scaleWidth , scaleHeight );
        Bitmap newBM = Bitmap.createBitmap( origin , 0 , 0 , width , height , matrix , false );
        return newBM;
    }

    /**
     * Reads the styleable attributes by index: 2 is the side margin (default 50dp), 0 the frame
     * border width (default 1dp), 1 the shape (1 means circle, any other value rectangle).
     */
    public void init( final Context context , AttributeSet attrs )
    {
        horizontalPadding = 50;

        // 获取自定义属性和默认值
        TypedArray cropViewAttr = context.obtainStyledAttributes( attrs ,
                R.styleable.ClipViewLayout );
        // 与View的水平间距(>0),单位dp
        horizontalPadding = cropViewAttr.getDimensionPixelSize( 2 ,
                (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP ,
                        horizontalPadding ,
                        getResources().getDisplayMetrics() ) );
        // 裁剪框的边框宽度
        int sidePadding = cropViewAttr.getDimensionPixelSize( 0 ,
                (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP , 1 ,
                        getResources().getDisplayMetrics() ) );
        // 裁剪框的形状，，默认为圆形
        int clipType = cropViewAttr.getInt( 1 , 1 );

        touchHandler = AdRequestWrapper.create( getContext() , this );
        cropViewAttr.recycle();

        clipView = new ClipView( context );
        clipView.setClipType( clipType == 1 ? ClipView.ShapeType.CIRCLE
                : ClipView.ShapeType.RECTANGLE );
        clipView.setClipBorderWidth( sidePadding );

        clipView.setmHorizontalPadding( horizontalPadding );
        imageView = new ImageView( context );

        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT ,
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT );

        // The image view is added before the clip view so the frame is drawn over the picture.
        addView( imageView , layoutParams );

        addView( clipView , layoutParams );
    }

    /**
     *根据uri加载图片
     */
    public void setImageSrc( final Uri imageUri )
    {
        // Loading waits for a global layout pass, because loadImage sizes the bitmap from the
        // view's width and height, which are zero before layout.
        ViewTreeObserver observer = imageView.getViewTreeObserver();

        observer.addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                loadImage( imageUri );
                // Remove the listener right away so later layout passes don't reload and reset the
                // image.
                imageView.getViewTreeObserver().removeGlobalOnLayoutListener( this );
            }
        } );
    }

    /**
     * Returns silently when the Uri, its file path, the view or the decoded bitmap is missing.
     * Otherwise the bitmap is turned upright and given a starting scale that fits the view along
     * the bitmap's longer side. That scale is raised if needed so the shorter side still spans the
     * frame. Example: a 1000 by 500 bitmap in a 1080 by 1920 view with an 800 by 800 frame gets
     * 1.08, raised to minScale 1.6; maxScale becomes 4.8. The resulting 1600 by 800 image is moved
     * by (-260, 560) to centre it.
     */
    public void loadImage( Uri uri )
    {
        if ( uri == null )
        {
            return;
        }
        String realPath = getRealPathFromUri(getContext(), uri);
        if (TextUtils.isEmpty(realPath)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        Bitmap bitmap = decodeSampledBitmap(realPath, imageView.getWidth(), imageView.getHeight());
        if (bitmap == null) {
            return;
        }
        int degree = readExifRotation(realPath);
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.setRotate(degree);

        // Bake the EXIF rotation into the pixels so the matrix never needs a rotation and stays
        // uniform-scale plus translate.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, true);
        float baseScale;
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            baseScale = (float) imageView.getWidth() / (float) bitmap.getWidth();
            minScale = (float) clipView.getClipRect().height() / (float) bitmap.getHeight();
            baseScale = (baseScale < minScale) ? minScale : baseScale;
        } else {
            baseScale = (float) imageView.getHeight() / (float) bitmap.getHeight();
            minScale = (float) clipView.getClipRect().width() / (float) bitmap.getWidth();
            baseScale = (baseScale < minScale) ? minScale : baseScale;
        }
        imageMatrix.reset();
        imageMatrix.postScale(baseScale, baseScale);
        maxScale = 3.0F * minScale;
        int imageViewCenterX = imageView.getWidth() / 2;
        int imageViewCenterY = imageView.getHeight() / 2;
        int imageCenterX = (int) (baseScale * bitmap.getWidth() / 2f);
        int imageCenterY = (int) (baseScale * bitmap.getHeight() / 2f);
        imageMatrix.postTranslate(imageViewCenterX - imageCenterX, imageViewCenterY - imageCenterY);
        // MATRIX scale type is required, otherwise the ImageView ignores setImageMatrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(imageMatrix);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 根据Uri获取真实地址
     */
    public static String getRealPathFromUri( Context context , Uri uri )
    {
        if ( uri == null )
        {
            return null;
        }

        String scheme = uri.getScheme();
        String path = null;

        if ( scheme == null )
        {
            path = uri.getPath();
        }
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) )
        {
            path = uri.getPath();
        }
        else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) )
        {
            Cursor cursor = context.getContentResolver().query( uri ,
                    new String[]{ MediaStore.Images.ImageColumns.DATA } ,
                    null , null , null );

            if ( cursor != null )
            {
                if ( cursor.moveToFirst() )
                {
                    int index = cursor
                            .getColumnIndex( MediaStore.Images.ImageColumns.DATA );

                    if ( index > -1 )
                    {
                        path = cursor.getString( index );
                    }
                }

                cursor.close();
            }
        }

        return path;
    }

    /**
     * 为防止内存溢出，在生成图片时先压缩
     */

    public static Bitmap decodeSampledBitmap( String pathName ,
                                              int viewWidth , int viewHeight )
    {
        // 从文件中解析位图尺寸，而不实际解码它。
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and returns no pixels, so the sample
        // size can be chosen before any memory is used for the image.
        options.inJustDecodeBounds = true;

        // 使用 Bitmap.Config.RGB_565 可以减少一半的内存消耗
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        BitmapFactory.decodeFile( pathName , options );

        options.inSampleSize = calculateInSampleSize( options , viewWidth ,
                viewHeight );
        // Switch back to a real decode, reusing the computed inSampleSize and the RGB_565 setting.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile( pathName , options );
    }

    // 计算是否要进行内存压缩
    public static int calculateInSampleSize( BitmapFactory.Options options ,
                                             int viewWidth , int viewHeight )
    {
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = 1;

        if ( outHeight > viewHeight || outWidth > viewWidth )
        {
            int halfHeight = Math.round( ( float ) outHeight
                    / ( float ) viewHeight );
            int halfWidth = Math.round( ( float ) outWidth
                    / ( float ) viewWidth );

            inSampleSize = ( halfHeight < halfWidth ) ? halfHeight : halfWidth;

            if ( ( inSampleSize >= 3 ) && ( inSampleSize < 6.5 ) )
            {
                inSampleSize = 4;
            }
            else if ( ( inSampleSize >= 6.5 ) && ( inSampleSize < 8 ) )
            {
                inSampleSize = 8;
            }
        }

        return inSampleSize;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. Unreadable files, a missing tag and any
     * other orientation, mirrored ones included, all give 0.
     */
    public static int readExifRotation( String path )
    {
        ExifInterface exifInterface = null;
        try
        {
            exifInterface = new ExifInterface( path );
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }

        if ( exifInterface != null )
        {
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION , -1 );
            if ( orientation != -1 )
            {
                switch ( orientation )
                {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                }
            }
        }

        return 0;
    }

    /**
     * ImageView 是否已有图片
     */
    private static boolean hasDrawable(ImageView imageView) {
        return (imageView != null && imageView.getDrawable() != null);
    }
    private void onTouchDown()
    {
    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        // Without an image there is nothing to move, so the event is left unconsumed.
        if ( !hasDrawable(imageView) ) {
            return false;
        }
        boolean handled = false;
        ViewParent parent = imageView.getParent();
        int action = event.getAction();
        switch ( action )
        {
            case MotionEvent.ACTION_DOWN:
                if ( parent != null )
                {
                    // Stop parent containers from intercepting the rest of this gesture, so
                    // pinches and drags reach this view.
                    parent.requestDisallowInterceptTouchEvent( true );
                }
                else
                {
                    Log.i( TAG , "onTouch getParent() returned null" );
                }
                onTouchDown();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, at most one correction is started, in order: grow back to minScale,
                // shrink to maxScale, or slide back against the frame edges.
                if ( getScale() < minScale ) {
                    animateToMinScale( getScale() , minScale , focusPoint.x , focusPoint.y );
                    handled = true;
                } else if ( getScale() > maxScale ) {
                    animateToMaxScale( getScale() , maxScale , focusPoint.x , focusPoint.y );
                    handled = true;
                } else if ( checkBorder() ) {
                    // checkBorder has already applied its shift to the matrix; undoing it here
                    // lets startDragAnimation apply the same shift gradually instead of as a jump.
                    imageMatrix.postTranslate( -borderDelta[0] , -borderDelta[1] );
                    startDragAnimation( borderDelta[0] , borderDelta[1] );
                    handled = true;
                }

                break;
        }

        if ( touchHandler != null )
        {
            // The handler's return value replaces the flag set above, so the result reported to
            // the framework is the gesture detector's.
            handled = touchHandler.handleTouchEvent( event );
        }
        return handled;
    }
    /**
     * 获取当前缩放比例
     */
    public final float getScale()
    {
        // Reads into the reused matrixValues buffer; MSCALE_X equals the uniform zoom because only
        // equal X and Y scales are ever posted.
        imageMatrix.getValues( matrixValues );
        return matrixValues[ Matrix.MSCALE_X ];
    }
    /**
     * Each frame interpolates the target scale and a target point that moves from the release
     * focus to the frame's centre. Because the matrix is edited incrementally, it moves the image
     * centre onto that point and scales by target over current scale. Example: start 0.8, end 1.6
     * at progress 0.5 gives scale 1.2; from a current 1.0 that is a factor of 1.2. On the last
     * frame checkBorder snaps any remaining gap to the edges.
     */
    private void animateToMinScale( final float startScale , final float endScale , final float x , final float y ) {
        final Rect clipRect = clipView.getClipRect();
        final float centerX = clipRect.width() / 2f + clipRect.left;
        final float centerY = clipRect.height() / 2f + clipRect.top;
        final ValueAnimator zoomAnimator = ValueAnimator.ofFloat( 0f , 1f );
        zoomAnimator.setDuration( 200 );
        zoomAnimator.setInterpolator( new AccelerateInterpolator() );
        zoomAnimator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate( ValueAnimator animation )
            {
                float progress = (Float) animation.getAnimatedValue();
                final float scale = startScale + ( ( endScale - startScale ) * progress );
                final float tx = x + ( ( centerX - x ) * progress );
                final float ty = y + ( ( centerY - y ) * progress );
                final float deltaScale = scale / getScale();
                final RectF rectF = getImageRect( imageMatrix );
                final float curX = rectF.centerX();
                final float curY = rectF.centerY();

                final float deltaX = tx - curX;
                final float deltaY = ty - curY;
                if ( progress <= 1f )
                {
                    Log.d( getLogTag() , "onAnimationUpdate progress = " + progress + " deltaScale = " + deltaScale + " getScale() = " + getScale() + " centerX = " + centerX + " centerY = " + centerY + " deltaX = " + deltaX + " deltaY = " + deltaY + " curX = " + curX + " curY = " + curY );
                    imageMatrix.postTranslate( deltaX , deltaY );
                    // Scaling about the image centre just placed at (tx, ty) keeps that centre
                    // fixed, so the picture grows toward the frame's middle.
                    imageMatrix.postScale( deltaScale , deltaScale , tx , ty );
                    imageView.setImageMatrix( imageMatrix );
                    if ( progress == 1.0f )
                    {
                        checkBorder();
                        imageView.setImageMatrix( imageMatrix );
                    }
                }
            }
        } );
        zoomAnimator.start();
    }

    private void animateToMaxScale( final float startScale , final float endScale , final float x , final float y ) {
        final ValueAnimator zoomAnimator = ValueAnimator.ofFloat( 0f , 1f );
        zoomAnimator.setDuration( 200 );
        zoomAnimator.setInterpolator( new AccelerateInterpolator() );
        zoomAnimator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate( ValueAnimator animation )
            {
                float progress = (Float) animation.getAnimatedValue();
                final float scale = startScale + ( ( endScale - startScale ) * progress );
                // Dividing by the current scale turns the absolute target into the factor still to
                // apply on this frame.
                final float deltaScale = scale / getScale();
                if ( progress <= 1f )
                {
                    Log.d( getLogTag() , "startZoomOutAnimation progress = " + progress + " deltaScale = " + deltaScale + " getScale() = " + getScale() );
                    // Unlike the min-scale animation, this scales about the release focus without
                    // re-centring the image.
                    imageMatrix.postScale( deltaScale , deltaScale , x , y );
                    imageView.setImageMatrix( imageMatrix );
                    if ( progress == 1.0f )
                    {
                        checkBorder();
                        imageView.setImageMatrix( imageMatrix );
                    }
                }
            }
        } );
        zoomAnimator.start();
    }

    private void startDragAnimation( final float deltaX , final float deltaY )
    {
        ValueAnimator dragAnimator = ValueAnimator.ofFloat( 0f , 1f );
        dragAnimator.setDuration( 200 );
        dragAnimator.setInterpolator( new AccelerateInterpolator() );
        dragAnimator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener()
        {
            // Running totals of the shift already applied, so each frame posts only the new part
            // and the frames together add up to exactly deltaX and deltaY.
            private float prevX = 0f;
            private float prevY = 0f;

            @Override
            public void onAnimationUpdate( ValueAnimator animation )
            {
                float progress = (Float) animation.getAnimatedValue();

                final float animatedX = deltaX * progress;
                final float animatedY = deltaY * progress;
                // Example with deltaX 100: progress 0.25, 0.64 and 1.0 post 25, 39 and 36, which
                // sum to 100.
                final float diffX = animatedX - prevX;
                final float diffY = animatedY - prevY;
                if ( progress <= 1f )
                {
                    Log.d( getLogTag() , "startDragAnimation deltaX = " + deltaX + " deltaY = " + deltaY + " dX = " + diffX + " dY = " + diffY + " prevX = " + prevX + " prevY = " + prevY );
                    imageMatrix.postTranslate( diffX , diffY );
                    imageView.setImageMatrix( imageMatrix );
                    prevX += diffX;
                    prevY += diffY;
                    if ( progress == 1.0f )
                    {
                        checkBorder();
                        imageView.setImageMatrix( imageMatrix );
                    }
                }
            }
        } );
        dragAnimator.start();
    }
    /**
     * Maps the drawable's intrinsic bounds through the matrix to get where the image sits on
     * screen; with no drawable the rectangle stays empty.
     */
    private RectF getImageRect( Matrix matrix ) {
        RectF rectF = new RectF();
        Drawable d = imageView.getDrawable();
        if (null != d) {
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }
    /**
     * 当前图片的边界处于裁剪框之内时，移动让边框紧贴裁剪框
     */
    private boolean checkBorder() {

        // The shift is applied to imageMatrix and kept in borderDelta, but the view is not updated
        // here; callers must call setImageMatrix afterwards.
        boolean changed = false;

        RectF rect = getImageRect( imageMatrix );
        if ( rect == null )
        {
            return false;
        }
        if (imageView == null) {
            return false;
        }
        final int viewWidth = imageView.getWidth();
        final int viewHeight = imageView.getHeight();
        float deltaX = 0f;
        float deltaY = 0f;
        // Horizontal correction runs only when the image is at least as wide as the span between
        // the side margins. Example: view width 1080 and margin 50 give a span of 980; an image
        // with left edge 120 gets deltaX -70. If both edges fall inside, the right-edge shift is
        // the one kept, since it is assigned last.
        if ( rect.width() >= viewWidth - ( horizontalPadding * 2 ) )
        {
            // 处理X轴的移动
            if ( rect.left > horizontalPadding )
            {
                deltaX = -rect.left + horizontalPadding;
                changed = true;
            }

            if ( rect.right < viewWidth - horizontalPadding )
            {
                deltaX = viewWidth - horizontalPadding - rect.right;
                changed = true;
            }
        }

        // Vertically the frame is taken to run from clipTop down to viewHeight minus clipTop.
        // clipTop is only refreshed by scale and drag callbacks, so before any gesture it is 0 and
        // the whole view height is used.
        if ( rect.height() >= viewHeight - ( 2 * clipTop ) )
        {
            // 处理Y轴移动
            if ( rect.top > clipTop )
            {
                deltaY = -rect.top + clipTop;
                changed = true;
            }

            if ( rect.bottom < viewHeight - clipTop )
            {
                deltaY = viewHeight - clipTop - rect.bottom;
                changed = true;
            }
        }

        if ( changed )
        {
            borderDelta[ 0 ] = deltaX;
            borderDelta[ 1 ] = deltaY;
            imageMatrix.postTranslate( deltaX , deltaY );
            Log.d( getLogTag() , "checkBorder deltaX = " + deltaX + " deltaY = " + deltaY );
        }
        return changed;
    }


}
