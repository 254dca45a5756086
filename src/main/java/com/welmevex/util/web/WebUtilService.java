/*
 * Wraps the POST calls that the rest of the app makes to the server and turns each reply into what
 * the caller uses. Each public method builds one request through the shared Urlutil instance. It
 * then hands the reply to one of two helpers, or to JSONutil directly, and these return null
 * whenever Urlutil.ok rejects the reply. No per-call state is kept; the two fields are the
 * singleton and its Urlutil. doworkNewTs is the one multi-step call: it uploads photos only after
 * the text post succeeds.
 */
package com.welmevex.util.web;

import com.welmevex.dao.Values;
import com.welmevex.po.AndminUser;
import com.welmevex.service.WebZYService;
import com.welmevex.util.JSONutil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 调用服务端并把回复解析成调用方要的对象；请求格式见 Urlutil 顶部。
 */
public class WebUtilService {
    /**
     * Built eagerly when the class loads, so getInstance never returns null and all callers share
     * one object.
     */
    private static WebUtilService instance = new WebUtilService();
    private Urlutil urlutil = Urlutil.getInstance();

    public static WebUtilService getInstance() {
        return instance;
    }

    /**
     * Parses a post-list reply with the `false` flag; a rejected reply gives null, not an empty
     * list, so callers must check for null.
     */
    private ArrayList ts(String s) {
        return Urlutil.ok(s) ? JSONutil.getInstance().getTs_For_gcOrLookMe(s, false) : null;
    }

    /**
     * Like ts, but parses user entries and passes the requesting id through to JSONutil, so the
     * same reply can parse differently per caller.
     */
    private ArrayList users(String s, String id) {
        return Urlutil.ok(s) ? JSONutil.getInstance().jsontoBeansMessageUtil(JSONutil.CACH_JSON_ANDMIN_ALL, s, id) : null;
    }

    public AndminUser getMessage(String phoneId, String userId, String lbs, int moshi) {
        // The moshi int is turned into a request value by Urlutil.code before sending, as in
        // bangdanAppService.
        String s = urlutil.post(Values.URLTOWEB_TANSUO_GC, Values.POST_PHONE, phoneId, Values.POST_TS_TOID, userId,
                Values.LBS, lbs, WebZYService.POST_ADDERS_MOSHI, Urlutil.code(moshi));
        return Urlutil.ok(s) ? JSONutil.getInstance().jsonToBeansOnlyUser(s) : null;
    }

    public ArrayList bangdanAppService(String x, String y, int moshi, String lbs) {
        return ts(urlutil.post(Values.URLTOWEB_BANGDAN, Values.POST_X, x, Values.POST_Y, y, Values.LBS, lbs,
                WebZYService.POST_ADDERS_MOSHI, Urlutil.code(moshi)));
    }

    /**
     * The city argument goes out under the LBS key, and the fixed top-user mode is used instead of
     * a caller-chosen one.
     */
    public ArrayList getUserHomeFOR_BANGDAN(String city, String phoneId) {
        return users(urlutil.post(Values.URLTOWEB_BANGDAN, Values.POST_PHONE, phoneId, Values.LBS, city,
                WebZYService.POST_ADDERS_MOSHI, WebZYService.POST_BANGDANMOSHI_TRENDS_TOP_USER), phoneId);
    }

    public ArrayList getUserHomeFOR_HomeTree(String userId, String page, String count) {
        // The userId is sent under the phone key and also passed to the parser as the requesting
        // id; page and count go out as given.
        return users(urlutil.post(Values.URLTOWEB_USERHOME, Values.POST_PHONE, userId, Values.POST_VIEW_PAGE, page,
                Values.POST_VIEW_PAGE_HAVE_CHILD, count,
                WebZYService.POST_ADDERS_MOSHI, WebZYService.POST_HOME_MOSHI_USER_LOOKS), userId);
    }

    // 1 成功，2 密码错，3 出错
    public int denglu(String phoneId, String moshi, String pw) {
        String s = urlutil.post(Values.URLTOWEB_DENGLU, Values.POST_PHONE, phoneId, Values.POST_MOSHI, moshi,
                Values.POST_PW, pw);
        // The password-error reply is checked before Urlutil.ok, so a reply equal to
        // Values.ERROR_PW always maps to KEY_TONGYONG_NO, whatever ok would say about it.
        return Values.ERROR_PW.equals(s) ? WebZYService.KEY_TONGYONG_NO
                : Urlutil.ok(s) ? WebZYService.KEY_TONGYONG_OK : WebZYService.KEY_TONGYONG_ERROR;
    }

    public ArrayList getTSGCTheservice(String phoneId, String x, String y, String lbs, int page) {
        // The page number picks the mode: page 0 asks for the newest posts (GETGC_NEW), and any
        // other page, e.g. 2, asks for older ones (GETGC_OLD).
        return ts(urlutil.post(Values.URLTOWEB_TANSUO_GC, Values.POST_PHONE, phoneId, Values.POST_X, x,
                Values.POST_Y, y, Values.LBS, lbs, Values.POST_VIEW_PAGE, String.valueOf(page),
                WebZYService.POST_ADDERS_MOSHI, page == 0 ? WebZYService.POST_ADDERS_MOSHI_GETGC_NEW
                        : WebZYService.POST_ADDERS_MOSHI_GETGC_OLD));
    }

    // 先发内容，成功后逐张上传图片（跳过 null 和保存失败的 "29"）
    public boolean doworkNewTs(HashMap params, String lbs, String phoneId) {
        // The post id from params goes out with the text and again with each photo, which ties the
        // uploads to the post.
        String tsid = (String) params.get(Values.POST_TS_NEIRONG_ID);
        boolean ok = Urlutil.ok(urlutil.post(Values.URLTOWEB_TANSUO_GC, Values.POST_PHONE, phoneId, Values.LBS, lbs,
                Values.POST_TS_NEIRONG, (String) params.get(Values.POST_TS_NEIRONG),
                Values.POST_TS_LONGTIME, (String) params.get(Values.POST_TS_LONGTIME), Values.POST_TS_NEIRONG_ID, tsid,
                Values.POST_TS_UNMAE, (String) params.get(Values.POST_TS_UNMAE), Values.POST_X, (String) params.get(Values.POST_X),
                Values.POST_Y, (String) params.get(Values.POST_Y), Values.POST_TS_LEIXING, (String) params.get(Values.POST_TS_LEIXING),
                Values.POST_LBS_ADDRES, (String) params.get(WebZYService.MAP_TONGYONG_KEY6),
                WebZYService.POST_ADDERS_MOSHI, WebZYService.POST_ADDERS_MOSHI_PUTS));
        String[] keys = {WebZYService.MAP_TONGYONG_KEY3, WebZYService.MAP_TONGYONG_KEY4, WebZYService.MAP_TONGYONG_KEY5};
        // The `ok &&` condition means no photo is sent if the text post was rejected.
        for (int i = 0; ok && i < keys.length; i++) {
            String path = (String) params.get(keys[i]);
            if (path == null || path.equals("29")) continue;
            // A fresh map per photo, so entries from one upload never carry over to the next.
            HashMap photoParams = new HashMap();
            photoParams.put(WebZYService.FILE_MAP_ID, phoneId);
            photoParams.put(WebZYService.FILE_MAP_LBS, lbs);
            photoParams.put(WebZYService.FILE_MAP_ID_TSID, tsid);
            urlutil.putUserPhoto(Values.URLTOWEB_UP_PHOTO_TS, photoParams, new File(path));
        }
        // Reports only whether the text post was accepted; the result of each photo upload is
        // ignored.
        return ok;
    }
}
