/*
 * Checks that the login activity opens in login mode and that each tab click switches the mode
 * number and shows or hides the matching fields. The phone-state permission and a fake device id
 * are set before the activity is built, so its setup runs with them. The clicks then walk phone,
 * guest and back to login, checking mode 2, 3 and 1 in turn.
 */
package com.welmevex.ActivityM;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.welmevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AiChuangLogingTest {

    @Test
    public void launcherShowsLoginFormAndTabsSwitchIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before buildActivity so that setup can read the device id without a permission
        // failure.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        AiChuangLoging a = Robolectric.buildActivity(AiChuangLoging.class).setup().get();

        // 新设备：登录页带确认密码，没有号码框
        assertEquals(View.VISIBLE, a.etPassword.getVisibility());
        assertEquals(View.VISIBLE, a.etConfirmPassword.getVisibility());
        assertEquals(View.INVISIBLE, a.etPhoneId.getVisibility());

        a.findViewById(R.id.tab_phone).performClick();
        // The phone tab sets mode 2, shows the number field and hides the confirm field shown in
        // mode 1.
        assertEquals(2, a.mode);
        assertEquals(View.VISIBLE, a.etPhoneId.getVisibility());
        assertEquals(View.INVISIBLE, a.etConfirmPassword.getVisibility());

        a.findViewById(R.id.tab_guest).performClick();
        assertEquals(3, a.mode);
        // In guest mode the whole login layout is hidden and only the tip text is shown.
        assertEquals(View.INVISIBLE, a.layoutLogin.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_tip).getVisibility());

        a.findViewById(R.id.tab_login).performClick();
        assertEquals(1, a.mode);
        assertEquals(View.VISIBLE, a.etConfirmPassword.getVisibility());
    }
}
