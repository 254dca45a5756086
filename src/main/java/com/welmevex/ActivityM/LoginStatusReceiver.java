/*
 * Handles the login result broadcast with action AiChuangLoging. Every result stops the loading
 * indicator and re-enables submit, and the key extra then picks the path. Status 1 saves the
 * account and password choice and opens Main_ac. Status 2 clears and reopens the password fields
 * and calls an error dialog. Status 3, also used when the extra is missing, reopens the form and
 * calls errorTonyong with 0. Any other value only ends the loading.
 */
package com.welmevex.ActivityM;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welmevex.service.WebZYService;
import com.welmevex.util.LDUTILS;

class LoginStatusReceiver extends BroadcastReceiver
{

	final AiChuangLoging loging;

	LoginStatusReceiver(AiChuangLoging loging)
	{
		this.loging = loging;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if ("AiChuangLoging".equals(action))
		{
			int status = intent.getIntExtra("key", 3);
			// Loading ends and submit is re-enabled for every status.
			loging.ivLoading.setVisibility(View.INVISIBLE);
			loging.loadingAnimation.stop();
			loging.canSubmit = true;

			// The intent for Main_ac is filled for every status but started only for status 1.
			// mode is sent as a string, so 2 becomes "2".
			loging.mainIntent.setClass(loging, Main_ac.class);
			loging.mainIntent.putExtra("phoneid", loging.phoneId);
			loging.mainIntent.putExtra("pna", loging.userName);
			loging.mainIntent.putExtra("moshi", loging.mode + "");

			switch (status)
			{
			case 1:
				// A phoneId with no account yet, or any login in mode 2, gets savedenglu and
				// creattab called before the password step.
				if (loging.hasAccount == false || loging.mode == 2)
				{
					loging.db.savedenglu(loging.phoneId);
					loging.db.creattab(loging.phoneId, true);
				}
				if (loging.cbRemember.isChecked())
				{
					String password = (String) loging.cbRemember.getTag();
					loging.db.savelogingpw(loging.phoneId, password);
				}
				else
					loging.db.savelogingpw(loging.phoneId, "");
				loging.startActivity(loging.mainIntent);
				loging.finish();

				break;
			case 2:
				loging.etPassword.setVisibility(View.VISIBLE);
				loging.layoutLogin.setVisibility(View.VISIBLE);

				int[] mScreenSize = LDUTILS.getInstance().getScreenSize(loging);
				loging.etPassword.setText("");
				loging.etConfirmPassword.setText("");
				// Mode 1 without an account also shows the confirm field and calls errorTonyong
				// with 2. Every other case calls errorPw, and mode 2 additionally brings back the
				// phone id field.
				if (loging.hasAccount == false && loging.mode == 1)
				{
					loging.layoutRegister.setVisibility(View.VISIBLE);
					loging.etConfirmPassword.setVisibility(View.VISIBLE);
					loging.ivConfirmIcon.setVisibility(View.VISIBLE);
					WebZYService.errorTonyong(loging, mScreenSize[0], mScreenSize[1], 2);
				}
				else
				{
					if (loging.mode == 2)
					{
						loging.layoutRegister.setVisibility(View.VISIBLE);
						loging.etPhoneId.setVisibility(View.VISIBLE);
						loging.ivPhoneIcon.setVisibility(View.VISIBLE);
						WebZYService.errorPw(loging, mScreenSize[0], mScreenSize[1]);
					}
					else
						WebZYService.errorPw(loging, mScreenSize[0], mScreenSize[1]);
				}

				break;
			case 3:

				// Reopens the same fields per mode as status 2 but leaves the password text in
				// place, then calls errorTonyong with 0.
				if (loging.mode == 2)
				{
					loging.layoutRegister.setVisibility(View.VISIBLE);
					loging.etPhoneId.setVisibility(View.VISIBLE);
					loging.ivPhoneIcon.setVisibility(View.VISIBLE);
				}
				else if (loging.mode == 1 && loging.hasAccount == false)
				{
					loging.layoutRegister.setVisibility(View.VISIBLE);
					loging.etConfirmPassword.setVisibility(View.VISIBLE);
					loging.ivConfirmIcon.setVisibility(View.VISIBLE);
				}

				loging.layoutLogin.setVisibility(View.VISIBLE);
				loging.etPassword.setVisibility(View.VISIBLE);
				int[] mSS = LDUTILS.getInstance().getScreenSize(loging);
				WebZYService.errorTonyong(loging, mSS[0], mSS[1], 0);
				break;
			default:
				break;

			}
		}
	}
}
