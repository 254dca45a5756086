/*
 * Turns server JSON text and objects into the app's data objects. Fields are read by short keys,
 * and image fields that are present are decoded from Base64 into Bitmaps through one shared
 * private helper. The list parsers walk a JSONArray and build one object per element; the
 * single-object parsers either return a new object or fill one the caller passes in. Failures are
 * logged with printStackTrace rather than thrown, and the methods differ in what they then return:
 * some return null, others return whatever was filled or parsed before the failing key. A single
 * instance is created eagerly and handed out by getInstance; it holds no other state.
 */
package com.welmevex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Time;
import android.util.Base64;

import com.welmevex.po.AndminUser;
import com.welmevex.po.TSguangchang;
import com.welmevex.po.TSguangchang_UpdateMessage;
import com.welmevex.po.Tsguangchang_huifu;
import com.welmevex.po.channelpo.PchannelGotoCaina;
import com.welmevex.po.channelpo.PchannelGotohf;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONutil {
    /**
     * Created when the class loads, so getInstance normally takes its else branch.
     */
    private static JSONutil instance = new JSONutil();
    /**
     * 存储全部管理员数据
     */
    public static final int CACH_JSON_ANDMIN_ALL = 1;

    /**
     * Returns the shared instance, creating a new one only if the static field has been set to
     * null.
     */
    public static JSONutil getInstance() {
        if (instance == null) {
            instance = new JSONutil();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Returns null without decoding when the string is 100 characters or shorter, so a value of 2
     * to 100 characters passes the callers' length > 1 checks yet still yields no image.
     * Base64.decode throws IllegalArgumentException on malformed input, which reaches the caller,
     * and BitmapFactory.decodeByteArray returns null for bytes it cannot read as an image.
     */
    private Bitmap decodeBase64Bitmap(String bitmap_base_64) {
        Bitmap bitmap = null;
        if (bitmap_base_64.length() > 100) {
            byte[] b = Base64.decode(bitmap_base_64, Base64.DEFAULT);
            for (int j = 0; j < b.length; j++) {
                if (b[j] < 0) {//调整异常数据
                    b[j] += 256;
                }
            }
            //在生成Bitmap
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        return bitmap;
    }

    /**
     * 解析出用户的留言
     *
     * @param jsonString
     * @return
     */
    public ArrayList getHuifuBeens(String jsonString) {
        // Stays null for null input or input under 4 characters, so an empty array "[]" gives null
        // rather than an empty list.
        ArrayList huifuBeens = null;
        if (jsonString != null && jsonString.length() >= 4) {
            // Created before parsing, so if element k lacks one of the six keys, getString throws
            // and the caller still gets elements 0 to k-1.
            huifuBeens = new ArrayList();
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jso = jsonArray.getJSONObject(i);
                    Tsguangchang_huifu huibens = new Tsguangchang_huifu();
                    huibens.setMatrix_hfnrid(jso.getString("t2"));
                    huibens.setHfct(jso.getString("t7"));
                    huibens.setMatrix_hfdoid(jso.getString("t1"));
                    huibens.setMatrix_hfnr(jso.getString("t4"));
                    huibens.setMatrix_hfname(jso.getString("t13"));
                    huibens.setMatrix_lastnrid(jso.getString("t3"));
                    huifuBeens.add(huibens);
                }
            } catch (Exception fe) {
                fe.printStackTrace();
            }
        }
        return huifuBeens;
    }

    /**
     * Parses one JSON object holding up to three optional images; the content id comes from
     * currentNeirongId, not from the JSON. Returns null for null input, input under 4 characters
     * or a JSONException, while an IllegalArgumentException from a malformed image string is not
     * caught here and reaches the caller.
     */
    public TSguangchang getTsMessageForPhoto(String jsString, String currentNeirongId) {
        TSguangchang ts = null;
        if (jsString != null && jsString.length() >= 4) {
            ts = new TSguangchang();
            try {
                JSONObject jso = new JSONObject(jsString);
                ts.setNeirongid(currentNeirongId);
                // isNull is true both for a missing key and for a JSON null, so either skips the
                // image, and a value of 0 or 1 characters is skipped as well.
                if (!jso.isNull("tp1")) {
                    String bs_one_base_64 = jso.getString("tp1");
                    if (bs_one_base_64.length() > 1) {
                        ts.setBitmap_ts_photo_PATH_Image_One(decodeBase64Bitmap(bs_one_base_64));
                    }
                }
                if (!jso.isNull("tp2")) {
                    String bs_two_base_64 = jso.getString("tp2");
                    if (bs_two_base_64.length() > 1) {
                        ts.setBitmap_ts_photo_PATH_Image_Two(decodeBase64Bitmap(bs_two_base_64));
                    }
                }
                if (!jso.isNull("tp3")) {
                    String bs_three_base_64 = jso.getString("tp3");
                    if (bs_three_base_64.length() > 1) {
                        ts.setBitmap_ts_photo_PATH_Image_Three(decodeBase64Bitmap(bs_three_base_64));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Drops the partly filled object so a parse failure is reported as null.
                ts = null;
            }
        }
        return ts;
    }

    /**
     * 主要是为广场更新和最多人浏览更新的数据
     *
     * @param jsonString
     * @param isLook
     * @return
     */
    public ArrayList getTs_For_gcOrLookMe(String jsonString, boolean isLook) {
        // Never null: bad or empty input gives an empty list, and a failure at element k keeps
        // elements 0 to k-1.
        ArrayList tsBeens = new ArrayList();
        StringBuffer currentUpdateInfo = null;
        // Builds an unpadded H:M:S stamp from the device's current local time, e.g. 9:05:07
        // becomes "9:5:7".
        if (isLook == true) {
            //用当前时间作为更新时间
            Time time = new Time();
            time.setToNow();
            int check_hour = time.hour;
            int check_minute = time.minute;
            int check_second = time.second;
            currentUpdateInfo = new StringBuffer();
            currentUpdateInfo.append(check_hour);
            currentUpdateInfo.append(":");
            currentUpdateInfo.append(check_minute);
            currentUpdateInfo.append(":");
            currentUpdateInfo.append(check_second);
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jso = jsonArray.getJSONObject(i);
                TSguangchang bens = new TSguangchang();
                // Keys t6, t8, t9, t2, t4, t1, glbs and t13 are required here: a missing one
                // throws and ends the loop, dropping this element and every later one.
                bens.setDieingtime(jso.getString("t6"));
                bens.setTuiL(jso.getString("t8"));
                bens.setHuifuL(jso.getString("t9"));
                bens.setNeirongid(jso.getString("t2"));
                bens.setNeirong(jso.getString("t4"));
                bens.setAppzhanghu(jso.getString("t1"));
                bens.setLbsing(jso.getString("glbs"));
                if (!jso.isNull("t5")) {
                    bens.setLeixing(jso.getString("t5"));
                }
                bens.setAppzhUsername(jso.getString("t13"));
                if (!jso.isNull("t12")) {
                    bens.setUpdatetimeForServiceSystem(jso.getString("t12"));
                }
                if (!jso.isNull("t11")) {
                    bens.setGoodhuifu(jso.getString("t11"));
                }
                // The shortest possible stamp, "0:0:0", has 5 characters, so whenever isLook is
                // true every element gets the local stamp and t7 is ignored; otherwise t7 is used
                // if present.
                if (currentUpdateInfo != null && currentUpdateInfo.length() > 3) {
                    bens.setCtime(currentUpdateInfo.toString());
                } else {
                    if (!jso.isNull("t7")) {
                        bens.setCtime(jso.getString("t7"));
                    }
                }
                //判断是否有图片
                if (!jso.isNull("tp1")) {
                    String bs_one_base_64 = jso.getString("tp1");
                    if (bs_one_base_64.length() > 1) {
                        bens.setBitmap_ts_photo_PATH_Image_One(decodeBase64Bitmap(bs_one_base_64));
                    }
                }
                if (!jso.isNull("tp2")) {
                    String bs_two_base_64 = jso.getString("tp2");
                    if (bs_two_base_64.length() > 1) {
                        bens.setBitmap_ts_photo_PATH_Image_Two(decodeBase64Bitmap(bs_two_base_64));
                    }
                }
                if (!jso.isNull("tp3")) {
                    String bs_three_base_64 = jso.getString("tp3");
                    if (bs_three_base_64.length() > 1) {
                        bens.setBitmap_ts_photo_PATH_Image_Three(decodeBase64Bitmap(bs_three_base_64));
                    }
                }
                tsBeens.add(bens);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tsBeens;
    }

    /**
     * Returns null only for null or under-4-character input. A JSONException still returns the
     * object with whatever was set before the failing key, e.g. t9 and albs_addres but no t8 or
     * tsmath when t8 is missing.
     */
    public TSguangchang_UpdateMessage getUpdateTSMessage(String note) {
        TSguangchang_UpdateMessage update_message;
        if (note != null && note.length() >= 4) {
            update_message = new TSguangchang_UpdateMessage();
            try {
                JSONObject jso = new JSONObject(note);
                if (!jso.isNull("t9")) {
                    update_message.setHuifu(jso.getString("t9"));
                }
                if (!jso.isNull("albs_addres")) {
                    update_message.setFather_addres(jso.getString("albs_addres"));
                }
                update_message.setTui(jso.getString("t8"));
                update_message.setTslookmath(jso.getString("tsmath"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            update_message = null;
        }
        return update_message;
    }


    /**
     * 解析出全部投诉的信息
     *
     * @param bens
     * @param jso
     */
    public void jsonMathTS_For_Channel(TSguangchang bens, JSONObject jso) {
        // Fills the caller's object in place and returns nothing, so a failure cannot be told from
        // success. Fields set before a missing required key (t6, t2, t4, t1, t12, t7, t11, glbs)
        // stay set, and images after it are not decoded. Unlike getTs_For_gcOrLookMe, t8, t9 and
        // t13 are optional here, while t12, t7 and t11 are required.
        try {
            bens.setDieingtime(jso.getString("t6"));
            if (!jso.isNull("t8")) {
                bens.setTuiL(jso.getString("t8"));
            }
            if (!jso.isNull("t9")) {
                bens.setHuifuL(jso.getString("t9"));
            }
            bens.setNeirongid(jso.getString("t2"));
            bens.setNeirong(jso.getString("t4"));
            bens.setAppzhanghu(jso.getString("t1"));
            if (!jso.isNull("t5")) {
                bens.setLeixing(jso.getString("t5"));
            }
            if (!jso.isNull("t13")) {
                bens.setAppzhUsername(jso.getString("t13"));
            }
            bens.setUpdatetimeForServiceSystem(jso.getString("t12"));
            bens.setCtime(jso.getString("t7"));
            bens.setGoodhuifu(jso.getString("t11"));
            bens.setLbsing(jso.getString("glbs"));
            //判断是否有图片
            if (!jso.isNull("tp1")) {
                String bs_one_base_64 = jso.getString("tp1");
                if (bs_one_base_64.length() > 1) {
                    bens.setBitmap_ts_photo_PATH_Image_One(decodeBase64Bitmap(bs_one_base_64));
                }
            }
            if (!jso.isNull("tp2")) {
                String bs_two_base_64 = jso.getString("tp2");
                if (bs_two_base_64.length() > 1) {
                    bens.setBitmap_ts_photo_PATH_Image_Two(decodeBase64Bitmap(bs_two_base_64));
                }
            }
            if (!jso.isNull("tp3")) {
                String bs_three_base_64 = jso.getString("tp3");
                if (bs_three_base_64.length() > 1) {
                    bens.setBitmap_ts_photo_PATH_Image_Three(decodeBase64Bitmap(bs_three_base_64));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All six keys are required; if any is missing, or jso is null, the exception is caught and
     * null is returned.
     */
    public PchannelGotoCaina jsonMathgetCaina(JSONObject jso) {
        PchannelGotoCaina caina = new PchannelGotoCaina();
        try {
            caina.setDoid(jso.getString("a3"));
            caina.setDoname(jso.getString("a4"));
            caina.setGoodneirong(jso.getString("a10"));
            caina.setGoodnrid(jso.getString("a11"));
            caina.setMatrix(jso.getString("a7"));
            caina.setMatrixNR(jso.getString("a8"));
        } catch (Exception ex) {
            ex.printStackTrace();
            caina = null;
        }
        return caina;
    }


    /**
     * 点击留言进入频道详细信息
     *
     * @return
     */
    public PchannelGotohf jsonMathgetChannelhf(JSONObject jso) {
        // Keys a3, a4, a13, a12, a5, a14, a7 and a9 are required and any failure returns null. a9
        // is read after the optional cphoto image, so a missing a9 discards a photo that was
        // already decoded.
        PchannelGotohf hf = new PchannelGotohf();
        try {
            hf.setDoid(jso.getString("a3"));
            hf.setDoname(jso.getString("a4"));
            hf.setHfneirong(jso.getString("a13"));
            hf.setHfnrid(jso.getString("a12"));
            hf.setTsnrid(jso.getString("a5"));
            hf.setTsneirong(jso.getString("a14"));
            hf.setMatrix(jso.getString("a7"));
            if (!jso.isNull("cphoto")) {
                String cphoto = jso.getString("cphoto");
                if (cphoto.length() > 1) {
                    hf.setUserphoto(decodeBase64Bitmap(cphoto));
                }
            }
            hf.setMatrix_do_id(jso.getString("a9"));
        } catch (Exception e) {
            e.printStackTrace();
            hf = null;
        }
        return hf;
    }


    /**
     * 解析数据，只有用户信息
     *
     * @param jsonString
     * @return
     */
    public AndminUser jsonToBeansOnlyUser(String jsonString) {
        // Reads only the first array element, with its image decoded; an empty array makes
        // getJSONObject(0) throw, and the result is then null.
        AndminUser user = null;
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            JSONObject jso = jsonArray.getJSONObject(0);
            user = jsonToBeansOnlyUser(jso, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Returns null only for a null object; if zt, zgh or zu is missing, the user is still returned
     * with the fields set before that key. When image is true, zimg is decoded with no length
     * check of its own and relies on the helper's 100-character threshold.
     */
    public AndminUser jsonToBeansOnlyUser(JSONObject jso, boolean image) {
        AndminUser user = null;
        if (jso != null) {
            user = new AndminUser();
            try {
                user.setAndmin_alltuis(jso.getString("zt"));
                user.setAndmin_goodhuifumath(jso.getString("zgh"));
                user.setAppzhUsername(jso.getString("zu"));
                if (!jso.isNull("zp")) {
                    user.setPhnumber(jso.getString("zp"));
                }
                if (!jso.isNull("ze")) {
                    user.setPhemail(jso.getString("ze"));
                }
                if (!jso.isNull("zzh")) {
                    user.setAppzhanghuWeb(jso.getString("zzh"));
                }
                if (image) {
                    //判断是否有图片
                    if (!jso.isNull("zimg")) {
                        String bs_one_base_64 = jso.getString("zimg");
                        user.setZhanghutou(decodeBase64Bitmap(bs_one_base_64));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    /**
     * 解析用户的账户、城市、用户名、头像和匹配信息
     *
     * @param dataType
     * @param jsonString
     * @param currentZhanghu
     * @return
     */
    public ArrayList jsontoBeansMessageUtil(int dataType, String jsonString, String currentZhanghu) {
        // Never null, with one AndminUser added per array element. For any dataType other than
        // CACH_JSON_ANDMIN_ALL the switch matches nothing, so each element adds an empty
        // AndminUser.
        ArrayList listobjs = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jso = jsonArray.getJSONObject(i);
                AndminUser user = null;
                user = new AndminUser();
                //条件判断
                switch (dataType) {
                    case CACH_JSON_ANDMIN_ALL:
                        // The account comes from aid when present, and only then is it compared
                        // with currentZhanghu to flag the logged-in user. Without aid, zzh is
                        // required and its absence throws, ending the list at this element.
                        if (!jso.isNull("aid")) {
                            user.setAppzhanghu(jso.getString("aid"));
                            if (user.getAppzhanghu().equals(currentZhanghu)) {
                                //当前登录用户信息
                                user.setForHomeWindow(true);
                            }
                        } else {
                            user.setAppzhanghu(jso.getString("zzh"));
                        }
                        // zzh is also copied into the web account field whether or not aid was
                        // present.
                        if (!jso.isNull("zzh")) {
                            user.setAppzhanghuWeb(jso.getString("zzh"));
                        }
                        if (!jso.isNull("albs")) {
                            user.setLbsing(jso.getString("albs"));
                        }
                        if (!jso.isNull("albs_addres")) {
                            user.setAddresForCity(jso.getString("albs_addres"));
                        }
                        if (!jso.isNull("zu")) {
                            user.setAppzhUsername(jso.getString("zu"));
                        }
                        //判断是否有图片
                        if (!jso.isNull("zimg")) {
                            String bs_one_base_64 = jso.getString("zimg");
                            if (bs_one_base_64.length() > 1) {
                                user.setZhanghutou(decodeBase64Bitmap(bs_one_base_64));
                            }
                        }
                        if (!jso.isNull("lm")) {
                            //得到全部的匹配值
                            user.setLookOtherPeopleMatch(jso.getString("lm"));
                        }
                        break;
                }
                //添加
                listobjs.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listobjs;
    }
}
