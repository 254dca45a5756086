/*
 * Runs the app's home screen. onCreate reads the account id and a mode from the launching intent,
 * opens the local Phone_db database, builds the views and starts WebZYService. A Baidu
 * LocationClient, started in onStart, is paired with the static fields lbsx, lbsy, lbs and addres,
 * which publishing and shaking read, and which onPause writes back to the database. To publish,
 * OnDoTankTSing gets a location through LBS_toThere, then a city through LBS_toThereFather, queues
 * a MyTank on WebZYService and saves a local copy. Incoming push items become tab icons through
 * the comeTS* methods; onClick uses each icon's tag code to open the matching dialog.
 */
package com.welmevex.ActivityM;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.app.AppApplication;
import com.welmevex.dao.db.Phone_db;
import com.welmevex.po.AndminUser;
import com.welmevex.po.TSguangchang;
import com.welmevex.po.channelpo.PchannelGotoCaina;
import com.welmevex.po.channelpo.PchannelGotohf;
import com.welmevex.po.channelpo.PchannelGotot;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;
import com.welmevex.ui.AiChuangHuiFuWorkTsView;
import com.welmevex.ui.AiChuangImageTextView;
import com.welmevex.ui.AiChuangWorkTsView;
import com.welmevex.util.FormatTools;
import com.welmevex.util.LDUTILS;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cnzz.mobile.android.sdk.MobileProbe;
import com.galribex.AdViewInterface;
import com.galribex.AdViewLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.UUID;

/**
 * Every click listener set with `this` goes through onClick, which switches on the view id. The
 * static fields are shared with any class that reads Main_ac directly.
 */
@SuppressLint("ResourceAsColor")
public class Main_ac extends FragmentActivity implements View.OnClickListener,
		AiChuangWorkTsView.OnWorkTsDoSystemListener, AdViewInterface {

	public static int pagePeople_animation_y;
	public static int pagePeople_animation_y_height_allbox;
	public static int pagePeople_animation_y_height_treebox;
	public static boolean isRunUserHome = true;
	// 屏幕宽度是否不小于480
	public static boolean isPhoneResolvingGret480And800 = true;

	private View previousPublishView;
	/**
	 * A value of 0 marks the page where ads may appear; setShowWindowsIndexPageKey stores it after
	 * it has updated the ad container.
	 */
	private int showWindowsIndexPageKey = 0;
	/* 是否已经登录 */
	protected boolean isLoggedIn = false;
	/* gps是否打开 */
	protected boolean isGpsOpen = false;

	/**
	 * One user object for the whole process: onCreate sets its account and login state, and
	 * onDestroy clears it with fatherClearAttribute.
	 */
	public static AndminUser ANDMIN_USER = new AndminUser();
	/**
	 * An x of 0 is read as "no location yet" by LBS_toThere, onPause and shakeTab; y is never
	 * tested on its own.
	 */
	public static double lbsx = 0;
	public static double lbsy = 0;
	/**
	 * An empty string means no city is known yet; LBS_toThereFather and shakeTab then try to
	 * derive one from addres.
	 */
	public static String lbs = "";
	public static String addres = "";
	/* 是否允许摇动事件 */
	protected boolean isShakeAllowed = true;

	/**
	 * Set by checkFirstRun; while false, both first-run hint methods do nothing.
	 */
	protected boolean isFirstRun = false;
	/**
	 * Each pending flag is cleared the first time its hint fires, so a hint shows at most once per
	 * activity instance.
	 */
	protected boolean hint101Pending = true;
	protected boolean hint103Pending = true;
	protected boolean hint102Pending = true;
	protected boolean hint104Shown = true;
	protected boolean hint104Pending = true;

	/**
	 * Only setMainFatherPause writes this, and it is true only when a pause comes while
	 * homeDestroyed is set.
	 */
	private boolean mainFatherPause = false;
	private boolean homeDestroyed = false;
	/* 服务器端用户设置，对于是否显示广告 true 不显示 false 显示 */
	private boolean homeShowWhy = true;
	private boolean homeClearGC = true;
	int shakeSignalCount = 0;
	private ImageView publishButton;
	private HorizontalScrollView tabScrollView;
	LinearLayout tabContainer;
	private ImageView tipImage;
	private ImageView loadingImage;
	private AnimationDrawable loadingDrawable;
	AnimationDrawable shakeDrawable;
	ImageView badgeImage;
	TextView hintText;
	private View currentTabView;
	private LayoutInflater inflater;
	private LinearLayout adContainer;
	private LocationClientOption locationOption;
	// gps
	private LocationClient locationClient = null;
	/**
	 * A single map reused for every publish; OnDoTankTSing clears it before filling it and hands
	 * it to the queued MyTank.
	 */
	private HashMap tankParams = new HashMap();
	/* 屏幕解析度 */
	public int x_window;
	public int y_window;
	/**
	 * Time of the last accepted publish, used by the one-second throttle in OnDoTankTSing.
	 */
	private long lastTsClickTime = 0;
	/* 工作状态项控件 */
	private AiChuangWorkTsView workTsView;
	/* 手机本地数据库 */
	Phone_db phoneDb;
	/* 本次项目 屏幕碎片加载 */
	HomeFragment homeFragment;
	/* gps 断定失败后，错误计次 */
	private int gpsErrorCount = 0;
	AppApplication app;
	/**
	 * 闪烁图片动画
	 * 
	 */
	void blinkImage(final ImageView image) {
		// Only the fade-in starts here; the fade-out is passed to ImageBlinkListener together with
		// the image.
		Animation fadeIn = AnimationUtils.loadAnimation(this,
				R.anim.dalei_slider_fadein);
		Animation fadeOut = AnimationUtils.loadAnimation(this,
				R.anim.dalei_slider_fadeout);
		fadeIn.setAnimationListener(new ImageBlinkListener(this, image,
				fadeOut));
		image.startAnimation(fadeIn);
	}

	/**
	 * 闪烁文字动画
	 * 
	 */
	void blinkText(final TextView text) {
		// The same pattern as blinkImage, but with the right-side fade animations and
		// TextBlinkListener.
		Animation fadeIn = AnimationUtils.loadAnimation(this,
				R.anim.dalei_right_fadein);
		Animation fadeOut = AnimationUtils.loadAnimation(this,
				R.anim.dalei_right_fadeout);
		fadeIn.setAnimationListener(new TextBlinkListener(this, text, fadeOut));
		text.startAnimation(fadeIn);
	}

	/**
	 * 底部 导航项，点击后弹出窗口
	 * 
	 * @param caina
	 */
	private void showCainaDialog(PchannelGotoCaina caina) {
		// Shows a pushed item's content with accept and decline buttons. Both listeners get the
		// tab view stored on the item, so either choice can act on that tab.
		Dialog dg = new Dialog(this, R.style.about_dialog);
		View v = inflater.inflate(R.layout.dalei_caina_design, null);
		AiChuangImageTextView tvorimg = (AiChuangImageTextView) v
				.findViewById(R.id.ac_pop_caina_neirongshow);
		TextView quxiao = (TextView) v
				.findViewById(R.id.ac_caina_pop_caina_jujue);
		TextView queding = (TextView) v
				.findViewById(R.id.ac_caina_pop_caina_querenshiyong);
		View tabView = caina.getOnwindows();

		tvorimg.setTextOrImage(caina.getGoodneirong());
		queding.setOnClickListener(new GotoCainaClickListener(this, dg, tabView, caina));
		quxiao.setOnClickListener(new DialogRemoveViewClickListener(this, dg,
				tabView));
		dg.setContentView(v);
		// Dividing before multiplying truncates first: a 725-pixel screen gives 72 * 8 = 576.
		int width = this.x_window / 10 * 8;
		int height = this.y_window / 10 * 5;
		dg.getWindow().setLayout(width, height);
		dg.show();
	}

	/**
	 * 底部 导航项，接收到的回复推送，弹出窗口,
	 * 
	 * @param huifu
	 */
	private void showHuiFuView(PchannelGotohf huifu) {
		// The reply view opens itself at the screen size; its reply actions come back through
		// HuiFuActionListener.
		AiChuangHuiFuWorkTsView huifuView = new AiChuangHuiFuWorkTsView(this,
				inflater);
		huifuView.open(x_window, y_window, huifu);
		huifuView.setOnWorkTSdoHuiFuListener(new HuiFuActionListener(this));
	}

	/**
	 * 底部 导航项，接收到的推送，弹出窗口,
	 * 
	 * @param tui
	 */
	private void showTuiDialog(PchannelGotot tui) {
		// Uses a single button, whose listener gets both the tab view and the dialog. It is 60% of
		// the screen high, against 50% for the accept dialog.
		Dialog dg = new Dialog(this, R.style.about_dialog);
		View v = inflater.inflate(R.layout.dalei_tui_design, null);
		AiChuangImageTextView tvorimg = (AiChuangImageTextView) v
				.findViewById(R.id.huhuan_jieshouyiyuefangxinxi);
		TextView queding = (TextView) v.findViewById(R.id.svsxd_yijianjuli);
		View tabView = tui.getOnwindows();
		tvorimg.setTextOrImage(tui.getTsnr());
		queding.setOnClickListener(new RemoveViewDialogClickListener(this, tabView, dg));

		dg.setContentView(v);
		int width = this.x_window / 10 * 8;
		int height = this.y_window / 10 * 6;
		dg.getWindow().setLayout(width, height);
		dg.show();
	}

	/**
	 * The address is stored only when it is longer than four characters; any non-null city is
	 * stored, even an empty one.
	 */
	private void saveLbsAddress(String city, String add) {
		if (add != null && add.length() > 4)
			ANDMIN_USER.setAddresForCity(add);
		if (city != null) {
			ANDMIN_USER.setLbsing(city);
		}
	}

	/**
	 * 本项目创建快捷方式
	 */
	final void addLauncherShortcut() {
		// Asks the launcher to add a home-screen icon that opens AiChuangLoging, with "duplicate"
		// false.
		Intent shortCut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		String title = getString(R.string.app_name);
		shortCut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
		shortCut.putExtra("duplicate", false);
		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		shortcutIntent.setClassName(this, AiChuangLoging.class.getName());
		shortCut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		shortCut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(this, R.drawable.aichuangappicon));
		sendBroadcast(shortCut);
	}

	/**
	 * Needs phoneDb, inflater, the content view and ANDMIN_USER's account to be set first, which
	 * onCreate does before calling here.
	 */
	private void initViews() {
		FragmentManager fm = getSupportFragmentManager();
		int[] windowsdis = LDUTILS.getInstance().getScreenSize(this);
		x_window = windowsdis[0];
		y_window = windowsdis[1];

		// true hides the ads; the value is mirrored into WebZYService so the service sees the same
		// setting.
		homeShowWhy = phoneDb.selectIsOpenWhy(ANDMIN_USER.getAppzhanghu());
		WebZYService.isMainTitleShowWhy = homeShowWhy;

		homeFragment = new HomeFragment(ANDMIN_USER, this, fm, this);

		tabContainer = (LinearLayout) this.findViewById(R.id.tabsContainer);
		adContainer = (LinearLayout) this.findViewById(R.id.AdLinearLayout);
		AdViewLayout adViewLayout = (AdViewLayout) this
				.findViewById(R.id.adviewLayout);
		adViewLayout.setAdViewInterface(this);

		publishButton = (ImageView) this.findViewById(R.id.publishButton);
		tabScrollView = (HorizontalScrollView) this
				.findViewById(R.id.tabsScrollView);
		tipImage = (ImageView) this.findViewById(R.id.tipImage);
		loadingImage = (ImageView) this.findViewById(R.id.loadingImage);
		// home 摇一摇
		ImageView shakeImage = (ImageView) findViewById(R.id.home_tab_mainview_shaketswindowbg);
		loadingDrawable = (AnimationDrawable) loadingImage.getDrawable();
		shakeDrawable = (AnimationDrawable) shakeImage.getDrawable();
		hintText = (TextView) this.findViewById(R.id.hintText);
		badgeImage = (ImageView) this.findViewById(R.id.badgeImage);
		ImageView meTab = (ImageView) findViewById(R.id.home_tab_meuns_me);
		ImageView addTab = (ImageView) findViewById(R.id.home_tab_meuns_add);
		ImageView friendsTab = (ImageView) findViewById(R.id.home_tab_meuns_friends);
		RelativeLayout rankingTab = (RelativeLayout) findViewById(R.id.home_tab_linear_addqunal);

		publishButton.setOnClickListener(this);
		meTab.setOnClickListener(this);
		addTab.setOnClickListener(this);
		friendsTab.setOnClickListener(this);
		rankingTab.setOnClickListener(this);
		tipImage.setOnClickListener(this);
		// 判断是否第一次登录，判断本次用户跑的是新手教程，还是重装
		checkFirstRun();

		// The fragment is added through the platform fragment manager, while HomeFragment gets the
		// support manager fm for its own use.
		FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
		if (transaction != null & homeFragment != null) {
			transaction.add(R.id.homepagefragement, homeFragment);
			transaction.commit();
		}

		// Only ever switched off here; it is never set back to true in this class.
		if (x_window < 480)
			isPhoneResolvingGret480And800 = false;

		// gps 传感器 配置信息
		locationClient = new LocationClient(getApplicationContext());
		// Full address type, bd09ll coordinates and an 8-second scan, with no cache. onResume
		// drops the address lookup and slows the scan to 32 seconds once an address is known. The
		// client is started in onStart.
		locationOption = new LocationClientOption();
		locationOption.setOpenGps(true);
		locationOption.setAddrType("all");
		locationOption.setCoorType("bd09ll");
		locationOption.setScanSpan(8 * 1000);
		locationOption.disableCache(true);
		locationOption.setPoiNumber(5); // 最多返回POI个数
		locationOption.setPoiExtraInfo(false);
		locationOption.setPriority(2);
		locationClient.setLocOption(locationOption);
		locationClient.registerLocationListener(new LocationReceiver(this));
		// 判断是否打开了gps
		isGpsOpen = LDUTILS.getInstance().isOPen(this);
	}

	/**
	 * 进入本程序，打开服务。
	 */
	private void startWebService() {
		// Starts the service with a bundle holding "home" = 222 under the extra key "h", the same
		// form startHomeService uses.
		Intent ss = new Intent(
				this, WebZYService.class);
		Bundle b = new Bundle();
		b.putInt("home", 222);
		ss.putExtra("h", b);
		startService(ss);
	}

	/**
	 * 程序启动时调用，已登录则启动服务，否则显示未登录提示。
	 */
	private void startHomeService() {
		// When the user is not logged in, the hint text is added only while the tab container is
		// empty, so repeated calls do not stack it. The null check covers an onCreate whose
		// initViews threw.
		Intent ss = new Intent(
				this, WebZYService.class);
		if (isLoggedIn) {
			Bundle b = new Bundle();
			b.putInt("home", 222);
			ss.putExtra("h", b);
			startService(ss);
		} else {
			if (tabContainer != null && tabContainer.getChildCount() < 1) {
				TextView tv = new TextView(this);
				tv.setTextSize(20);
				tv.setTextColor(getResources().getColor(R.color.ashBlueLight));
				tv.setText(R.string.homeactitiy_aciontnotlogin);
				tabContainer.addView(tv);
			}
		}
	}

	/**
	 * 判断是否创建过快捷方式
	 * 
	 * @return is or not
	 */
	private boolean hasLauncherShortcut() {
		// Looks up the launcher's favourites provider for an entry whose title is the app label.
		// The title stays null if the label lookup throws. The provider URI depends on whether the
		// SDK is below Froyo.
		String title = null;
		try {
			final PackageManager pm = getPackageManager();
			title = pm.getApplicationLabel(pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)).toString();
		} catch (Exception e) {
		}
		final String uriStr;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			uriStr = "content://com.android.launcher.settings/favorites?notify=true";
		} else {
			uriStr = "content://com.android.launcher2.settings/favorites?notify=true";
		}
		final Uri CONTENT_URI = Uri.parse(uriStr);
		final Cursor c = getContentResolver().query(CONTENT_URI, null,
				"title=?", new String[] { title }, null);
		// The cursor is closed in both branches before returning.
		if (c != null && c.getCount() > 0) {
			if (c != null && !c.isClosed())
				c.close();
			return true;
		} else {
			if (c != null && !c.isClosed())
				c.close();
			return false;
		}
	}

	/**
	 * 在本系统 对于软件第一次启动 做提示
	 */
	private void checkFirstRun() {
		// The flag defaults to true and is written as false on that first read, so only the first
		// launch after install sees it true.
		SharedPreferences sf = getSharedPreferences("share", MODE_PRIVATE);

		boolean isFirst = sf.getBoolean("isFirstRun", true);
		SharedPreferences.Editor ed = sf.edit();

		isFirstRun = isFirst;
		if (isFirst) {
			ed.putBoolean("isFirstRun", false);
			ed.commit();
		} else {
			isFirstRun = false;
		}
	}

	/**
	 * 新手引导弹窗
	 */
	private void showGuideDialog() {
		// Guide dialog at 80% by 70% of the screen. The cancel button's listener gets both guide
		// image views; the confirm button's listener gets the dialog.
		Dialog dg = new Dialog(this, R.style.about_dialog);
		View v = inflater.inflate(R.layout.dalei_home_guide_design, null);
		TextView quxiao = (TextView) v.findViewById(R.id.function_online_quxiao);
		TextView queding = (TextView) v.findViewById(R.id.function_online_queding);
		ImageView iamges1 = (ImageView) v.findViewById(R.id.home_guide_images_one);
		ImageView images2 = (ImageView) v.findViewById(R.id.home_guide_images_two);

		quxiao.setOnClickListener(new BitmapLoadClickListener(this, iamges1, images2));
		queding.setOnClickListener(new DialogRecycleClickListener(this, dg));

		dg.setContentView(v);
		int width = this.x_window / 10 * 8;
		int height = this.y_window / 10 * 7;
		dg.getWindow().setLayout(width, height);
		dg.show();
	}

	/**
	 * 测试
	 */
	public static void serviceyaliceshi() {
		// Builds a publish payload from fixed content, a fresh id and the current location, then
		// queues it like OnDoTankTSing, without the "f", "g" and "j" keys.
		HashMap map = new HashMap();
		map.put("tsnr", "bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
		map.put("longtime", "3600");
		map.put("tiaomuid",
				UUID.randomUUID().toString().replace("-", ""));
		map.put("uname", ANDMIN_USER.getAppzhUsername());
		String x = Double.toString(lbsx);
		String y = Double.toString(lbsy);
		map.put("x", x);
		map.put("y", y);
		map.put("cityID", lbs);
		map.put("uname", Main_ac.ANDMIN_USER.getAppzhUsername());
		map.put("leixing", "出行");
		map.put("h", File.separator + "mnt" + File.separator + "sdcard"
				+ File.separator + "133f27d04a4b49d09c58c660b998d068.png");
		map.put("hiufu", "bbbbb");

		MyTank tank = new MyTank(WebZYService.TANK_ANDMIN_PUTTS, map);
		WebZYService.newTank(tank);
	}

	/**
	 * Returns {x, y}. With no live fix it falls back to the coordinates cached in the database. If
	 * those are also 0 it shows a toast, offers the GPS dialog only when GPS is off, and returns
	 * null. Using the cached value also calls the dialog path, which only shows from the second
	 * failure on.
	 */
	public double[] LBS_toThere() {

		if (lbsx == 0) {
			double[] cached = getCatchLBS();
			lbsx = cached[0];
			lbsy = cached[1];
			if (lbsx == 0) {
				Toast.makeText(this, R.string.shule_no_get_address, Toast.LENGTH_SHORT).show();
				if (!isGpsOpen) {
					oPenErrorGpsDialog(false);
				}
				return null;
			} else {
				/* 是否打开 gps 提示判断 */
				oPenErrorGpsDialog(true);
			}
		}
		double[] result = new double[2];
		result[0] = lbsx;
		result[1] = lbsy;
		return result;
	}

	/**
	 * Returns the city in this order: the current lbs, one derived from addres, then the database.
	 * A value from the database also goes through the GPS-dialog path; if none is found it shows a
	 * toast and returns null.
	 */
	public String LBS_toThereFather() {
		if (lbs.length() == 0) {
			lbs = LDUTILS.getInstance().tosity(addres);
			if (lbs.length() == 0) {
				lbs = phoneDb.selectAndminLBS_FATHER(ANDMIN_USER
						.getAppzhanghu());
				if (lbs != null && lbs.length() != 0) {
					/* 是否打开 gps 提示判断 */
					oPenErrorGpsDialog(true);
				} else {
					Toast.makeText(this, R.string.shule_no_get_address,
							Toast.LENGTH_SHORT).show();
					return null;
				}
			}
		}
		return lbs;
	}

	/**
	 * 发布信息，必须依赖gps
	 */
	@Override
	public boolean OnDoTankTSing(TSguangchang ts) {
		/* 1秒内不允许重复提交 */
		if ((System.currentTimeMillis() - lastTsClickTime) < 1000) {
			// A rejected click does not move lastTsClickTime. Clicks at 1000 ms and 1500 ms reject
			// the second, but a click at 2001 ms is accepted.
			Toast.makeText(getApplicationContext(),
					R.string.homeactitiy_systemerrorTsno, Toast.LENGTH_SHORT)
					.show();
			return false;
		} else {
			lastTsClickTime = System.currentTimeMillis();
		}
		boolean istsPush = false;

		// Both lookups show their own message on failure, so a null result here just returns
		// false.
		if (LBS_toThere() == null) {
			// gps 已提醒，所以 不提醒了
		} else {
			tankParams.clear();
			String x = Double.toString(lbsx);
			String y = Double.toString(lbsy);
			if (LBS_toThereFather() == null) {
				// 缺少城市名 已提醒，所以 不提醒了
			} else {
				// Up to three image paths go under "h", "f" and "g", and the full address under
				// "j"; the city under "cityID" is the one LBS_toThereFather just settled.
				tankParams.put("tsnr", ts.getNeirong());
				tankParams.put("longtime", ts.getDieingtime());
				tankParams.put("tiaomuid", ts.getNeirongid());
				tankParams.put("uname", ANDMIN_USER.getAppzhUsername());
				tankParams.put("x", x);
				tankParams.put("y", y);
				tankParams.put("cityID", lbs);
				tankParams.put("leixing", ts.getLeixing());
				tankParams.put("h", ts.getTs_photo_PATH_Image_One());
				tankParams.put("f", ts.getTs_photo_PATH_Image_Two());
				tankParams.put("g", ts.getTs_photo_PATH_Image_Three());
				tankParams.put("j", addres);
				MyTank tank = new MyTank(WebZYService.TANK_ANDMIN_PUTTS, tankParams);
				WebZYService.newTank(tank);

				// The city and address are stored on the shared user object, and the post is saved
				// locally, only after the task is queued.
				saveLbsAddress(lbs, addres);
				// 本地创建
				onDotsSaveAppClean(ts.getNeirongid(), ts.getNeirong(),
						ts.getLeixing(), ts.getDieingtime(),
						ts.getTs_photo_PATH_Image_One(),
						ts.getTs_photo_PATH_Image_Two(),
						ts.getTs_photo_PATH_Image_Three());
				istsPush = true;
			}
		}

		return istsPush;
	}

	/**
	 * 打开系统的拍照功能
	 */

	@Override
	public void OnOpenSystemCamera() {

		try {
			// Shows a toast and returns without opening the camera unless external storage is
			// mounted. The photo goes to image.jpg in the storage root, and request code 1 in
			// onActivityResult reads that same path.
			String sdStatus = Environment.getExternalStorageState();
			// 检测sd是否可用
			if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				Toast.makeText(getApplicationContext(), "请确认已经插入SD卡",
						Toast.LENGTH_LONG).show();
				return;
			}
			// 启动系统相机
			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 获取uri
			Uri uri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), "image.jpg"));
			i.putExtra(MediaStore.EXTRA_OUTPUT, uri);

			startActivityForResult(i, 1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void OnOpenSystemImageTree() {

		try {
			// Opens any image picker; the chosen item comes back under request code 2.
			Intent i = new Intent();
			i.setType("image/*");
			i.setAction(Intent.ACTION_GET_CONTENT);

			startActivityForResult(i, 2);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	// 控制在主页上的广告显示
	protected void setShowWindowsIndexPageKey(int key) {
		// On page 0 the ads are shown only when the server setting allows them; any other page
		// hides them.
		if (key == 0) {
			if (this.homeShowWhy) {
				adContainer.setVisibility(View.INVISIBLE);
			} else {
				Log.e("mainac", "开启广告");
				adContainer.setVisibility(View.VISIBLE);
			}
		} else {
			if (adContainer.isShown()) {
				adContainer.setVisibility(View.INVISIBLE);
			}
		}
		showWindowsIndexPageKey = key;
	}

	// 重新显示发送中的视图，并触发其关闭按钮
	protected void showPendingView() {
		// Removes every tab, puts back the pending sending view and clicks its close button. The
		// click runs onClick's close case, which removes that view again, restarts the service and
		// resets the tab tag.
		tabContainer.removeAllViews();
		if (currentTabView != null) {
			tabContainer.addView(currentTabView);
			ImageView closeButton = (ImageView) currentTabView
					.findViewById(R.id.tabCloseButton);
			closeButton.performClick();
		}
	}

	/**
	 * Returns whether the field was visible; the keyboard is hidden only in that case.
	 */
	public boolean closeInput(EditText input) {
		boolean wasShown = false;
		if (input.isShown()) {
			wasShown = true;
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
		}
		return wasShown;
	}

	public void comeTSgood(PchannelGotoCaina caina) {
		// Tag 24 plus the item stored under R.id.robot_instead let onClick open showCainaDialog.
		// setOnwindows gives the item its own tab view for the dialog's listeners.
		View itemview = inflater.inflate(R.layout.dalei_maintabside, null);
		ImageView tabIcon = (ImageView) itemview
				.findViewById(R.id.tab_item_message_issys);
		tabIcon.setImageResource(R.drawable.caina_selector);
		caina.setOnwindows(itemview);
		tabIcon.setTag(24);
		tabIcon.setTag(R.id.robot_instead, caina);
		tabIcon.setOnClickListener(this);
		tabContainer.addView(itemview);
	}

	/**
	 * Saves the reply to the database before adding its tab. Tag 12 routes clicks to
	 * showHuiFuView, and the icon is set as a background, not as an image.
	 */
	public void comeTShuifu(PchannelGotohf huifu) {
		View itemview = inflater.inflate(R.layout.dalei_maintabside, null);
		huifu.setOnwindows(itemview);
		savehufui(ANDMIN_USER.getAppzhanghu(), huifu.getTsnrid(), huifu.getDoid(),
				huifu.getHfneirong(), huifu.getHfnrid(), huifu.getDoname(),
				huifu.getMatrix());
		ImageView tabIcon = (ImageView) itemview
				.findViewById(R.id.tab_item_message_issys);
		tabIcon.setBackgroundResource(R.drawable.inati_selector);
		tabIcon.setTag(12);
		tabIcon.setTag(R.id.robot_instead, huifu);
		tabIcon.setOnClickListener(this);
		tabContainer.addView(itemview);
	}

	/**
	 * Marks the push in the database by its matrix value; tag 10 routes clicks to showTuiDialog.
	 */
	public void comeTStui(PchannelGotot tui) {
		View itemview = inflater.inflate(R.layout.dalei_maintabside, null);
		ImageView tabIcon = (ImageView) itemview
				.findViewById(R.id.tab_item_message_issys);
		tabIcon.setImageResource(R.drawable.tati_selector);
		tui.setOnwindows(itemview);
		phoneDb.updateTSImTui(tui.getMatrix(), ANDMIN_USER.getAppzhanghu());
		tabIcon.setTag(10);
		tabIcon.setTag(R.id.robot_instead, tui);
		tabIcon.setOnClickListener(this);
		tabContainer.addView(itemview);
	}

	/**
	 * 清除本人的历史数据
	 */
	protected void clearHistory() {
		Toast.makeText(this, R.string.homeactitiy_delete, Toast.LENGTH_SHORT)
				.show();
		phoneDb.deleteHistory(ANDMIN_USER.getAppzhanghu());
	}

	public void deleteTs(String id) {
		// Ids that are null or shorter than five characters are ignored.
		if (id != null && id.length() >= 5) {
			phoneDb.deleteTs(ANDMIN_USER.getAppzhanghu(), id);
		}
	}

	/**
	 * 离开主页
	 */
	protected void releaseHomeCache() {
		// Clears the flag that keeps the home cache, then asks the service to drop its cached
		// items.
		setIshomeNOClearGC(false);
		// 清缓存
		WebZYService.clearTSGC();
	}

	/**
	 * 用户第一次运行应用时的提示
	 * 
	 * @param hintId
	 */
	public void firstDoAppRunHellow(int hintId) {
		// Acts only on a first run: 101 and 103 blink a hint, 102 opens the guide dialog, and any
		// other id does nothing. Each case runs once.
		if (isFirstRun)
			switch (hintId) {
			case 101:
				if (hint101Pending) {
					hint101Pending = false;
					hintText.setText(R.string.hello_screen);
					blinkText(hintText);
				}
				break;
			case 102:
				if (hint102Pending) {
					hint102Pending = false;
					hintText.setText(R.string.hello_chuagn);
					showGuideDialog();
				}
				break;
			case 103:
				if (hint103Pending) {
					hint103Pending = false;
					hintText.setText(R.string.hello_fly);
					blinkText(hintText);
				}
				break;
			default:
				break;
			}
	}

	/**
	 * LBS_toThere reads x at index 0 and y at index 1 of the returned array.
	 */
	public double[] getCatchLBS() {
		return phoneDb.selectAndminLBS(ANDMIN_USER.getAppzhanghu());
	}

	public int getShowWindowsIndexPageKey() {
		return showWindowsIndexPageKey;
	}

	public Bitmap getUserIMG(String zhang) {
		return phoneDb.getUserBitmap(zhang);
	}

	/**
	 * Only id 104 is handled here, and it returns true just once per first-run instance.
	 */
	public boolean isFirstDoAppRunHellow(int hintId) {
		boolean showHint = false;
		if (isFirstRun)
			if (hintId == 104 && hint104Pending) {
				hint104Pending = false;
				showHint = true;
			}
		return showHint;
	}

	public boolean isHomeClearGC() {
		return homeClearGC;
	}

	public boolean isHomeShowWhy() {
		return homeShowWhy;
	}

	public boolean isMainFatherPause() {
		return mainFatherPause;
	}

	/**
	 * GPS 定位失败时的提示对话框
	 */
	public void oPenErrorGpsDialog(boolean usingSavedLocation) {
		// 每次定位失败记一次，第二次起弹出
		if (++gpsErrorCount > 1) {
			// gpsErrorCount is never reset in this class, so the first failure is silent and every
			// later one shows the dialog.
			Dialog dg = new Dialog(this, R.style.about_dialog_fill_aly);
			View v = inflater.inflate(R.layout.dalei_caina_opengps_set, null);
			TextView qx = (TextView) v
					.findViewById(R.id.caina_opengps_set_quxiao);
			TextView setting = (TextView) v
					.findViewById(R.id.caina_opengps_set_setting);
			TextView title = (TextView) v
					.findViewById(R.id.caina_opengps_putong);
			// A true argument switches the title text; with false the layout's default text stays.
			if (usingSavedLocation)
				title.setText(R.string.siri_nosave_LBS);

			setting.setOnClickListener(new LocationSettingsClickListener(this, dg));
			qx.setOnClickListener(new DialogCancelClickListener(this, dg));

			dg.setContentView(v);
			int width = this.x_window / 10 * 8;
			int height = this.y_window / 10 * 6;
			dg.getWindow().setLayout(width, height);
			dg.show();
		}
	}

	@SuppressWarnings("deprecation")
	public void oPenShareMyapp() {

		// The share image is a drawable encoded to PNG bytes. The WeChat and WeChat Moments
		// handlers are configured before openShare.
		Bitmap img = BitmapFactory.decodeResource(getResources(),
				R.drawable.aichuangapp_share);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		img.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bytes = baos.toByteArray();
		String content = getResources().getString(R.string.shareappcontent);

		final UMSocialService mController = UMServiceFactory.getUMSocialService(
				Main_ac.class.getName(), RequestType.SOCIAL);

		mController.setShareContent(content);
		mController.setShareMedia(new UMImage(this, bytes));
		// 微信
		UMWXHandler.WX_APPID = "YOUR_WX_APPID";
		mController.getConfig().supportWXPlatform(this);
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = UMServiceFactory.getUMWXHandler(this);
		wxCircleHandler.setToCircle(true);
		mController.getConfig().supportWXPlatform(this, wxCircleHandler);

		UMWXHandler.CONTENT_URL = "http://www.appchina.com/app/com.welmevex/";

		mController.openShare(this, false);

	}

	public void oPenTuiChuDialog() {
		// The shortcut checkbox shows only when no launcher shortcut exists; otherwise a
		// confirmation image shows in its place. The two exit buttons get that checkbox.
		Dialog dg = new Dialog(this, R.style.about_dialog);
		View v = inflater.inflate(R.layout.dalei_exit, null);

		TextView exit = (TextView) v.findViewById(R.id.am_dialog_exit);
		TextView goBg = (TextView) v.findViewById(R.id.am_dialog_GoBG);
		TextView lookCount = (TextView) v.findViewById(R.id.am_loves_count);
		TextView fatherTitle = (TextView) v
				.findViewById(R.id.home_exit_ddsharges);
		TextView childTetle = (TextView) v
				.findViewById(R.id.am_dialog_love_current);
		ImageView addLauncherImage = (ImageView) v.findViewById(R.id.home_exit_reuslt_images_yes);
		CheckBox kuaijie = (CheckBox) v.findViewById(R.id.am_dialog_exit_kuajiefangshi);
		if (hasLauncherShortcut()) {
			kuaijie.setVisibility(View.INVISIBLE);
			addLauncherImage.setVisibility(View.VISIBLE);
		} else {
			kuaijie.setVisibility(View.VISIBLE);
			addLauncherImage.setVisibility(View.INVISIBLE);
		}
		int aiNumber = 0;
		// The count is read from the database only for a logged-in user; otherwise it stays 0 and
		// a login prompt replaces the subtitle.
		if (ANDMIN_USER.isIsuser()) {
			aiNumber = phoneDb.selectImtsISLove(ANDMIN_USER.getAppzhanghu());
			childTetle.setText(R.string.dialog_am_exit_stringdss);
		} else {
			childTetle.setText(R.string.h_dialog_am_login_stringdss);
			childTetle.setTextSize(18);
		}
		lookCount.setText(aiNumber + "");

		fatherTitle.setOnClickListener(new ShareAppClickListener(this, dg));
		goBg.setOnClickListener(new AMDialogCancelClickListener(this, dg,
				kuaijie));
		exit.setOnClickListener(new ExitCheckClickListener(this, dg, kuaijie));
		addLauncherImage.setOnClickListener(new ExchangeClickListener(this));

		dg.setContentView(v);
		int width = this.x_window / 10 * 8;
		int height = this.y_window / 10 * 6;
		dg.getWindow().setLayout(width, height);
		dg.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("mainac", "系统回调函数 requestCode " + requestCode + "  resultCode  "
				+ resultCode + " intent " + data);
		try {
			Bitmap bm = null;
			Bitmap scaled = null;
			switch (requestCode) {
			case 1:
				// 相机取消时不读上次留下的拍照文件
				if (resultCode != RESULT_OK)
					break;
				// The same file OnOpenSystemCamera asked the camera to write.
				String fileName = Environment.getExternalStorageDirectory()
						+ "/image.jpg";
				bm = FormatTools.getInstance().zoomfitSizeImg(fileName);

				if (bm != null)
					workTsView.setSelectSystemPhoto(bm);
				else
					Toast.makeText(this, R.string.homeactitiy_image_load_error,
							Toast.LENGTH_SHORT).show();

				break;
			case 2:
				if (data != null) { // 获得图片的uri
					// The picked URI is resolved to a file path through MediaStore's DATA column,
					// taken from the first row.
					Uri originalUri = data.getData();
					Cursor cursor = managedQuery(originalUri,
							new String[] { MediaStore.Images.Media.DATA }, null,
							null, null);
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String filePath = cursor.getString(column_index);
					// The first decode is kept within 80% of the screen in each direction.
					bm = FormatTools.getInstance().zoomBitmapDengbiSuofang(
							filePath, x_window / 10 * 8, y_window / 10 * 8);// 避免图片太大导致内存溢出
					if (bm != null) {
						int height = bm.getHeight();
						int width = bm.getWidth();
						// Small images shrink a little: a square 400x400 gives zoomBitmap(bm, 390,
						// 390), and 700x450 gives zoomBitmap(bm, 630, 405).
						if (height <= 500 && width <= 800) {
							if (height == width) {
								scaled = FormatTools.getInstance().zoomBitmap(bm,
										height - 10, width - 10);
							} else {
								scaled = FormatTools.getInstance().zoomBitmap(bm,
										bm.getWidth() / 10 * 9,
										bm.getHeight() / 10 * 9);
							}
						} else {
							// Height is counted in 450-pixel units and the width is divided by
							// that count. For example, height 900 and width 1200 give units 2 and a
							// call of zoomBitmap(bm, 600, 450). A height under 450 (with a width
							// over 800) counts as one unit and keeps its height.
							int units = Math.max(height / 450, 1);
							scaled = FormatTools.getInstance().zoomBitmap(bm,
									width / units, Math.min(height, 450));
						}
						// The scaled bitmap goes to the open publish view; the decoded original is
						// then recycled.
						workTsView.setSelectSystemPhoto(scaled);
						bm.recycle();
					} else {
						Toast.makeText(this,
								R.string.homeactitiy_image_load_error,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, R.string.homeactitiy_image_load_error,
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.homeactitiy_image_load_error,
					Toast.LENGTH_SHORT).show();
		}
		// The superclass call comes after this screen's own handling of both request codes.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_item_message_issys:
			// Tag codes are set by comeTStui (10), comeTShuifu (12) and comeTSgood (24); the item
			// itself sits under R.id.robot_instead.
			switch ((Integer) v.getTag()) {
			case 10:
				showTuiDialog((PchannelGotot) v.getTag(R.id.robot_instead));
				break;
			case 12:
				showHuiFuView((PchannelGotohf) v.getTag(R.id.robot_instead));
				break;
			case 24:
				showCainaDialog((PchannelGotoCaina) v.getTag(R.id.robot_instead));
				break;
			default:
				break;
			}
			break;
		case R.id.tabCloseButton:
			// The close button's tag is the sending view it belongs to. Setting the tab tag to "a"
			// makes uiException's Integer cast fail, so a new sending view may be added later.
			startWebService();
			View closeView = (View) v.getTag();
			tabContainer.removeView(closeView);
			tabContainer.setTag(R.id.tab_tag, "a");
			currentTabView = null;
			Toast.makeText(this, R.string.homeactitiy_viewno_net,
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.publishButton:
			if (isLoggedIn) {
				// A new publish view each time. It becomes the target of onActivityResult's
				// photos, and its callbacks come back to OnDoTankTSing and the camera and gallery
				// methods.
				workTsView = new AiChuangWorkTsView(this, inflater);
				workTsView.open(x_window, y_window);
				workTsView.setOnWorkTsDoListener(this);
			} else
				Toast.makeText(this, R.string.i_am_worktab_no_user_button,
						Toast.LENGTH_SHORT).show();
			break;
		case R.id.home_tab_meuns_me:
			Toast.makeText(this, R.string.xiayigegengxing, Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.home_tab_meuns_add:
			Toast.makeText(this, R.string.xiayigegengxing, Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.home_tab_meuns_friends:
			Toast.makeText(this, R.string.xiayigegengxing, Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.home_tab_linear_addqunal:
			if (ANDMIN_USER.isIsuser()) {
				homeFragment.onclickOpenView(WebZYService.OPEN_VIEW_KEY_BANGDAN);
				// Opening the ranking also tries the one-time first-run hint 101.
				firstDoAppRunHellow(101);
			} else {
				Toast.makeText(this, R.string.i_am_worktab_no_user_button,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tipImage:
			tipImage.setImageBitmap(null);
			tipImage.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onClickAd() {
		// Sends an analytics event carrying the current coordinates, address and account.
		HashMap map = new HashMap();
		map.put("x", lbsx + "");
		map.put("y", lbsy + "");
		map.put("adds", addres + "");
		map.put("zhanghu", ANDMIN_USER.getAppzhanghu());
		MobclickAgent.onEvent(this, "downguanggao", map);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		try {
			// Order matters: the account is set before the database opens, and the layout is set
			// before initViews looks up views.
			app = (AppApplication) getApplication();
			IntentFilter filter = new IntentFilter();
			filter.addAction("Main_ac");
			registerReceiver(actionReceiver, filter);
			String andminZhanghu = intent.getStringExtra("phoneid");
			ANDMIN_USER.setAppzhanghu(andminZhanghu);
			// Mode 3 means not logged in; any other number means logged in. A missing or
			// non-numeric value throws, which skips the rest of the block, but startHomeService
			// still runs.
			Integer mode = Integer.parseInt(intent.getStringExtra("moshi"));
			phoneDb = Phone_db.getInstance(this, "ling.db");
			if (mode != 3) {
				isLoggedIn = true;
				phoneDb.readtab();
				String andminName = intent.getStringExtra("pna");
				ANDMIN_USER.setAppzhUsername(andminName);
			} else {
				isLoggedIn = false;
			}
			ANDMIN_USER.setIsuser(isLoggedIn);
			inflater = LayoutInflater.from(this);
			setContentView(R.layout.dalei_home_tab_homepage);
			initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		startHomeService();
	}

	@Override
	protected void onDestroy() {
		// Everything below, including unregistering the receiver and closing the database, runs
		// only when the location client is not null.
		super.onDestroy();
		Log.e("mainac", "onDestroy");
		// 最要结束 gps 服务
		if (locationClient != null) {
			if (locationClient.isStarted()) {
				locationClient.stop();
				locationClient = null;
			}
			/* 释放 应用图片 内存 */
			if (guideBitmapOne != null && !guideBitmapOne.isRecycled()) {
				guideBitmapOne.recycle();
				guideBitmapOne = null;

				guideBitmapTwo.recycle();
				guideBitmapTwo = null;
			}

			unregisterReceiver(actionReceiver);
			// 最后 销毁 所有
			phoneDb.close();
			ANDMIN_USER.fatherClearAttribute();
		}
	}

	@Override
	public void onDisplayAd() {
		Log.e("activity", " 显示广告");
	}

	/**
	 * 本地保存发布的信息
	 * 
	 */
	public void onDotsSaveAppClean(String neirongid, String tuisituneirong,
			String leixing, String dieingtime, String imgpath1,
			String imgpath2, String imgpath3) {
		// Fields are not zero-padded, so 9:05:07 on 7 March is stored as "9:5:7" and "3-7".
		// Time.month starts at 0, hence the + 1. tsMatchTheKillDay later splits the date on "-".
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		int hour = t.hour;
		int minute = t.minute;
		int sec = t.second;
		int month = t.month + 1;
		int day = t.monthDay;

		String stime = hour + ":" + minute + ":" + sec;
		String smonthday = month + "-" + day;
		// 保存 数据库
		phoneDb.savets(ANDMIN_USER.getAppzhanghu(), neirongid,
				tuisituneirong, stime, leixing, dieingtime, smonthday,
				imgpath1, imgpath2, imgpath3);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so the default back handling, which would finish the
		// activity, never runs; leaving goes through the exit dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			oPenTuiChuDialog();
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("main", "onpause");
		// The live location is cached only when a fix exists. The ad setting is stored as "1" for
		// hidden and "2" for shown, and the service gets the pause time as seconds since midnight.
		if (lbsx != 0) {
			setCatchLBS(lbsx, lbsy, lbs);
		}
		MobileProbe.onPause(this, "Main");
		MobclickAgent.onPause(this);
		String adsSetting = homeShowWhy ? "1" : "2";
		phoneDb.updateDengluMessage(ANDMIN_USER.getAppzhanghu(), null, null,
				null, null, null, null, adsSetting);

		setMainFatherPause(true);
		WebZYService.setOnCathchMainCloseTime(thisSystemTime());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads the GPS state after the activity comes back from being stopped.
		isGpsOpen = LDUTILS.getInstance().isOPen(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("main", "onResume chong xian ");
		isGpsOpen = LDUTILS.getInstance().isOPen(this);

		MobclickAgent.onResume(this);
		MobileProbe.onResume(this, "Main");
		// Once an address is known, a full address is no longer requested and the scan slows from
		// 8 to 32 seconds.
		if (addres.length() > 0) {
			locationOption.setAddrType("no");
			locationOption.setScanSpan(32 * 1000);
			locationClient.setLocOption(locationOption);
		}

		// Reopens the database only when the field is null.
		if (phoneDb == null) {
			phoneDb = Phone_db.getInstance(this, "ling.db");
			phoneDb.readtab();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("main", "onstart ");
		// Starts the client only when it is stopped, then always asks for a fresh fix.
		if (locationClient != null) {
			if (!locationClient.isStarted()) {
				locationClient.start();
			}
			locationClient.requestLocation();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/*
	 * 延迟 300 毫秒弹出软键盘
	 */
	public void openInput(EditText input) {
		// The task runs on the Timer's own thread after 300 ms, by which time the field is
		// expected to be laid out.
		new Timer().schedule(new SoftInputShowTask(this, input), 300);
	}

	public void quoteSqldoUpdateLive(String matix) {
		// Matrix values that are null or shorter than four characters are ignored.
		if (matix != null && matix.length() >= 4) {
			phoneDb.updateTSMessage(matix, ANDMIN_USER.getAppzhanghu());
		}
	}

	public void saveTui(String tsid) {
		phoneDb.savetui(ANDMIN_USER.getAppzhanghu(), tsid);
	}

	public void savehufui(String selfzhanghu, String tsnrid, String userid,
			String hifuneirong, String hifunrid, String username, String time) {
		phoneDb.saveHuifu(selfzhanghu, tsnrid, userid, hifuneirong, hifunrid,
				username, time);
	}

	/**
	 * 获取本地保存的历史记录
	 * 
	 * @return List
	 */
	public ArrayList selectIMHistoryts() {
		// Items whose local flag is 0 are kept only when their lifetime has run out. For example,
		// dieingtime "3" with doOutTimes of 5 keeps the item and marks it in the database, while a
		// value of 2 skips it. Items with any other flag value are always kept. Returns null when
		// the database gives null.
		ArrayList l = phoneDb.selectIMts(ANDMIN_USER.getAppzhanghu());
		if (l != null) {
			ArrayList old = new ArrayList();
			Time t = new Time();
			t.setToNow(); // 取得系统时间。
			int hour = t.hour;
			int minute = t.minute;
			int sec = t.second;
			int month = t.month + 1;
			int day = t.monthDay;

			String stime = hour + ":" + minute + ":" + sec;
			Log.e("mainac", "获取到本地储存的消息 " + l.size() + " 时间截为 " + stime);
			for (int i = 0; i < l.size(); i++) {
				TSguangchang s = (TSguangchang) l.get(i);
				Log.e("mainac", "本地储存消息的测试  " + s.toString());
				if (s.getIsKillAppLocal() == 0) {
					String dieingtime = s.getDieingtime();
					if (dieingtime != null && dieingtime.length() >= 1) {
						// A non-numeric lifetime throws NumberFormatException out of this method.
						int killDady = Integer.parseInt(dieingtime);
						int doTime = WebZYService.doOutTimes(s.getCtime(),
								stime);
						if (doTime >= killDady) {
							quoteSqldoUpdateLive(s.getNeirongid());
						} else {
							continue;
						}
					} else {
						continue;
					}
				}
				// The stored "month-day" string is replaced with a relative label before the item
				// is returned.
				String killFather = s.getThePhoneIsKillDady();
				String killday = tsMatchTheKillDay(killFather, month, day);
				s.setThePhoneIsKillDady(killday);
				old.add(s);
			}
			return old;
		} else {
			return null;
		}
	}

	public ArrayList selectIMTshuifu(String nrid) {

		return phoneDb.selectHuifu(ANDMIN_USER.getAppzhanghu(), nrid);
	}

	public boolean selectIsTuiok(String id) {
		return phoneDb.selectIstui(ANDMIN_USER.getAppzhanghu(), id);
	}

	public void setAndminName(String name) {

		// Only the name is updated, along with coordinates of 0.0, 0.0; the nulls in the other
		// argument slots are passed as they are.
		phoneDb.updateDengluMessage(ANDMIN_USER.getAppzhanghu(), name, null,
				null, 0.0, 0.0, null, null);
	}

	/**
	 * Writes the coordinates and city into the user's row; onPause calls this only when a fix
	 * exists.
	 */
	public void setCatchLBS(double x, double y, String current) {
		phoneDb.updateDengluMessage(ANDMIN_USER.getAppzhanghu(), null, null,
				null, x, y, current, null);

	}

	public void setHomeOnDestory(boolean destroyed) {
		homeDestroyed = destroyed;
	}

	public void setHomeShowWhy(boolean hideAds) {
		// Updates the field, the copy in WebZYService and the home window's loading view, then
		// logs an open or close event with the location.
		homeShowWhy = hideAds;
		WebZYService.isMainTitleShowWhy = hideAds;
		AiChuangGC acgc = WebZYService.getHOmeWindows();
		if (acgc != null)
			acgc.setLoadingVisible(hideAds);
		HashMap map = new HashMap();
		map.put("x", lbsx + "");
		map.put("y", lbsy + "");
		map.put("adds", addres + "");
		if (hideAds) {
			MobclickAgent.onEvent(this, "closeguanggap", map);
		} else {
			MobclickAgent.onEvent(this, "openguanggao", map);
		}
	}

	public void setIshomeNOClearGC(boolean clearGC) {
		homeClearGC = clearGC;
	}

	public void setMainFatherPause(boolean paused) {
		// The paused state is recorded only when the home view is already marked destroyed; any
		// other call clears it.
		if (paused && homeDestroyed)
			mainFatherPause = true;
		else
			mainFatherPause = false;
	}

	public void setUserIMG(Bitmap bit, String zhanghu) {
		phoneDb.setUserBitmap(zhanghu, bit);
	}

	/*
	 * 摇一摇：有位置和城市名时提交位置任务，并随机晃动底部标签
	 */
	public void shakeTab() {
		int tabCount = tabContainer.getChildCount();
		try {
			// A one-shot gate: it is set back to true only when there is no fix or no city. After
			// a task is queued, no line here sets it back to true.
			if (isShakeAllowed) {
				isShakeAllowed = false;
				if (lbsx != 0) {
					String x = Double.toString(lbsx);
					String y = Double.toString(lbsy);
					if (lbs == null || lbs.length() == 0) {
						lbs = LDUTILS.getInstance().tosity(addres);
					}
					if (lbs.length() == 0) {
						isShakeAllowed = true;
					} else {
						HashMap map = new HashMap();
						map.put("x", x);
						map.put("y", y);
						map.put("cityID", lbs);
						MyTank newTank = new MyTank(WebZYService.TANK_TRENDS_TOP_OPEN, map);
						WebZYService.newTank(newTank);
					}
				} else {
					isShakeAllowed = true;
				}
			}
			if (tabCount != 0) {
				// The shake targets a random child. With eight tabs and a draw of 6, a second
				// child in 0 to 5 also shakes and the strip scrolls to 360 pixels.
				int random = new Random().nextInt(tabCount);
				Animation shake = AnimationUtils.loadAnimation(this,
						R.anim.dalei_shake);
				tabContainer.getChildAt(random).startAnimation(shake);

				if (random != tabCount && random > 3) {
					int random2 = new Random().nextInt(random);
					tabContainer.getChildAt(random2).startAnimation(shake);
					if (random > 5)
						tabScrollView.scrollTo(random * 60, 0);
				}
			}
		} catch (Exception e) {
		}
	}

	public void startWindowsLoging() {
		// Shows and starts the loading animation only when it is not already visible.
		if (!loadingImage.isShown()) {
			loadingImage.setVisibility(View.VISIBLE);
			loadingDrawable.start();
		}
	}

	public void stopWindowsLoging() {
		// The image is hidden only when the animation is still running; a visible but stopped
		// animation stays on screen.
		if (loadingImage.isShown()) {
			if (loadingDrawable.isRunning()) {
				loadingDrawable.stop();
				loadingImage.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 当天已过去的秒数
	 */
	public int thisSystemTime() {
		// For example, 13:05:30 gives 46800 + 300 + 30 = 47130 seconds.
		int seconds = 0;
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		int hour = t.hour;
		int minute = t.minute;
		int sec = t.second;
		seconds = hour * 60 * 60 + minute * 60 + sec;

		return seconds;
	}

	/**
	 * 将 "月-日" 转换为相对当前日期的描述
	 * 
	 * @param ts
	 * @param month
	 * @param day
	 * @return
	 */
	public String tsMatchTheKillDay(String ts, int month, int day) {
		// Compares "month-day" with the given date. With month 3 and day 7, "3-5" gives "day
		// before yesterday", "2-20" gives "last month", and a later day in the same month gives
		// "this month". December against January is 11 months apart and counts as "long ago".
		String dayText = null;
		String[] parts = ts.split("-");
		int m = Integer.parseInt(parts[0]);
		if (m == month) {
			int d = Integer.parseInt(parts[1]);
			if (d == day) {
				dayText = "今天";
			} else if ((day - d) == 1) {
				dayText = "昨天";
			} else if ((day - d) == 2) {
				dayText = "前天";
			} else {
				dayText = "这个月";
			}
		} else {
			if ((month - m) == 1) {
				dayText = "上个月";
			} else {
				dayText = "很久";
			}
		}
		return dayText;
	}

	/**
	 * Acts only for a logged-in user with code 199: it adds a sending view with a close button and
	 * tags the tab container 199.
	 */
	public void uiException(Integer errorCode) {
		Object tabTag = tabContainer.getTag(R.id.tab_tag);
		if (isLoggedIn) {
			int tabTagValue = 100;
			try {
				tabTagValue = (Integer) tabTag;
			} catch (Exception e) {
			}
			// Only a tab tag of exactly 199 blocks this branch, so at most one sending view is
			// added until its close button resets the tag. A String tag ("a" after a close) or no
			// tag at all makes the cast or unboxing above throw, which leaves tabTagValue at 100.
			if (tabTagValue == 100 || tabTagValue != 199) {// 不能重复发布
				try {
					switch (errorCode) {
					case 199:
						currentTabView = inflater.inflate(
								R.layout.dalei_maintabside_onsending, null);
						ImageView closeButton = (ImageView) currentTabView
								.findViewById(R.id.tabCloseButton);
						closeButton.setTag(currentTabView);
						closeButton.setOnClickListener(this);
						tabContainer.addView(currentTabView);
						// Set after the view is added; onClick's close case later sets the tag to
						// "a".
						tabContainer.setTag(R.id.tab_tag, 199);
						Toast.makeText(this, R.string.homeactitiy_viewerror,
								Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void updateUserLookMath(String l, String p) {
		phoneDb.updateUserLookMath(l, p);
	}

	/**
	 * Created with the activity; onCreate registers it for the "Main_ac" action and onDestroy
	 * unregisters it.
	 */
	BroadcastReceiver actionReceiver = new MainActionReceiver(this);

	/**
	 * Recycled in onDestroy when the first one is set and not yet recycled.
	 */
	Bitmap guideBitmapOne = null;
	Bitmap guideBitmapTwo = null;
}
