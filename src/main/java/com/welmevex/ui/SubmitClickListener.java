/*
 * Sends the active mode's input as a MyTank request queued with WebZYService.newTank. Name mode
 * sends the entered name. Account mode either changes the password, when andminUser already has an
 * account, or registers the typed account. Before either account request, newTankfg registers the
 * home window under its toString key, which is the same value stored under add. Input that fails a
 * length check shows a toast and queues nothing.
 */
package com.welmevex.ui;

import android.view.View;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;

import java.util.HashMap;

/**
 * Sends the input of whichever mode is active. A false tag on nameModeView marks name mode, and
 * on accountModeView marks account mode.
 */
class SubmitClickListener implements View.OnClickListener {
    final WindowsMessageUser user;

    SubmitClickListener(WindowsMessageUser user) {
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        boolean nameIdle = (boolean) user.nameModeView.getTag();
        boolean accountIdle = (boolean) user.accountModeView.getTag();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // 回答交给主页窗口：与 newTankfg 登记的键相同
        map.put("add", user.homeWindow.toString());
        // Name mode is checked first, so if both tags were false, only the name is sent.
        if (nameIdle == false) {
            String name = user.nameInput.getText().toString();
            // Names of 1 to 18 characters are accepted: 18 is sent, while 19 or 0 gets a toast. No
            // trim is applied, so spaces count toward the length.
            if (name != null && name.length() >= 1 && name.length() <= 18) {
                map.put("o", name); // 要加入的对象
                map.put("add", user.homeWindow.toString());
                WebZYService.newTank(new MyTank(WebZYService.TANK_ANDMIN_ZHUCE_NAME, map));
                Toast.makeText(user.context, R.string.accept_Success,
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(user.context, R.string.ts_infor_qw, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (accountIdle == false) {
                String accountWeb = user.andminUser.getAppzhanghuWeb();
                if (accountWeb != null && accountWeb.length() >= 1) {
                    // Both passwords are trimmed before the checks, so input of only spaces counts
                    // as empty. Only the new password must have at least 6 characters.
                    String password = user.passwordInput.getText().toString().trim();
                    String newPassword = user.newPasswordInput.getText().toString().trim();
                    if (password.length() < 1 || newPassword.length() < 1) {
                        Toast.makeText(user.context, R.string.empty_edit_infors, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (newPassword.length() < 6) {
                        Toast.makeText(user.context, R.string.con_limit_infors, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        map.put("o", password); // 要加入的对象
                        map.put("t", newPassword);
                        MyTank uTank = new MyTank(WebZYService.TANK_ANDMIN_ZHUCE_UPDATAPW, map);
                        // Registering the home window before queueing the request means its key is
                        // already in place when the request is handled.
                        WebZYService.newTankfg(user.homeWindow.toString(), user.homeWindow);
                        WebZYService.newTank(uTank);
                    }
                } else {
                    String account = user.accountInput.getText().toString();
                    if (account == null || account.length() < 1) {
                        Toast.makeText(user.context, R.string.title_empty_infos, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (account.length() < 6) {
                        Toast.makeText(user.context, R.string.con_limit_infors, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        map.put("o", account); // 要加入的对象
                        map.put("add", user.homeWindow.toString());
                        MyTank uTank = new MyTank(WebZYService.TANK_ANDMIN_ZHUCE_ZHANGHU, map);
                        WebZYService.newTankfg(user.homeWindow.toString(), user.homeWindow);
                        WebZYService.newTank(uTank);
                    }
                }
                // This toast is reached only after one of the two account requests is queued,
                // because every failed check returns first. It follows the queueing, not any
                // reply.
                Toast.makeText(user.context, R.string.accept_Success,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
