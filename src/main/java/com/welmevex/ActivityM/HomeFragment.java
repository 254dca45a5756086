/*
 * Hosts a ViewPager of window fragments together with a horizontal footer that has one icon per
 * page. Three lists are kept in step by index: windows holds the pages fed to AdapterPageGlobal,
 * pageTags holds the object each page was opened for (an Integer view key, a TSguangchang or an
 * AndminUser), and footViews holds the footer icons. onCreateView builds the views and caches the
 * icon bitmaps, then adds the AiChuangGC page and, when user.isIsuser() is true, the user's own
 * page. The onclickOpen* callbacks either select an existing page whose tag matches or append a
 * page, a tag and an icon together, and the remove methods trim all three lists and rebuild the
 * footer. The qiaojie* methods forward calls to the hosting Main_ac.
 */
package com.welmevex.ActivityM;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.Ix.I_centerFrag;
import com.welmevex.po.AndminUser;
import com.welmevex.po.TSguangchang;
import com.welmevex.service.WebZYService;
import com.welmevex.util.FormatTools;
import com.welmevex.util.myadapter.AdapterPageGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment implements View.OnClickListener, I_centerFrag {
	/**
	 * These origin codes are stored on a TSguangchang by setTheWindowsFrom. onclickWhyGCTS
	 * compares them to decide whether an already open page gets its time refreshed.
	 */
	public final static int AICHUANG_FROM_TSFM_KEY_COMEGC = 1;// 数据来至于广场

	/**
	 * Page fragments in page order; this list stays index-aligned with pageTags and footViews.
	 */
	ArrayList windows = new ArrayList();

	public final static int AICHUANG_FROM_TSFM_KEY_COMBD = 2;// 来自榜单
	public final static int AICHUANG_FROM_TSFM_KEY_COMHOME = 3;// 来自个人
	public final static int AICHUANG_FROM_TSFM_KEY_COM_CHANNEL = 4;// 来自频道
	private AdapterPageGlobal pageAdapter;
	private ViewPager viewPager;
	private LayoutInflater inflater;
	Context context;
	/**
	 * Decoded icon bitmaps, keyed by the resource id written as a string and filled in
	 * onCreateView.
	 */
	private HashMap bitmapCache = new HashMap();
	private Drawable defaultDrawable;
	Main_ac activity;
	/**
	 * The index of each tag equals its page index, so the page-opening methods find existing pages
	 * with indexOf.
	 */
	private ArrayList pageTags = new ArrayList();
	private LinearLayout footContainer;
	ArrayList footViews = new ArrayList();
	private AndminUser user;
	private AiChuangGC gcFragment;
	private AiChuangWindowsHomeUser homeUserWindow;
	HorizontalScrollView footScroll;

	public HomeFragment() {
		super();

	}

	public HomeFragment(Context context) {

		this.context = context;

	}

	/**
	 * Only this constructor creates pageAdapter and sets activity and inflater. onCreateView and
	 * the page-opening methods depend on all three.
	 */
	public HomeFragment(AndminUser user, Context context, FragmentManager fragmentManager, Main_ac main_ac) {

		this.context = context;

		pageAdapter = new AdapterPageGlobal(fragmentManager, windows);
		this.activity = main_ac;

		if (user != null)
			this.user = user;

		if (context != null)
			inflater = LayoutInflater.from(context);

	}



	/**
	 * Maps a post type to one of the icons cached in onCreateView. Any type other than the two
	 * checked, including null, gets the third icon, and the method returns null if it runs before
	 * the cache is filled.
	 */
	private Bitmap iconForType(String type) {

		if ("问题".equals(type))

		{

			return getBitmapByPath(R.drawable.button_daohang_chuxing);

		} else if ("广播".equals(type)) {

			return getBitmapByPath(R.drawable.button_daohang_guangbo);

		} else {

			return getBitmapByPath(R.drawable.button_daohang_wen);

		}

	}

	private void cacheBitmap(int ResId) {

		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				ResId);
		bitmapCache.put(ResId + "", bitmap);
	}

	/**
	 * Width of one footer icon in dp. FooterWidthLayoutListener divides the measured width by this
	 * value, and HomePageChangeListener multiplies by it to find the scroll offset.
	 */
	public int FOOTVIEWWIDTH = 60;

	public int footFitCount = 0;// 记录广场头部栏在不执行滚动的情况下可以容纳头部数目/

	/**
	 * Builds one footer icon for a page tag. index becomes the view tag and equals the page index
	 * plus one, which onClick reverses. Each new icon starts flagged as highlighted under
	 * R.id.firstload and plays the highlight animation until highlightFoot clears the flag. The
	 * tip icon is shown when the item belongs to the current user's account.
	 */
	private void addFootView(Object tag, int index) {

		View footView = inflater.inflate(R.layout.home_foot_item, null);
		ImageView iconView = (ImageView) footView.findViewById(R.id.footicon);
		ImageView tipIconView = (ImageView) footView.findViewById(R.id.footiontip);
		footView.setTag(index);

		footView.setTag(R.id.firstload, true);
		footView.setOnClickListener(this);
		if (tag instanceof TSguangchang) {
			TSguangchang ts = (TSguangchang) tag;
			iconView.setImageBitmap(iconForType(ts.getLeixing()));
			if (ts.getAppzhanghu().equals(this.user.getAppzhanghu()))
				tipIconView.setVisibility(View.VISIBLE);

		} else if (tag instanceof Integer) {
			switch (((Integer) tag)) {
				case WebZYService.OPEN_VIEW_KEY_BANGDAN:

					iconView.setImageResource(R.drawable.button_daohang_bangdan);
					break;
				case WebZYService.OPEN_VIEW_KEY_GC:

					iconView.setBackgroundResource(R.drawable.button_daohang_gc);
					break;
			}
		} else if (tag instanceof AndminUser) {
			AndminUser tagUser = (AndminUser) tag;
			String appzh = tagUser.getAppzhanghu();
			Bitmap headbitmap = tagUser.getZhanghutou();
			if (headbitmap == null) {
				// A user without a photo gets the default photo, scaled to the same 65 by 58 size
				// used for real photos.
				Bitmap defaultPhoto = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_moren_photo);
				iconView.setImageBitmap(FormatTools.getInstance().zoomBitmap(defaultPhoto, 65, 58));
			} else {
				iconView.setImageBitmap(FormatTools.getInstance().zoomBitmap(headbitmap, 65, 58));
			}
			if (appzh.equals(this.user.getAppzhanghu()))
				tipIconView.setVisibility(View.VISIBLE);
		}

		Animation loadAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.foot_icon_highlight);

		iconView.startAnimation(loadAnimation);
		if (tipIconView.isShown())

			tipIconView.startAnimation(loadAnimation);
		footViews.add(footView);
		footContainer.addView(footView);
	}

	/**
	 * Re-adds the given views in list order so that the footer matches footViews after a removal.
	 */
	private void replaceFootViews(ArrayList views) {

		footContainer.removeAllViews();
		for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
			View view = (View) iterator.next();
			footContainer.addView(view);
		}

	}

	/**
	 * R.id.firstload works as a "currently highlighted" flag. The chosen icon is animated and
	 * flagged, and every other flagged icon gets the normal animation and is cleared, so
	 * afterwards only the chosen icon carries the flag. clickIndex must be a valid footViews
	 * index.
	 */
	final void highlightFoot(int clickIndex) {

		View currentView = (View) footViews.get(clickIndex);
		Animation animation = AnimationUtils.loadAnimation(
				activity, R.anim.foot_icon_highlight);

		ImageView icon = (ImageView) currentView
				.findViewById(R.id.footicon);
		ImageView tip = (ImageView) currentView
				.findViewById(R.id.footiontip);
		icon.startAnimation(animation);
		if (tip.isShown())
			tip.startAnimation(animation);
		currentView.setTag(R.id.firstload, true);
		for (Iterator iterator = footViews.iterator(); iterator.hasNext(); ) {
			View child = (View) iterator.next();
			if (child != currentView) {
				if (((Boolean) child.getTag(R.id.firstload))) {
					Animation normalAnimation = AnimationUtils.loadAnimation(
							activity, R.anim.foot_icon_normal);
					ImageView childIcon = (ImageView) child
							.findViewById(R.id.footicon);
					ImageView childTip = (ImageView) child
							.findViewById(R.id.footiontip);
					childIcon.startAnimation(normalAnimation);
					if (childTip.isShown())
						childTip.startAnimation(normalAnimation);
					child.setTag(R.id.firstload, false);
				}

			}
		}
	}

	private void initDefaultDrawable() {

		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.b_b_top_b_other);
		defaultDrawable = new BitmapDrawable(bitmap);
	}

	private void setupHomeWindows() {

		// Without a user, no pages or footer icons are added.
		if (this.user != null) {
			// The photo is stored on the user before addFootView reads it through getZhanghutou.
			Bitmap zhanghutouBit = activity.getUserIMG(this.user
					.getAppzhanghu());
			this.user.setZhanghutou(zhanghutouBit);

			this.gcFragment = new AiChuangGC(context,
					this.user.isIsuser(), this, activity);
			this.windows.add(gcFragment);
			this.pageTags.add(WebZYService.OPEN_VIEW_KEY_GC);
			// Footer tags 1 and 2 stand for pages 0 and 1 once onClick subtracts one.
			this.addFootView(WebZYService.OPEN_VIEW_KEY_GC, 1);
			if (this.user.isIsuser()) {
				// This flag lets onclickOpenViewHome match this page when the same account is
				// opened again.
				this.user.setForHomeWindow(true);
				this.homeUserWindow = new AiChuangWindowsHomeUser(
						context, this, this.user);
				this.windows.add(homeUserWindow);
				this.addFootView(this.user, 2);
				this.pageTags.add(this.user);

			}

			this.pageAdapter.notifyDataSetChanged();
			// 翻页控件不为第一页发 onPageSelected：在这里点亮第一页，其余底栏才可点
			highlightFoot(0);

			activity.firstDoAppRunHellow(102);

			// HomePageChangeListener updates this key on every later page selection.
			activity.setShowWindowsIndexPageKey(0);
		}
	}

	protected void onAppStarted() {

		activity.firstDoAppRunHellow(103);

	}

	/**
	 * Needs gcFragment, which setupHomeWindows creates only when a user was given.
	 */
	protected void refreshTitles() {
		this.gcFragment.setTitletsAll();

	}

	public Bitmap getBitmapByPath(int ResId) {
		return (Bitmap) bitmapCache.get(ResId + "");
	}

	/**
	 * Returns the same lazily created default drawable whatever ResId is passed.
	 */
	public Drawable getBitmapByPathTheDrawble(int ResId) {
		if (defaultDrawable == null) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.b_b_top_b_other);
			defaultDrawable = new BitmapDrawable(bitmap);
		}
		return defaultDrawable;
	}

	public int getShowWindowsIndexPageKey() {
		return activity.getShowWindowsIndexPageKey();
	}

	@Override
	public void onClick(View v) {
		// The tag is the page index plus one, so a tag of 3 selects page 2.
		int position = (Integer) v.getTag();

		boolean isHighlighted = (Boolean) v.getTag(R.id.firstload);
		if (isHighlighted)// 如果已经是最后显示的页面就不执行这些逻辑
		{

		} else {
			// choose page
			if (position != 0) {
				this.viewPager.setCurrentItem(--position);
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View homeView = inflater.inflate(R.layout.activity_home, container,
				false);
		viewPager = (ViewPager) homeView.findViewById(R.id.activity_home_vp);

		footContainer = (LinearLayout) homeView
				.findViewById(R.id.activity_home_foot);
		footScroll = (HorizontalScrollView) homeView
				.findViewById(R.id.activity_home_scrollfoot);
		RelativeLayout fullView = (RelativeLayout) homeView
				.findViewById(R.id.activity_home_fullview);

		// The adapter and the page listener are attached before setupHomeWindows adds pages. The
		// layout listener fires later, once the full view has a width.
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
		fullView.getViewTreeObserver().addOnGlobalLayoutListener(
				new FooterWidthLayoutListener(this, fullView));

		// 存放icon
		this.cacheBitmap(R.drawable.button_daohang_chuxing);
		this.cacheBitmap(R.drawable.button_daohang_guangbo);
		this.cacheBitmap(R.drawable.button_daohang_wen);
		this.cacheBitmap(R.drawable.icon_1);
		this.cacheBitmap(R.drawable.icon_2);
		this.cacheBitmap(R.drawable.icon_3);
		this.initDefaultDrawable();
		// The icons must already be cached at this point, because addFootView reads them through
		// iconForType.
		setupHomeWindows();
		return homeView;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		Log.e("homefragment", " onDestroy");

	}



	@Override
	public void onPause() {

		super.onPause();
		Log.e("homefragment", " onPause");

	}

	@Override
	public void onResume() {

		super.onResume();
		Log.e("homefragment", " onResume");

	}

	@Override
	public void onclickOpenView(int tag) {

		// The int is boxed, so contains and indexOf compare with Integer.equals, and the index
		// found is the page index.
		if (this.pageTags.contains(tag)) {
			viewPager.setCurrentItem(this.pageTags.indexOf(tag));
		} else {
			switch (tag) {
				case WebZYService.OPEN_VIEW_KEY_BANGDAN:

					// Only OPEN_VIEW_KEY_BANGDAN creates a page here.
					AndminBangdan bangdan = new AndminBangdan(this.context, this);
					windows.add(bangdan);
					this.pageTags.add(tag);
					break;
				default:
					break;
			}
			// After the add, windows.size() equals the new page's index plus one, which matches
			// the footer tag rule.
			addFootView(tag, windows.size());
			pageAdapter.notifyDataSetChanged();
			// ViewPager clamps an item past the end to the last page, so this call selects the
			// page just appended.
			viewPager.setCurrentItem(windows.size());
		}

	}

	@Override
	public void onclickOpenViewHome(AndminUser au) {

		// An existing page matches only when both users are flagged for the home window and share
		// the same account. A match is selected instead of a second copy being opened.
		for (Object tag : this.pageTags) {
			if (tag instanceof AndminUser) {
				AndminUser theUser = (AndminUser) tag;
				if (theUser != null && au != null && theUser.isForHomeWindow()
						&& au.isForHomeWindow()
						&& theUser.getAppzhanghu().equals(au.getAppzhanghu())) {
					int index = this.pageTags.indexOf(tag);
					viewPager.setCurrentItem(index);
					return;
				}
			}
		}
		// New pages are refused once there are more than 15. With 15 pages, one more is still
		// added; with 16, only the toast is shown.
		if (windows.size() > 15) {
			Toast.makeText(
					this.context,
					R.string.error_thewindowsmaxview,
					Toast.LENGTH_SHORT).show();
			return;
		}

		AiChuangWindowsHomes home = new AiChuangWindowsHomes(this.context,
				this, au, this.user, activity.x_window,
				activity.y_window);

		windows.add(home);
		this.pageTags.add(au);
		addFootView(au, windows.size());
		pageAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(windows.size());

	}

	@Override
	public void onclickWhyGCTS(TSguangchang ts) {

		for (Object tag : this.pageTags) {
			if (tag instanceof TSguangchang) {

				TSguangchang theTs = (TSguangchang) tag;
				// Posts match by content id, but only among tags that are not flagged for the home
				// window. If the click comes from the same origin as the open page, the page's
				// time is updated from the new item before the page is selected.
				if (theTs != null && ts != null && !theTs.isForHomeWindow()
						&& theTs.getNeirongid().equals(ts.getNeirongid())) {
					int index = this.pageTags.indexOf(tag);
					if (theTs.getTheWindowsFrom() == ts.getTheWindowsFrom())
						theTs.updateDieTime_the_tuiaddtime(ts.getDieingtime());
					viewPager.setCurrentItem(index);
					return;
				}
			}
		}
		if (windows.size() > 15)

		{
			Toast.makeText(
					this.context,
					R.string.error_thewindowsmaxview,
					Toast.LENGTH_SHORT).show();
			return;
		}
		AiChuangTanSuoMessage message = new AiChuangTanSuoMessage(this.context,
				this, ts, this.user);
		windows.add(message);
		this.pageTags.add(ts);
		addFootView(ts, windows.size());
		pageAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(windows.size());

	}

	public void qiaojieDelectTs(String nikename, String tsneirongid) {
		// The delete request is forwarded only when nikename equals the current user's account.
		if (nikename.equals(this.user.getAppzhanghu())) {
			activity.deleteTs(tsneirongid);
		}
	}

	public Bitmap qiaojieGetUserBatmap() {

		return activity.getUserIMG(this.user.getAppzhanghu());

	}

	public int[] qiaojieGetWindwosMath() {

		// A new array is built on each call, holding activity.x_window and then activity.y_window.
		int[] screenSize = {activity.x_window, activity.y_window};

		return screenSize;
	}

	public String qiaojieLBSing() {
		return activity.LBS_toThereFather();

	}

	public ArrayList qiaojieSelectHistory() {
		return activity.selectIMHistoryts();

	}

	public ArrayList qiaojieSelectIMTshuifu(String selectzhanghuHis) {
		return activity.selectIMTshuifu(selectzhanghuHis);
	}

	public void qiaojieSetUserBatmap(Bitmap zhanghutouBit, String zhanhuSetHead) {
		activity.setUserIMG(zhanghutouBit, this.user
				.getAppzhanghu());

	}

	public void qiaojieStarLoging() {
		activity.startWindowsLoging();
	}

	public void qiaojieStopLoging() {
		activity.stopWindowsLoging();
	}

	public void qiaojieTuichuDialog() {
		activity.oPenTuiChuDialog();
	}

	public void qiaojieUpdataLookMath(String likezhangh, String thelook) {
		activity.updateUserLookMath(likezhangh, thelook);
	}

	public void qiaojieclearChannelTitle() {

		activity.showPendingView();
	}

	public void qiaojieclearHistoryts() {

		activity.clearHistory();
	}

	public void qiaojiedoclearTSGC() {
		activity.releaseHomeCache();
	}

	public void qiaojiefengxiang() {
		activity.oPenShareMyapp();
	}

	public boolean qiaojieisFirstDoAppRunHellow(int hintId) {
		return activity.isFirstDoAppRunHellow(hintId);

	}

	public boolean qiaojieisHomeShowWhy() {
		return activity.isHomeShowWhy();
	}

	/**
	 * 窗体接口
	 */
	public void qiaojieonDotsSaveAppClean(String neirongid, String tuisituneirong,
										  String leixing, String dieingtime, String imgpath1, String imgpath2, String imgpath3) {
		activity.onDotsSaveAppClean(neirongid, tuisituneirong, leixing, dieingtime, imgpath1, imgpath2,
				imgpath3);
	}

	public void qiaojiesetAndminName(String name) {
		activity.setAndminName(name);

	}

	public void qiaojiesetHomeShowWhy(boolean hideAds) {
		activity.setHomeShowWhy(hideAds);
	}

	@Override
	public void removeAllPage() {
		try {
			// With two or fewer pages, nothing changes. Otherwise only the first two entries of
			// each of the three lists are kept, the footer is rebuilt to match, and any exception
			// is printed and swallowed.
			if (windows.size() > 2) {

				WebZYService.clearPageTheViewAddres();
				Object firstTag = pageTags.get(0);
				Object secondTag = pageTags.get(1);
				pageTags.clear();
				pageTags.add(firstTag);
				pageTags.add(secondTag);
				android.support.v4.app.Fragment firstWindow = (android.support.v4.app.Fragment) windows.get(0);
				android.support.v4.app.Fragment secondWindow = (android.support.v4.app.Fragment) windows.get(1);
				windows.clear();
				windows.add(firstWindow);
				windows.add(secondWindow);

				View firstFoot = (View) footViews.get(0);
				View secondFoot = (View) footViews.get(1);
				footViews.clear();
				footViews.add(firstFoot);
				footViews.add(secondFoot);
				this.replaceFootViews(this.footViews);

				viewPager.removeAllViews();
				pageAdapter.notifyDataSetChanged();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void removewho(int index) {
		try {
			if (index <= windows.size()) {

				// remove(int) removes by index, not by an Integer tag. If index equals the size it
				// passes the check, and the first remove then throws and is caught with the lists
				// untouched.
				pageTags.remove(index);
				windows.remove(index);
				// For example, removing index 2 from five footers gives the old fourth and fifth
				// icons the tags 3 and 4, so each tag stays equal to its index plus one.
				footViews.remove(index);
				// 后面的底部图标前移一位，标签跟着改
				for (int k = index; k < footViews.size(); k++)
					((View) footViews.get(k)).setTag(k + 1);
				this.replaceFootViews(this.footViews);
				// After a removal the previous page is selected. At index 0 there is no previous
				// page, so the pager's first child view is removed directly instead.
				if (index != 0)
					viewPager.setCurrentItem(index - 1);
				else {
					viewPager.removeViewAt(index);
				}

				pageAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the icon resource id for a post type, using the same mapping and default as
	 * iconForType.
	 */
	public int setTSViewHeader(String leibie) {

		if ("问题".equals(leibie)) {

			return R.drawable.button_daohang_chuxing;

		} else if ("广播".equals(leibie)) {

			return R.drawable.button_daohang_guangbo;

		} else {

			return R.drawable.button_daohang_wen;
		}
	}

	public void updataUserHomeFoot(Bitmap zhanghutouBit) {
		// Footer index 1 holds the user icon that setupHomeWindows adds. It is replaced only when
		// at least two icons exist and a bitmap is given, and the new bitmap is scaled to 65 by 58
		// as in addFootView.
		if (this.footViews.size() >= 2 && zhanghutouBit != null) {
			View footone = (View) this.footViews.get(1);
			ImageView iconView = (ImageView) footone
					.findViewById(R.id.footicon);
			iconView.setImageBitmap(FormatTools.getInstance().zoomBitmap(zhanghutouBit, 65, 58));
		}
	}
}
