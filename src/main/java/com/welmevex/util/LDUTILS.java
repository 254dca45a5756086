/*
 * Gathers device helpers behind one eagerly created instance: display density and size
 * conversions, a category-code to drawable lookup, location-provider and network checks, an MD5
 * hex digest, and a mapping from a Chinese address prefix to a two-digit region code. The methods
 * are independent except in two places. getStatusBarHeight reads the height from getScreenSize,
 * and the dp/px conversions give different results once changeMetrics has rewritten the shared
 * metrics. No method keeps state between calls.
 */
package com.welmevex.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.welmevex.R;

import java.security.MessageDigest;

public class LDUTILS {
    private static LDUTILS instance = new LDUTILS();

    /**
     * Returns the shared instance, creating a new one only if the static field has been set to
     * null.
     */
    public static LDUTILS getInstance() {
        if (instance == null) {
            instance = new LDUTILS();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Acts only on a 240 dpi screen, where it rewrites the context's shared DisplayMetrics in
     * place to 160 dpi with density and scaledDensity 1.0, keeping the pixel width and height;
     * other densities are left untouched. Because the Resources object's own metrics change, later
     * dip2px and px2dip calls through those resources use a scale of 1, e.g. 10 dp becomes 10 px
     * instead of 15.
     */
    public void changeMetrics(Context context) {
        DisplayMetrics dm_temp = context.getResources().getDisplayMetrics();
        if (dm_temp.densityDpi == 240) {
            DisplayMetrics dm = new DisplayMetrics();
            dm.scaledDensity = 1.0f;
            dm.density = 1.0f;
            dm.densityDpi = 160;
            dm.xdpi = 160f;
            dm.ydpi = 160f;
            dm.heightPixels = dm_temp.heightPixels;
            dm.widthPixels = dm_temp.widthPixels;
            context.getResources().getDisplayMetrics().setTo(dm);
        }
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 11 dp
        // at density 1.5 is 16.5 + 0.5 = 17.0, giving 17.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Compares the whole code after the optional prefix step, so a code that is not listed, such
     * as "020", keeps the initial drawable. The checks are separate ifs on distinct codes, so at
     * most one changes the result, and a null type throws NullPointerException.
     */
    public int getImageFormR(String type) {
        // 未匹配的类型与"001"使用同一图片
        int returnint = R.drawable.t_desc_xiewen;
        //判断是否存在
        if (type.indexOf("=") > 0) {
            // When "=" appears after the first character, the first three characters of the
            // trimmed string are dropped, e.g. "lx=005" becomes "005". The index is taken before
            // trimming, an "=" at position 0 leaves the string unchanged, and a trimmed value
            // shorter than 3 characters makes substring throw.
            type = type.trim().substring(3);//如果包含=的话
        }
        if(type.equals("001")){
            returnint=R.drawable.t_desc_xiewen;
        }

        if(type.equals("002")){
            returnint=R.drawable.t_desc_jiajiao;
        }


        if(type.equals("003")){
            returnint=R.drawable.t_desc_shenghuo;
        }
        if(type.equals("004")){
            returnint=R.drawable.t_desc_zulin;
        }
        if(type.equals("005")){
            returnint=R.drawable.t_desc_sheshi;
        }
        if(type.equals("006")){
            returnint=R.drawable.t_desc_weixiu;
        }
        if(type.equals("007")){
            returnint=R.drawable.t_desc_bangong;
        }
        if(type.equals("008")){
            returnint=R.drawable.t_desc_anli;
        }
        if(type.equals("009")){
            returnint=R.drawable.t_desc_oto;
        }
        if(type.equals("010")){
            returnint=R.drawable.t_desc_bianer;
        }
        if(type.equals("011")){
            returnint=R.drawable.t_desc_gonglun;
        }
        if(type.equals("012")){
            returnint=R.drawable.t_desc_peixun;
        }
        if(type.equals("013")){
            returnint=R.drawable.t_desc_kaifa;
        }
        if(type.equals("014")){
            returnint=R.drawable.t_desc_jobs;
        }
        if(type.equals("015")){
            returnint=R.drawable.t_desc_other;
        }

        if(type.equals("016")){
            returnint=R.drawable.t_desc_xiche;
        }
        if(type.equals("017")){
            returnint=R.drawable.t_desc_zhubao;
        }
        if(type.equals("018")){
            returnint=R.drawable.t_desc_meirong;
        }
        if(type.equals("019")){
            returnint=R.drawable.t_desc_taikuangfk;
        }

        if(type.equals("021")){
            returnint=R.drawable.t_desc_wzfh;
        }
        if(type.equals("022")){
            returnint=R.drawable.t_desc_sydid;
        }
        if(type.equals("023")){
            returnint=R.drawable.t_desc_youleicaozuo;
        }
        if(type.equals("025")){
            returnint=R.drawable.t_desc_xcucai;
        }

        if(type.equals("027")){
            returnint=R.drawable.t_desc_wzxiexizi;
        }
        if(type.equals("028")){
            returnint=R.drawable.t_desc_yjshsychanpin;
        }
        if(type.equals("029")){
            returnint=R.drawable.t_desc_wlkytechnologyfw;
        }
        if(type.equals("030")){
            returnint=R.drawable.t_desc_hscsuiji;
        }
        if(type.equals("031")){
            returnint=R.drawable.t_desc_hkwhk;
        }
        if(type.equals("033")){
            returnint=R.drawable.t_desc_mjysxssnh;
        }
        if(type.equals("034")){
            returnint=R.drawable.t_desc_wtsmz;
        }
        if(type.equals("037")){
            returnint=R.drawable.t_desc_zztix;
        }
        if(type.equals("038")){
            returnint=R.drawable.t_desc_zdbuxian;
        }
        if(type.equals("041")){
            returnint=R.drawable.t_desc_weixins;
        }
        if(type.equals("042")){
            returnint=R.drawable.t_desc_xiaoxitohavedoorb;
        }
        if(type.equals("043")){
            returnint=R.drawable.t_desc_xiangzide;
        }
        if(type.equals("044")){
            returnint=R.drawable.t_desc_xiangzimiser;
        }
        if(type.equals("045")){
            returnint=R.drawable.t_desc_msremind3;//消息提醒
        }
        if(type.equals("050")){
            returnint=R.drawable.t_desc_mogirls;
        }
        if(type.equals("052")){
            returnint=R.drawable.t_desc_fjinnerhiking;
        }
        if(type.equals("053")){
            returnint=R.drawable.t_desc_chouwhat;
        }
        if(type.equals("054")){
            returnint=R.drawable.t_desc_foratimehua;
        }
        if(type.equals("055")){
            returnint=R.drawable.t_desc_taowhate;
        }
        if(type.equals("080")){
            returnint=R.drawable.t_desc_man;
        }
        if(type.equals("081")){
            returnint=R.drawable.t_desc_woman;
        }
        if(type.equals("082")){
            returnint=R.drawable.t_desc_children;
        }
        if(type.equals("083")){
            returnint=R.drawable.t_desc_ershou;
        }
        if(type.equals("084")){
            returnint=R.drawable.t_desc_zhandai;
        }
        if(type.equals("085")){
            returnint=R.drawable.t_desc_sxthzhuang;
        }
        if(type.equals("086")){
            returnint=R.drawable.t_desc_ppsj;
        }
        if(type.equals("087")){
            returnint=R.drawable.t_desc_yundongys;
        }
        if(type.equals("088")){
            returnint=R.drawable.t_desc_jfgjchoicett;
        }
        if(type.equals("090")){
            returnint=R.drawable.t_desc_lingshiint;
        }



        return returnint;
    }

    /**
     * Returns {width, height} in pixels from the default display; getStatusBarHeight relies on the
     * height being at index 1.
     */
    public int[] getScreenSize(Context contex) {
        WindowManager wm = (WindowManager) contex
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int heigth = wm.getDefaultDisplay().getHeight();
        return new int[]{width, heigth};
    }

    /**
     * Picks a fixed value by exact screen height: 240 gives 20, 480 gives 25, 800 gives 38, and
     * any other height, e.g. 1280, gives 0.
     */
    public int getStatusBarHeight(Context contex) {
        int[] screens = getScreenSize(contex);
        int height = 0;
        switch (screens[1]) {
            case 240:
                height = 20;
                break;
            case 480:
                height = 25;
                break;
            case 800:
                height = 38;
                break;
        }
        return height;
    }

    /**
     * 判断GPS或网络定位是否打开
     *
     * @param mContext 得到当前上下文的文对相
     * @return 打开了返回true和没打开返回false
     */
    public final boolean isOPen(final Context mContext) {
        LocationManager locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either the GPS or the network provider is enabled; false only when both are
        // off.
        if (gpsProvider || networkProvider) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns "" if the MD5 algorithm cannot be obtained.
     */
    public String md5(String string) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        char[] charArray = string.toCharArray();
        byte[] byteArray = new byte[charArray.length];
        for (int i = 0; i < charArray.length; i++) {
            // Each char is cast to a byte, keeping only its low 8 bits, so the digested bytes
            // equal the string's UTF-8 bytes only when every character is below 128.
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = messageDigest.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xff turns a signed byte into 0 to 255, e.g. -1 becomes 255 and prints
            // as "ff".
            int val = md5Bytes[i] & 0xff;
            // Pads values under 16 to two digits, e.g. 10 becomes "0a", so the 16 digest bytes
            // always give 32 lowercase hex characters.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * 检测网络状态
     *
     * @param contexs
     * @return
     */
    public boolean phonewebsystem(Context contexs) {
        // Returns true only when an active network is available and connected. In every other
        // case, including an exception, it shows a short toast before returning false, so it must
        // run on a thread with a Looper, usually the main thread.
        try {
            ConnectivityManager cwjManager = (ConnectivityManager) contexs
                    .getSystemService(contexs.CONNECTIVITY_SERVICE);
            if (cwjManager != null) {
                NetworkInfo info = cwjManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable() && info.isConnected()) {
                    return true;
                }
            }
            Toast.makeText(contexs,
                    R.string.phone_not_use_web, Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(contexs,
                    R.string.phone_not_use_web, Toast.LENGTH_SHORT)
                    .show();
        }
        return false;
    }

    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding, e.g. 100 px at density 1.5 is 66.67 + 0.5,
        // giving 67.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 匹配城市信息
     *
     * @param currentCitys
     * @return
     */
    public String tosity(String currentCitys) {
        //得到省的城市编码
        String codersystem = "";
        // Returns "" for null, empty or unmatched input. A province is matched by the prefix up to
        // and including the first 省, which must not be the first character, e.g. "广东省广州市" gives
        // "44".
        if (currentCitys != null && currentCitys.length() >= 1) {
            if (currentCitys.indexOf("省") > 0) {
                String shengTemp = currentCitys.substring(0, (currentCitys
                        .indexOf("省") + 1));
                String[] locisStrings = new String[]{"河北省", "山西省", "辽宁省",
                        "吉林省", "黑龙江省", "江苏省", "浙江省", "安徽省", "福建省", "江西省",
                        "山东省", "河南省", "湖北省", "湖南省", "广东省", "海南省", "四川省",
                        "贵州省", "云南省", "陕西省", "甘肃省", "青海省", "台湾省"};
                int[] shengcoder = new int[]{13//河北省
                        , 14//山西省
                        , 21//辽宁省
                        , 22//吉林省
                        , 23//黑龙江省
                        , 32//江苏省
                        , 33//浙江省
                        , 34//安徽省
                        , 35//福建省
                        , 36//江西省
                        , 37//山东省
                        , 41//河南省
                        , 42//湖北省
                        , 43//湖南省
                        , 44//广东省
                        , 46//海南省
                        , 51//四川省
                        , 52//贵州省
                        , 53//云南省
                        , 61//陕西省
                        , 62//甘肃省
                        , 63//青海省
                        , 71//台湾省

                };
                // Scans every entry without breaking; the names are distinct, so at most one sets
                // the code.
                for (int i = 0; i < locisStrings.length; i++) {
                    if (locisStrings[i].equals(shengTemp)) {
                        codersystem = shengcoder[i] + "";//转换
                    }
                }

            } else {
                //is中文，直辖市特殊判断
                if (currentCitys.indexOf("市") > 0) {
                    // Reached when 省 is absent or first. The prefix up to the first 市 is checked
                    // against the four municipalities, e.g. "上海市浦东新区" gives "31", and the region
                    // check below is then skipped.
                    String[] shis = new String[]{"北京市", "天津市", "上海市",
                            "重庆市"};
                    int[] codes = new int[]{11, 12, 31, 50};
                    String shiTemp = currentCitys.substring(0, (currentCitys
                            .indexOf("市") + 1));
                    for (int i = 0; i < shis.length; i++) {
                        if (shis[i].equals(shiTemp)) {
                            codersystem = codes[i] + "";
                        }
                    }
                }
                // 不是直辖市时再看自治区，如 "广西壮族自治区南宁市"
                if (codersystem.length() == 0) {
                    //西藏自治区、广西壮族自治区、内蒙古自治区、宁夏回族自治区、新疆维吾尔自治区、香港特别行政区、澳门特别行政区
                    if (currentCitys.indexOf("区") > 0) {
                        // The prefix up to the first 区 is matched here, e.g. "新疆维吾尔自治区乌鲁木齐市" fails
                        // the 市 check above and then gives "65".
                        String[] eara = new String[]{"西藏自治区",
                                "广西壮族自治区", "内蒙古自治区", "宁夏回族自治区",
                                "新疆维吾尔自治区", "香港特别行政区", "澳门特别行政区"};
                        int[] earacode = new int[]{54, 45, 15, 64, 65, 81, 82};
                        String tempEaracode = currentCitys.substring(0,
                                (currentCitys.indexOf("区") + 1));
                        for (int i = 0; i < eara.length; i++) {
                            if (eara[i].equals(tempEaracode)) {
                                codersystem = earacode[i] + "";
                            }
                        }
                    }
                }
            }
        }
        return codersystem;
    }
}
