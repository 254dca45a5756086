/*
 * Runs a login screen with three modes held in mode: 1 signs in or registers with the device ID
 * read at creation, 2 signs in with a phone ID the user types, and 3 opens Main_ac straight away
 * without credentials. onCreate reads the device ID, opens the Phone_db store and sets up the
 * views. onStart registers the receiver, starts WebZYService and clicks the mode-1 tab. Tab clicks
 * reshape the form through onClick and upButtonMoshi. Submitting runs submitLogin, which checks
 * the input, builds a parameter map, queues it with WebZYService.newTank, shows the loading
 * animation and clears canSubmit.
 */
package com.welmevex.ActivityM;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.dao.db.Phone_db;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;
import com.welmevex.util.LDUTILS;
import com.cnzz.mobile.android.sdk.MobileProbe;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;

public class AiChuangLoging extends Activity implements View.OnClickListener,
		TextView.OnEditorActionListener {

	EditText etPhoneId;
	EditText etConfirmPassword;
	EditText etPassword;
	RelativeLayout layoutRegister;
	RelativeLayout layoutLogin;

	CheckBox cbRemember;
	private ImageView ivTabPhone;
	private ImageView ivTabLogin;
	private ImageView ivTabGuest;
	ImageView ivPhoneIcon;
	ImageView ivConfirmIcon;
	ImageView ivLoading;
	AnimationDrawable loadingAnimation;
	private TextView tvTip;
	private TextView tvRegisterHint;
	private TextView tvSubmit;

	/**
	 * Current tab: 1 device-ID login or registration, 2 typed phone ID, 3 guest; onStart forces it
	 * back to 1 on every start.
	 */
	int mode = 1;
	/**
	 * Set in onCreate from selectsOncolumnIndex for the device ID; chooses between plain password
	 * login and the confirm-password registration form in mode 1.
	 */
	boolean hasAccount = false;
	/**
	 * Cleared once a request is queued, so later submits only show a hint until something sets it
	 * back to true.
	 */
	boolean canSubmit = true;

	Phone_db db;

	/**
	 * Starts as the device ID; mode 2 replaces it with the typed ID, and mode 1 switches it back
	 * to deviceId before sending.
	 */
	String phoneId;

	/**
	 * Password stashed when leaving for the phone tab, so the login tab can put it back.
	 */
	private String savedPassword;
	Intent mainIntent;
	String userName;

	private String deviceId;

	/**
	 * 接收服务发出的广播消息
	 */
	BroadcastReceiver receiver = new LoginStatusReceiver(this);
	/**
	 * Zero at start, so the first back press always shows the hint instead of exiting.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Looks up a name for the ID; a null result calls savedenglu with the ID and falls back to the
	 * fixed default name, while any exception falls back without calling savedenglu. It also sets
	 * the userName field.
	 */
	private String resolveName(String id) {
		String uname;
		try {
			uname = db.selectAndminName(id);
			if (uname == null) {
				db.savedenglu(id);
				userName = "路人";
			} else {
				userName = uname;
			}
		} catch (Exception e) {
			userName = "路人";
		}
		uname = userName;
		return uname;
	}

	/**
	 * Needs db and phoneId already set, because it ends by calling creattab and reading the stored
	 * password for phoneId.
	 */
	private void initViews() {
		etPhoneId = (EditText) findViewById(R.id.et_phone_id);

		ivLoading = (ImageView) findViewById(R.id.iv_loading);
		loadingAnimation = (AnimationDrawable) ivLoading.getDrawable();
		etPassword = (EditText) findViewById(R.id.et_password);
		etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
		layoutLogin = (RelativeLayout) findViewById(R.id.layout_login);
		layoutRegister = (RelativeLayout) findViewById(R.id.layout_register);
		cbRemember = (CheckBox) findViewById(R.id.cb_remember);
		tvTip = (TextView) findViewById(R.id.tv_tip);
		tvRegisterHint = (TextView) findViewById(R.id.tv_register_hint);
		tvSubmit = (TextView) findViewById(R.id.tv_submit);
		ivTabLogin = (ImageView) findViewById(R.id.tab_login);
		ivTabPhone = (ImageView) findViewById(R.id.tab_phone);
		ivTabGuest = (ImageView) findViewById(R.id.tab_guest);
		ivConfirmIcon = (ImageView) findViewById(R.id.iv_confirm);
		ivPhoneIcon = (ImageView) findViewById(R.id.iv_phone);

		ivTabLogin.setOnClickListener(this);
		ivTabPhone.setOnClickListener(this);
		ivTabGuest.setOnClickListener(this);
		etPassword.setOnEditorActionListener(this);
		etPhoneId.setOnEditorActionListener(this);
		etConfirmPassword.setOnEditorActionListener(this);
		tvSubmit.setOnClickListener(this);

		db.creattab(phoneId, false);
		String storedPassword = db.selectlogingpw(phoneId);
		// Only a stored password longer than 5 characters ticks the checkbox and fills the field;
		// a 6-character one is filled, a 5-character one is not.
		if (!(storedPassword == null) && storedPassword.length() > 5) {
			cbRemember.performClick();
			etPassword.setText(storedPassword);
		}
	}

	/**
	 * One Animation instance and end listener are shared by both layouts; guest mode skips it, and
	 * the register layout animates only while it is shown.
	 */
	private void playSlideAnimation() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_left);
		animation.setAnimationListener(new LoginAnimationEndListener(this));
		if (mode != 3) {
			layoutLogin.startAnimation(animation);
			if (layoutRegister.isShown()) {
				layoutRegister.startAnimation(animation);
			}
		}
	}

	private void initExtras() {

	}

	private void submitLogin() {
		if (!canSubmit) {
			Toast.makeText(getApplicationContext(), R.string.submit_hint, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// When phonewebsystem fails, erweb gets the two getScreenSize values and submission stops
		// without changing canSubmit.
		if (!LDUTILS.getInstance().phonewebsystem(this)) {
			int[] screenSize = LDUTILS.getInstance().getScreenSize(this);
			WebZYService.erweb(this, screenSize[0], screenSize[1]);
			return;
		}
		String passwordText;
		String userpassword;
		HashMap<String, String> params = new HashMap<String, String>();

		if (etPassword.getText().toString() == null) {
			passwordText = "";
		} else {
			passwordText = etPassword.getText().toString();
		}
		userpassword = passwordText;

		// Mode 3 leaves here and queues no request; modes 1 and 2 break out to the shared sending
		// steps below.
		switch (mode) {
		case 3:
			mainIntent.setClass(this, Main_ac.class);
			mainIntent.putExtra("phoneid", phoneId);
			mainIntent.putExtra("moshi", mode + "");
			startActivity(mainIntent);
			finish();
			return;
		case 2:
			String typedPhoneId = etPhoneId.getText().toString().trim();
			if (typedPhoneId.length() == 0) {
				Toast.makeText(getApplicationContext(),
						R.string.phone_id_cannot_null, Toast.LENGTH_SHORT).show();
				canSubmit = true;
				return;
			}
			// The trimmed ID must be 6 to 14 characters long: "12345" is rejected, and a
			// 14-character ID is accepted.
			if (typedPhoneId.length() < 6 || typedPhoneId.length() > 14) {
				Toast.makeText(getApplicationContext(),
						R.string.phone_id_illegal, Toast.LENGTH_SHORT).show();
				canSubmit = true;
				return;
			}
			// A password made only of spaces is rejected, but the untrimmed text is what gets
			// sent.
			if (userpassword.length() == 0 || userpassword.trim().length() == 0) {
				Toast.makeText(getApplicationContext(),
						R.string.password_cannot_null, Toast.LENGTH_SHORT).show();
				canSubmit = true;
				return;
			}
			phoneId = typedPhoneId;
			userName = resolveName(phoneId);

			params.put("pna", userName);
			params.put("app_pw", userpassword);
			params.put("phoneid", typedPhoneId);
			// The checkbox tag holds the password just sent; mode 1 sets it the same way.
			cbRemember.setTag(userpassword);
			playSlideAnimation();

			break;
		case 1:
			if (hasAccount) {
				if (userpassword.length() == 0
						|| userpassword.trim().length() == 0) {
					Toast.makeText(getApplicationContext(),
							R.string.password_cannot_null, Toast.LENGTH_SHORT).show();
					canSubmit = true;
					return;
				}

				// Mode 1 always sends the device ID, which undoes a phone ID typed earlier in mode
				// 2.
				if (phoneId != null && !phoneId.equals(deviceId)) {
					phoneId = deviceId;
				}
				userName = resolveName(phoneId);

				params.put("pna", userName);
				params.put("phoneid", phoneId);
				params.put("app_pw", userpassword);
				playSlideAnimation();

			} else {
				String confirmPassword = etConfirmPassword.getText().toString();
				if (userpassword.length() == 0
						|| userpassword.trim().length() == 0) {
					Toast.makeText(getApplicationContext(),
							R.string.password_cannot_null, Toast.LENGTH_SHORT).show();
					canSubmit = true;
					return;
				}
				if (confirmPassword.length() == 0
						|| confirmPassword.trim().length() == 0) {
					Toast.makeText(getApplicationContext(),
							R.string.confirm_password_cannot_null, Toast.LENGTH_SHORT).show();
					canSubmit = true;
					return;
				}
				// The length check uses the untrimmed text while the match check trims both: " abc
				// " passes at 5 characters and is compared as "abc".
				if (userpassword.length() < 5) {
					Toast.makeText(getApplicationContext(),
							R.string.password_too_short, Toast.LENGTH_SHORT).show();
					canSubmit = true;
					return;
				}

				if (!userpassword.trim().equals(confirmPassword.trim())) {
					Toast.makeText(getApplicationContext(),
							R.string.both_password_not_equal, Toast.LENGTH_SHORT).show();
					canSubmit = true;
					return;
				}

				if (phoneId != null && !phoneId.equals(deviceId)) {
					phoneId = deviceId;
				}
				// Registration sends the default name directly and does no database lookup.
				userName = "路人";

				params.put("pna", userName);
				params.put("phoneid", phoneId);
				params.put("app_pw", userpassword);
				playSlideAnimation();
			}
			cbRemember.setTag(userpassword);
			break;
		}

		// Fields common to modes 1 and 2: the two screen-size values and the mode as text.
		int[] screenSize = LDUTILS.getInstance().getScreenSize(this);
		params.put("j", screenSize[0] + "");
		params.put("hiufu", screenSize[1] + "");
		params.put("moshi", mode + "");

		WebZYService.newTank(new MyTank(WebZYService.TANK_DENGLU, params));

		ivLoading.setVisibility(View.VISIBLE);
		loadingAnimation.start();
		canSubmit = false;
	}

	@Override
	public void onClick(View v) {
		// Each tab sets mode, shows or hides the form parts for it and then updates the tab images
		// through upButtonMoshi.
		switch (v.getId()) {
		case R.id.tab_phone:
			mode = 2;
			etPassword.setVisibility(View.VISIBLE);
			layoutLogin.setVisibility(View.VISIBLE);
			savedPassword = etPassword.getText().toString();
			// The field is cleared only when the stashed password is longer than 2 characters.
			if (!(savedPassword == null) && savedPassword.length() > 2) {
				etPassword.setText("");
			}
			upButtonMoshi(R.id.tab_phone);
			etConfirmPassword.setVisibility(View.INVISIBLE);
			ivConfirmIcon.setVisibility(View.INVISIBLE);
			etPhoneId.setVisibility(View.VISIBLE);
			ivPhoneIcon.setVisibility(View.VISIBLE);
			layoutRegister.setVisibility(View.VISIBLE);
			tvRegisterHint.setVisibility(View.INVISIBLE);
			tvTip.setVisibility(View.INVISIBLE);
			break;
		case R.id.tab_login:
			mode = 1;
			etPassword.setVisibility(View.VISIBLE);
			layoutLogin.setVisibility(View.VISIBLE);
			// Restored only when longer than 3 characters, so a 3-character password cleared on
			// the phone tab does not come back.
			if (!(savedPassword == null) && savedPassword.length() > 3) {
				etPassword.setText(savedPassword);
			}
			upButtonMoshi(R.id.tab_login);
			// Without an account, mode 1 shows the confirm-password fields as a registration form.
			if (hasAccount) {
				layoutRegister.setVisibility(View.INVISIBLE);
			} else {
				layoutRegister.setVisibility(View.VISIBLE);
				etConfirmPassword.setVisibility(View.VISIBLE);
				ivConfirmIcon.setVisibility(View.VISIBLE);
				tvRegisterHint.setVisibility(View.VISIBLE);
				etPhoneId.setVisibility(View.INVISIBLE);
				ivPhoneIcon.setVisibility(View.INVISIBLE);
			}
			etPhoneId.setVisibility(View.INVISIBLE);
			tvTip.setVisibility(View.INVISIBLE);
			break;
		case R.id.tab_guest:
			mode = 3;
			tvTip.setVisibility(View.VISIBLE);
			layoutRegister.setVisibility(View.INVISIBLE);
			layoutLogin.setVisibility(View.INVISIBLE);
			etPhoneId.setVisibility(View.INVISIBLE);
			upButtonMoshi(R.id.tab_guest);
			etConfirmPassword.setVisibility(View.INVISIBLE);
			etPassword.setVisibility(View.INVISIBLE);
			tvRegisterHint.setVisibility(View.INVISIBLE);
			break;

		case R.id.tv_submit:
			submitLogin();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId can return null; phoneId is then null, and the lookup below receives the
		// text "null".
		deviceId = tm.getDeviceId();
		phoneId = deviceId;
		mainIntent = new Intent();
		// The store must be open before initViews, which reads from it.
		db = Phone_db.getInstance(this, "ling.db");

		initViews();
		initExtras();

		hasAccount = db.selectsOncolumnIndex(phoneId + "", 2);
		if (hasAccount) {
			layoutRegister.setVisibility(View.INVISIBLE);
		} else {
			tvRegisterHint.setVisibility(View.VISIBLE);
			layoutRegister.setVisibility(View.VISIBLE);
			etConfirmPassword.setVisibility(View.VISIBLE);
			ivConfirmIcon.setVisibility(View.VISIBLE);
			ivPhoneIcon.setVisibility(View.INVISIBLE);
			etPhoneId.setVisibility(View.INVISIBLE);
		}

		UmengUpdateAgent.update(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * Moves focus to the password when the action is NEXT or the confirm or phone field has more
	 * than 4 characters, and the password has fewer than 6; otherwise it hides the keyboard. With
	 * phone ID "123456" and an empty password, focus moves to the password field. Returning true
	 * consumes every editor action.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		if ((actionId == EditorInfo.IME_ACTION_NEXT
				|| etConfirmPassword.getText().toString().length() > 4 || etPhoneId
					.getText().toString().length() > 4)
				&& etPassword.getText().toString().length() < 6) {
			etPassword.requestFocus();

		} else {
			imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {// 监控/拦截/屏蔽返回键
			long currentTime = System.currentTimeMillis();
			// A second press within 2000 ms exits: presses at t and t+1500 close the app, while
			// t+2500 shows the hint again and restarts the timer.
			if (currentTime - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), R.string.backout_hint,
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
			} else {
				// Exiting finishes the activity, closes the store and calls WebZYService.exitapp.
				finish();
				db.close();
				WebZYService.exitapp(this);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The analytics agents are paused and resumed in pairs under the same page label "Main".
		MobclickAgent.onPause(this);
		MobileProbe.onPause(this, "Main");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobileProbe.onResume(this, "Main");
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The receiver listens for the "AiChuangLoging" action and is registered on every start.
		IntentFilter filter = new IntentFilter();
		filter.addAction("AiChuangLoging");
		registerReceiver(receiver, filter);

		Intent serviceIntent = new Intent(
				this, WebZYService.class);
		startService(serviceIntent);

		// Clicking the login tab here resets the form to mode 1 each time the activity becomes
		// visible.
		ivTabLogin.performClick();
	}

	/**
	 * 更新tab状态
	 */
	public void upButtonMoshi(int clicked) {
		switch (clicked) {
		case R.id.tab_login: {
			ivTabLogin.setTag(1);
			ivTabLogin.setImageResource(R.drawable.tab_login_clicked_shape);
			if (ivTabPhone.getTag() != null) {
				ivTabPhone.setImageResource(R.drawable.tab_phone_normal_shape);
				ivTabPhone.setTag(null);
			}
			if (ivTabGuest.getTag() != null) {
				ivTabGuest.setImageResource(R.drawable.tab_guest_normal_button);
				ivTabGuest.setTag(null);
			}
			break;
		}
		case R.id.tab_phone: {
			ivTabPhone.setTag(1);
			ivTabPhone.setImageResource(R.drawable.tab_phone_clicked_shape);
			if (ivTabLogin.getTag() != null) {
				ivTabLogin
						.setImageResource(R.drawable.tab_login_normal_shape);
				ivTabLogin.setTag(null);
			}
			if (ivTabGuest.getTag() != null) {
				ivTabGuest.setImageResource(R.drawable.tab_guest_normal_button);
				ivTabGuest.setTag(null);
			}
			break;
		}
		case R.id.tab_guest: {
			ivTabGuest.setTag(1);
			ivTabGuest.setImageResource(R.drawable.tab_guest_clicked_shape);
			if (ivTabLogin.getTag() != null) {
				ivTabLogin
						.setImageResource(R.drawable.tab_login_normal_shape);
				ivTabLogin.setTag(null);
			}
			if (ivTabPhone.getTag() != null) {
				ivTabPhone.setImageResource(R.drawable.tab_phone_normal_shape);
				ivTabPhone.setTag(null);
			}
			break;
		}
		}
	}

}
