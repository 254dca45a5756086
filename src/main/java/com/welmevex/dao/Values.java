/*
 * Holds the app-wide constants: the server base address and the request URLs built on it, SQLite
 * column names, short JSON and form keys, a charset name, a timeout, and small integer mode codes.
 * Every member is public static final, so callers read them without an instance. The database
 * helper builds its table definitions from the LANWEI_DENGLU_, LANWEI_TANSUO_, LANWEI_HUIFU_ and
 * LANWEI_TUI_ names.
 */
package com.welmevex.dao;

/**
 * A static final String with a literal initializer is copied into each calling class at compile
 * time, so changing one of those means recompiling every class that uses it; IP and the URLTOWEB_
 * strings are the exception, since their values are computed when the class is initialized.
 */
public class Values {

	 /**
	  * Every URLTOWEB_ constant is built from this when the class loads, so it must keep its
	  * trailing slash; "aijin.do" is appended directly after it. 系统属性 welmevex.ip 可改服务器地址。
	  */
	 public static final  String IP=System.getProperty("welmevex.ip", "http://203.0.113.37:9020/");
	//公共数据
	public static final String CHINS_STRING="UTF-8";
public static final String SQL_NAME_PHONE="ling.db";
	public static final  long LONG_HELLOW_TIME=3500;
	/**
	 * The five BIAO_MOSHI_ codes are 1 to 5 in order of declaration, each distinct, so a new code
	 * needs a value outside that range to stay distinguishable.
	 */
	public static final  int BIAO_MOSHI_SHANGJIA=1;
	public static final  int BIAO_MOSHI_DENGLUJILU=2;
	public static final  int BIAO_MOSHI_DENGLU_FRIEND=3;
	public static final  int BIAO_MOSHI_DENGLU_TANSUO=4;
	
	public static final  int BIAO_MOSHI_DENGLUJILU_GETUSNAME=5;//修改设备号
	//错误
	public static final  String ERROR_PW="pwno";//tishi 密码错误
	public static final  String ERROR_TS_GC="GCNO";//tishi 攻城
	public static final  String SERVICE_TO_DINGDAN_ERROR="NONO";//燈單
	
	public static final  String POST_TS_NEIRONG_ID="tiaomuid";
	public static final  String POST_TS_TIME_MATH_MOSHI="tstime";
	
	//解析KEY
	public static final String JSON_KEY_BANGDAN_ID="bb1";
	public static final String JSON_KEY_BANGDAN_COMM_HAOPING="bb2";
	public static final String JSON_KEY_BANGDAN_COMM_DENGJI="bb3";

	public static final String JSON_KEY_BANGDAN_XINYONG="bb4";
	public static final String JSON_KEY_BANGDAN_APP_GOODHUIFU="bb5";
	
	public static final String JSON_TSORKEY_BANGDAN_USNAME="t13";
	//--本地
	public static final String LANWEI_COMM="comm";
	public static final String LANWEI_COMMIMG="commimg";
	public static final String LANWEI_COMMNAME="commname";
	public static final String LANWEI_COMMID="commid";
	
	
	/**
	 * Each LANWEI_DENGLU_ value is a column of the denglu table that Pdb.onCreate builds;
	 * LANWEI_DENGLU_TAB is the one column given a declared type, blob, and the rest have none.
	 */
	public static final  String LANWEI_DENGLU_TAB="denglutab";
	public static final  String LANWEI_DENGLU_USNAME="dengluusname";
	public static final  String LANWEI_DENGLU_ZHANGHU="zhanghu";
	public static final  String LANWEI_DENGLU_PHONEID="dengluid";//设备号
	/**
	 * The column names "x" and "y" equal POST_X and POST_Y, and "zhanghu" above equals
	 * POST_ANDMIN_ZHANGHU; each pair is two separate constants, so editing one does not change its
	 * twin.
	 */
	public static final  String LANWEI_DENGLU_LBSX="x";//经度
	public static final  String LANWEI_DENGLU_LBSY="y";//纬度
    public static final  String LANWEI_DENGLU_LBS="lbs";//lbs
    public static final  String LANWEI_DENGLU_BB="bbpp";//版本判断
    public static final  String LANWEI_DENGLU_BAGNDANORGUANGGAO="bg";//榜单还是广告流
    public static final  String LANWEI_DENGLU_LOOKMATH="gzl";//关注流
    public static final  String LANWEI_DENGLU_PHONE_NUMBER="phonenumber";//手机
    //搜索
    public static final  String LANWEI_TANSUO_NRID="tsid";
    
    /**
     * Together with LANWEI_TANSUO_NRID above, the thirteen LANWEI_TANSUO_ names are exactly the
     * columns of Pdb's tansuo table, and "tsnr" here is the same text as POST_TS_NEIRONG.
     */
    public static final  String LANWEI_TANSUO_NEIRONG="tsnr";
    
    public static final  String LANWEI_TANSUO_CREATTIME="ct";
    
    public static final  String LANWEI_TANSUO_LEIXING="lx";
    
    public static final  String LANWEI_TANSUO_TUI="tl";
    
    public static final  String LANWEI_TANSUO_HUIFU="hl";
    
    public static final  String LANWEI_TANSUO_CAINAHUIFU="good";
    
    public static final  String LANWEI_TANSUO_IS_LIVE="il";
    
    public static final  String LANWEI_TANSUO_PHONE_KILL_DAY="day";
    
    public static final  String LANWEI_TANSUO_LONGTIME="lt";
    
    public static final String LANWEI_TANSUO_PHOTO_SYSTEMPATH1="photopath1";

	public static final String LANWEI_TANSUO_PHOTO_SYSTEMPATH2="photopath2";
	public static final String LANWEI_TANSUO_PHOTO_SYSTEMPATH3="photopath3";
	
    //HUIFU
    public static final   String LANWEI_HUIFU_NEIRONG="neirong";
    
    /**
     * With LANWEI_HUIFU_NEIRONG above, these six LANWEI_HUIFU_ names are the columns of Pdb's
     * tansuohuifu table, and LANWEI_TUI_TSNRID alone makes up its tansuotui table.
     */
    public static final   String LANWEI_HUIFU_DONAME="nm";
    
    public static final   String LANWEI_HUIFU_COMWHYPHONENRID="hfnrid";//我回复的ID
    
    public static final   String LANWEI_HUIFU_TANSUOID="tansuoid";//本条搜索ID
    
    public static final   String LANWEI_HUIFU_COMWHYPHONEID="comwhyphoneid";//我回复的设备号
    
    public static final   String LANWEI_HUIFU_MATRIX="mx";//矩阵
    
    public static final   String LANWEI_TUI_TSNRID="tuinrid";
    
    public static final   String LANWEI_YONGHU_F_ID="friendid";
    
    public static final   String LANWEI_YONGHU_F_NAME="friendname";
    
    public static final   String LANWEI_YONGHU_F_BITMAP="friendbitmap";
    
    public static final   String LANWEI_YONGHU_F_LX="friendlx";
    
    //接口
    public static final String	URLTOWEB_USERHOME=IP+"aijin.do";//个人主页
    /**
     * Each URL is IP with a path appended; for example, with IP set to a base ending in "/",
     * URLTOWEB_DINGDAN is that base followed by "downdingdan.do". Because IP is read from a system
     * property, these are not compile-time constants, and callers see the value fixed when Values
     * was initialized.
     */
    public static final String	URLTOWEB_DINGDAN=IP+"downdingdan.do";//个人订单
    public static final String	URLTOWEB_TANSUO=IP+"tansuo.do";//搜索
    public static final String	URLTOWEB_TANSUO_GC=IP+"gc.do";//攻城
    public static final String	URLTOWEB_BANGDAN=IP+"bangdan.do";//榜单
    public static final String	URLTOWEB_DENGLU=IP+"loging.do";//登陆
    public static final String	URLTOWEB_ERROR_REPORT=IP+"errorreport.do";//错误报告
    public static final String	URLTOWEB_ZHUTI=IP+"commcontext.do";//下载主题
    public static final String	URLTOWEB_YUJIAZAI=IP+"gps.do";
    public static final String	URLTOWEB_UP_PHOTO=IP+"upphoto.do";////上传图片
    public static final String	URLTOWEB_UP_PHOTO_TS=IP+"upphotots.do";////上传图片-搜索
    public static final String	URLTOWEB_INTERFLOW=IP+"tsinterflow.do";////求资源
    
    
    //json回复内容
    
    public static final String	JSON_TS_DOID="t1";////哪条搜索回复
    
    public static final String	JSON_TS_NEIRONGID="t2";
    
    public static final String	JSON_TS_TONEIRONGID="t3";////哪条回复的回复
    
    public static final String	JSON_TS_NEIRONG="t4";
    
    public static final String	JSON_TS_LEIXING="t5";
    
    public static final String	JSON_TS_DIE="t6";
    
    public static final String	JSON_TS_CIE="t7";
    
    public static final String	JSON_TS_TUI="t8";
    
    public static final String	JSON_TS_HUIFULIANG="t9";
    
    public static final String	JSON_TS_HUIFUS="t10";
    
    public static final String	JSON_TS_GOODHUIFU="t11";
    
    public static final String	JSON_TS_PUTTIME="t12";
  
    /**
     * Carries the same comment as LANWEI_DENGLU_LOOKMATH but holds a different string, "tsmath"
     * rather than "gzl".
     */
    public static final String	JSON_TS_LOOKMATH="tsmath";//关注流
    
    //JSON发出回复内容
    
    public static final String	MAP_KEY_PUTHUIFUNEIRONGID="huifuneirongid";//回复的什么
    
    public static final String	MAP_KEY_PUTHUIFU_NEIRONG="huifuneirong";//回复的内容
    
    public static final String	MAP_KEY_PUTTUI_ITEM="tuiitem";//推
    
    public static final String	MAP_KEY_PUTHUIFU_TOID="huifutoid";//回复的ID
    
    public static final String	JSON_TS_PUT_PHOTO_ONE="tp1";
    
    public static final String	JSON_TS_PUT_PHOTO_TWO="tp2";
    
    public static final String	JSON_TS_PUT_PHOTO_THREE="tp3";
    
    public static final String	MAP_KEY_PUTHUIFU_TUI_NEIRONGID="tuineirongid";
    //BUNDLE
    
    public static final String	INTENT_KEY_USNAME="usname";//ID
    
    public static final String	INTENT_KEY_ISZHUCE="iszhuce";//注册
    
    //post
    public static final String	POST_NEWPW="app_oldpw";//新密码
    
    public static final String	POST_IMG="appimg";
    
    public static final String	POST_PW="app_pw";//登陆密码
    
    public static final String	POST_PHONE_NAME="pna";
    
    public static final String	POST_TS_HUIFU_NEIRONG="hfnr";
    
    public static final String	POST_TS_HUIFU_NEIRONGID="hfid";//回复ID
    
    public static final String	POST_TS_HUIFU_MATRIX="matrix";//矩阵
    
    public static final String	POST_TS_HUIFU_MATRIXDOIDFORCHANNEL="matrixdoid";//本条ID
    
    public static final String	POST_TS_NEIRONG="tsnr";//搜索内容
    
    public static final String	POST_TS_TOID="tstoid";//方ID
    
    public static final String	POST_TS_LEIXING="leixing";
    
    public static final String	POST_TS_NUMBER="number";//个数
    
    public static final String	POST_TS_SEX="sex";//性别
    
    public static final String	POST_TS_LONGTIME="longtime";//时间
    
    public static final String	POST_TS_UNMAE="uname";//用户名
    
    public static final String	POST_PHONE="phoneid";
    
    public static final String	POST_X="x";//经度
    
    public static final String	POST_Y="y";//纬度
    
    public static final String	POST_ANDMIN_ZHANGHU="zhanghu";
    
    public static final String	POST_MOSHI="moshi";
    
    public static final String	POST_ADDRES_="ad";
    
	public static final String	POST_LBS_ADDRES="cityaddres";
	
	public static final String	LBS="cityID";
	
	public static final String	POST_VIEW_PAGE="pg";//翻页的string

	public static final String	POST_VIEW_PAGE_HAVE_CHILD="pghave";//翻页的string
    //下载超时时间
	public static final int URL_TIME = 25000;
	
	/**
	 * The three TS_LEIXING_ values are Chinese text, so any byte form of them relies on an
	 * encoding that covers them, such as the CHINS_STRING charset name, which is the form
	 * String.getBytes(String) accepts.
	 */
	public static final String	TS_LEIXING_QIUZHU="发现";//发现
	
	public static final String	TS_LEIXING_GUANGBO="广播";//广播
    
	public static final String	TS_LEIXING_CHUXING="问题";//问题
}
