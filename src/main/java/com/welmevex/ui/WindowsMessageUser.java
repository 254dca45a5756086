/*
 * Builds and runs the user-account panel of the home window: openSystemAndminMessageView inflates
 * the layout, looks up its views and wires clicks, and when a user is present it binds the mode
 * and edit listeners before simulating a click to select the first mode. Plain buttons go through
 * onClick to the inherited onWindowsFragmentListener, while the history dialog calls back into the
 * listener methods here, which forward to HomeFragment or hand a MyTank task to WebZYService. The
 * held andminUser is shared by these paths and is refreshed field by field by
 * updateOpenSystemAndminMessageView. resetView and closeWindowsTheDialog act on the views and the
 * dialog created earlier.
 */
package com.welmevex.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.ActivityM.AiChuangWindowsHomeUser;
import com.welmevex.ActivityM.HomeFragment;
import com.welmevex.ActivityM.Main_ac;
import com.welmevex.base.WindowsFragment;
import com.welmevex.po.AndminUser;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;
import com.welmevex.util.LDUTILS;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class WindowsMessageUser extends WindowsFragment implements View.OnClickListener, AiChuangLookHistoryDialog.OnLookHistoryListener {

	@Override
	public void openChannelView(int type, int channelNumber) {
		
	}

	@Override
	public void openSystemAndminHomesView(AndminUser user, LinearLayout layout) {
		
	}
	
	/********
	 * 基础数据
	 */
	AndminUser andminUser;
	/**
	 * Stays null until the first showInputDialog call, and each call replaces it, so
	 * closeWindowsTheDialog only ever cancels the latest dialog.
	 */
	Dialog inputDialog;

	/**
	 * The constructor replaces these defaults, and both sizes are only passed on to the history
	 * and clear-history dialogs.
	 */
	int windowWidth = 100;
	int windowHeight = 100;
	
	/***********
	 * 基础视图呈现
	 */
	private View contentView;
	AiChuangWindowsHomeUser homeWindow;
	private HomeFragment homeFragment;
	
	EditText accountInput;
	EditText nameInput;
	EditText passwordInput;
	EditText newPasswordInput;
	ImageView nameModeView;
	ImageView accountModeView;
	ImageView pushCountView;
	ImageView receivedCountView;
	ImageView editView;
	ImageView comingSoonView;
	TextView statusText;
	ImageView locationImage;
	ImageView bottomImage;
	Context context;
	private LayoutInflater layoutInflater;
	ImageView submitView;

	/**
	 * Read only when the panel is opened, so a later baseExpand call takes effect at the next
	 * open.
	 */
	boolean expanded = true;//默认是全面窗口展开 

	
	public WindowsMessageUser(AiChuangWindowsHomeUser windowsHome, HomeFragment homeFragment, int windowWidth, int windowHeight) {
		this.homeWindow = windowsHome;
		this.context = homeWindow.context;
		this.layoutInflater = homeWindow.layoutInflater;
		this.windowWidth = windowWidth;
		this.windowHeight = windowHeight;
		
		this.homeFragment = homeFragment;
	}
	/**
	 * Shares the app through the social service registered under Main_ac's class name. The win64
	 * drawable is decoded and re-encoded to PNG bytes for the share image, the GiveShare string
	 * becomes the text, WeChat support is added (once more with a handler set to circle), and the
	 * share panel opens.
	 */
	final void shareApp() {
	    Bitmap imageBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.win64);
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    // PNG is lossless, so the quality value of 100 has no effect.
	    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
	    byte [] imageBytes = baos.toByteArray();
		String shareText = context.getResources().getString(R.string.GiveShare);
		UMSocialService mController = UMServiceFactory.getUMSocialService(Main_ac.class.getName(), RequestType.SOCIAL);
		mController.setShareContent(shareText);
		mController.setShareMedia(new UMImage(context, imageBytes));
		UMWXHandler.WX_APPID = "YOUR_WX_APP_ID";
		// 添加微信平台
		mController.getConfig().supportWXPlatform(context);
		mController.getConfig().supportWXPlatform(context, UMServiceFactory.getUMWXHandler(context).setToCircle(true));
		UMWXHandler.CONTENT_URL = "http://www.appchina.com/app/com.welmevex/";
		mController.openShare(context, false);
	}
	
	/************************/
	/*** 绑定事件 */
	/************************/
	private void bindListeners(TextView hintText) {
		
		// hintText is the hint view, not the statusText field. With no user, only the field
		// gets a message and no listener is attached, so later performClick calls on these views
		// do nothing.
		if (andminUser == null) {
			this.statusText.setText(R.string.ncg);
		} else {
			// Each toggle view is tagged true before its listener is attached, the same start tags
			// that resetView restores.
			nameModeView.setTag(true);
			accountModeView.setTag(true);
			receivedCountView.setTag(true);
			pushCountView.setTag(true);
			accountInput.setOnEditorActionListener(new AccountKeyboardHideListener(this));
			nameInput.setOnEditorActionListener(new NameKeyboardHideListener(this));
			nameModeView.setOnClickListener(new NameModeClickListener(this, hintText));
			accountModeView.setOnClickListener(new AccountModeClickListener(this, hintText));
			submitView.setOnClickListener(new SubmitClickListener(this));
			editView.setOnClickListener(new EditFieldsClickListener(this, hintText));
			receivedCountView.setOnClickListener(new ReceivedCountClickListener(this, hintText));
			pushCountView.setOnClickListener(new PushCountClickListener(this, hintText));
			
		}
	}

	/**
	 * Does nothing when either user is null, so it has no effect before
	 * openSystemAndminMessageView stores a user. The username and zhanghuWeb are copied together
	 * only when the incoming name differs and is non-empty. The other fields are copied only when
	 * they are non-empty.
	 */
	@Override
	public void updateOpenSystemAndminMessageView(AndminUser andminUser) {

		// 验证数据
		if (andminUser == null) {
			return;
		}
		if(this.andminUser == null) {
			return;
		}
		// 开始更新huifu数据
		if (!this.andminUser.getAppzhUsername().equals(andminUser.getAppzhUsername()) && andminUser.getAppzhUsername().length() > 0) {
			this.andminUser.setAppzhUsername(andminUser.getAppzhUsername());
			this.andminUser.setAppzhanghuWeb(andminUser.getAppzhanghuWeb());
		}
		
		String alltuis = andminUser.getAndmin_alltuis();
		String goodhuifumath = andminUser.getAndmin_goodhuifumath();
		String zhanghuWeb = andminUser.getAppzhanghuWeb();
		if (alltuis != null && alltuis.length() > 0) {
			this.andminUser.setAndmin_alltuis(alltuis);
		}
		// zhanghuWeb needs more than five characters, so for example "abc" leaves the held value
		// in place, though the username branch above may already have copied it at any length.
		if (zhanghuWeb != null && zhanghuWeb.length() > 5) {
			this.andminUser.setAppzhanghuWeb(zhanghuWeb);
		}
		if (goodhuifumath != null && goodhuifumath.length() > 0) {
			this.andminUser.setAndmin_goodhuifumath(goodhuifumath);
		}
	}

	/**
	 * The user is stored before any view work because bindListeners and the history click read it.
	 * A null user only gets the ncg status message.
	 */
	@Override
	public void openSystemAndminMessageView(AndminUser andminUser, LinearLayout appView) {
		this.andminUser = andminUser;
		// A new content view is inflated on each call and appended to appView, and every view
		// field is rebound to it.
		contentView = layoutInflater.inflate(R.layout.fragment_aichuang_jirun_container, null);
		TextView hintText = (TextView) contentView.findViewById(R.id.aichuang_when_first);
		statusText = (TextView) contentView.findViewById(R.id.aichuang_growlog);
		locationImage = (ImageView) contentView.findViewById(R.id.aichuang_watch_pointer);
		bottomImage = (ImageView) contentView.findViewById(R.id.aichuang_windows_bottom_image);
		ImageView tuichuView = (ImageView) contentView.findViewById(R.id.aichuang_wo);//退出
		ImageView registerView = (ImageView) contentView.findViewById(R.id.aichuang_logmessage);
		ImageView aboutView = (ImageView) contentView.findViewById(R.id.aichuang_aboutme);//关于
		accountInput = (EditText) contentView.findViewById(R.id.aichuang_myname);
		nameInput = (EditText) contentView.findViewById(R.id.aichuang_grow_sidename);
		passwordInput = (EditText) contentView.findViewById(R.id.aichuang_grow_inputname);
		newPasswordInput = (EditText) contentView.findViewById(R.id.aichuang_who);
		nameModeView = (ImageView) contentView.findViewById(R.id.aichuang_clear_account_image);
		accountModeView = (ImageView) contentView.findViewById(R.id.aichuang_clear_grow_image);
		receivedCountView = (ImageView) contentView.findViewById(R.id.aichuang_refresh_image);
		pushCountView = (ImageView) contentView.findViewById(R.id.aichuang_clear_image);
		submitView = (ImageView) contentView.findViewById(R.id.aichuang_tip_one);
		editView = (ImageView) contentView.findViewById(R.id.aichuang_tip_two);
		comingSoonView = (ImageView) contentView.findViewById(R.id.aichuang_tip_three);
		ImageView clearGcView = (ImageView) contentView.findViewById(R.id.aichuang_account_mode);
		ImageView clearTitleView = (ImageView) contentView.findViewById(R.id.aichuang_grow_mode);
		ImageView clearPageView = (ImageView) contentView.findViewById(R.id.aichuang_clear_grow_sidename_mode);
		TextView clearHistoryText = (TextView) contentView.findViewById(R.id.titletext);
		TextView historyText = (TextView) contentView.findViewById(R.id.losttext);
		RelativeLayout  locationBar = (RelativeLayout) contentView.findViewById(R.id.abc);
		aboutView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		tuichuView.setOnClickListener(this);
		clearGcView.setOnClickListener(this);
		clearTitleView.setOnClickListener(this);
		comingSoonView.setOnClickListener(this);
		clearPageView.setOnClickListener(this);
		clearHistoryText.setOnClickListener(this);
		historyText.setOnClickListener(this);
		
		// The bar starts tagged false. When the window is not expanded, or the home window is not
		// in bangdanmoshi mode, one simulated click toggles it through
		// LocationToggleClickListener.
		locationBar.setTag(false);
		locationBar.setOnClickListener(new LocationToggleClickListener(this));
		if(!expanded || !homeWindow.isHomebangdanmoshi()) {
			locationBar.performClick();
		}
		// This must come before the performClick below, because that click only acts once these
		// listeners are attached, and with no user they never are.
		bindListeners(hintText);
		nameModeView.performClick();
		
		RelativeLayout.LayoutParams contentLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		appView.addView(contentView, contentLP);
	}
	
	/**
	 * 重置控件状态
	 */
	@Override
	public void resetView() {
		// Restores the start tags and shows the edit button again. The views it touches are
		// assigned in openSystemAndminMessageView, so that method must have run first.
		nameModeView.setTag(true);
		accountModeView.setTag(true);
		receivedCountView.setTag(true);
		pushCountView.setTag(true);
		editView.setVisibility(View.VISIBLE);
		
		// INVISIBLE keeps the buttons' layout space, so the panel does not shift.
		if(submitView.isShown()) {
			submitView.setVisibility(View.INVISIBLE);
		}
		if(comingSoonView.isShown()) {
			comingSoonView.setVisibility(View.INVISIBLE);
		}
		
		// Selects the first mode again, the same way opening the panel does.
		nameModeView.performClick();
	}

	
	
	/**
	 * 设置扩展模式
	 */
	@Override
	public void baseExpand(Object value) {
		// Non-Boolean values, null included, are ignored and leave expanded unchanged.
		if(value instanceof Boolean) {
			expanded = (Boolean) value;
		}
	}
	
	@Override
	public void closeWindowsTheDialog() {
		if(inputDialog != null) {
			inputDialog.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		// Most ids forward to onWindowsFragmentListener. Exit goes to the home window, and login,
		// history and clear-history open dialogs here.
		switch (v.getId()) {
		case R.id.aichuang_aboutme://关于
			onWindowsFragmentListener.onOpenJieShao();
			break;
		case R.id.aichuang_tip_three:
			Toast.makeText(context, R.string.to, Toast.LENGTH_SHORT).show();
			break;
		case R.id.aichuang_grow_mode:
			// Both clear buttons play the same fade on the tapped view before notifying the
			// listener: aichuang_grow_mode triggers onClearTitle and aichuang_account_mode
			// triggers onClearGC.
			Animation animGc = AnimationUtils.loadAnimation(context, R.anim.aichuang_grow_clean_alpha);
			v.startAnimation(animGc);
			onWindowsFragmentListener.onClearTitle();
			break;
		case R.id.aichuang_account_mode:
			Animation animTitle = AnimationUtils.loadAnimation(context, R.anim.aichuang_grow_clean_alpha);
			v.startAnimation(animTitle);
			onWindowsFragmentListener.onClearGC();
			break;
		case R.id.aichuang_clear_grow_sidename_mode:
			onWindowsFragmentListener.onClearPage();
			break;
		case R.id.aichuang_logmessage:
			showInputDialog();
			break;
		case R.id.losttext:
			// 没有用户时历史对话框用不了，只提示未登录
			if (andminUser == null) {
				Toast.makeText(context, R.string.ncg, Toast.LENGTH_SHORT).show();
				break;
			}
			ArrayList list = onWindowsFragmentListener.onLookHistory();//历史
			// The dialog opens only for a non-empty list, with the user's account and this panel
			// as its listener; null or empty gives the snkhk toast.
			if(list != null && list.size() > 0) {
				AiChuangLookHistoryDialog lookHistoryDialog = new AiChuangLookHistoryDialog(context, windowWidth, windowHeight, andminUser.getAppzhanghu());
				lookHistoryDialog.setOnLookHistoryListener(this);
				lookHistoryDialog.open(list);
			} else {
				Toast.makeText(context, R.string.snkhk, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.aichuang_wo:  //退出
			homeWindow.cheildOpenTuichuDialog();
			break;
		case R.id.titletext:
			AiChuangRemoveHistory removeHistory = new AiChuangRemoveHistory(context, windowWidth, windowHeight);
			// The clear-history dialog reports back to a ClearHistoryListener bound to this panel.
			removeHistory.setOnRemoveHistoryListenr(new ClearHistoryListener(this));
			removeHistory.open();
			break;
		default:
			break;
		}
	}
	/**
	 * Posts a history entry: it builds a parameter map from the entry, the user name and Main_ac's
	 * address and coordinates, and hands it to WebZYService as a TANK_ANDMIN_PUTTS task, then
	 * records it through homeFragment. It returns false with a parseerr toast when no location is
	 * usable, and it reads andminUser, so a user must be held.
	 */
	@Override
	public boolean ondohistoryTankTs(String neirong, String longtime, String tiaomuid, String leixing, String h, String f, String g) {
		HashMap map = new HashMap();
		map.put("tsnr", neirong);
		map.put("longtime", longtime);
		map.put("tiaomuid", tiaomuid);
		map.put("uname", andminUser.getAppzhUsername());
		map.put("h", h);
		map.put("f", f);
		map.put("g", g);
		map.put("j", Main_ac.addres);
		double lbsx = Main_ac.lbsx;
		double lbsy = Main_ac.lbsy;
		String cityID = Main_ac.lbs;
		// An x coordinate of exactly 0 counts as no location, so lbsx 0 ends here with a toast and
		// false, and nothing is sent or saved.
		if (lbsx != 0) {//有效地址
			String x = Double.toString(lbsx);
			String y = Double.toString(lbsy);
			// An empty city id falls back to one derived from the address text, and if that is
			// empty too, the post is abandoned.
			if (cityID.length() == 0) {
				cityID = LDUTILS.getInstance().tosity(Main_ac.addres);
				if (cityID.length() == 0) {
					Toast.makeText(context, R.string.parseerr, Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			map.put("x", x);
			map.put("y", y);
			map.put("cityID", cityID);
			map.put("leixing", leixing);
			MyTank mt = new MyTank(WebZYService.TANK_ANDMIN_PUTTS, map);
			WebZYService.newTank(mt);
			// The local save runs only on this success path, after the task has been handed over.
			homeFragment.qiaojieonDotsSaveAppClean(tiaomuid, neirong, leixing, longtime, h, f, g);
			return true;
		} else {
			Toast.makeText(context, R.string.parseerr, Toast.LENGTH_SHORT).show();
			return false;
		}

	}

	@Override
	public ArrayList onselectIMTshuifu(String neirongid) {
		ArrayList resultList = homeFragment.qiaojieSelectIMTshuifu(neirongid);
		return resultList;
	}


	@Override
	public void ondeleteTs(String neirongid) {
		// Deletion is keyed by the getAppzhanghu account together with the item id, so a user must
		// be held.
		homeFragment.qiaojieDelectTs(andminUser.getAppzhanghu(), neirongid);
	}

	/**
	 * Each call builds a fresh dialog from the input layout and replaces inputDialog. The cancel
	 * tap, the editor actions of the first and last fields and the submit tap go to listener
	 * classes that are each given this panel, and submit also receives all three fields.
	 */
	private void showInputDialog() {
        inputDialog = new Dialog(context, R.style.AiChuangTransparentFoolDialog);
		View inputDialogView = layoutInflater.inflate(R.layout.aichuang_input_dialog, null);
		EditText myNameEt = (EditText) inputDialogView.findViewById(R.id.aichuang_idd_myname);
		EditText passwordEt = (EditText) inputDialogView.findViewById(R.id.aichuang_idd_othername);
		EditText rePasswordEt = (EditText) inputDialogView.findViewById(R.id.aichuang_idd_remark);
		TextView submit = (TextView) inputDialogView.findViewById(R.id.aichuang_iddremove);
		TextView cancelView = (TextView) inputDialogView.findViewById(R.id.aichuang_cancel);
		cancelView.setOnClickListener(new CancelClickListener(this));
		myNameEt.setOnEditorActionListener(new FocusEditorActionListener(this, passwordEt));
		rePasswordEt.setOnEditorActionListener(new EditTextKeyboardHideListener(this, rePasswordEt));
		submit.setOnClickListener(new RegisterClickListener(this, myNameEt, passwordEt, rePasswordEt));
		inputDialog.setContentView(inputDialogView);
		int screensize[] = LDUTILS.getInstance().getScreenSize(context);
		int width = screensize[0];
		int height = screensize[1];
		// Dividing before multiplying gives whole tenths: a 1080x1920 screen gives 108*8 = 864
		// wide and 192*7 = 1344 high, and 1085 wide also gives 864.
		width = width / 10 * 8;
		height = height / 10 * 7;
		inputDialog.getWindow().setLayout(width, height);
		inputDialog.show();
	}

}
