/*
 * Singleton crash handler. init saves the current default uncaught exception handler and installs
 * this one, so an uncaught throwable reaches uncaughtException, which starts a toast thread, waits
 * three seconds and ends the process. collectCrashDeviceInfo fills a Properties table with the
 * package version and Build fields. sendPreviousReportsToServer walks ".cr" files in the app's
 * files directory in name order and deletes each one. init must run first, because both the toast
 * and the report pass read the stored context.
 */
package com.welmevex.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

public class CustomException  implements  Thread.UncaughtExceptionHandler{

    public static final String TAG = "CrashHandler";

    //是否开启日志输出,在Debug状态下开启,
    //在Release状态下关闭以提示程序性能
    public static final boolean DEBUG = true;
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    //CrashHandler实例
    private static CustomException  instance;
    //程序的Context对象
    Context context;
    //用来存储设备信息和异常信息
    private Properties deviceInfo = new Properties();

    /** 保证只有一个CrashHandler实例 */
    private CustomException () {
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static CustomException  getInstance() {
        // Creates the single instance lazily on the first call; later calls return the same
        // object.
        if (instance == null)
            instance = new CustomException ();
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // The previous handler is saved before it is replaced, so uncaughtException can fall back
        // to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns true for both null and non-null input, so this goes to the else
        // branch, which pauses and then kills the process with exit status 10.
        if (!handleException(ex) && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The three-second pause gives the toast thread time to show its message before
                // the process ends.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                Log.e(TAG, "Error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }


    private boolean handleException(Throwable ex) {
        if (ex == null)
            return true;
        //使用Toast来提示程序出错
        ex.getLocalizedMessage();
        new CrashToastThread(this).start();
        return true;
    }

    /**
     * 处理并删除之前留下的错误报告文件
     */
    public void sendPreviousReportsToServer() {
        sendReports(context);
    }

    public void collectCrashDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                deviceInfo.put("versionName", pi.versionName == null ? "not set" : pi.versionName);
                deviceInfo.put("versionCode", pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Error while collect package info", e);
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            // Each Build field is read in its own try block, so a failing field is logged and the
            // others are still stored under their field names.
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null));
                if (DEBUG) {
                    Log.d(TAG, field.getName() + " : " + field.get(null));
                }
            } catch (Exception e) {
                Log.e(TAG, "Error while collect crash info", e);
            }
        }
    }



    private void sendReports(Context context) {
        String[] crFiles = findCrashFiles(context);
        if (crFiles != null && crFiles.length > 0) {
            // The TreeSet sorts the names, so "a.cr" is handled before "b.cr", and each file is
            // deleted right after processReport returns.
            TreeSet<String> sortedFiles = new TreeSet<String>();
            sortedFiles.addAll(Arrays.asList(crFiles));
            for (String fileName : sortedFiles) {
                File cr = new File(context.getFilesDir(), fileName);
                processReport(cr);
                cr.delete();
            }
        }
    }

    private void processReport(File cr) {
    }

    private String[] findCrashFiles(Context context) {
        // list returns bare names rather than paths, and may return null, which sendReports skips.
        return context.getFilesDir().list(new CrashFileFilter(this));
    }
}
