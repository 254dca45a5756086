/*
 * Validates a registration form on click and, when it passes, hands the name, password and home
 * window's string to WebZYService. Any failed check shows a toast and sends nothing.
 */
package com.welmevex.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;

import java.util.HashMap;

class RegisterClickListener implements View.OnClickListener
{
	final WindowsMessageUser user;
	private final EditText nameField;
	private final EditText passwordField;
	private final EditText rePasswordField;

	RegisterClickListener(WindowsMessageUser user, EditText nameField, EditText passwordField,
			EditText rePasswordField)
	{
		this.user = user;
		this.nameField = nameField;
		this.passwordField = passwordField;
		this.rePasswordField = rePasswordField;
	}

	@Override
	public void onClick(View v)
	{
		// Both fields are trimmed, so whitespace-only input counts as empty.
		String userName = nameField.getText().toString().trim();
		String passWord = passwordField.getText().toString().trim();
		if (userName == null || userName.length() == 0 || passWord == null || passWord.length() == 0)
		{
			Toast.makeText(user.context, R.string.info_Username_null_wi, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		else
		{
			String rePassword = rePasswordField.getText().toString().trim();
			// The confirmation is compared after trimming, so trailing spaces alone do not cause a
			// mismatch.
			if (rePassword != null && rePassword.equals(passWord))
			{
				// The name needs 6 to 14 characters and the password at least 6: "abcde" fails,
				// "abcdef" passes, a 15-character name fails.
				if (userName.length() >= 6 && passWord.length() >= 6 && userName.length() <= 14)
				{
					// 用户名 密码
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("o", userName);
					map.put("t", passWord);
					map.put("add", user.homeWindow.toString());
					// The map goes to newTank inside a MyTank tagged with
					// TANK_ANDMIN_ZHUCE_TONGYONG, then newTankfg gets the same home window.
					WebZYService.newTank(new MyTank(WebZYService.TANK_ANDMIN_ZHUCE_TONGYONG, map));
					WebZYService
							.newTankfg(user.homeWindow.toString(), user.homeWindow);
				}
				else
				{
					Toast.makeText(user.context, R.string.res_Personal_youshoudmust,
							Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(user.context, R.string.info_passwords_do_not_match,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
