/*
 * Shows the square list. Pull-down refresh and pull-up load post the device location with an
 * operation code to WebZYService, and onServiceResult replaces the adapter's list with the reply
 * and stops the list spinner. A header above the list cycles through three recommended items:
 * putBangdanMessage fills them, and each shakeBangdan call advances the cycle one tick. canRefresh
 * throttles actions by seconds since midnight, measured against newstime (stamped on every reply)
 * and tuitime (stamped on every allowed recommendation). The list survives recreation as an
 * IntentBoxpo parcel under key "o", written in onSaveInstanceState and read back in onCreateView,
 * which also takes host references from the activity when the empty constructor was used.
 */
package com.welmevex.ActivityM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.Ix.I_Service;
import com.welmevex.Ix.I_channelservice;
import com.welmevex.po.TSguangchang;
import com.welmevex.po.channelpo.PchannelGotoCaina;
import com.welmevex.po.channelpo.PchannelGotohf;
import com.welmevex.po.channelpo.PchannelGotot;
import com.welmevex.po.intentpo.IntentBoxpo;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;
import com.welmevex.ui.AiChuangImageTextView;
import com.welmevex.ui.XListView;
import com.welmevex.ui.XListView.IXListViewListener;
import com.welmevex.util.LDUTILS;
import com.welmevex.util.myadapter.Adapter_TsGCView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 广场列表界面
 */
@SuppressLint("ValidFragment")
public class AiChuangGC extends Fragment implements OnClickListener,
		I_Service, I_channelservice, IXListViewListener {
	Context context;
	/**
	 * Checked first by setonclickvalue; it comes from the constructor or, after recreation, from
	 * Main_ac.ANDMIN_USER.isIsuser().
	 */
	private boolean canTui;
	/**
	 * 上次刷新的时间秒 60基进制值
	 */
	public int newstime = 0;
	/**
	 * 上次推/采/招的时间秒 60基进制值
	 */
	public int tuitime = 0;
	/*
	 * 主框架界面
	 */
	private Main_ac mainActivity;
	/*
	 * 头部 布局ITEM的View
	 */
	RelativeLayout item0Layout;
	RelativeLayout item1Layout;
	RelativeLayout item2Layout;

	/**
	 * Its tag holds a Boolean that stays true from onCreateView until the first shakeBangdan call
	 * that shows item 0, and is false after that.
	 */
	RelativeLayout headerLayout;
	/**
	 * 头部 布局显隐动画
	 */
	private Animation slideInAnim;
	private Animation slideOutAnim;
	/**
	 * 头部摇摆步骤定义
	 */
	private int shakeStep = 0;
	/**
	 * 头部摇摆第几个item
	 */
	private int shakePhase = 0;
	/**
	 * 头部 布局内的TextView
	 */
	private AiChuangImageTextView item0Text;
	private AiChuangImageTextView item1Text;
	private AiChuangImageTextView item2Text;
	/**
	 * 头部 布局内的状态ICON
	 */
	ImageView loadingIcon;
	ImageView tuiIcon;
	/**
	 * 头部 布局内的推荐文本
	 */
	private TextView tuiLabel0;
	private TextView tuiLabel1;
	private TextView tuiLabel2;
	/*
	 * 广场列表控件
	 */
	private XListView listView;
	private Adapter_TsGCView adapter;// 适配器
	/**
	 * 固定显示 使用的BMP；
	 */
	private HashMap bitmapCache = new HashMap();
	/**
	 * 发送使用的Map
	 */
	private HashMap tankParams = new HashMap();
	/**
	 * 在framen的管理器
	 */
	HomeFragment homeFragment;

	/*************************************
	 * 
	 * @param context
	 *            请求推荐框的上下文
	 * @param canTui
	 *            用户是否读取成功
	 */
	public AiChuangGC(Context context, Boolean canTui,
			HomeFragment homeFragment, Main_ac mainActivity) {
		// context must be assigned before the addBitmapToCache calls below, because they read
		// resources through it.
		this.context = context;
		this.canTui = canTui;
		this.homeFragment = homeFragment;
		this.mainActivity = mainActivity;
		// Only this constructor fills bitmapCache; after the empty constructor, getBitmapByPath
		// returns null for these ids.
		addBitmapToCache(R.drawable.use_head_nan);
		addBitmapToCache(R.drawable.use_head_v);
		addBitmapToCache(R.drawable.use_head_nv);
	}

	/**
	 * Used when the system recreates the fragment; onCreateView then takes context, mainActivity
	 * and homeFragment from the host.
	 */
	public AiChuangGC() {
		super();
	}

	private void postLocation(String lat, String lon, String opType,
			String splitcityno) {
		// The same map object is reused for every request, so it is cleared first to keep keys
		// from the previous call from carrying over.
		tankParams.clear();
		tankParams.put("x", lat);
		tankParams.put("y", lon);
		tankParams.put("cityID", splitcityno);
		tankParams.put("o", opType);
		tankParams.put("add", this.toString()); // 添加放置的地址
		// onServiceResult handles TANK_ANDMIN_TANSUO_GC, the same command this tank is built with,
		// for both the "81" and "82" operations.
		MyTank tank = new MyTank(WebZYService.TANK_ANDMIN_TANSUO_GC, tankParams);
		WebZYService.newTank(tank);
	}

	/**
	 * Converts the clock to seconds since midnight, e.g. 10:05:30 gives 10*3600 + 5*60 + 30 =
	 * 36330. Case 1 rejects a pull-down within 8 seconds of newstime, which only onServiceResult sets when
	 * a reply arrives, and stops the spinner itself. Case 2 allows one action per 4 seconds and
	 * records tuitime only when it passes.
	 */
	private boolean canRefresh(int mode) {
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		int newshour = t.hour; // 0-23
		int newsminute = t.minute;
		int newssecond = t.second;
		int newsseconds = newshour * 60 * 60 + newsminute * 60 + newssecond;

		boolean isOK = false;

		switch (mode) {
		case 1:
			// 过了午夜差值为负，加一天再取余
			if ((newsseconds - newstime + 86400) % 86400 < WebZYService.NEWSTIMECHA) {
				Log.e("gc", "下拉刷新过快 " + newsseconds + "  上次时间 " + newstime);
				Toast.makeText(context, R.string.strok, Toast.LENGTH_SHORT)
						.show();
				// No request will be sent, so the pull-down spinner has to be stopped here.
				this.onLoad();
			} else {
				isOK = true;
			}
			break;
		case 2:
			// A rejected attempt leaves tuitime unchanged, so it does not restart the wait.
			if ((newsseconds - tuitime + 86400) % 86400 < WebZYService.NEWSTIMETUI) {
			} else {
				// Recorded as soon as the check passes; in setonclickvalue a later failing
				// selectIsTuiok check still uses up this window.
				tuitime = newsseconds;
				isOK = true;
			}
			break;
		default:
			isOK = true;
			break;
		}
		return isOK;
	}

	/** 设置头部布局的显隐 */
	protected void setLoadingVisible(boolean visible) {
		// INVISIBLE keeps the header's space in the layout, so the list does not shift when it
		// toggles.
		if (visible) {
			headerLayout.setVisibility(View.VISIBLE);
		} else {
			headerLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 添加一张图片到bitmapCache
	 * 
	 * @param resId
	 *            bitmapID
	 * @return None
	 */
	public void addBitmapToCache(int resId) {
		Resources res = context.getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
		// The key is the id in string form, so lookups in getBitmapByPath must convert the id the
		// same way.
		bitmapCache.put(resId + "", bitmap);
	}

	/***********************************************************************
	 * /** 删除所有广场显示框的信息
	 */
	public void clearTSGC() {
		// Works on the adapter's list directly, so onCreateView must already have created the
		// adapter.
		adapter.tSguangchangs.clear();
		adapter.notifyDataSetChanged();
	}

	public void comeTSgood(PchannelGotoCaina goodtsmessage) {
	}

	public void comeTShuifu(PchannelGotohf hftsmessage) {
	}

	public void comeTStui(PchannelGotot tuitsmessage) {
	}

	/**
	 * 获取bitmapCache中对应key为resId的键值对图片，若不存在则返回空
	 * 
	 * @param resId
	 *            键值对中的key
	 * @return 返回bitmapID图片,若不存在则返回null
	 */
	public Bitmap getBitmapByPath(int resId) {
		Bitmap bitmap = (Bitmap) bitmapCache.get(resId + "");// 获取资源图片
		return bitmap == null ? null : bitmap;
	}

	@Override
	public void requestData() {
	}

	@Override
	public void onServiceResult(Object... reply) {

		// reply[0] is the command as an Integer, and the remaining entries depend on it. A wrong type
		// throws here, before the try, and is not caught.
		int cmd = (Integer) reply[0];

		try {
			/** 更新最新刷新时间 */
			Time t = new Time();
			t.setToNow(); // 取得系统时间。
			int newshour = t.hour; // 0-23
			int newsminute = t.minute;
			int newssecond = t.second;
			// newstime is stamped before the switch, on every reply including failures and unknown
			// commands, so case 1 of canRefresh measures from the last reply of any kind.
			newstime = newshour * 60 * 60 + newsminute * 60 + newssecond;

			switch (cmd) {
			case WebZYService.TANK_ANDMIN_TANSUO_GC:
				// The slide-out only runs if the loading icon is currently on screen.
				if (loadingIcon.isShown()) {
					// 加载完毕图标隐藏动画
					Animation slideOutAnimation = AnimationUtils
							.loadAnimation(context, R.anim.gc_slice_out);
					loadingIcon.startAnimation(slideOutAnimation);
					loadingIcon.setVisibility(View.INVISIBLE);
				}
				@SuppressWarnings("unchecked")
				ArrayList<TSguangchang> gcList = (ArrayList<TSguangchang>) reply[1];
				if (gcList != null && !gcList.isEmpty()) {
					// Example: 12 entries received with 10 shown gives "发现 2 条消息"; 8 received with
					// 10 shown gives -2 and the plain string instead.
					int n = gcList.size() - adapter.tSguangchangs.size();
					if (n > 0) {
						Toast.makeText(context, "发现 " + n + " 条消息",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, R.string.strok,
								Toast.LENGTH_SHORT).show();
					}
					// The reply replaces the whole list rather than appending, so a load-more
					// reply also overwrites what was shown.
					adapter.tSguangchangs.clear();
					adapter.tSguangchangs.addAll(gcList);
					// Footer threshold: 10 entries shows it, 9 hides it.
					if (adapter.tSguangchangs.size() > 9) {
						listView.setfootshow();
					} else {
						listView.setfootIn();
					}
					this.onLoad();
					adapter.notifyDataSetChanged();
				} else {
					this.onLoad();
					Toast.makeText(context, R.string.strok, Toast.LENGTH_SHORT)
							.show();
				}
				break;

			case WebZYService.TANK_ANDMIN_TUI:
				// reply[1] is the success flag; reply[2] is read as the title only when the flag
				// is true.
				boolean sent = (Boolean) reply[1];
				if (sent) {
					String title = (String) reply[2];
					mainActivity.saveTui(title);// 保存推荐信息
					Toast.makeText(context, R.string.ok, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(context, R.string.err, Toast.LENGTH_SHORT)
							.show();
				}
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isopenFoot(int listsize) {
		boolean isOK;
		// Integer division: 29 gives 1 page and false, 30 gives 2 pages and true.
		int pages = (int) Math.floor(listsize / 15);
		if ((pages == 0 && listsize == 15) || pages > 1) {
			isOK = true;
		} else {
			isOK = false;
		}
		return isOK;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_gc, container, false);

		if (mainActivity == null) {
			// 系统用空构造重建：从宿主取回
			mainActivity = (Main_ac) getActivity();
			context = mainActivity;
			homeFragment = mainActivity.homeFragment;
			canTui = Main_ac.ANDMIN_USER.isIsuser();
		}
		// Paired with setHomeOnDestory(true) in onResume, so the host sees false between view
		// creation and resume.
		mainActivity.setHomeOnDestory(false);
		listView = (XListView) view.findViewById(R.id.gc_list_left);
		loadingIcon = (ImageView) view.findViewById(R.id.gc_loading_icon);
		tuiIcon = (ImageView) view.findViewById(R.id.gc_tui_icon);

		headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
		item0Text = (AiChuangImageTextView) view
				.findViewById(R.id.gc_item0_text_txt);
		tuiLabel0 = (TextView) view.findViewById(R.id.gc_tui_label0);
		item0Layout = (RelativeLayout) view.findViewById(R.id.header_layout0);

		item1Text = (AiChuangImageTextView) view
				.findViewById(R.id.gc_item1_text_txt);
		tuiLabel1 = (TextView) view.findViewById(R.id.gc_tui_label1);
		item1Layout = (RelativeLayout) view.findViewById(R.id.header_layout1);

		item2Text = (AiChuangImageTextView) view
				.findViewById(R.id.gc_item2_text_txt);
		tuiLabel2 = (TextView) view.findViewById(R.id.gc_tui_label2);
		item2Layout = (RelativeLayout) view.findViewById(R.id.header_layout2);

		slideInAnim = AnimationUtils.loadAnimation(context,
				R.anim.gc_slice_center);// 滑动出现动画
		slideOutAnim = AnimationUtils.loadAnimation(context,
				R.anim.gc_slice_left);// 滑动出去动画
		// The adapter is built before the restore block, because restoring writes straight into
		// adapter.tSguangchangs.
		adapter = new Adapter_TsGCView(context, homeFragment, this,
				mainActivity.x_window, mainActivity.y_window);
		// A true tag makes the next shakeBangdan show item 0 first.
		headerLayout.setTag(true);

		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
			// 恢复
			IntentBoxpo extras = savedInstanceState
					.getParcelable("o");
			if (extras != null) {
				// When isHomeClearGC is false, the list is cleared instead of restored.
				if (mainActivity.isHomeClearGC()) {
					// 加载后 隐藏只进入时执行一次
					mainActivity.setIshomeNOClearGC(true);
					if (mainActivity.isMainFatherPause()) {
						// 存储的GC列表在服务里面记录 切换过程中 收到消息
						ArrayList<TSguangchang> gclist = (ArrayList<TSguangchang>) WebZYService
								.OnCatchGetIndexTSGC(mainActivity.thisSystemTime());
						for (TSguangchang gcItem : gclist) {
							adapter.tSguangchangs.add(gcItem);
						}
					} else {
						adapter.tSguangchangs.clear();
						for (int i = 0; i < extras.getTSArraySize(); i++) {
							TSguangchang tempgc = extras.getTS(i);
							// Only saved items with a non-null getISTS and progress above 0 are
							// kept; an item at progress 0 is dropped.
							if (tempgc.getISTS() != null
									&& tempgc.getISTS().getProgress() > 0) {
								adapter.tSguangchangs.add(tempgc);
							}
						}
					}
					mainActivity.setMainFatherPause(false);
					// Here the footer threshold is more than 10, not the more than 9 used in
					// onServiceResult.
					if (adapter.tSguangchangs.size() > 10) {
						listView.setfootshow();
					}
				} else {
					mainActivity.setIshomeNOClearGC(true);
					this.clearTSGC();
				}
			}
		} else {
			// 加载中图标渐显动画
			Animation slideInAnimation = AnimationUtils.loadAnimation(context,
					R.anim.gc_slice_in);
			slideInAnimation
					.setAnimationListener(new GcShowAnimationListener(this));
			loadingIcon.startAnimation(slideInAnimation);
			loadingIcon.setVisibility(View.VISIBLE);
		}
		if (mainActivity.isHomeShowWhy()) {
			headerLayout.setVisibility(View.VISIBLE);
		} else {
			headerLayout.setVisibility(View.INVISIBLE);
		}
		listView.setAdapter(adapter);// 设置适配器
		adapter.notifyDataSetChanged();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("home", "onDestroy");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void onLoad() {
		// Both stop calls run, so whichever of refresh or load-more is active ends.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		try {
			// With fewer than 8 entries, no load-more request is sent; the toast shows and the
			// spinner stops.
			if (adapter.tSguangchangs.size() < 8) {
				Toast.makeText(context, R.string.strok,
						Toast.LENGTH_SHORT).show();
				this.onLoad();
			} else if (!LDUTILS.getInstance().phonewebsystem(context)) {
				this.onLoad();
			} else {
				// Coordinates fall back to "0" when LBS_toThere returns null; latLon[0] goes to
				// key x and latLon[1] to key y.
				String lat = "0";
				String lon = "0";
				double[] latLon = mainActivity.LBS_toThere();
				if (latLon != null) {
					lat = Double.toString(latLon[0]);
					lon = Double.toString(latLon[1]);
				}
				String splitcityno = mainActivity.LBS_toThereFather();
				if (splitcityno == null) {
					splitcityno = WebZYService.ERROR_VALUE_LBSNULL_TO_AICHUANG_CITYIY;
				}
				this.postLocation(lat, lon, "82", splitcityno);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh() {
		try {
			if (!LDUTILS.getInstance().phonewebsystem(context)) {
				this.onLoad();
			} else {
				// Defaults here are "0.0", while onLoadMore uses "0".
				String lat = "0.0";
				String lon = "0.0";
				double[] latLon = mainActivity.LBS_toThere();
				if (latLon != null) {
					lat = Double.toString(latLon[0]);
					lon = Double.toString(latLon[1]);
				}
				String splitcityno = mainActivity.LBS_toThereFather();
				if (splitcityno == null) {
					splitcityno = WebZYService.ERROR_VALUE_LBSNULL_TO_AICHUANG_CITYIY;
				}
				this.postLocation(lat, lon, "81", splitcityno);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike onLoadMore, a failure here also stops the spinner.
			this.onLoad();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mainActivity.setHomeOnDestory(true);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// An empty list writes nothing, so onCreateView finds no "o" parcel and skips both
		// restoring and the loading animation.
		if (adapter.tSguangchangs.size() > 0) {
			IntentBoxpo extras = new IntentBoxpo();
			for (TSguangchang item : adapter.tSguangchangs) {
				extras.addTS(item);
			}
			outState.putParcelable("o", extras);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Hands this fragment to WebZYService on every start.
		WebZYService.setHomeWindows(this);
	}

	public void onTimeProgressBarUpdata() {
	}

	/**************************************************************************************************
	 * @category 改界面图标列表
	 * @param guangchangs
	 */
	@Override
	public void putBangdanMessage(TSguangchang[] guangchangs) {
		// Reads indexes 0 to 2, so guangchangs needs at least three entries. A null entry, or one
		// failing isClearOrHaveAttribute, sets that slot's layout tag to false, and shakeBangdan
		// then never rotates to it.
		for (int i = 0; i < 3; i++) {
			TSguangchang data = guangchangs[i];
			if (data != null && data.isClearOrHaveAttribute()) {
				switch (i) {
				case 0:
					item0Text.setTextOrImage(data.getNeirong());
					tuiLabel0.setText(data.getTuiL());
					item0Layout.setTag(true);
					item0Text.setTag(data);
					// Each slot gets a different listener class: slot 0 GcTsClickListener, slot 1
					// GcTagWindowClickListener, slot 2 GcTagOpenClickListener.
					item0Text.setOnClickListener(new GcTsClickListener(this));
					break;
				case 1:
					item1Text.setTextOrImage(data.getNeirong());
					tuiLabel1.setText(data.getTuiL());
					item1Layout.setTag(true);
					item1Text.setTag(data);
					item1Text
							.setOnClickListener(new GcTagWindowClickListener(
									this));
					break;
				case 2:
					item2Text.setTextOrImage(data.getNeirong());
					tuiLabel2.setText(data.getTuiL());
					item2Layout.setTag(true);
					item2Text.setTag(data);
					item2Text
							.setOnClickListener(new GcTagOpenClickListener(this));
					break;
				default:
					break;
				}
			} else {
				if (i == 0)
					item0Layout.setTag(false);
				else if (i == 1)
					item1Layout.setTag(false);
				else
					item2Layout.setTag(false);
			}
		}
	}

	/**
	 * 从列表中低挡那TS
	 */
	@Override
	public void setRemoveItem(TSguangchang sg) {
		// The item is removed and the list refreshed only when it is present.
		if (adapter.tSguangchangs == null
				|| adapter.tSguangchangs.contains(sg)) {
			adapter.tSguangchangs.remove(sg);
			adapter.notifyDataSetChanged();
		}
	}

	/**************************************************************************
	 * 设置界面加载时的动画
	 * */
	public void setTitletsAll() {
		// 加载中图标渐显动画
		Animation slideInAnimation = AnimationUtils.loadAnimation(context,
				R.anim.gc_slice_in);
		slideInAnimation.setAnimationListener(new GcShowAnimationListener(
				this));
		// The isShown guard keeps an already visible icon from restarting its animation.
		if (!loadingIcon.isShown()) {
			loadingIcon.startAnimation(slideInAnimation);
			loadingIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 检查之编辑框的时间
	 * 
	 * @param TSID
	 *            要推标题心事编号
	 */
	public boolean setonclickvalue(String TSID) {
		boolean isOK = false;
		// Checks run in order: the login flag, then the throttle, then whether TSID was already
		// recommended; the first one that fails shows its own toast.
		if (!canTui) {
			Toast.makeText(context, R.string.strcn, Toast.LENGTH_SHORT).show();
		} else if (!canRefresh(2)) {
			Toast.makeText(context, R.string.strco, Toast.LENGTH_SHORT).show();
		} else if (mainActivity.selectIsTuiok(TSID)) {
			Toast.makeText(context, R.string.strcone, Toast.LENGTH_SHORT).show();
		} else {
			isOK = true;
		}
		return isOK;
	}

	@Override
	public void shakeBangdan() {

		try {
			if (item0Layout != null) {
				// First tick: shows item 0 only if its slot holds data, then clears the header tag
				// so later ticks rotate.
				if ((Boolean) headerLayout.getTag()) {
					if ((Boolean) item0Layout.getTag()) {
						item0Layout.setVisibility(View.VISIBLE);
						item0Layout.startAnimation(slideInAnim);
						this.shakeStep = 1;
						this.shakePhase = 1;
						headerLayout.setTag(false);
					}
				} else {
					switch (shakePhase) {
					case 1:
						// Item 0 holds for two ticks (step 1 becomes 2, then it rotates on step
						// 2); phases 2 and 3 rotate on the very next tick.
						switch (this.shakeStep) {
						case 1:
							this.shakeStep = 2;
							break;
						case 2:
							// If the next slot's tag is false, the current item stays and the
							// rotation is retried on the next tick.
							if ((Boolean) item1Layout.getTag()) {
								shakePhase = 2;
								this.shakeStep = 1;
								item0Layout.startAnimation(slideOutAnim);
								item0Layout.setVisibility(View.INVISIBLE);
								item1Layout.setVisibility(View.VISIBLE);
								item1Layout.startAnimation(slideInAnim);
							}
							break;
						default:
							break;
						}
						break;
					case 2:
						if ((Boolean) item2Layout.getTag()) {
							shakePhase = 3;
							this.shakeStep = 1;
							item1Layout.startAnimation(slideOutAnim);
							item1Layout.setVisibility(View.INVISIBLE);
							item2Layout.setVisibility(View.VISIBLE);
							item2Layout.startAnimation(slideInAnim);
						}
						break;
					case 3:
						// Phase 3 wraps back to item 0 and resets to phase 1, step 1.
						if ((Boolean) item0Layout.getTag()) {
							shakePhase = 1;
							this.shakeStep = 1;
							item2Layout.startAnimation(slideOutAnim);
							item2Layout.setVisibility(View.INVISIBLE);
							item0Layout.startAnimation(slideInAnim);
							item0Layout.setVisibility(View.VISIBLE);
						}
						break;
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void shakeTab() {
	}

	/**
	 * 显示自增界面推荐的时间Animation
	 */
	public void showTuiAnimationAddTime() {
		// tuiIcon is made visible and animated; GcHideAnimationListener is attached to the
		// animation.
		Animation addTimeAnimation = AnimationUtils.loadAnimation(context,
				R.anim.time_add);
		addTimeAnimation
				.setAnimationListener(new GcHideAnimationListener(this));
		tuiIcon.startAnimation(addTimeAnimation);
		tuiIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void uiException(Integer error) {
	}

}
