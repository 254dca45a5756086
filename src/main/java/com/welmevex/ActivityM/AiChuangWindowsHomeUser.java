/*
 * Runs the signed-in user's home screen. onCreateView builds the layout, requests go out through
 * WebZYService, and onServiceResult redraws the timed TS rows, the user grid and the name and
 * counters when the matching code comes back. TS items live in tsList and each has one row in
 * tsContainer at the same index; removeExpiredTs depends on that pairing when it drops rows. The
 * user grid is paged: a first-page reply replaces appUserList, and each More click appends the
 * next batch while pageIndex counts pages. Avatar changes come from camera or gallery through
 * AiChuangUpdataPhotoDialog and return via onActivityResult and onSelectWindowsClose, while lists,
 * expand state and edit mode pass through onSaveInstanceState into onCreateView.
 */
package com.welmevex.ActivityM;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.Ix.I_Service;
import com.welmevex.Ix.OnUpdataSelectListener;
import com.welmevex.base.WindowsFragment;
import com.welmevex.base.WindowsFragment.OnWindowsFragmentSystemListener;
import com.welmevex.po.AndminUser;
import com.welmevex.po.TSguangchang;
import com.welmevex.po.intentpo.IntentBoxpo;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;
import com.welmevex.ui.AiChuangImageTextView;
import com.welmevex.ui.AiChuangJieShaoDialog;
import com.welmevex.ui.AiChuangJieShaoDialog.OnJieShaoDialogListener;
import com.welmevex.ui.AiChuangUpdataPhotoDialog;
import com.welmevex.ui.WindowsMessageUser;
import com.welmevex.util.FormatTools;
import com.welmevex.util.LDUTILS;
import com.welmevex.util.myadapter.GridAdapter;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.ExchangeViewManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home page for the signed-in user. It shows the user's timed TS items above a paged grid of app
 * users, and a message panel. Server replies come back through onServiceResult, keyed by the request code
 * given to MyTank.
 */
@SuppressLint("ValidFragment")
public class AiChuangWindowsHomeUser extends Fragment implements
		OnClickListener, OnItemClickListener, OnItemLongClickListener,
		I_Service, OnUpdataSelectListener,
		OnWindowsFragmentSystemListener, OnJieShaoDialogListener {
	/**
	 * MIME type given to the gallery picker in onSelectSystemTree, so any image type can be
	 * chosen.
	 */
	public static final String IMAGE_UNSPECIFIED = "image/*";
	public Context context;
	public LayoutInflater layoutInflater;

	/**
	 * Real screen size in pixels, taken from LDUTILS in whichever setup path runs; it sizes the
	 * dialogs and, at 70%, the chosen avatar.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Bounds for the three photos in each TS row: a quarter of the screen width and a fifth of its
	 * height, e.g. 720x1280 gives 180x256.
	 */
	private int thumbWidth;
	private int thumbHeight;
	/**
	 * True while the list panel is shown. It is set by updateViewState and toggleEditMode, saved
	 * under "hiufu", and combined with hasSavedState to show a toast after service replies.
	 */
	private boolean isEditMode;
	/**
	 * Set only when onCreateView restores lists from a saved Bundle; onStop clears it unless
	 * keepAlive is true.
	 */
	private boolean hasSavedState;
	private boolean keepAlive;
	/**
	 * Page box state flipped by toggleExpand, saved as 2 when true and 1 when false.
	 */
	private boolean isExpanded = true;

	/**
	 * Last value passed to onBangdanIsGG, handed to the message window as its starting expand
	 * state.
	 */
	private boolean isBangdanShown = true;
	boolean boxHeightMeasured, gridHeightMeasured, moreButtonHidden;
	HomeFragment homeFragment;
	AndminUser andminUser;

	private ImageView avatarView;
	private ImageView toggleImage;
	TextView bangdanText;

	TextView moreButton;
	private TextView lookMatchText;
	private TextView usernameText;
	private RelativeLayout emptyTsView;
	private RelativeLayout emptyAppView;
	private RelativeLayout topToggle;
	private RelativeLayout bottomToggle;
	RelativeLayout pageBox;
	RelativeLayout listPanel;
	RelativeLayout mainPanel;

	private LinearLayout messageContainer;
	LinearLayout tsContainer;
	private GridAdapter gridAdapter;
	private AiChuangUpdataPhotoDialog photoDialog;
	GridView gridView;
	/** 传入的参数集合 */
	private HashMap tankParamsMain;
	/**
	 * These maps are reused across requests rather than built fresh: requestParams by requestData
	 * and the More button, editParams by toggleEditMode.
	 */
	private HashMap requestParams;
	private HashMap editParams;

	/**
	 * Scratch map from a tsContainer child index to its TS item, filled by removeExpiredTs; as a
	 * SparseArray it returns its keys in ascending order.
	 */
	private SparseArray toRemoveViews;
	/**
	 * Scratch list with two jobs: items to drop in refreshTsViews, and unmatched new items in
	 * mergeTsList. Both methods clear it before use.
	 */
	private ArrayList expiredTs;

	/**
	 * Time of the last accepted expand or collapse tap. The top and bottom toggles share it, so a
	 * tap on either within 500 ms of the last accepted one is refused.
	 */
	private long lastClickTime;
	/**
	 * Count of grid pages loaded. At 0 loadFirstPage may still send its request. A first page of
	 * more than 13 users sets it to 1, and each further batch of more than 13 adds one.
	 */
	private int pageIndex;

	private ArrayList tsList;
	private ArrayList appUserList;

	/**
	 * Fallbacks for the static animation values in Main_ac, used by slideDown and slideUp when
	 * those values are below 10. slideUp recomputes animHeightDiff as allbox height minus treebox
	 * height.
	 */
	int baseTranslateY;
	int baseBoxHeight;
	int animHeightDiff;

	private Animation slideInAnim;
	private Animation slideOutAnim;
	Animation fadeInAnim;
	Animation fadeOutAnim;

	/** 广播的窗口 */
	private WindowsFragment windowsMessage;

	/**
	 * Reused by thisSystemTime for each clock string it builds.
	 */
	StringBuffer timeBuffer;

	public AiChuangWindowsHomeUser(
			Context context, HomeFragment homeFragment,
			AndminUser andminUser) {
		// The screen size overwrites the 400x800 defaults. Animations, maps, lists and the grid
		// adapter are all made here, so onCreateView skips its own setup because context is
		// non-null.
		super();
		lastClickTime = 0;
		isEditMode = false;
		hasSavedState = false;
		keepAlive = false;
		isExpanded = true;
		isBangdanShown = true;
		screenWidth = 400;
		screenHeight = 800;

		pageIndex = 0;
		thumbWidth = 120;
		thumbHeight = 120;
		baseTranslateY = 0;
		baseBoxHeight = 0;
		animHeightDiff = 40;

		this.context = context;
		this.homeFragment = homeFragment;
		this.andminUser = andminUser;
		layoutInflater = LayoutInflater.from(context);
		int[] screenxy = LDUTILS.getInstance().getScreenSize(context);
		screenWidth = screenxy[0];
		screenHeight = screenxy[1];
		thumbWidth = screenWidth / 4;
		thumbHeight = screenHeight / 5;

		slideInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in);
		slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out);
		fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
		tankParamsMain = new HashMap();
		requestParams = new HashMap();
		editParams = new HashMap();
		toRemoveViews = new SparseArray();
		expiredTs = new ArrayList();
		timeBuffer = new StringBuffer();
		tsList = new ArrayList();
		appUserList = new ArrayList();
		gridAdapter = new GridAdapter(context);
	}

	/**
	 * 系统重建时用的空构造；宿主相关的准备在 onCreateView 里补上
	 */
	public AiChuangWindowsHomeUser() {
		// Only the collections are made here. context stays null, and onCreateView treats that as
		// its signal to run the host-based setup.
		super();
		tankParamsMain = new HashMap();
		requestParams = new HashMap();
		editParams = new HashMap();
		toRemoveViews = new SparseArray();
		expiredTs = new ArrayList();
		timeBuffer = new StringBuffer();
		tsList = new ArrayList();
		appUserList = new ArrayList();
	}

	public void theWindowsShowMe() {

		// The refresh button pulses only when homeFragment reports the first opening for
		// OPEN_VIEW_KEY_USER_HOME. getView() must be non-null, so this must run after
		// onCreateView.
		if (homeFragment
				.qiaojieisFirstDoAppRunHellow(WebZYService.OPEN_VIEW_KEY_USER_HOME)) {
			animateView((ImageView) getView().findViewById(R.id.home_btn_refresh));
		}
	}

	/** 刷新我的动画 */
	private void animateView(ImageView imageView) {
		// Fresh enlarge and shrink animations are loaded on each call. The shrink one goes to
		// LoopAnimationListener, and the enlarge one starts first.
		Animation scale1 = AnimationUtils.loadAnimation(context,
				R.anim.image_amplification);
		Animation scale2 = AnimationUtils.loadAnimation(context,
				R.anim.image_shrink_down);
		scale1.setAnimationListener(new LoopAnimationListener(this,
				imageView, scale2));
		imageView.startAnimation(scale1);
	}

	/** 获取时间差值 */
	private int getRemainMinutes(TSguangchang tsguangchang) {
		// Result is (dieingtime - elapsed) / 60 in integer division, e.g. 600 and 120 give 8.
		// elapsed comes from doOutTimes, given the item's ctime and the current clock string. A
		// negative elapsed value, or a result of 1 or less, yields 0, the same point at which
		// isTsValid drops the item. dieingtime must be numeric or parseInt throws
		// NumberFormatException.
		int lastMinute = 0;
		String nowtime = tsguangchang.getCtime();
		/** 刷新时的时间 */
		String localTime = thisSystemTime();
		int alltime = Integer.parseInt(tsguangchang.getDieingtime());
		int outTime = WebZYService.doOutTimes(nowtime, localTime);

		if (outTime >= 0) {
			Log.w("homeusers", "检验ts 创建时间为 " + nowtime + " 刷新时的时间 "
					+ localTime + " all " + alltime + " 剩余的时间 " + outTime);
			int remainTime = alltime - outTime;
			lastMinute = remainTime / 60;

			if (lastMinute <= 1)
				lastMinute = 0;
		}
		return lastMinute;
	}

	/** 更新用戶狀態 */
	private void updateUserInfo(AndminUser andminUser) {
		// Merges only a non-null reply into a non-null current user. The name is taken when it
		// differs and is non-empty; the web field is copied with it and homeFragment gets the new
		// name. Other fields are copied only when non-empty, and the web field again only when
		// longer than 5 characters.
		if (andminUser != null && this.andminUser != null) {
			if (!this.andminUser.getAppzhUsername().equals(
					andminUser.getAppzhUsername())
					&& andminUser.getAppzhUsername().length() > 0) {
				this.andminUser.setAppzhUsername(andminUser.getAppzhUsername());
				this.andminUser.setAppzhanghuWeb(andminUser.getAppzhanghuWeb());
				homeFragment.qiaojiesetAndminName(andminUser.getAppzhUsername());
			}
			String alltuisTXT = andminUser.getAndmin_alltuis();
			String huifuTXT = andminUser.getAndmin_goodhuifumath();
			String webTXT = andminUser.getAppzhanghuWeb();
			if (alltuisTXT != null && alltuisTXT.length() > 0) {
				this.andminUser.setAndmin_alltuis(alltuisTXT);
			}
			if (webTXT != null && webTXT.length() > 5) {
				this.andminUser.setAppzhanghuWeb(webTXT);
			}
			if (huifuTXT != null && huifuTXT.length() > 0) {
				this.andminUser.setAndmin_goodhuifumath(huifuTXT);
			}
		}
	}

	/** 设置界面了 */
	private void refreshTsViews(ArrayList gc) {
		// Rebuilds every row from scratch. Items flagged by isTsValid are gathered in expiredTs
		// and get no row; every other item gets a box_ts row tagged with its TS object and a
		// HomeTagClickListener.
		tsContainer.removeAllViews();
		int lastTime;
		expiredTs.clear();
		for (Object object : gc) {
			TSguangchang tsguangchang = (TSguangchang) object;

			if (isTsValid(tsguangchang)) {
				expiredTs.add(tsguangchang);
			} else {
				lastTime = getRemainMinutes(tsguangchang);
				// Inflated with a null parent, so the row takes default layout params when added
				// to tsContainer.
				View tsView = layoutInflater.inflate(R.layout.box_ts, null);
				AiChuangImageTextView contentImageOrText = (AiChuangImageTextView) tsView
						.findViewById(R.id.box_ts_hit);
				TextView huifuCOUNT = (TextView) tsView
						.findViewById(R.id.box_ts_huifucount);
				TextView tuisongCOUNT = (TextView) tsView
						.findViewById(R.id.box_ts_tuisongcount);
				TextView remianTime = (TextView) tsView
						.findViewById(R.id.box_ts_remain_min);
				ImageView photoOne = (ImageView) tsView
						.findViewById(R.id.box_ts_photo_one);
				ImageView photoTwo = (ImageView) tsView
						.findViewById(R.id.box_ts_photo_two);
				ImageView photoThree = (ImageView) tsView
						.findViewById(R.id.box_ts_photo_three);

				// Each of the three photo slots is decoded within thumbWidth x thumbHeight.
				photoOne.setImageBitmap(tsguangchang.getBitmap_ts_photo_PATH_Image_One(
						thumbWidth, thumbHeight));
				photoTwo.setImageBitmap(tsguangchang.getBitmap_ts_photo_PATH_Image_Two(
						thumbWidth, thumbHeight));
				photoThree.setImageBitmap(tsguangchang.getBitmap_ts_photo_PATH_Image_Three(
						thumbWidth, thumbHeight));

				remianTime.setText(new StringBuilder(String.valueOf(lastTime))
						.toString());
				contentImageOrText.setTextOrImage(tsguangchang.getNeirong());

				huifuCOUNT.setText(tsguangchang.getHuifuL());
				tuisongCOUNT.setText(tsguangchang.getTuiL());

				tsView.setTag(tsguangchang);

				tsView.setOnClickListener(new HomeTagClickListener(this));

				tsContainer.addView(tsView);
			}
		}

		// Expired items leave tsList only after the loop. This method is called with tsList itself
		// as gc, so removing inside the loop would throw ConcurrentModificationException.
		tsList.removeAll(expiredTs);

		Log.w("home",
				"setBoxTs（） 创建在线集合 其中共有 "
						+ gc.size()
						+ " 应该删除的 "
						+ expiredTs.size() + " 全局的 " + tsList.size());
		// The empty view follows what is left in tsList, not the size of gc.
		if (tsList.size() == 0) {
			emptyTsView.setVisibility(View.VISIBLE);
		} else {
			emptyTsView.setVisibility(View.GONE);
		}
	}

	/** 切换编辑模式 */
	private void toggleEditMode(boolean list2main) {
		// true leaves edit mode, slides the list panel in, and asks for the user's message data
		// under TANK_ANDMIN_MESSAGE. false enters edit mode and slides the main panel out.
		if (list2main) {
			isEditMode = false;
			showListPanel();

			editParams.clear();
			editParams.put("add", toString());
			WebZYService.newTank(new MyTank(WebZYService.TANK_ANDMIN_MESSAGE,
					editParams));
			WebZYService.newTankfg(toString(), this);
		} else {
			isEditMode = true;
			hideEditPanel();
		}
	}

	/** 根据用戶ID獲得頭像 */
	private void requestUserAvatar(String userID) {
		// Code 38 requests the avatar. The reply is handled in onServiceResult case 38.
		tankParamsMain.put("hiufu", userID);
		tankParamsMain.put("add", toString());
		WebZYService.newTank(new MyTank(WebZYService.TANK_HOME_ANDMIN_HISTORY_PHOTO,
				tankParamsMain));
		WebZYService.newTankfg(toString(), this);
	}

	private void mergeTsList(ArrayList newtss) {
		// A new item whose neirongid is already in tsList updates that old object's update time
		// and push and reply counts instead of being added. So rows keep the same objects, and old
		// items missing from the reply stay. Only unmatched items are appended at the end.
		expiredTs.clear();
		for (Object object : newtss) {
			boolean found = false;
			TSguangchang tsguangchang = (TSguangchang) object;
			for (Object old : tsList) {
				TSguangchang tsold = (TSguangchang) old;
				if (tsguangchang.getNeirongid().equals(tsold.getNeirongid())) {
					tsold.setUpdatetimeForServiceSystem(tsguangchang
							.getUpdatetimeForServiceSystem());
					tsold.setTuiL(tsguangchang.getTuiL());
					tsold.setHuifuL(tsguangchang.getHuifuL());
					found = true;
					break;
				}
			}
			if (!found) {
				expiredTs.add(tsguangchang);
			}
		}
		tsList.addAll(expiredTs);
		expiredTs.clear();
	}

	private void updateViewState(boolean list2main) {
		// true shows the main panel; false shows the list panel. The toggle tag and isEditMode are
		// both set to the opposite of list2main, and the tag is what onClick reads on the next
		// tap.
		if (list2main) {
			listPanel.setVisibility(View.GONE);
			mainPanel.setVisibility(View.VISIBLE);
			toggleImage.setImageResource(R.drawable.home_list);
		} else {
			listPanel.setVisibility(View.VISIBLE);
			mainPanel.setVisibility(View.GONE);
			toggleImage.setImageResource(R.drawable.home_main);
		}
		toggleImage.setTag(!list2main);

		isEditMode = !list2main;
	}

	private boolean isTsValid(TSguangchang tsguangchang) {
		// Returns true when the item should be removed. That covers a null item, a ctime of length
		// 1 or less, a dieingtime of 0 or less, a negative elapsed value, or 1 minute or less
		// left. Only a dated item with more than one whole minute left returns false; e.g. 600
		// total and 500 elapsed gives 100/60 = 1, so it is removed.
		boolean lastTrue = true;
		if (tsguangchang != null) {
			String localTime = thisSystemTime();
			String nowtime = tsguangchang.getCtime();
			if (nowtime != null && nowtime.length() > 1) {
				int alltime = Integer.parseInt(tsguangchang.getDieingtime());
				int outTime = WebZYService.doOutTimes(nowtime, localTime);
				Log.w("homeusers", "检验ts 是否到期 创建时间 " + nowtime
						+ " 刷新的时间 " + localTime + " all " + alltime + "  x "
						+ outTime);
				if (alltime > 0) {
					if (outTime >= 0) {
						if (((alltime - outTime) / 60) > 1) {
							lastTrue = false;
						}
					}
				}
			}
		}
		return lastTrue;
	}

	/** 预览窗口的监听动画 */
	private void addPreDrawListeners() {
		// The measuring listeners are added only while any of the three static Main_ac values is
		// below 200, 100 or 60 respectively. Once all three reach those values, no new listeners
		// are added.
		if (Main_ac.pagePeople_animation_y < 200
				|| Main_ac.pagePeople_animation_y_height_allbox < 100
				|| Main_ac.pagePeople_animation_y_height_treebox < 60) {
			gridView.getViewTreeObserver().addOnPreDrawListener(
					new HomeTreeBoxPreDrawListener(this));
			pageBox.getViewTreeObserver().addOnPreDrawListener(
					new HomeAllBoxPreDrawListener(this));
		}
	}

	/** 检查并移除条数 检验所有的TS */
	private void removeExpiredTs() {
		// Walks tsList and the container's children by the same index, and an item with no
		// matching child is neither refreshed nor removed. Expired items are reported to
		// homeFragment with the account and content id; live ones get their minutes label
		// refreshed.
		toRemoveViews.clear();
		for (int i = 0; i < tsList.size(); i++) {
			View child = tsContainer.getChildAt(i);
			TSguangchang tsguangchang = (TSguangchang) tsList.get(i);
			if (child != null) {
				if (isTsValid(tsguangchang)) {
					toRemoveViews.put(i, tsguangchang);
					homeFragment.qiaojieDelectTs(andminUser.getAppzhanghu(),
							tsguangchang.getNeirongid());
				} else {
					int lastTime = getRemainMinutes(tsguangchang);
					TextView remainmin = (TextView) child
							.findViewById(R.id.box_ts_remain_min);
					remainmin.setText(new StringBuilder(
							String.valueOf(lastTime)).toString());
				}
			}
		}
		// 倒序删除，避免前面的删除改变后面视图的下标
		for (int j = toRemoveViews.size() - 1; j >= 0; j--) {
			tsList.remove(toRemoveViews.valueAt(j));
			if (tsContainer != null) {
				tsContainer.removeViewAt(toRemoveViews.keyAt(j));
			}
		}
		// Shows the empty view when nothing is left, but never hides it here.
		if (tsList.size() == 0) {
			emptyTsView.setVisibility(View.VISIBLE);
		}
		toRemoveViews.clear();
	}

	/** 慢慢滑下 */
	private void slideDown() {
		// Moves the page box down by the static Main_ac offset over 500 ms, replacing an offset
		// under 10 with baseTranslateY first. HomeExpandAnimationListener gets this fragment for
		// what happens at the end.
		if (Main_ac.pagePeople_animation_y < 10) {
			Main_ac.pagePeople_animation_y = baseTranslateY;
		}
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
				Main_ac.pagePeople_animation_y);
		animation.setDuration(500L);
		animation.setRepeatCount(0);
		animation.setAnimationListener(new HomeExpandAnimationListener(this));// 添加动画监听
		pageBox.startAnimation(animation);
	}

	/** 慢慢 滑上去 */
	private void slideUp() {

		// Works like slideDown but moves upward. When either stored height is under 10, both are
		// reset from the local fallbacks before animHeightDiff is taken.
		if (Main_ac.pagePeople_animation_y < 10) {
			Main_ac.pagePeople_animation_y = baseTranslateY;
		}
		if (Main_ac.pagePeople_animation_y_height_allbox < 10
				|| Main_ac.pagePeople_animation_y_height_treebox < 10) {
			Main_ac.pagePeople_animation_y_height_allbox = baseBoxHeight;
			Main_ac.pagePeople_animation_y_height_treebox = baseTranslateY;
		}
		animHeightDiff = Main_ac.pagePeople_animation_y_height_allbox
				- Main_ac.pagePeople_animation_y_height_treebox;

		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
				-Main_ac.pagePeople_animation_y);
		animation.setDuration(500L);
		animation.setRepeatCount(0);
		animation.setAnimationListener(new HomeCollapseAnimationListener(this));
		pageBox.startAnimation(animation);

	}

	/** 基础动画 进入和隐藏 */
	private void toggleExpand() {
		// isExpanded flips before the 500 ms slide starts, so during the animation it already
		// holds the target state, and onSaveInstanceState saves that target.
		if (isExpanded) {
			isExpanded = false;
			slideDown();
		} else {
			isExpanded = true;
			slideUp();
		}
	}

	private void hideEditPanel() {
		// Stops the loading indicator first, then slides the main panel out with
		// HomeSecondFadeOutListener attached.
		homeFragment.qiaojieStopLoging();
		slideOutAnim.setAnimationListener(new HomeSecondFadeOutListener(this));
		mainPanel.startAnimation(slideOutAnim);
	}

	private void showListPanel() {
		slideInAnim.setAnimationListener(new HomeFirstFadeOutListener(this));
		listPanel.startAnimation(slideInAnim);
	}

	/** 获取第一页 */
	private void loadFirstPage() {
		// Sends only while pageIndex is 0 or less, so a refresh after later pages were loaded does
		// not resend it. "o" is the account, and "t" is the current user count, or "1" when the
		// list is null.
		if (pageIndex < 1) {
			tankParamsMain.clear();
			tankParamsMain
					.put("add", toString());
			tankParamsMain.put("o",
					andminUser.getAppzhanghu());
			if (appUserList != null) {
				tankParamsMain.put("t",
						new StringBuilder(String.valueOf(appUserList.size()))
								.toString());
			} else {
				tankParamsMain.put("t", "1");
			}
			WebZYService.newTank(new MyTank(WebZYService.TANK_HOME_FOR_USER_PEOPLE_TREE,
					tankParamsMain));
			WebZYService.newTankfg(toString(), this);
		}
	}

	public void cheildOpenTuichuDialog() {
		this.homeFragment.qiaojieTuichuDialog();
	}

	public boolean isHomebangdanmoshi() {
		return homeFragment.qiaojieisHomeShowWhy();
	}

	@Override
	public void requestData() {
		/*
		 * 获取我的计数器 获取我的信息 获取我的列表
		 */
		/** 第一页 */
		loadFirstPage();
		// Right after the first-page request, one call asks for the TS list, the look-match text
		// and the name. "o" is homeFragment.qiaojieLBSing() and "t" the account.
		requestParams.put("add", toString());
		requestParams.put("o",
				homeFragment.qiaojieLBSing());
		requestParams.put("t",
				andminUser.getAppzhanghu());
		WebZYService.newTank(new MyTank(WebZYService.TANK_ANDMIN_GET_ING_TS_AND_LOOKPEOPLEMATH,
				requestParams));
		WebZYService.newTankfg(toString(), this);
		homeFragment.qiaojieStarLoging();
		// Expired items are pruned against the current list at once, before any reply arrives. The
		// reply later merges in and redraws.
		removeExpiredTs();
	}

	@Override
	public void onServiceResult(Object... objvalue) {
		// objvalue[0] is the Integer request code, and the rest depends on it: a Boolean success
		// flag and a string for the ZHUCE replies, a list for the list replies. A payload that
		// does not match its code throws ClassCastException.
		switch (((Integer) objvalue[0]).intValue()) {
		case WebZYService.TANK_ANDMIN_ZHUCE_NAME:
			if (((Boolean) objvalue[1]).booleanValue()) {
				String newName = (String) objvalue[2];
				homeFragment.qiaojiesetAndminName(newName);
				andminUser.setAppzhUsername(newName);
				usernameText.setText(andminUser.getAppzhUsername());
				windowsMessage.resetView();
			} else {
				Toast.makeText(this.context, R.string.systemdress_edittext,
						Toast.LENGTH_SHORT).show();

			}
			break;
		case WebZYService.TANK_ANDMIN_GET_ING_TS_AND_LOOKPEOPLEMATH:
			// Payload: [1] TS list, [2] look-match text, [3] name. A null or empty list shows the
			// empty view and returns early, which also skips the toast at the end of this method.
			homeFragment.qiaojieStopLoging();
			ArrayList<TSguangchang> tsGc = (ArrayList<TSguangchang>) objvalue[1];
			String lookMatch = (String) objvalue[2];
			String allAndminUsename = (String) objvalue[3];
			andminUser.setTheAndminLookMatch(lookMatch);
			lookMatchText.setText(andminUser.getTheAndminLookMatch());
			if (andminUser.updateAppUserName(allAndminUsename)) {
				usernameText.setText(andminUser.getAppzhUsername());
			}
			/** 更新TS 序列 */
			if (tsGc == null || tsGc.size() == 0) {
				emptyTsView.setVisibility(View.VISIBLE);
				return;
			} else {
				emptyTsView.setVisibility(View.GONE);
				if (tsList != null) {
					mergeTsList(tsGc);
				} else {
					tsList = tsGc;
				}
				// Redraws from tsList rather than from the reply, so rows show the merged counts;
				// the reply list is emptied afterwards.
				refreshTsViews(tsList);
				tsGc.clear();
			}
			break;
		case WebZYService.TANK_HOME_ANDMIN_HISTORY_PHOTO:
			// A non-null avatar bitmap updates the view, the shared Main_ac user, homeFragment's
			// cache keyed by the account, and the footer.
			AndminUser newUser = (AndminUser) objvalue[1];
			if (newUser != null) {
				Bitmap cacheBitmap =newUser.getZhanghutou();
				if (cacheBitmap != null) {
					avatarView.setImageBitmap(cacheBitmap);
					Main_ac.ANDMIN_USER.setZhanghutou(cacheBitmap);
					this.homeFragment.qiaojieSetUserBatmap(cacheBitmap,
							Main_ac.ANDMIN_USER.getAppzhanghu());
					homeFragment.updataUserHomeFoot(cacheBitmap);
				}
			}
			break;
		case WebZYService.TANK_ANDMIN_MESSAGE:
			this.homeFragment.qiaojieStopLoging();

			// updateUserInfo merges selected fields, while the message window receives the raw
			// reply object.
			AndminUser newuser = (AndminUser) objvalue[1];
			updateUserInfo(newuser);
			windowsMessage.updateOpenSystemAndminMessageView(newuser);

			break;
		case WebZYService.TANK_ANDMIN_ZHUCE_ZHANGHU:

			if (((Boolean) objvalue[1]).booleanValue()) {
				Toast.makeText(context, R.string.interface_nnew_back,
						Toast.LENGTH_SHORT).show();
				String newWeb = (String) objvalue[2];
				andminUser.setAppzhanghuWeb(newWeb);
			} else {
				Toast.makeText(context, R.string.interface_mynice_paswword_back,
						Toast.LENGTH_SHORT).show();
			}

			break;
		case WebZYService.TANK_ANDMIN_ZHUCE_TONGYONG:
			if (((Boolean) objvalue[1]).booleanValue()) {
				windowsMessage.closeWindowsTheDialog();
				Toast.makeText(context, R.string.interface_nnew_back,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.interface_mynice_paswword_back,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case WebZYService.TANK_HOME_FOR_USER_PEOPLE_TREE:
			// The first-page reply replaces appUserList. More than 13 users sets pageIndex to 1
			// and shows More; 13 or fewer hides it and leaves pageIndex as it was. A null or empty
			// reply shows the empty view and returns early. The reply list is cleared only after
			// addAll has copied its items.
			ArrayList newusers = (ArrayList) objvalue[1];
			if (newusers == null) {
				if (appUserList.size() == 0 && appUserList != null
						&& appUserList.size() == 0) {
					emptyAppView.setVisibility(View.VISIBLE);
				}
				return;
			}
			if (appUserList != null && newusers.size() > 0) {
				appUserList.clear();
				appUserList.addAll(newusers);
				Log.e("homeuser", "当是一页时的获取方式  " + newusers.size() + " 全局有 "
						+ appUserList.size());
				emptyAppView.setVisibility(View.GONE);
				gridAdapter.setGridAdapter_For_Array(appUserList);
				if (newusers.size() > 13) {
					pageIndex = 1;
					moreButton.setVisibility(View.VISIBLE);
				} else {
					moreButton.setVisibility(View.GONE);
				}
				gridAdapter.notifyDataSetChanged();
				newusers.clear();
			} else {
				emptyAppView.setVisibility(View.VISIBLE);
				return;
			}
			break;
		case WebZYService.TANK_HOME_FOR_USER_PEOPLE_TREE_GETMATCH:
			// A next-page reply appends, and pageIndex rises only for a batch of more than 13,
			// e.g. from 1 to 2 on a batch of 14. A null or empty batch changes nothing, so More
			// stays as it was.
			ArrayList users = (ArrayList) objvalue[1];
			if (users != null && users.size() > 0) {
				appUserList.addAll(users);
				gridAdapter.setGridAdapter_For_Array(appUserList);
				Log.e("homeuser", "当大于一页以后的获取方式  " + users.size() + " 全局有 "
						+ appUserList.size());
				if (users.size() > 13) {
					pageIndex++;
					moreButton.setVisibility(View.VISIBLE);
				} else {
					moreButton.setVisibility(View.GONE);
				}
				gridAdapter.notifyDataSetChanged();
			}
			break;
		case WebZYService.TANK_ANDMIN_ZHUCE_UPDATAPW:
			if (((Boolean) objvalue[1]).booleanValue()) {
				Toast.makeText(context, R.string.interface_success_back,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this.context, R.string.systemdress_edittext,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		// After any reply that does not return early, a restored fragment in edit mode shows the
		// history toast.
		if (hasSavedState && isEditMode) {
			Toast.makeText(context, R.string.home_lookhistory,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap photo;
		// The avatar target is 70% of the screen, dividing first, e.g. 1080 wide gives 108 * 7 =
		// 756.
		int zoomWidth = screenWidth / 10 * 7;
		int zoomHeight = screenHeight / 10 * 7;
		Bitmap zoomBitmap;
		Log.e(" windowsuserhome ", " requsetcode " + requestCode + " data "
				+ data);
		switch (requestCode) {
		case WebZYService.PHOTOHRAPH:// 拍照
			// 取消拍照时不读上次留下的文件
			if (resultCode != Activity.RESULT_OK)
				break;
			// With a result intent, the captured file is scaled to the target and the source
			// bitmap is recycled. Without one, the file is passed on at whatever size
			// zoomfitSizeImg returns. The path matches the EXTRA_OUTPUT file set in
			// onSelectCamera.
			if (data != null) {
				String photoPath = android.os.Environment
						.getExternalStorageDirectory() + "/image.jpg";
				Bitmap capturedPhoto = FormatTools.getInstance().zoomfitSizeImg(
						photoPath);
				if (capturedPhoto != null) {
					zoomBitmap = FormatTools.getInstance().zoomBitmap(capturedPhoto,
							zoomWidth, zoomHeight);
					photoDialog.setSelectSystemPhoto(zoomBitmap);
					if (capturedPhoto != null) {
						capturedPhoto.recycle();
					}
				} else {
					Toast.makeText(context,
							R.string.windows_updataphoto_user_error,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				String photoPath = android.os.Environment
						.getExternalStorageDirectory() + "/image.jpg";
				Bitmap capturedPhoto = FormatTools.getInstance().zoomfitSizeImg(
						photoPath);
				if (capturedPhoto != null) {
					photoDialog.setSelectSystemPhoto(capturedPhoto);
				} else {
					Toast.makeText(context,
							R.string.windows_updataphoto_user_error,
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case WebZYService.PHOTOTREE:// 读取
			// The picked image is read through the content resolver from the returned Uri. Read
			// exceptions are only logged, with no toast, while a null intent or a null bitmap
			// shows the error toast.
			if (data != null) {
				ContentResolver resolver = context.getContentResolver();
				Uri originalUri = data.getData();
				try {
					photo = MediaStore.Images.Media.getBitmap(resolver,
							originalUri);
					if (photo != null) {

						int width = photo.getWidth();
						int height = photo.getHeight();
						// A square source is scaled to a square of side zoomWidth. Anything else
						// gets zoomWidth x zoomHeight.
						if (width == height) {
							zoomBitmap = FormatTools.getInstance()
									.zoomBitmap(photo, zoomWidth, zoomWidth);
						} else {
							zoomBitmap = FormatTools.getInstance()
									.zoomBitmap(photo, zoomWidth, zoomHeight);
						}
						if (photo != null) {
							photo.recycle();
						}
						this.photoDialog.setSelectSystemPhoto(zoomBitmap);
					} else {
						Toast.makeText(context,
								R.string.windows_updataphoto_user_error,
								Toast.LENGTH_SHORT).show();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(context,
						R.string.windows_updataphoto_user_error,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBangdanIsGG(boolean shown) {
		// The flag is stored both in homeFragment and here. When hidden outside edit mode,
		// bangdanText pulses, with the enlarge and shrink pair handed to
		// HomeFadeAnimationListener.
		homeFragment.qiaojiesetHomeShowWhy(shown);
		isBangdanShown = shown;
		if (!shown && !isEditMode) {
			Animation scaleUp = AnimationUtils.loadAnimation(context,
					R.anim.image_amplification);
			Animation scaleDown = AnimationUtils.loadAnimation(context,
					R.anim.image_shrink_down);
			scaleUp.setAnimationListener(new HomeFadeAnimationListener(
					this, scaleDown));
			bangdanText.startAnimation(scaleUp);
		}

	}

	@Override
	public void onClearGC() {
		// These clear actions all pass to homeFragment; this fragment's own lists are not touched.
		this.homeFragment.qiaojiedoclearTSGC();
	}

	@Override
	public void onClearHistory() {
		this.homeFragment.qiaojieclearHistoryts();
	}

	@Override
	public void onClearPage() {
		this.homeFragment.removeAllPage();
	}

	@Override
	public void onClearTitle() {
		this.homeFragment.qiaojieclearChannelTitle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A new dialog is made on each tap, and its selection callbacks return to this fragment as
		// OnUpdataSelectListener.
		case R.id.home_user_message_change_photo:// 更换用户头像
			photoDialog = new AiChuangUpdataPhotoDialog(context, layoutInflater);
			photoDialog.openWindows(this.screenWidth,  screenHeight);
			photoDialog.setOnUpdataSelectListener(this);
			break;
		case R.id.home_ts_refresh_top:
			// A tap within 500 ms of the last accepted toggle shows a toast and is ignored.
			// lastClickTime is updated only for accepted taps.
			if (System.currentTimeMillis() - lastClickTime < 500L) {
				Toast.makeText(context, R.string.sendto_user_senttime,
						Toast.LENGTH_SHORT).show();
				return;
			}
			lastClickTime = System.currentTimeMillis();
			toggleExpand();
			break;
		case R.id.home_arrow_bottom:
			if (System.currentTimeMillis() - lastClickTime < 500L) {
				Toast.makeText(context, R.string.sendto_user_senttime,
						Toast.LENGTH_SHORT).show();
				return;
			}
			lastClickTime = System.currentTimeMillis();
			toggleExpand();

			break;
		// Code 36 asks for the next page. It sends the page index and the current user count, and
		// the reply is appended in onServiceResult.
		case R.id.home_arrow_more:
			// Cleared first so only these four keys are sent.
			requestParams.clear();
			requestParams.put("add", toString());
			requestParams.put("o",
					andminUser.getAppzhanghu());
			requestParams.put("t",
					new StringBuilder(String.valueOf(pageIndex)).toString());
			requestParams.put("h",
					new StringBuilder(String.valueOf(appUserList.size()))
							.toString());
			WebZYService.newTank(new MyTank(WebZYService.TANK_HOME_FOR_USER_PEOPLE_TREE_GETMATCH,
					requestParams));
			WebZYService.newTankfg(toString(), this);
			break;
		case R.id.home_tag_edit_toggle:
			// The tag starts true in onCreateView and flips on each tap, so taps alternate. true
			// starts loading and leaves edit mode; false enters it.
			boolean mode = ((Boolean) v.getTag()).booleanValue();
			if (mode) {
				homeFragment.qiaojieStarLoging();
				v.setTag(false);
				toggleImage.setImageResource(R.drawable.home_list);
				toggleEditMode(true);
			} else {
				v.setTag(true);
				toggleImage.setImageResource(R.drawable.home_main);
				toggleEditMode(false);
			}
			break;
		case R.id.home_btn_refresh:
			// Shown empty views become INVISIBLE, keeping their space, before requestData runs;
			// the replies show them again if still empty.
			if (emptyAppView.isShown()) {
				emptyAppView.setVisibility(View.INVISIBLE);
			}
			if (emptyTsView.isShown()) {
				emptyTsView.setVisibility(View.INVISIBLE);
			}
			/*
			 * 获取我的计数器 获取我的信息 获取我的列表
			 */
			this.requestData();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (context == null) {
			// 系统用空构造重建：按宿主补上构造里的准备
			context = getActivity();
			// The host activity must be a Main_ac, or this cast throws.
			homeFragment = ((Main_ac) context).homeFragment;
			andminUser = Main_ac.ANDMIN_USER;
			layoutInflater = LayoutInflater.from(context);
			int[] screenxy = LDUTILS.getInstance().getScreenSize(context);
			screenWidth = screenxy[0];
			screenHeight = screenxy[1];
			thumbWidth = screenWidth / 4;
			thumbHeight = screenHeight / 5;
			slideInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in);
			slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out);
			fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
			fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
			gridAdapter = new GridAdapter(context);
		}
		View view = inflater.inflate(R.layout.f_home_box, container, false);
		/** 广播窗口 */
		windowsMessage = new WindowsMessageUser( this,
				homeFragment, screenWidth,  screenHeight);
		/** top菜单 */
		topToggle = (RelativeLayout) view.findViewById(R.id.home_ts_refresh_top);
		/** bottom 菜单 */
		bottomToggle = (RelativeLayout) view.findViewById(R.id.home_arrow_bottom);
		/** ts列表容器 */
		pageBox = (RelativeLayout) view.findViewById(R.id.home_list_box);
		/** ts页面 */
		listPanel = (RelativeLayout) view.findViewById(R.id.home_firstbox);
		/** 用户 户页面 */
		mainPanel = (RelativeLayout) view.findViewById(R.id.home_secondbox);
		/** 广播容器 */
		messageContainer = (LinearLayout) view
				.findViewById(R.id.home_message_box);
		/** ts空页面 */
		emptyTsView = (RelativeLayout) view.findViewById(R.id.home_ts_empty);
		/** 用户空页面 */
		emptyAppView = (RelativeLayout) view.findViewById(R.id.home_app_empty);
		/** ts列表容器 */
		tsContainer = (LinearLayout) view.findViewById(R.id.home_ts_container);

		gridView = (GridView) view.findViewById(R.id.home_app_box);
		moreButton = (TextView) view.findViewById(R.id.home_arrow_more);
		bangdanText = (TextView) view.findViewById(R.id.home_z);
		lookMatchText = (TextView) view.findViewById(R.id.home_ts_title);
		usernameText = (TextView) view.findViewById(R.id.home_user_message_name);

		avatarView = (ImageView) view
				.findViewById(R.id.home_user_message_change_photo);
		ImageView refreshImage = (ImageView) view
				.findViewById(R.id.home_btn_refresh);
		toggleImage = (ImageView) view
				.findViewById(R.id.home_tag_edit_toggle);

		// Starts true so the first toggle tap takes the true branch in onClick.
		toggleImage.setTag(true);

		windowsMessage.setOnWindowsFragmentListener(this);
		windowsMessage.baseExpand(isBangdanShown);
		windowsMessage.openSystemAndminMessageView(andminUser,
				messageContainer);

		refreshImage.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		topToggle.setOnClickListener(this);
		bottomToggle.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		toggleImage.setOnClickListener(this);
		avatarView.setOnClickListener(this);

		usernameText.setText(andminUser.getAppzhUsername());
		lookMatchText.setText(andminUser.getTheAndminLookMatch());

		addPreDrawListeners();

		gridView.setAdapter(gridAdapter);

		// Avatar sources are tried in order: the user object, then homeFragment's cache, then a
		// server request.
		if (andminUser.getZhanghutou() != null) {
			avatarView.setImageBitmap(andminUser.getZhanghutou());
		} else {
			Bitmap catheBitmap = homeFragment.qiaojieGetUserBatmap();
			if (catheBitmap != null) {
				andminUser.setZhanghutou(catheBitmap);
				avatarView.setImageBitmap(andminUser.getZhanghutou());
			} else {
				requestUserAvatar(andminUser.getAppzhanghu());
			}
		}

		/** 有保留的存在 */
		if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
			// "hiufu" holds isEditMode and is negated because updateViewState takes list2main.
			// Lists are rebuilt from the IntentBoxpo stored under "o".
			updateViewState(!savedInstanceState.getBoolean("hiufu"));
			IntentBoxpo box = savedInstanceState.getParcelable("o");
			if (box != null) {
				hasSavedState = true;
				// 同一实例恢复时列表还在，先清空再放入保存的内容
				tsList.clear();
				appUserList.clear();

				/** 赋值TS */
				if (box.getTSArraySize() > 0) {
					for (int i = 0; i < box.getTSArraySize(); i++) {
						TSguangchang ts = box.getTS(i);
						tsList.add(ts);
					}
					refreshTsViews(tsList);
				} else {
					emptyTsView.setVisibility(View.VISIBLE);
				}

				if (box.getAppAttributeSize() > 0) {
					for (int i = 0; i < box.getAppAttributeSize(); i++) {
						appUserList.add(box.getAppAttribute(i));
					}
					gridAdapter.setGridAdapter_For_Array(appUserList);
					gridAdapter.notifyDataSetChanged();
				} else {
					emptyAppView.setVisibility(View.VISIBLE);
				}
				// Any value but 2 means isExpanded was false at save time. Setting it true and
				// clicking the bottom toggle replays the slide, which flips it back to false. The
				// click still passes through the 500 ms check in onClick.
				if (box.getIfclickdMoshi() != 2) {
					isExpanded = true;
					bottomToggle.performClick();
				}

				// With a saved box the method returns here, after the same pageIndex check as at
				// the end. No list requests are sent, so the restored lists stay until the user
				// refreshes.
				if (pageIndex > 0
						&& (!emptyAppView.isShown() || appUserList == null || appUserList
								.size() < 3)) {
					pageIndex = 0;
				}
				return view;
			}

		} else {
			/** 从其他页面到达的方式 */
			if (Main_ac.isRunUserHome) {
				/** 如果从其他页面过来 */
				emptyAppView.setVisibility(View.VISIBLE);
				// The flag is used up once: that view shows the empty grid without a request, and
				// later views request data.
				Main_ac.isRunUserHome = false;
			} else {
				requestData();
			}
		}

		// pageIndex drops to 0 when the empty grid view is not shown, the list is null, or it
		// holds fewer than 3 users; loadFirstPage may then send again.
		if (pageIndex > 0
				&& (!emptyAppView.isShown() || appUserList == null || appUserList
						.size() < 3)) {
			pageIndex = 0;
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDoPingfen() {
		try {
			// Opens the app's store page in the stock browser activity by class name. Any failure,
			// including a missing browser, shows the no_find_web toast.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri
					.parse("https://market.android.com/details?id=com.welmevex");
			intent.setData(content_url);
			intent.setClassName("com.android.browser",
					"com.android.browser.BrowserActivity");
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(this.context, R.string.no_find_web,
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	@Override
	public void onFenxiang() {
		this.homeFragment.qiaojiefengxiang();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Only AndminUser items open a user home; any other item is ignored.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof AndminUser) {
			AndminUser user = (AndminUser) item;
			homeFragment.onclickOpenViewHome(user);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		// Returning false leaves long presses unconsumed.
		return false;
	}

	@Override
	public ArrayList onLookHistory() {
		return this.homeFragment.qiaojieSelectHistory();
	}

	@Override
	public void onOpenJieShao() {
		AiChuangJieShaoDialog jieShaoDialog = new AiChuangJieShaoDialog(
				context, screenWidth,  screenHeight);
		jieShaoDialog.setOnJieShowDialogListener(this);
		jieShaoDialog.oPenjieshaoreadBitMap();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// isEditMode goes under "hiufu", and the lists plus expand state go under "o" as an
		// IntentBoxpo; onCreateView reads both keys back.
		outState.putBoolean("hiufu", isEditMode);
		if (tsList != null && appUserList != null) {
			IntentBoxpo box = new IntentBoxpo();
			// Stores 2 when expanded and 1 otherwise; onCreateView treats anything but 2 as
			// needing a replayed slide.
			if (isExpanded) {
				box.setIfclickdMoshi(2);
			} else {
				box.setIfclickdMoshi(1);
			}
			if (tsList.size() >= 0) {
				for (Object object : tsList) {
					TSguangchang tsguangchang = (TSguangchang) object;
					box.addTS(tsguangchang);
				}
			}
			if (appUserList.size() >= 0) {
				for (Object object : appUserList) {
					AndminUser app = (AndminUser) object;
					box.addAppAttribute(app);
				}
			}
			outState.putParcelable("o", box);
		}
	}

	@Override
	public void onSelectCamera() {
		try {
			// The camera writes image.jpg to the external storage root, the path onActivityResult
			// reads for PHOTOHRAPH. Without mounted storage only a toast is shown.
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				Intent intentFromCapture = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intentFromCapture.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), "image.jpg")));
				startActivityForResult(intentFromCapture,
						WebZYService.PHOTOHRAPH);
			} else {
				Toast.makeText(context, "请确认已经插入SD卡", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSelectSystemTree() {
		try {
			Intent intent = new Intent();
			/* 开启Pictures画面Type设定为image */
			intent.setType(IMAGE_UNSPECIFIED);
			/* 使用Intent.ACTION_GET_CONTENT这个Action */
			intent.setAction(Intent.ACTION_GET_CONTENT);
			/* 取得相片后返回本画面 */
			startActivityForResult(intent,
					WebZYService.PHOTOTREE);
		} catch (ActivityNotFoundException e) {
			// When no app can pick content, the exception is only logged.
			e.printStackTrace();
		}
	}

	@Override
	public void onSelectWindowsClose(Bitmap photo) {
		// A null photo changes nothing. Otherwise the avatar is shown, saved to a file, and cached
		// in homeFragment with that file path. It is then uploaded with the path as "o", the
		// account as "fid", and empty "flbs" and "ftsid".
		if (photo != null) {
			avatarView.setImageBitmap(photo);
			andminUser.setZhanghutou(photo);
			homeFragment.updataUserHomeFoot(photo);

			// The file name is the current time as yyyyMMdd_hhmmss.
			String timeString = "" + DateFormat.format(

			"yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
			String filePath = FormatTools.getInstance().saveMyBitmap(timeString,
					photo);
			homeFragment.qiaojieSetUserBatmap(photo, filePath);

			String empty = "";
			HashMap uploadParams = new HashMap();
			uploadParams.put("o", filePath);
			uploadParams.put("fid",
					andminUser.getAppzhanghu());
			uploadParams.put("flbs", empty);
			uploadParams.put("ftsid", empty);

			/** 上传至服务器 */
			WebZYService.newTank(new MyTank(
					WebZYService.TANK_ANDMIN_UPDATA_PHOTO, uploadParams));
			WebZYService.newTankfg(toString(), this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// hasSavedState survives onStop only when keepAlive is true, and the loading indicator
		// stops either way.
		if (!keepAlive) {
			hasSavedState = false;
		}
		this.homeFragment.qiaojieStopLoging();
	}

	@Override
	public void onYouMengHuTui() {
		// A fresh exchange data service and view manager are built on each call, and addView
		// receives 7 and an empty drawable array.
		ExchangeDataService service = new ExchangeDataService();
		ExchangeViewManager evm = new ExchangeViewManager(context,
				service);
		evm.addView(7, null, new Drawable[0]);

	}

	public void openInput(EditText editText) {
		// Shows the keyboard for editText after 300 ms, through ShowKeyboardTask on a new Timer.
		Timer timer = new Timer();
		TimerTask showKeyboard = new ShowKeyboardTask(this, editText);
		timer.schedule(showKeyboard, 300);
	}

	public String thisSystemTime() {
		// Builds "H:M:S" from the local clock with no zero padding, e.g. 9:05:03 gives "9:5:3",
		// reusing timeBuffer. The result is compared with each TS ctime through doOutTimes.
		Time time = new Time();
		time.setToNow();
		int hour = time.hour;
		int minute = time.minute;
		int second = time.second;

		if (timeBuffer == null) {
			timeBuffer = new StringBuffer();
		}
		timeBuffer.delete(0, timeBuffer.length());
		timeBuffer.append(hour);
		timeBuffer.append(":");
		timeBuffer.append(minute);
		timeBuffer.append(":");
		timeBuffer.append(second);

		Time time2 = new Time("Asia/Hong_Kong");
		time2.setToNow();
		time2.format("%H:%M:%S");
		return timeBuffer.toString();
	}
}
