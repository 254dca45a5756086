/*
 * Wraps every server call as a POST over HttpURLConnection. Each public method picks the URL and
 * field names from Values and turns its task number into the server's mode code with code(). It
 * then passes key/value pairs to post, which form-encodes them; putUserPhoto writes a multipart
 * body instead. Both paths go through open for timeouts and headers, and through read for the
 * response. ok then judges success from the trimmed body. Network failures, non-200 responses and
 * server error markers all come back as null or false, never as exceptions.
 */
package com.welmevex.util.web;

import com.welmevex.dao.Values;
import com.welmevex.service.WebZYService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 请求格式（服务端照此实现）：
 * 全部 POST，UTF-8，表单 application/x-www-form-urlencoded，值为 null 的键不发；超时 URL_TIME。
 * 模式键 gcmoshi，任务号→模式码见 code()。成功 = HTTP 200 且正文非空、不是 GCNO/NONO/pwno。
 * gc.do（Values.URLTOWEB_TANSUO_GC）：
 *  getobject：phoneid, tstoid, tiaomuid, cityID；11→33 回 "采纳回复id-{t8,tsmath,t9,albs_addres}/#[回复 t2,t7,t1,t4,t13,t3]"，
 *    15→12（phoneid=被看账户）回 "浏览数-名字/#[ts]"，40→30 回 "[{zt,zgh,zu,zimg..}]-{tp1,tp2,tp3}"（别处不得有 "-"）
 *  dowebServicehuifuortui：phoneid, pna, tstoid, tiaomuid, hfnr, hfid, tsnr, cityID, matrix, matrixdoid；
 *    10→22 推，12/25→44 回复，24→221 采纳
 *  putMessageService：phoneid, app_pw；14→14 带 pna，22→13 带 zhanghu，23→10 带 zhanghu，221→19 带 app_oldpw(新密码)+app_pw(旧)
 *  WebUtilService.getMessage：phoneid, tstoid, cityID；26→18，37/41→28，38→29；回 [{zt,zgh,zu,zp,ze,zzh,zimg}]
 *  WebUtilService.getTSGCTheservice：phoneid, x, y, cityID, pg；第 0 页 11，其余 111；回 ts 数组
 *  WebUtilService.doworkNewTs：9；phoneid, tsnr, longtime, tiaomuid, uname, x, y, cityID, leixing, cityaddres
 * bangdan.do：putwebService phoneid, x, y, cityID, cityaddres；27→22，28→21
 *  bangdanAppService：x, y, cityID；18→16，20→19；回 ts 数组
 *  getUserHomeFOR_BANGDAN：phoneid, cityID；23；回用户数组
 * aijin.do：getUserHomeFOR_HomeTree phoneid(被看账户), pg, pghave；26；回用户数组
 * loging.do：phoneid, moshi(登录模式), app_pw；回 "pwno" 为密码错，其他成功正文为登录成功
 * errorreport.do：x, y, cityID, gcmoshi=929
 * upphoto.do / upphotots.do：multipart/form-data，map 每项一段，文件段名 fp；
 *  upphotots.do 段 fid=phoneid, flbs=cityID, ftsid=tiaomuid，发帖成功后每张一次（h,f,g 中非 null 非 "29"），按到达顺序存 tp1~tp3
 */
public class Urlutil {
    /**
     * Created eagerly and stateless, so a single instance serves every caller.
     */
    private static Urlutil instance = new Urlutil();

    public static Urlutil getInstance() {
        return instance;
    }

    // 任务号 → 服务端模式码
    static String code(int tank) {
        // A task with no case here sends its own number as decimal text.
        switch (tank) {
            case WebZYService.TANK_ANDMIN_TUI: return WebZYService.POST_ADDERS_MOSHI_TUI;
            case WebZYService.TANK_TS_GETOTHERHUIFU_AND_TSUPDATE: return WebZYService.POST_ADDERS_MOSHI_GETHUIFU_AND_TSUPDATE;
            case WebZYService.TANK_ANDMIN_HUIFU: return WebZYService.POST_ADDERS_MOSHI_PUTHUIFU;
            case WebZYService.TANK_ANDMIN_ZHUCE_NAME: return WebZYService.POST_ADDERS_MOSHI_ZHUCE_OTHER;
            case WebZYService.TANK_ANDMIN_GET_ING_TS_AND_LOOKPEOPLEMATH: return WebZYService.POST_ADDERS_MOSHI_LOOKIM;
            case WebZYService.TANK_BANGDAN_TSTUI: return WebZYService.POST_BANGDANMOSHI_TSTUIL;
            case WebZYService.TANK_BANGDAN_TSHF: return WebZYService.POST_BANGDANMOSHI_TSHF;
            case WebZYService.TANK_ANDMIN_ZHUCE_ZHANGHU: return WebZYService.POST_ADDERS_MOSHI_ZHUCE_ANDMIN;
            case WebZYService.TANK_ANDMIN_ZHUCE_TONGYONG: return WebZYService.POST_ADDERS_MOSHI_ZHUCE;
            case WebZYService.TANK_ANDMIN_CAINA_TS: return WebZYService.POST_ADDERS_MOSHI_CAINA;
            case WebZYService.TANK_ANDMIN_MESSAGE: return WebZYService.POST_ADDERS_MOSHI_LOOKMESSAGE;
            case WebZYService.TANK_TRENDS_TOP_CLOLSE: return WebZYService.POST_BANGDANMOSHI_TRENDS_TOP_CLOSE;
            case WebZYService.TANK_TRENDS_TOP_OPEN: return WebZYService.POST_BANGDANMOSHI_TRENDS_TOP_OPEN;
            case WebZYService.TANK_TSFM_LOOKUSER_IMG: return WebZYService.POST_ADDERS_MOSHI_LOOKMESSAGE_HAVE_PHOTO;
            case WebZYService.TANK_HOME_ANDMIN_HISTORY_PHOTO: return WebZYService.POST_ADDERS_MOSHI_ANDMIN_HISTORY_GET_PHOTO;
            case WebZYService.TANK_TSFM_LOOKUSER_IMG_AND_TSNR_PHOTO: return WebZYService.POST_ADDERS_MOSHI_LOOKMESSAGE_HAVE_PHOTO_AND_TSPHOTO;
            case WebZYService.TANK_ANDMIN_ZHUCE_UPDATAPW: return WebZYService.POST_ADDERS_MOSHI_UPDATEPW;
            default: return String.valueOf(tank);
        }
    }

    static boolean ok(String s) {
        // null means the request or response failed. Empty text and the three named error markers
        // mean the server refused.
        return s != null && s.length() > 0 && !s.equals(Values.ERROR_TS_GC)
                && !s.equals(Values.SERVICE_TO_DINGDAN_ERROR) && !s.equals(Values.ERROR_PW);
    }

    // 表单 POST，kv 为键值对；失败返回 null
    String post(String url, String... kv) {
        try {
            StringBuilder sb = new StringBuilder();
            // Walks key/value pairs. A trailing key without a value is dropped, and a null value
            // skips its pair entirely: ("a","1","b",null) sends a=1.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                if (kv[i + 1] == null) continue;
                if (sb.length() > 0) sb.append('&');
                // Only values are URL-encoded; keys are sent as they are.
                sb.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], Values.CHINS_STRING));
            }
            HttpURLConnection c = open(url, "application/x-www-form-urlencoded; charset=" + Values.CHINS_STRING);
            OutputStream out = c.getOutputStream();
            // The body is encoded in the same charset that the Content-Type header declares.
            out.write(sb.toString().getBytes(Values.CHINS_STRING));
            out.close();
            return read(c);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private HttpURLConnection open(String url, String type) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Both the connect and read timeouts are set, so a stalled server ends in an exception
        // that post turns into null.
        c.setConnectTimeout(Values.URL_TIME);
        c.setReadTimeout(Values.URL_TIME);
        // doOutput must be set before getOutputStream, or no body can be written.
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", type);
        return c;
    }

    private String read(HttpURLConnection c) throws IOException {
        // A non-200 response gives null without reading the body.
        if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
            c.disconnect();
            return null;
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        copy(c.getInputStream(), bo);
        c.disconnect();
        // Trimmed so that trailing whitespace doesn't defeat the marker comparisons in ok or the
        // callers' parsing.
        return bo.toString(Values.CHINS_STRING).trim();
    }

    private void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
        // Only the input is closed; callers still close the output themselves.
        in.close();
    }

    public String getobject(String who, String userId, String tsId, int moshi, String lbs) {
        String s = post(Values.URLTOWEB_TANSUO_GC, Values.POST_PHONE, who, Values.POST_TS_TOID, userId,
                Values.POST_TS_NEIRONG_ID, tsId, Values.LBS, lbs, WebZYService.POST_ADDERS_MOSHI, code(moshi));
        // Error markers become null, so callers need to test only one value.
        return ok(s) ? s : null;
    }

    // a6~a8 调用方都传 null，不发
    public void putwebService(String url, String phoneId, String x, String y, int moshi,
            String a6, String a7, String a8, String lbs, String address) {
        // The response is read inside post and then discarded; this method reports neither success
        // nor failure.
        post(url, Values.POST_PHONE, phoneId, Values.POST_X, x, Values.POST_Y, y, Values.LBS, lbs,
                Values.POST_LBS_ADDRES, address, WebZYService.POST_ADDERS_MOSHI, code(moshi));
    }

    public boolean dowebServicehuifuortui(int moshi, String phoneId, String pna, String userId, String tsId,
            String huifuNeirong, String huifuId, String tsNeirong, String lbs, String matrix, String matrixdo) {
        return ok(post(Values.URLTOWEB_TANSUO_GC, Values.POST_PHONE, phoneId, Values.POST_PHONE_NAME, pna,
                Values.POST_TS_TOID, userId, Values.POST_TS_NEIRONG_ID, tsId, Values.POST_TS_HUIFU_NEIRONG, huifuNeirong,
                Values.POST_TS_HUIFU_NEIRONGID, huifuId, Values.POST_TS_NEIRONG, tsNeirong, Values.LBS, lbs,
                Values.POST_TS_HUIFU_MATRIX, matrix, Values.POST_TS_HUIFU_MATRIXDOIDFORCHANNEL, matrixdo,
                WebZYService.POST_ADDERS_MOSHI, code(moshi)));
    }

    // value：14 为昵称，221 为新密码，其余为账户；password 为密码；其余参数调用方都传 null
    public boolean putMessageService(int moshi, String phoneId, String a3, String a4, String value, String password,
            String a7, String a8, String a9, String a10, String a11) {
        // The name task sends its value under the name key, the password-update task under the
        // new-password key, and every other task under the account key.
        String key = moshi == WebZYService.TANK_ANDMIN_ZHUCE_NAME ? Values.POST_PHONE_NAME
                : moshi == WebZYService.TANK_ANDMIN_ZHUCE_UPDATAPW ? Values.POST_NEWPW : Values.POST_ANDMIN_ZHANGHU;
        return ok(post(Values.URLTOWEB_TANSUO_GC, Values.POST_PHONE, phoneId, key, value, Values.POST_PW, password,
                WebZYService.POST_ADDERS_MOSHI, code(moshi)));
    }

    // multipart 上传：map 每项一段，文件段名 fp
    public boolean putUserPhoto(String url, Map params, File f) {
        // The boundary changes with each call and must not appear inside any part's content.
        String boundary = "----welmevex" + System.currentTimeMillis();
        try {
            HttpURLConnection c = open(url, "multipart/form-data; boundary=" + boundary);
            OutputStream out = c.getOutputStream();
            StringBuilder sb = new StringBuilder();
            for (Object k : params.keySet()) {
                // null values are skipped, as in post. The others are written through their string
                // form.
                if (params.get(k) == null) continue;
                sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(k)
                        .append("\"\r\n\r\n").append(params.get(k)).append("\r\n");
            }
            // The file part comes after all text parts and is named by FILE_MAP_PHOTO, with a
            // generic binary content type.
            sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
                    .append(WebZYService.FILE_MAP_PHOTO).append("\"; filename=\"").append(f.getName())
                    .append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            out.write(sb.toString().getBytes(Values.CHINS_STRING));
            // The file bytes are copied raw, and copy closes the FileInputStream afterwards.
            copy(new FileInputStream(f), out);
            // The closing boundary ends with "--", which marks the end of the body.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(Values.CHINS_STRING));
            out.close();
            // Judged by the same ok test as the form requests.
            return ok(read(c));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
