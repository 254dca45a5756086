package com.welmevex.ui;

import android.view.View;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;

import java.util.HashMap;

/**
 * Sends the input of whichever mode is active. A false tag on clearTitleView marks name mode, and
 * on clearGcView marks account mode.
 */
class SubmitClickListener implements View.OnClickListener {
    final WindowsMessageUser user;

    SubmitClickListener(WindowsMessageUser user) {
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        boolean noClearTitle = (boolean) user.clearTitleView.getTag();
        boolean noClearGc = (boolean) user.clearGcView.getTag();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // 回答交给主页窗口：与 newTankfg 登记的键相同
        map.put("add", user.homeWindow.toString());
        if (noClearTitle == false) {
            String titles = user.contentInput.getText().toString();
            // Length counts UTF-16 units, so 18 Chinese characters pass and 19 are rejected.
            if (titles != null && titles.length() >= 1 && titles.length() <= 18) {
                map.put("o", titles); // 要加入的对象
                map.put("add", user.homeWindow.toString());
                WebZYService.newTank(new MyTank(14, map));
                Toast.makeText(user.context, R.string.accept_Success,
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(user.context, R.string.ts_infor_qw, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (noClearGc == false) {
                String pos = user.andminUser.getAppzhanghuWeb();
                // With an account already set, both fields must be filled. The second field needs
                // at least six characters after trimming, so "12345 " trims to five and is
                // rejected.
                if (pos != null && pos.length() >= 1) {
                    String name = user.thirdInput.getText().toString().trim();
                    String con = user.fourthInput.getText().toString().trim();
                    if (name.length() < 1 || con.length() < 1) {
                        Toast.makeText(user.context, R.string.empty_edit_infors, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (con.length() < 6) {
                        Toast.makeText(user.context, R.string.con_limit_infors, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        map.put("o", name); // 要加入的对象
                        map.put("t", con);
                        MyTank uTank = new MyTank(221, map);
                        // In both account branches, newTankfg is called before the task is queued.
                        WebZYService.newTankfg(user.homeWindow.toString(), user.homeWindow);
                        WebZYService.newTank(uTank);
                    }
                } else {
                    String titles = user.titleInput.getText().toString();
                    if (titles == null || titles.length() < 1) {
                        Toast.makeText(user.context, R.string.title_empty_infos, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (titles.length() < 6) {
                        Toast.makeText(user.context, R.string.con_limit_infors, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        map.put("o", titles); // 要加入的对象
                        map.put("add", user.homeWindow.toString());
                        MyTank uTank = new MyTank(22, map);
                        WebZYService.newTankfg(user.homeWindow.toString(), user.homeWindow);
                        WebZYService.newTank(uTank);
                    }
                }
                // Shown once after either account branch queues its task. Validation failures
                // return before reaching it.
                Toast.makeText(user.context, R.string.accept_Success,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
