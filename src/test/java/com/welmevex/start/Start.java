package com.welmevex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmevex.ActivityM.AiChuangLoging;
import com.welmevex.server.AppServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 启动器：在 Robolectric 里运行启动页 AiChuangLoging，只做宿主（手机）的事：
 * 给设备一个号、授予清单要的权限、应用要服务或下一个页面时创建它、跑主线程消息循环、打印屏幕。
 * 同时在本进程里起服务器替身（stubs/ 的 AppServer），应用经系统属性 welmevex.ip / welmevex.channel 指向本机。
 * 输入命令（每行一个）：show | click 视图id | type 视图id 文字 | back | wait 秒 | network on/off | launch（再点应用图标） | quit
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Start.class).wasSuccessful() ? 0 : 1);
    }

    static AppServer server;

    /** 在本进程里起服务器替身（端口已被单独运行的替身占用时就用它） */
    public static void serve() {
        try {
            if (server == null) {
                server = AppServer.start(9020, 8269);
            }
        } catch (IOException e) {
            System.out.println("服务器替身未起: " + e);
        }
    }

    public final ArrayList<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();
    int toasts;

    /** 宿主的准备：权限、设备号，然后启动启动页 */
    public Start launch() throws Exception {
        return launch("860000000000001");
    }

    public Start launch(String deviceId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] perms = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(perms);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId(deviceId);
        activities.add(Robolectric.buildActivity(AiChuangLoging.class).setup());
        pump();
        return this;
    }

    @Test
    public void run() throws Exception {
        serve();
        launch();
        System.out.println(screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            System.out.println("> " + line);
            String[] c = line.trim().split(" ", 3);
            if (c[0].equals("quit")) {
                break;
            } else if (c[0].equals("launch")) {
                launch();
            } else if (activities.isEmpty()) {
                System.out.println(screen());
                continue;
            } else if (c[0].equals("click")) {
                view(c[1]).performClick();
            } else if (c[0].equals("type")) {
                ((TextView) view(c[1])).setText(c.length > 2 ? c[2] : "");
            } else if (c[0].equals("back")) {
                back();
            } else if (c[0].equals("network")) {
                network(c.length < 2 || !c[1].equals("off"));
            } else if (c[0].equals("wait")) {
                waitFor(() -> false, Double.parseDouble(c[1]));
            } else if (!c[0].equals("show")) {
                System.out.println("? " + line);
                continue;
            }
            pump();
            System.out.println(screen());
        }
        close();
    }

    /** 关掉还开着的页面和服务 */
    public void close() {
        if (!activities.isEmpty()) {
            top().pause().stop();
        }
        while (!activities.isEmpty()) {
            activities.remove(activities.size() - 1).destroy();
        }
        for (ServiceController<? extends Service> s : services.values()) {
            s.destroy();
        }
        services.clear();
    }

    /** 设备的网络：开或关 */
    public void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    NetworkInfo network;

    /** 返回键：有显示着的对话框就给对话框 */
    public void back() throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        for (int a : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent e = new KeyEvent(a, KeyEvent.KEYCODE_BACK);
            if (d != null && d.isShowing()) {
                d.dispatchKeyEvent(e);
            } else {
                top().get().dispatchKeyEvent(e);
            }
        }
        pump();
    }

    /** 一边跑消息循环一边等，直到条件成立或超时；返回条件是否成立 */
    public boolean waitFor(java.util.function.BooleanSupplier done, double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            pump();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    public ActivityController<? extends Activity> top() {
        return activities.get(activities.size() - 1);
    }

    /** 先在显示着的对话框里找，再在当前页面里找 */
    public View view(String name) {
        Activity a = top().get();
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? d.getWindow().getDecorView().findViewById(id) : null;
        return v != null ? v : a.findViewById(id);
    }

    /** 跑主线程消息，并按应用的请求启动、停止服务与页面，直到没有新的请求 */
    @SuppressWarnings("unchecked")
    public void pump() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean more = true;
        while (more) {
            shadowOf(Looper.getMainLooper()).idle();
            more = false;
            Intent i;
            while ((i = shadowOf(app).getNextStartedService()) != null) {
                String cls = i.getComponent().getClassName();
                if (!services.containsKey(cls)) {
                    services.put(cls, Robolectric.buildService(
                            (Class<? extends Service>) Class.forName(cls), i).create());
                }
                services.get(cls).withIntent(i).startCommand(0, 1);
                more = true;
            }
            while ((i = shadowOf(app).getNextStoppedService()) != null) {
                ServiceController<? extends Service> s = services.remove(i.getComponent().getClassName());
                if (s != null) {
                    s.destroy();
                }
                more = true;
            }
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() == null) {
                    System.out.println("(打开系统页面: " + i.getAction() + ")");
                    continue;
                }
                if (!activities.isEmpty()) {
                    top().pause().stop();
                }
                activities.add(Robolectric.buildActivity(
                        (Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup());
                more = true;
            }
            for (int k = activities.size() - 1; k >= 0; k--) {
                if (activities.get(k).get().isFinishing()) {
                    activities.remove(k).pause().stop().destroy();
                    if (k > 0 && k == activities.size()) {
                        top().restart().resume();
                    }
                    more = true;
                }
            }
        }
    }

    /** 屏幕上看得见的东西：页面、显示着的对话框、新出的提示 */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        if (activities.isEmpty()) {
            return "== 应用已退出 ==";
        }
        Activity a = top().get();
        sb.append("== ").append(a.getClass().getSimpleName()).append(" ==\n");
        dump(a.getWindow().getDecorView(), sb);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append("-- 对话框 --\n");
            dump(d.getWindow().getDecorView(), sb);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            sb.append("** 提示: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    static void dump(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (Exception e) {
            // 框架自己的视图没有本应用的名字
        }
        if (v instanceof EditText) {
            TextView t = (TextView) v;
            sb.append("[").append(id).append(": ").append(t.getText())
                    .append(t.length() == 0 ? "(" + t.getHint() + ")" : "").append("]\n");
        } else if (v instanceof CheckBox) {
            CheckBox c = (CheckBox) v;
            sb.append(c.isChecked() ? "[x] " : "[ ] ").append(c.getText()).append(" <").append(id).append(">\n");
        } else if (v instanceof TextView && ((TextView) v).length() > 0) {
            sb.append(((TextView) v).getText()).append(v.hasOnClickListeners() ? " <" + id + ">" : "").append('\n');
        } else if (v instanceof ImageView && v.hasOnClickListeners()) {
            sb.append("(图) <").append(id).append(">\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int k = 0; k < g.getChildCount(); k++) {
                dump(g.getChildAt(k), sb);
            }
        }
    }
}
