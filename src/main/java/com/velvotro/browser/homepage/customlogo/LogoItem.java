/*
 * A single home grid tile: setSite fills in its name, a Facebook notification badge and its icon
 * from a HomeSite, and taps and long presses are routed to the browser or to the edit delegate.
 * Icons come either from a remote picture address through ImageLoader or from a logo cached on
 * disk, which loadIcon reads or draws on an io thread and shows on the main thread. Before a tap
 * or long press, setSite, setParents and setEditLogoDelegate must all have run, because the
 * handlers use the site, both containers and the delegate. HomeLogoView makes these calls in
 * setSites and setIEditLogo.
 */
package com.velvotro.browser.homepage.customlogo;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.callback.ViewEventListener;
import com.velvotro.browser.library.util.DesCipher;
import com.velvotro.browser.logo.LogoRenderer;
import com.velvotro.browser.logo.LogoStorage;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.SiteNameUtils;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;
import com.velvotro.browser.vclibrary.bean.events.BottomMenuNotifyBrowserEvent;
import com.velvotro.browser.vclibrary.imageloader.ImageLoader;
import com.velvotro.browser.view.ObservableScrollView;

public class LogoItem extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
	private HomeSite site;
	private ImageView icon;
	private TextView siteNameView;
	private TextView faceBookDot;

	private ObservableScrollView scrollView;
	private ViewEventListener editLogoDelegate;
	private HomeLogoView homeLogoView;

	public LogoItem(Context context) {
		this(context, null);
	}

	public LogoItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Inflates the tile's layout into itself and makes the whole tile the click and long-click
	 * target.
	 */
	private void initView() {
		inflate(getContext(), R.layout.item_logo_home, this);

		icon = (ImageView) findViewById(R.id.site_pic);
		siteNameView = (TextView) findViewById(R.id.site_name);
		faceBookDot = (TextView) findViewById(R.id.face_book_dot);

		setOnClickListener(this);
		setOnLongClickListener(LogoItem.this);
	}

	private void loadIcon(final String siteName, final String siteAddr) {
		// The disk read and any drawing run on an io thread (subscribeOn), and the bitmap is set
		// on the main thread (observeOn).
		Observable.create(new io.reactivex.ObservableOnSubscribe<Bitmap>() {
			@Override
			public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
				String name = SiteNameUtils.getLogoText(siteName);

				String url = UrlUtils.getHost(siteAddr);
				// The file key is the site host plus the logo text; when no host can be read from
				// the address, it is the MD5 hex of the full address plus the logo text.
				Bitmap bitmap = FileUtils.getBitmap(
						LogoStorage.logoPath(TextUtils.isEmpty(url) ? DesCipher.md5HexOfString(siteAddr) + name : url + name));
				if (bitmap == null) {
					// On a miss, a logo is drawn from the site name's logo text and saved through
					// LogoStorage.saveLogo before it is emitted.
					bitmap = LogoRenderer.createLogo(SiteNameUtils.getLogoText(siteName));
					LogoStorage.saveLogo("logo_dir", siteAddr, name, bitmap);
				}
				e.onNext(bitmap);
			}
		}).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
		  .subscribeOn(io.reactivex.schedulers.Schedulers.io())
		  .subscribe(new Consumer<Bitmap>() {
			  @Override
			  public void accept(Bitmap bitmap) throws Exception {
				  if (bitmap != null) {
					  icon.setImageBitmap(bitmap);

				  } else {
					  ImageLoader.loadImage(getContext(), R.drawable.default_shortcut, icon, R.drawable.logo_frame,
							  R.drawable.logo_click, R.drawable.default_shortcut);
				  }
			  }
		  }, new Consumer<Throwable>() {
			  @Override
			  public void accept(Throwable throwable) throws Exception {
				  // Any exception from the disk read or the drawing ends up here and shows the
				  // default shortcut image instead.
				  ImageLoader.loadImage(getContext(), R.drawable.default_shortcut, icon, R.drawable.logo_frame,
						  R.drawable.logo_click, R.drawable.default_shortcut);
			  }
		  });
	}

	public void setSite(HomeSite site) {
		this.site = site;
		// A null site is stored but returns before any view changes, so the tile keeps the text,
		// badge and icon of the site it showed before.
		if (site == null)
			return;
		if (!TextUtils.isEmpty(site.getSiteAddr()) && site.getSiteAddr().contains("facebook.com")) {
			int fbNotifyNumber = ConfigManager.getInstance().getFbNotifyNumber();
			// Badge rule: a count of 0 or below hides it, 1 to 9 shows the number, and anything
			// higher shows 9+, so a count of 12 shows 9+.
			if (fbNotifyNumber == 0 || fbNotifyNumber < 0) {
				faceBookDot.setVisibility(GONE);
			} else {
				if (fbNotifyNumber > 9) {
					faceBookDot.setText("9+");
				} else {
					faceBookDot.setText(String.valueOf(fbNotifyNumber));
				}
				faceBookDot.setVisibility(VISIBLE);
			}
		} else {
			faceBookDot.setVisibility(GONE);
		}

		String siteName = this.site.getSiteName();
		if (!TextUtils.isEmpty(siteName)) {
			// The More tile's stored name is replaced by a localized label, but only when that
			// name is non-empty.
			if ("SiteIdMore".equals(site.getSiteId())) {
				siteNameView.setText(JuziApp.getInstance().getString(R.string.home_logo_more));
			} else {
				siteNameView.setText(siteName);
			}
		} else {
			siteNameView.setText("");
		}

		String sitePic = this.site.getSitePic();
		// Path prefix of locally stored icons: the app's files directory plus /icon. This local
		// variable shadows the icon field, which is why this.icon is used below.
		String icon = String.format("%s/%s", JuziApp.getAppContext().getFilesDir().toString(), "icon");
		// A picture that is missing or points into that local icon folder goes through loadIcon's
		// cached or drawn logo; anything else is loaded as an address by ImageLoader.
		if (TextUtils.isEmpty(sitePic)) {
			loadIcon(siteName, this.site.getSiteAddr());
		} else if (sitePic.contains(icon)){
			loadIcon(siteName, this.site.getSiteAddr());
		}
		else {
			ImageLoader.loadImageUrl(getContext(), sitePic, this.icon, R.drawable.logo_frame, R.drawable.logo_click, R.drawable.default_shortcut);
		}
	}

	public void setParents(ObservableScrollView scrollView,HomeLogoView view) {
		this.scrollView = scrollView;
		this.homeLogoView = view;
	}

	@Override
	public void onClick(View v) {
		// Add tile: both getLocationOnScreen calls fill the same array, so after the second call
		// mArr[1] holds the scroll view's top. With the grid at y 900 and the scroll view at y
		// 200, the delegate gets 700 and 200, and true.
		if (TextUtils.equals("SiteIdAdd", site.getSiteId())) {
			int[] mArr = new int[2];
			homeLogoView.getLocationOnScreen(mArr);
			int localUpY = mArr[1];
			scrollView.getLocationOnScreen(mArr);
			com.velvotro.browser.analytics.UrlUtils.logPair("常用网址", "点击首页LOGO添加");
			editLogoDelegate.onItemClick(localUpY-mArr[1], mArr[1], scrollView, true);
		} else if(TextUtils.equals("SiteIdMore", site.getSiteId())){
			TabViewManager.getInstance().openUrlInCurrent(com.velvotro.browser.analytics.UrlUtils.getProductName(), 12);
		}else if(TextUtils.equals("###History", site.getSiteAddr())){
			org.greenrobot.eventbus.EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(2));
		}
		else {
			// Any other tile opens its address in the current tab, with an extra report when the
			// address mentions facebook or instagram.
			TabViewManager.getInstance().openUrlInCurrent(site.getSiteAddr(), 11);
			if (site.getSiteAddr().contains("facebook")) {
				com.velvotro.browser.analytics.UrlUtils.reportEvent(getContext(), "107");
			}else if (site.getSiteAddr().contains("instagram")){
				com.velvotro.browser.analytics.UrlUtils.logKeyValue("108","","");
			}
		}

		// Runs after every branch: tapping a facebook.com tile hides its badge and sets the stored
		// count to 0, so the next setSite hides the badge too.
		if (!TextUtils.isEmpty(site.getSiteAddr()) && site.getSiteAddr().contains("facebook.com")) {
			faceBookDot.setVisibility(GONE);
			ConfigManager.getInstance().setFbNotifyNumber(0);
		}
	}

	/**
	 * Opens the edit grid at the home grid's place. Returning true consumes the long press, so no
	 * click follows it.
	 */
	@Override
	public boolean onLongClick(View v) {
		int[] mArr = new int[2];
		// The flag is set on the grid before the delegate is called, so the grid's intercept
		// reports the finger lift that ends this press. Both position arguments are the grid's
		// screen top, and false is passed where the Add tap passes true.
		homeLogoView.getLocationOnScreen(mArr);
		homeLogoView.setIsLogoLongClick(true);
		editLogoDelegate.onItemClick(mArr[1], mArr[1], scrollView, false);
		return true;
	}

	/**
	 * Must be set before the Add tile is tapped or any tile is long pressed, because both of those
	 * handlers call it.
	 */
	public void setEditLogoDelegate(ViewEventListener editLogoDelegate) {
		this.editLogoDelegate = editLogoDelegate;
	}

}
