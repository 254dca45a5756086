/*
 * Toggles the location panel of a WindowsMessageUser and keeps the state in the clicked view's
 * Boolean tag, with true meaning collapsed. Expanding notifies the fragment listener, sets
 * expanded and swaps both icons. When a position is known, it also queues a WebZYService request
 * carrying the coordinates, city id and address read from Main_ac's static fields. Collapsing
 * reverses the flags and icons and queues the close request with no data.
 */
package com.welmevex.ui;

import android.view.View;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.ActivityM.Main_ac;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;
import com.welmevex.util.LDUTILS;

import java.util.HashMap;

class LocationToggleClickListener implements View.OnClickListener {
    final WindowsMessageUser user;

    LocationToggleClickListener(WindowsMessageUser user) {
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        boolean collapsed = (boolean) v.getTag();
        if (collapsed) {
            user.onWindowsFragmentListener.onBangdanIsGG(true);
            user.expanded = true;
            v.setTag(false);
            user.locationImage.setImageResource(R.mipmap.ai_open_location_bt);
            user.bottomImage.setImageResource(R.mipmap.ai_windowtop_icon_left);
            // 获取城市
            HashMap<String, Object> map = new HashMap<String, Object>();
            double x = Main_ac.lbsx;
            double y = Main_ac.lbsy;
            String cityID = Main_ac.lbs;
            // An x of 0 is treated as no position. The tag, flag and icons have already switched
            // to expanded by this point, so the panel stays expanded and only a toast is shown.
            if (x != 0) {
                String xText = Double.toString(x);
                String yText = Double.toString(y);
                // With an empty cached city id, LDUTILS derives one from the address. If that is
                // empty too, a toast is shown and nothing is queued.
                if (cityID.length() == 0) {
                    cityID = LDUTILS.getInstance().tosity(
                            Main_ac.addres);
                    if (cityID.length() == 0) {
                        Toast.makeText(user.context,
                                R.string.not_get_city_infors, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                map.clear();
                map.put("x", xText);
                map.put("y", yText);
                map.put("cityID", cityID);
                map.put("o", Main_ac.addres);
                WebZYService.newTank(new MyTank(WebZYService.TANK_TRENDS_TOP_OPEN, map));
            }else{
                Toast.makeText(user.context,
                        R.string.not_get_city_infors, Toast.LENGTH_SHORT).show();
            }
        } else {
            user.onWindowsFragmentListener.onBangdanIsGG(false);
            user.expanded = false;
            v.setTag(true);
            user.locationImage.setImageResource(R.mipmap.ai_close_location_bt);
            user.bottomImage.setImageResource(R.mipmap.ai_windowtop_icon);
            WebZYService.newTank(new MyTank(WebZYService.TANK_TRENDS_TOP_CLOLSE, null));
        }
    }
}
