/*
 * Runs as an Android service that executes queued network tasks on a background thread and hands
 * the results back to the screens. A screen calls newTank to queue a MyTank. run wakes every
 * ALL_TANK_SELLP ms, empties tankQueue and passes each task to doTank. doTank calls the web
 * helpers and then posts a Message to uiHandler or sends a broadcast through broadcastIntent or
 * loginIntent. Static state is shared with the screens: the login id, the city code LBS, the item
 * list tsGcList whose countdowns tickTsCountdown lowers, the bitmap memoryCache and the registered
 * fragments. onCreate must run before any task is handled, because it builds the intents, the
 * cache and the loop thread.
 */
package com.welmevex.service;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welmevex.R;
import com.welmevex.ActivityM.AiChuangGC;
import com.welmevex.ActivityM.Main_ac;
import com.welmevex.Ix.ICountService;
import com.welmevex.Ix.I_Service;
import com.welmevex.Ix.I_channelservice;
import com.welmevex.app.AppApplication;
import com.welmevex.dao.Values;
import com.welmevex.po.AndminUser;
import com.welmevex.po.TSguangchang;
import com.welmevex.po.TSguangchang_UpdateMessage;
import com.welmevex.util.FormatTools;
import com.welmevex.util.JSONutil;
import com.welmevex.util.web.Urlutil;
import com.welmevex.util.web.WebUtilService;

import java.io.File;
import java.io.IOException;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements Runnable so that onCreate can start the task loop in run on a new thread that uses
 * this same instance.
 */
public class WebZYService extends Service implements ICountService ,Runnable{

	/**
	 * Upper bound, in seconds, for an elapsed time from doOutTimes and for the gap checked by
	 * OnCatchGetIndexTSGC; larger gaps count as invalid or stale.
	 */
	public static final int LIVE_MAX_TIME_S=3600;
	/**
	 * MAX_TS_OR_PEOPLETREE is the page size used to turn the current length of tsGcList into the
	 * page number for older items in doTank.
	 */
	public static final  int  MAX_TS_OR_PEOPLETREE=15,
				MAXTSLONG=890,
				MAXHOMEGC=10,
				NEWSTIMETUI=4,NEWSTIMECHA=8,
		TS_LIVE=1,
		TS_DIE=2,
		BUTTON_OPEN_BD=1,
		BUTTON_OPEN_GG=2,DO_HISTORY_TS_INTERVAL=60;
	public static final int COMM_TREE_SHOP=1,
						COMM_TREE_JIUDIAN=2,
						COMM_TREE_LVYOU=3,
						COMM_TREE_FUWU=4;
	public static final int ERROR_ONLINE_TIME=5;
	/**
	 * Seconds taken off each item's remaining time on every tickTsCountdown pass.
	 */
	public static final int HF_VIEW_LIVT_TIME=30;
	public static final String MYTANK_KEY_COME_HOME="home";
	public static final String MYTANK_KEY_INTER_BUT="h";
	public static final String CHANNEL_CLOSE_DOWN="dj";
	public static final String SQL_TAB_NAME_DENGLU="denglu";
	public static final String SQL_TAB_NAME_TANSUO="tansuo";
	public static final String SQL_TAB_NAME_TANSUOHUIFU="tansuohuifu";
	public static final String SQL_TAB_NAME_TANSUOTUI="tansuotui";
	public static final int OPEN_VIEW_KEY_BANGDAN=101,
						OPEN_VIEW_KEY_GC=102,
						OPEN_VIEW_KEY_FM=103,
						OPEN_VIEW_KEY_USER_HOME=104;
	public static final int PHOTOHRAPH=1,PHOTOTREE=2;
	public static final String TANK_ANDMIN_YALICESHI="bbbbbbb";
	public static final int	
		TANK_ANDMIN_TANSUO_GC_OLD=82,
		TANK_ANDMIN_TANSUO_GC_NEW=81,
		TANK_ANDMIN_PUTTS=9,	
		TANK_ANDMIN_HUIFU=12,
		TANK_ANDMIN_ZHUCE_NAME=14,
		TANK_TRENDS_TOP_CLOLSE=27,
		TANK_TRENDS_TOP_OPEN=28,
		TANK_BANGDAN_TSTUI=18,
		TANK_BANGDAN_USER_GOOD=201,
		TANK_ERROR_SERVICE_REPORT=929,
		TANK_BANGDAN_TSHF=20,
		TANK_BANGDAN_FOR_USER_PEOPLE=30,
		TANK_HOME_ANDMIN_HISTORY_PHOTO=38,
		TANK_TS_DOWN_DELLLIVE=993,
		TANK_HOME_FOR_USER_PEOPLE_TREE_GETMATCH=36,
		KEY_TONGYONG_OK=1,
		KEY_TONGYONG_NO=2,KEY_TONGYONG_ERROR=3,
			TANK_HOME_FOR_USER_PEOPLE_TREE=35,
			TANK_ANDMIN_GET_ING_TS_AND_LOOKPEOPLEMATH=15,
			TANK_TSFM_LOOKUSER_IMG=37,
	        TANK_TSFM_LOOKUSER_IMG_FOR_HOME=41,
	        TANK_HOME_FOR_LOOKUSER=31,
			TANK_SHARK_BUTTON_BANGDAN=32,
			TANK_TSFM_LOOKUSER_IMG_AND_TSNR_PHOTO=40,
			TANK_ANDMIN_CAINA_TS=24,TANK_OPEN_CHANNEL=222,
			TANK_ANDMIN_HUIFU_CHANNEL=25,
			TANK_ANDMIN_TUI=10,TANK_ANDMIN_ZHUCE_TONGYONG=23,TANK_ANDMIN_ZHUCE_UPDATAPW=221,
			TANK_ANDMIN_ZHUCE_ZHANGHU=22,TANK_QU_ZHUTI=4,
			TANK_ANDMIN_MESSAGE=26,
			TANK_ANDMIN_TANSUO_GC=8,
			TANK_ZUIZHONGJIAZAI=5,TANK_DENGLU=3,
			VALUE_UPDATE_USERPHOTO_SELECT_ALL=200,
			TANK_ANDMIN_UPDATA_PHOTO=39,
			TANK_TS_GETOTHERHUIFU_AND_TSUPDATE=11,
			LBS_SELLP=8000;
	public static final String KEY_IMAGETEXTVIEW_SPAN="|";
	public static final String FIRST_NAME="路人";
	public static final String CLASSACTION_NAME_HELLOW="AiChuangLoging";
	public static final String CLASSACTION_NAME_MAIN="Main_ac";
	public static final String  CLASSACTION_NAME_HELLOW_ACTIVITY="com.welmevex.ActivityM.AiChuangLoging";
	public static final String  CLASSACTION_NAME_MAIN_ACTIVITY="com.welmevex.ActivityM.Main_ac";
	public static final String SERVICE_NAME="com.welmevex.service.WebZYService";
	
	public static final String ERROR_VALUE_LBSNULL_TO_AICHUANG_CITYIY="99",
							   ERROR_VALUE_ADDRES_NULL="保密啦";
	
	public static final String  BLUCK_KEY_ISOK_OK="2999999999999999999999",BLUCK_KEY_ISZHANYONG="29999999";
	
	public static final int CHANNEL_TS_ALLS_MATH=91,
	    					CHANNEL_MESSAGE_HUIFU=93,
						    CHANNEL_MESSAGE_TUI=94,
						    CHANNEL_MESSAGE_CAINA=96;
	
	public static final String JSON_CHANNEL_MESSAGE_MATRIX="a7",
							   JSON_CHANNEL_MESSAGE_CAINA_GOODNR="a10",
							   JSON_CHANNEL_MESSAGE_CAINA_GOODNRID="a11",
							   JSON_CHANNEL_MESSAGE_MATRIX_NEIRONG="a8",
							   JSON_CHANNEL_MESSAGE_MATRIX_DOID="a9",
							   JSON_CHANNEL_TITLE="a1",
			                   JSON_CHANNEL_MESSAGE_MATH_NEWLIANG="a2",
			                   JSON_CHANNEL_MESSAGE_TONGYONG_DOID="a3",
			                   JSON_CHANNEL_MESSAGE_TONGYONG_DONA="a4",
			                   JSON_CHANNEL_MESSAGE_TONGYONG_HFID="a12",
			                   JSON_CHANNEL_MESSAGE_TONGYONG_HUIFU="a13",
			                   JSON_CHANNEL_MESSAGE_TONGYONG_TSNR="a14",
			                   JSON_CHANNEL_MESSAGE_TONGYONG_TSID="a5",
						 	   JSON_CHANNEL_MESSAGE_TUI_ALLTUI="a6",
						 	   MAP_TONGYONG_KEY="o",
							   MAP_TONGYONG_KEY2="t",
							   MAP_HF_MATRIX="matrix",
							   MAP_HF_MATRIXDO="matrixdo",
							   MAP_TONGYONG_KEY3="h",
							   MAP_TONGYONG_KEY4="f",
							   MAP_TONGYONG_KEY5="g",
							   MAP_TONGYONG_KEY6="j",
							   MAP_TONGYONG_KEY7="hiufu";
	
	public static final String FILE_MAP_ID="fid",
			                   FILE_MAP_LBS="flbs",
			                   FILE_MAP_ID_TSID="ftsid",
			                   FILE_MAP_PHOTO="fp";
	
	public static final String JSON_ANDMIN_ID="aid",
							   JSON_ANDMIN_ALLGOOD="zgh",
							   JSON_ANDMIN_ALLTUI="zt",
							   JSON_ANDMIN_SEX="zs",
							   JSON_ANDMIN_WEBZHANGHU="zzh",
							   JSON_ANDMIN_EMAIL="ze",
							   JSON_ANDMIN_PHONE="zp",
							   JSON_ANDMIN_USNAME="zu",
							   JSON_ANDMIN_LOOKOTHERPEOPLE_MATH="lm",
							   JSON_ANDMIN_PHOTO="zimg",
							   JSON_ANDMIN_PEOPLE_LOOKMATH="alookmath",
							   JSON_ANDMIN_LBS="albs",
							   JSON_CHANNEL_USER_PHOTO="cphoto",
							   JSON_ANDMIN_LBS_ADDRES="albs_addres",
							   JSON_CHANNEL_OR_TS_MATRIX_LBS="glbs";
	
	
	public static final String  POST_ADDERS_MOSHI="gcmoshi",
								POST_ADDERS_MOSHI_PUTS="9", POST_ADDERS_MOSHI_GETGC_NEW="11",
								POST_ADDERS_MOSHI_TUI="22",POST_ADDERS_MOSHI_LOOKIM="12",
								POST_ADDERS_MOSHI_GETHUIFU_AND_TSUPDATE="33",
								POST_ADDERS_MOSHI_ZHUCE_ANDMIN="13",
								POST_ADDERS_MOSHI_LOOKMESSAGE_HAVE_PHOTO_AND_TSPHOTO="30",
								POST_ADDERS_MOSHI_UPDATEPW="19",
								POST_ADDERS_MOSHI_LOOKMESSAGE_HAVE_PHOTO="28",
								POST_ADDERS_MOSHI_LOOKMESSAGE="18",
								POST_ADDERS_MOSHI_PUTHUIFU="44",
								POST_ADDERS_MOSHI_ZHUCE_OTHER="14",
								POST_BANGDANMOSHI_TRENDS_TOP_OPEN="21",POST_BANGDANMOSHI_TRENDS_TOP_CLOSE="22",
								POST_HOME_MOSHI_USER_LOOKS="26",
								POST_BANGDANMOSHI_TRENDS_TOP_USER="23",
								POST_GCMOSHI_USER_UPDATA_PHOTOT="27",
								POST_ADDERS_MOSHI_ZHUCE="10",
								POST_BANGDANMOSHI_TSTUIL="16",POST_ADDERS_MOSHI_GETGC_OLD="111",
								POST_BANGDANMOSHI_USERGOOD="17",POST_BANGDANMOSHI_TSHF="19",POST_ADDERS_MOSHI_CAINA="221",POST_ADDERS_MOSHI_ANDMIN_HISTORY_GET_PHOTO="29";
	
	
	
	/**
	 * Id of the logged-in user, set by the TANK_DENGLU task and cleared by exitapp; most requests
	 * in doTank send it as the user.
	 */
	static String loginPhoneId=null;
	
	AppApplication appApplication;
	
	public static String admin_name;
	
	
	/**
	 * City code sent with location-based requests; several tasks fill it from their "cityID"
	 * parameter only while it is still empty.
	 */
	public static	String LBS="";
	

    /**
     * Time mark stored by setOnCathchMainCloseTime and compared in OnCatchGetIndexTSGC, in the
     * same units as its cur argument.
     */
    private static int mainCloseTime=0;
    /**
     * Target size for cached thumbnails; TANK_DENGLU resets them from the screen size, e.g.
     * 1080x1920 gives 1040x1840.
     */
    private static int imageMaxWidth=400,imageMaxHeight=800;
	/**
	 * Items fetched for the main list; doTank merges pages into it and tickTsCountdown counts them
	 * down under a lock on this list.
	 */
	private	static ArrayList tsGcList
							= new ArrayList();
	/**
	 * Scratch list for items that have run out; it is filled and emptied within one call of
	 * tickTsCountdown, or emptied by the clear methods.
	 */
	private	static ArrayList    expiredTsList
							= new ArrayList();
	
	/**
	 * Output of mergeTsList: the incoming items that were not already held, with their remaining
	 * time already reduced.
	 */
	private	static ArrayList    pendingTsList
							= new ArrayList();
	/**
	 * Holds three empty TSguangchang objects, added in onCreate.
	 */
	static ArrayList<TSguangchang> placeholderTsList
							= new ArrayList();
	
	/**
	 * Fragments registered by key through newTankfg and read back by getFragments.
	 */
	public static HashMap fragmentall=new HashMap();
	// 界面线程加任务时任务线程可能正在遍历、删除：写时复制的表不会丢任务
	private static CopyOnWriteArrayList tankQueue
							= new CopyOnWriteArrayList();
	/**
	 * Tasks passed to doTank during the current pass of run; they are only logged and then
	 * cleared.
	 */
	private static ArrayList finishedTankList
							= new ArrayList();
	
	
	public static boolean isMainTitleShowWhy=true;
	
	public static final int UTIL_POST_WEB_MOSHI_GPS=1;
	 
	/**
	 * Largest hour difference (exclusive) that doOutTimes accepts between two times within one
	 * day.
	 */
	private  static int dayDiffLimit=2;
	
	public static final int CHANNEL_XINDAOSELEEP = 7000,
			CHANNEL_LIVE_DENG_HEARTBEAT=30000;
	
	
	/**
	 * Channel host, read from the system property "welmevex.channel" with a fixed default.
	 */
	public static final String  CHANNEL_URL=System.getProperty("welmevex.channel", "203.0.113.7"),CHANNEL_INTENT_KEY_PW="pw",CHANNEL_INTENT_KEY_PID="pid"
            ,THISCLSASS_EMS_ADDRES="add"
            ,CHANNEL_TREATY_NO_INFO="9";
	public static final int CHANNEL_ERRORY_FINISHCONNECT=199,CHANNEL_MESSAGE_SHARKTITLE=951,
			              CHANNEL_MESSAGE_BANGDAN=95,
			              CHANNEL_MESSAGE_SHARKBANGDAN=952,
			              CHANNEL_JIEKOU=8269;
	
	
	/**
	 * Thread running channelWorker; onStart creates both on each TANK_OPEN_CHANNEL request.
	 */
	private Thread workerThread;
	private ChannelClient channelWorker;
	/**
	 * heartbeatCounter adds up the sleep time of run until it reaches the heartbeat interval;
	 * countdownSeconds is scratch space for tickTsCountdown.
	 */
	private int heartbeatCounter=0,countdownSeconds;

	
	TSguangchang[] tsSlots=new TSguangchang[3];

	public static  final int
					ALL_TANK_SELLP=1000;

	/**
	 * volatile so that onDestroy, on the main thread, can stop the task loop in run.
	 */
	private volatile boolean running = true;
	I_channelservice channelService;
	boolean channelAlive=true;
	I_Service serviceInterface;

	
	/**
	 * Bitmap cache shared by the static image helpers; it stays null until onCreate, so those
	 * helpers need the service to be created first.
	 */
	static LruCache memoryCache;

	static AiChuangGC homeWindow;

	Selector socketSelector;

	SocketChannel socketChannel;

	/**
	 * Receives the Message built by doTank on the worker thread, along with the heartbeat message
	 * with what 99 from run.
	 */
	@SuppressLint("HandlerLeak")
	Handler uiHandler= new ServiceMessageHandler(this);
	
	/**
	 * Returns the shared list, first emptying it when more than LIVE_MAX_TIME_S has passed since
	 * mainCloseTime; e.g. mark 1000 and cur 4700 give 3700, so the list is cleared.
	 */
	public static ArrayList OnCatchGetIndexTSGC(int cur){
		
		   if(cur-mainCloseTime>LIVE_MAX_TIME_S){
		    try {
				tsGcList.clear();
				expiredTsList.clear();
			  } catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return tsGcList;
	}
	
	/**
	 * Removes items whose remaining time, the stored dieingtime minus the seconds from ctime to
	 * the server update time, is below zero, then sorts what is left with a comparator chosen by
	 * key.
	 */
	private void removeExpiredAndSort(ArrayList list, int key) {
		try{
		if(list==null||list.size()==0){
			return;
		}
		ArrayList tu= new ArrayList();
		for (TSguangchang ts : (ArrayList<TSguangchang>)list) {
			// Example: dieingtime "600" with ctime "10:00:00" and update "10:12:00" gives 600 -
			// 720 = -120, so the item is dropped.
			int djTime = Integer.parseInt(ts.getDieingtime())-doOutTimes(ts.getCtime(), ts.getUpdatetimeForServiceSystem());
			if(djTime<0){
				tu.add(ts);
				// Each dropped item also asks for an error report, which sendErrorReport queues at
				// most three times.
				sendErrorReport();
			}
		}
		if(tu!=null&&tu.size()>0){
		   list.removeAll(tu);
		   tu.clear();
		}
		// The list is sorted in place, so the caller's own list object, now shortened, is what
		// reaches the handler.
		Collections.sort(list, new TSguangchangComparator(this,key));
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void mergeTsList(ArrayList liveList,ArrayList heldList){
		if(liveList==null){
			/*  获取推送，推送为空   */
			pendingTsList.clear();
			return;
		}

		if(pendingTsList==null){
			   pendingTsList = new ArrayList();
		}
		
		pendingTsList.clear();
		for (Object object : liveList) {
			boolean isNew=true;
			TSguangchang ts=(TSguangchang) object;
			// Items are matched by neirongid; the first match stops the search, so duplicates
			// further down heldList are not updated.
			for(int i=0;i<heldList.size();i++){
			 
				TSguangchang held=(TSguangchang) heldList.get(i);
				if(held.getNeirongid().equals(ts.getNeirongid())){
				held.setTuiL(ts.getTuiL());
				held.setHuifuL(ts.getHuifuL());
				String goodhuifu = ts.getGoodhuifu();
				if(goodhuifu!=null&&goodhuifu!=null&&goodhuifu.length()>1){
					held.setGoodhuifu(goodhuifu);
				}
				isNew=false;
			    break;
			    }else{
				isNew=true;}
				}
			if(isNew){
			      try {
			    	  String dieingtime = ts.getDieingtime();
			    	  
			      // A new item's remaining time is its dieingtime minus the elapsed seconds; e.g.
			      // "890" with ctime "10:00:00" and update "10:05:00" becomes 590.
			      int xx= Integer.parseInt(dieingtime);
			     	int doOutTimes = doOutTimes(ts.getCtime(), ts.getUpdatetimeForServiceSystem());
			     	// -1 is the invalid result of doOutTimes; such items are reported and left
			     	// out.
			     	if(doOutTimes==-1){
			     		//ts 有问题
			     		sendErrorReport();
			     		continue;
			     	}
					xx=xx-doOutTimes;
					if(xx<0){
			     		sendErrorReport();
				    	continue;
				    }
					ts.setDieingtime(xx+"");
			      } catch (Exception e) {
				    // An item whose dieingtime is not a number is skipped without a report.
				    continue;
			}
			  pendingTsList.add(ts);
			}
		}
		
		return;
		
		
	}
	
	/**
	 * Scales a bitmap to the thumbnail limits, then stores it in memoryCache and on disk under the
	 * same key; it does nothing if the key is already cached or the bitmap is null.
	 */
	public static void	addBitmapToMemoryCache(String key, Bitmap bm) {
		if (memoryCache.get(key)==null&&bm!=null) {
			int w=bm.getWidth();
			int h=bm.getHeight();
			Bitmap scaled=null;
			try{
			// Square images become imageMaxWidth on both sides, e.g. 400x400 with the defaults.
			if(w==h){//保存一份缩略图
				scaled=FormatTools.getInstance().zoomBitmap(bm, imageMaxWidth, imageMaxWidth);
			}else{
				if(w>imageMaxWidth){
					// 按比例缩小：1000x1500 在宽度上限 400 下 k=2.5，高变为 600，小于 800，
					// 结果是 400x600。高会到上限时，不论比例都定为 400x800。
					float k=(float)w/imageMaxWidth;
					h=(int)(h/k);
					if(h<imageMaxHeight){
						w=imageMaxWidth;
						scaled=FormatTools.getInstance().zoomBitmap(bm, w, h);
					}else{
						w=imageMaxWidth;
						h=imageMaxHeight;
						scaled=FormatTools.getInstance().zoomBitmap(bm, w, h);
						
					}
				}else{
					// 较窄的图按比例放大：300x450 变为 400x600。
					float k=(float)imageMaxWidth/w;
					h=(int)(k*h);
					if(h<imageMaxHeight){
						w=imageMaxWidth;
						scaled=FormatTools.getInstance().zoomBitmap(bm, w, h);
					}else{
						w=imageMaxWidth;
						h=imageMaxHeight;
						scaled=FormatTools.getInstance().zoomBitmap(bm, w, h);
					}
				}
			}
			Log.e("service", "缓存结束 容器新大小 "+memoryCache.size()+" 图片大小为 "+scaled.getHeight());
			memoryCache.put(key, scaled);
			// The disk copy lets downloadImage rebuild the cache entry from the file later.
			FormatTools.getInstance().savaBitmap(key, scaled);
			 } catch (IOException e) {
			e.printStackTrace();
			} 
		}
	}

	
	public static void clearPageTheViewAddres(){
		fragmentall.clear();
	}
	
	/**
	 * Empties both shared lists and the home screen's list; if no home screen is set, the
	 * exception is caught after the lists are cleared.
	 */
	public static void clearTSGC(){
	   try {
			tsGcList.clear();
			expiredTsList.clear();
		    homeWindow.clearTSGC();
	    } catch (Exception e) {
		        e.printStackTrace();
	  }
	  
	}
	
	/**
	 * Closes the socket and selector, marks the channel down and interrupts the worker thread,
	 * then broadcasts CHANNEL_ERRORY_FINISHCONNECT under both keys. The broadcast goes out even
	 * when the closing steps throw.
	 */
	final void closeChannel(){
		try {
			socketChannel.close();
			socketSelector.close();
			channelAlive=false;
			workerThread.interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		workerThread=null;

		broadcastIntent.putExtra(appApplication.ACTION_FATHER_KEY, CHANNEL_ERRORY_FINISHCONNECT);
		
		broadcastIntent.putExtra(appApplication.ACTION_ERROR_CHANNEL_CLINE, CHANNEL_ERRORY_FINISHCONNECT);
		sendBroadcast(broadcastIntent);
	}

/**
 * Returns the seconds from frist to last, both given as "H:M:S", or -1 if the input cannot be
 * parsed, the gap exceeds LIVE_MAX_TIME_S, or the order is reversed.
 */
public static int doOutTimes(String frist,String last){
		
		int cl=-1;
		try{
		String[] oldtime=frist.split(":");
		String[] lastTime=last.split(":");
		int otime1=Integer.parseInt(oldtime[0]);
		int otime2=Integer.parseInt(lastTime[0]);
		int miter1=Integer.parseInt(oldtime[1]);
		int miter2=Integer.parseInt(lastTime[1]);
		int mm1=Integer.parseInt(oldtime[2]);
		int mm2=Integer.parseInt(lastTime[2]);
		// Crossing midnight from hour 23 to hour 0 is handled on its own. For example, "23:50:10"
		// to "00:05:20" gives 10*60 - 10 + 5*60 + 20 = 910.
		if(otime1==23&&otime2==0){
			cl=(60-miter1)*60-mm1+miter2*60+mm2;
			if(cl>LIVE_MAX_TIME_S){
				cl=-1;
			}
		}else{  
		
		// The hour gap must be under dayDiffLimit; e.g. "10:00:00" to "10:30:00" gives 1800, but
		// "10:00:00" to "12:00:00" returns -1.
		if(otime2-otime1<dayDiffLimit){
		cl=((otime2*60*60)+(miter2*60)+mm2)-((otime1*60*60)+(miter1*60)+mm1);
		if(cl>LIVE_MAX_TIME_S||cl<0){
			cl=-1;
		}
		
		}
		}
	    }catch(Exception b){
	    	b.printStackTrace();
	            }
		return cl;
		
	}
	
	
	
	/**
	 * Looks in memoryCache first, then loads a non-empty file from disk and caches it; it returns
	 * null when neither holds the image.
	 */
	public static Bitmap downloadImage(String url) {
		Bitmap bitmap=(Bitmap) memoryCache.get(url);
		if (bitmap == null) {
				if(FormatTools.getInstance().isFileExists(url)){
					long fileSize = FormatTools.getInstance().getFileSize(url);
					if(fileSize!=0){
				bitmap = FormatTools.getInstance().getBitmap(url);
				addBitmapToMemoryCache(url, bitmap);
					}
			} 
		} 
		return bitmap;
	}


	/**
	 * errorCount starts at -3, so each service instance queues at most three
	 * TANK_ERROR_SERVICE_REPORT tasks.
	 */
	private void sendErrorReport() {
		if(errorCount<0){
			Log.e("service", " 注意 错误检测 机制触发 ");
			errorCount++;
			newTank(new MyTank(TANK_ERROR_SERVICE_REPORT, null));
		}
	}

	/**
	 * Shows a dialog that cannot be cancelled, with a spinning icon, at 80% of the screen width
	 * and 50% of its height; e.g. 1080 wide gives 1080/10*8 = 864.
	 */
	public static void errorPw(final Context mainCT,final int screenWidth,int screenHeight){
	    	final Dialog dialog = new Dialog(mainCT,R.style.dialog);
	    	dialog.setCancelable(false);
	    	LayoutInflater inflater=LayoutInflater.from(mainCT);
	            View dialog_view =inflater.inflate(R.layout.dialogpostpw_pw_error, null);//获取界面
	            ImageView dialog_image_error_ico=(ImageView) dialog_view.findViewById(R.id.dialog_image_error_ico);
	            TextView View_error_close=(TextView) dialog_view.findViewById(R.id.View_error_close);
	            Animation loadAnimation = AnimationUtils.loadAnimation(mainCT, R.anim.rotate_repeat_500);
	            View_error_close.setOnClickListener(new DialogCloseClickListener(dialog));
	            
	            dialog_image_error_ico.startAnimation(loadAnimation);
	    	dialog.setContentView(dialog_view);//设置布局
	        int w=screenWidth/10*8;
	        int h=screenHeight/10*5;
	        dialog.getWindow().setLayout(w, h);
	        dialog.show();
	    }

	 /**
	  * Only KEY_TONGYONG_NO replaces the message and button text; any other key shows the layout's
	  * own text. Size is 80% by 60% of the screen.
	  */
	 public static void errorTonyong(final Context mainCT,final int screenWidth,int screenHeight,final int key){
	    	final Dialog dialog = new Dialog(mainCT,R.style.dialog);
	    	LayoutInflater inflater=LayoutInflater.from(mainCT);
	            View dialog_view =inflater.inflate(R.layout.dialogpostpw_tongyong_error, null);//获取界面
	            TextView info= (TextView) dialog_view.findViewById(R.id.base_text_error_info);
	            TextView ok= (TextView) dialog_view.findViewById(R.id.base_text_error_close);
	           switch(key){
	           case 	KEY_TONGYONG_NO:
	        	   info.setText(R.string.TANK_BANGDAN_TSHF_no);
	        	   ok.setText(R.string.ok_dialog_tongyong);
	        	   
	        	   break;
	           }
	        
	            ok.setOnClickListener(new DialogDismissClickListener(dialog));
	    	dialog.setContentView(dialog_view);//设置布局
	        int w=screenWidth/10*8;
	        int h=screenHeight/10*6;
	        dialog.getWindow().setLayout(w, h);
	        dialog.show();
	    }

	/**
	 * The cancel button and the settings button each get their own listener class, and the
	 * settings listener receives the context.
	 */
	public static void erweb(final Context mainCT, final int screenWidth,
			                 final int screenHeight) {
		final Dialog dialog = new Dialog(mainCT, R.style.dialog);
		
		LayoutInflater inflater = LayoutInflater.from(mainCT);
		View dialog_view = inflater.inflate(R.layout.dialogpostpw_erweb, null);// 获取界面
		TextView no = (TextView) dialog_view
				.findViewById(R.id.dialog_error_web_cannel);
		TextView ok = (TextView) dialog_view
				.findViewById(R.id.dialog_error_web_setter);

		no.setOnClickListener(new DialogCancelClickListener(dialog));
		ok.setOnClickListener(new SettingsOpenClickListener(dialog,mainCT));

		dialog.setContentView(dialog_view);// 设置布局
		int w = screenWidth / 10 * 8;
		int h = screenHeight / 10 * 6;
		dialog.getWindow().setLayout(w, h);
		dialog.show();
	}
	
	/**
	 * Login state is cleared before the service is stopped by its class. If anything throws,
	 * stopping is tried once more.
	 */
	public static void  exitapp(final Context ac){
		try{
			loginPhoneId=null;
			admin_name="";
			Intent intent= new Intent(ac, WebZYService.class);
			ac.stopService(intent);
		}catch(Exception ex){
			ex.printStackTrace();
			Intent intent=new Intent(ac, WebZYService.class);
			ac.stopService(intent);
		}
	}
    
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();

        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads().detectDiskWrites().detectNetwork()
                .penaltyLog().build());
        // penaltyDeath ends the process when a leaked SQLite object is detected.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
                .build());


		TSguangchang ts= new TSguangchang();
		
		TSguangchang ts1= new TSguangchang();
		
		TSguangchang ts2= new TSguangchang();
		placeholderTsList.add(ts);
		placeholderTsList.add(ts1);
		placeholderTsList.add(ts2);
		// Both intents must exist before the thread starts, because doTank and run put extras on
		// them and send them.
		loginIntent= new Intent(CLASSACTION_NAME_HELLOW);
		broadcastIntent=new Intent(CLASSACTION_NAME_MAIN);
		appApplication= (AppApplication) getApplication();
		Thread thread = new Thread(this);
		thread.start();
	    // The cache gets one eighth of the VM's maximum memory, e.g. 32 MB out of 256 MB.
	    int maxMemory = (int) Runtime.getRuntime().maxMemory();
	        // 使用最大可用内存值的1/8作为缓存的大小。
	     int cacheSize = maxMemory / 8;
	     memoryCache=new BitmapLruCache(this,cacheSize);
	}
    
	private Intent loginIntent;

	Intent broadcastIntent;

	private int errorCount=-3;

	@Override
	public void onDestroy() {
		super.onDestroy();
		running=false;
		try {
			if(socketChannel!=null){
			if(socketChannel.isOpen()&&socketChannel.isConnected()){
					  channelWorker.doClientClose(socketChannel);
					}
			}
			 socketChannel=null;
			 channelWorker=null;
			 workerThread.interrupt();
			 workerThread=null;
		} catch (Exception e) {
			if(workerThread!=null ){
				workerThread.interrupt();
			}
			e.printStackTrace();
			
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
        if(intent!=null){
	   Bundle bundle=intent.getBundleExtra(MYTANK_KEY_INTER_BUT);
	   try {
		   switch(bundle.getInt(MYTANK_KEY_COME_HOME)){
		   case TANK_OPEN_CHANNEL:
		    	// The fields are cleared first, so the null check below always passes and every
		    	// open request starts a new ChannelClient thread.
		    	socketChannel=null;
				workerThread=null;
				
				channelWorker=null;
		    	if (workerThread==null) {
					channelWorker = new ChannelClient(this);
					workerThread= new Thread(channelWorker);
					channelAlive=true;
					workerThread.start();
				}
		    	
		    break;
		   }
	  } catch (Exception e) {
		  e.printStackTrace();
	  }
	  }
	}
	
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		
		super.onTaskRemoved(rootIntent);

	}

	@Override
	public boolean stopService(Intent name) {
		return super.stopService(name);
	}

	/**
	 * Lowers every item's remaining time by HF_VIEW_LIVT_TIME and sets its progress bar. An item
	 * whose time falls to -29 or below is removed, passed to the home window and, if it was posted
	 * by the logged-in user, broadcast by id.
	 */
	final void tickTsCountdown(){
		channelService=homeWindow;
		 
			synchronized (tsGcList) {
				expiredTsList.clear();
				for(TSguangchang ts1:(ArrayList<TSguangchang>)tsGcList){
				    try {
					countdownSeconds = Integer.parseInt(ts1.getDieingtime());
					countdownSeconds -= HF_VIEW_LIVT_TIME;
					// Example: "890" becomes 860 and the bar is set to 860/60*2 = 28; a value
					// between -28 and -1 still counts as alive and shows a progress of 2.
					if(countdownSeconds>-HF_VIEW_LIVT_TIME+1){
					ts1.setDieingtime(countdownSeconds+"");
					ProgressBar ISTS = ts1.getISTS();
					if(ISTS!=null){
						
						int jd = (countdownSeconds<0)?1:countdownSeconds/60;
						
						ISTS.setProgress(jd*2);
					}
					}else{
						ts1.setISTS(null);
					/*  TS 到期   */
					if(ts1.getAppzhanghu().equals(loginPhoneId)){
						//我发的TS
						broadcastIntent.putExtra(appApplication.ACTION_FATHER_KEY, TANK_TS_DOWN_DELLLIVE);
						broadcastIntent.putExtra(appApplication.ACTION_TS_DOWN_DELLLIVE, ts1.getNeirongid());
						sendBroadcast(broadcastIntent);
						}
						expiredTsList.add(ts1);
						channelService.setRemoveItem(ts1);
					}
				}
				  catch (Exception e) {
					e.printStackTrace();
				}
			  
			  }
			// Removal happens after the loop, since removing from tsGcList while iterating over it
			// would throw.
			tsGcList.removeAll(expiredTsList);
			 expiredTsList.clear();
		   }
			
		}

	public static  Fragment getFragments(String key){
		
		return (Fragment) fragmentall.get(key);
	}
	

	public static AiChuangGC getHOmeWindows(){
		return homeWindow;
	}
	
	
	/**
	 * Ignores a task equal to one already queued, and otherwise appends it for the next pass of
	 * run.
	 */
	public static void newTank(MyTank mt){
		
		if(tankQueue.contains(mt)){
				Log.e("", "收到 重复任务 "+mt.toString());
			}else{
				tankQueue.add(mt);
					}
	}
	/**
	 * The first fragment registered under a key is kept; later ones under the same key are
	 * ignored.
	 */
	public static void newTankfg(String key,Fragment fg){
		
		if(!fragmentall.containsKey(key)){
			fragmentall.put(key, fg);
		}
	}
	
	public static void removeFragment(String key){
		if(fragmentall.containsKey(key)){
		fragmentall.remove(key);
		}	
	}
	
	/**
	 * homeWindow is cleared first, so a fragment that is not an AiChuangGC leaves it null.
	 */
	public static void setHomeWindows(Fragment fg){
		try{
		homeWindow=null;
		homeWindow=(AiChuangGC) fg;
		}catch(Exception ex){
			
		}
	}

	public static void setOnCathchMainCloseTime(int s){
		mainCloseTime=s;
	}

	/**
	 * Runs one task on the loop thread: msg.what is set to the task id, each case fills msg.obj,
	 * and the message goes to uiHandler at the end. The one case that skips the message is
	 * TANK_ANDMIN_PUTTS whose parameters contain "hiufu".
	 */
	public void doTank(MyTank mt){
		Log.d("service", "doTank 任务执行中->"+" "+mt.toString());
		Message msg = uiHandler.obtainMessage();
		int thistank=mt.getMytankID();
		HashMap pram=null;
		finishedTankList.add(mt);
		switch (msg.what = thistank) {
		case    TANK_TS_GETOTHERHUIFU_AND_TSUPDATE:
			pram=(HashMap) mt.getMyTankParam();
			String jiluid=(String) pram.get("j");
			String neirongdoid=(String) pram.get("huifuneirongid");
			String tsneirongid=(String) pram.get("huifutoid");
			
			// The response reads as "update-tsjson/#replies"; e.g. "a-b/#c" gives update "a", item
			// JSON "b" and replies "c".
			String doData = Urlutil.getInstance().getobject(loginPhoneId, tsneirongid,neirongdoid, msg.what, jiluid);
			if(doData==null){
				// When there is no response, the handler still gets a four-slot array holding only
				// the address.
				msg.obj=new Object[]{null,pram.get(THISCLSASS_EMS_ADDRES),null,null};
				break;
			}
		   String[] list=doData.split("-",2);
		   String update_tsMeseage=list[0];
		   doData=list[1];
		   list=doData.split("/#",2);
		   String ts_text=list[0];
		   doData=list[1];
		   TSguangchang_UpdateMessage updateXINXI = JSONutil.getInstance().getUpdateTSMessage(ts_text);
		   msg.obj= new Object[]{JSONutil.getInstance().getHuifuBeens(doData),pram.get(THISCLSASS_EMS_ADDRES),update_tsMeseage,updateXINXI};
			break;
		case    TANK_HOME_ANDMIN_HISTORY_PHOTO:
			pram=(HashMap) mt.getMyTankParam();
			String historyUserId=(String) pram.get("hiufu");
			msg.obj=new Object[]{WebUtilService.getInstance().getMessage(loginPhoneId,historyUserId,LBS,msg.what),pram.get(THISCLSASS_EMS_ADDRES)};
			break;
		case    TANK_TRENDS_TOP_OPEN:
				pram = (HashMap)mt.getMyTankParam();
				if(LBS!=null&&LBS.length()==0){
					LBS=(String) pram.get("cityID");
				}
			String  lookuser= (String) pram.get("o");
			  Urlutil.getInstance().putwebService(Values.URLTOWEB_BANGDAN,loginPhoneId, (String) pram.get("x"), (String)pram.get("y"),
					  msg.what, null,null,null, LBS ,lookuser );
			
			break;
		case    TANK_TRENDS_TOP_CLOLSE:
			Urlutil.getInstance().putwebService(Values.URLTOWEB_BANGDAN,loginPhoneId, null, null,
					  msg.what, null,null,null, null ,null );
			break;
		case    TANK_TSFM_LOOKUSER_IMG:
				pram = (HashMap)mt.getMyTankParam();
				lookuser= (String) pram.get("o");
				msg.obj=new Object[]{WebUtilService.getInstance().getMessage(loginPhoneId,lookuser,LBS,msg.what),pram.get(THISCLSASS_EMS_ADDRES)};
			break;
		case    TANK_TSFM_LOOKUSER_IMG_FOR_HOME:
			pram = (HashMap)mt.getMyTankParam();
			lookuser= (String) pram.get("o");
			// The request uses the TANK_TSFM_LOOKUSER_IMG mode, while msg.what stays
			// TANK_TSFM_LOOKUSER_IMG_FOR_HOME so the handler can tell the two apart.
			msg.obj=new Object[]{WebUtilService.getInstance().getMessage(loginPhoneId,lookuser,LBS,TANK_TSFM_LOOKUSER_IMG),pram.get(THISCLSASS_EMS_ADDRES)};
			break;	
		case    TANK_BANGDAN_TSHF:
			pram = (HashMap)mt.getMyTankParam();
			if(LBS!=null&&LBS.length()==0){
				LBS=(String) pram.get("cityID");
			}
			ArrayList huifuBangdan = WebUtilService
			.getInstance().bangdanAppService((String) pram.get("x"), (String)  pram.get("y"), msg.what,LBS);
			// Expired entries are removed and the rest sorted before the list reaches the handler.
			removeExpiredAndSort(huifuBangdan, msg.what);
			msg.obj=new Object[]{huifuBangdan,pram.get(THISCLSASS_EMS_ADDRES)};
			break;
		case    TANK_BANGDAN_TSTUI:
			pram = (HashMap)mt.getMyTankParam();
			if(LBS!=null&&LBS.length()==0){
				LBS=(String) pram.get("cityID");
			}
			ArrayList tuiBangdan = WebUtilService
			.getInstance().bangdanAppService((String) pram.get("x"), (String)  pram.get("y"), msg.what,LBS);
			removeExpiredAndSort(tuiBangdan, msg.what);
			msg.obj=new Object[]{tuiBangdan,pram.get(THISCLSASS_EMS_ADDRES)};
			break;
			
		case    TANK_BANGDAN_FOR_USER_PEOPLE:
			pram = (HashMap)mt.getMyTankParam();
			String ilo= "";
			// Without an "o" entry, an empty user id is sent.
			if(pram.containsKey(MAP_TONGYONG_KEY)){
				ilo=(String) pram.get("o");
			}
			msg.obj=new Object[]{WebUtilService.getInstance().getUserHomeFOR_BANGDAN(ilo, loginPhoneId), pram.get(THISCLSASS_EMS_ADDRES)};
			break;	
		case    TANK_HOME_FOR_USER_PEOPLE_TREE:
			pram =  (HashMap)mt.getMyTankParam();
			ilo= (String) pram.get("o");
			String userCount = (String) pram.get("t");
			msg.obj=new Object[]{WebUtilService.getInstance().getUserHomeFOR_HomeTree(ilo,"0", userCount), pram.get(THISCLSASS_EMS_ADDRES)};
			break;
		case    TANK_HOME_FOR_USER_PEOPLE_TREE_GETMATCH:
			pram =  (HashMap)mt.getMyTankParam();
			ilo= (String) pram.get("o");
			String pageIndex = (String) pram.get("t");
			String loadedUserCount = (String) pram.get("h");
			msg.obj=new Object[]{WebUtilService.getInstance().getUserHomeFOR_HomeTree(ilo,pageIndex, loadedUserCount), pram.get(THISCLSASS_EMS_ADDRES)};
			break;	
		case    TANK_ANDMIN_TUI:
			pram= (HashMap) mt.getMyTankParam();
		    String authorId = (String) pram.get("o");
		    String tsId = (String) pram.get("t");
		    String tuiFile = (String) pram.get("h");
		    String tuiPhoto = (String) pram.get("f");
		    msg.obj=new Object[]{Urlutil.getInstance().dowebServicehuifuortui(msg.what, loginPhoneId, admin_name, authorId, tsId,  null, null,
		    	tuiFile, tuiPhoto, null, null),tsId};
			break;
		case    TANK_ANDMIN_HUIFU://回复
			pram =  (HashMap)mt.getMyTankParam();
			String xx= (String) pram.get("o");
			String yy = (String) pram.get("t");
			String hh = (String) pram.get("h");
			String fg = (String) pram.get("j");
			String matrix = (String) pram.get("matrix");
			String matrixdo = (String) pram.get("matrixdo");
			boolean huifuOk = Urlutil.getInstance().dowebServicehuifuortui(
					msg.what, loginPhoneId, admin_name, matrixdo, matrix, yy, hh,xx, fg,matrix,matrixdo);
			// When the parameters contain "hiufu", the broadcast also carries the reply fields so
			// the sender can identify the failed entry.
			boolean byAuthor=	pram.containsKey("hiufu");
			broadcastIntent.putExtra(appApplication.ACTION_FATHER_KEY, msg.what);
			broadcastIntent.putExtra(appApplication.ACTION_PUT_HUIFU_ISOK, huifuOk);
			if(byAuthor){
				broadcastIntent.putExtra(appApplication.ACTION_PUT_HUIFU_SERROR_ARRAY,new String[]{yy,hh,matrix});
			}
			sendBroadcast(broadcastIntent);
			break;
		case    TANK_DENGLU:
			pram =  (HashMap)mt.getMyTankParam();
			  // Login stores the user id and name globally before the request, so later tasks use
			  // them.
			  loginPhoneId=(String) pram.get("phoneid");
			  admin_name=(String) pram.get("pna");
			String app_pw=(String) pram.get("app_pw");
			String moshi = (String) pram.get("moshi");
			String screenWidth = (String) pram.get("j");
			String screenHeight = (String) pram.get("hiufu");
			try{
			// A size that is not a number leaves the previous thumbnail limits.
			imageMaxWidth=Integer.parseInt(screenWidth)-40;
			imageMaxHeight=Integer.parseInt(screenHeight)-80;
			}catch(Exception ex){
				
			}
			int denglu = WebUtilService.getInstance().denglu(loginPhoneId, moshi,
				 app_pw);
			// The login result reaches the login screen through loginIntent under "key", not
			// through uiHandler.
			loginIntent.putExtra("key", denglu);
			sendBroadcast(loginIntent);
			break;
		case    TANK_ANDMIN_CAINA_TS:
			pram = (HashMap)mt.getMyTankParam();
			String doids=(String) pram.get("o");
			String hftsid=(String) pram.get("t");
			String hfnad = (String) pram.get("h");
			String cainaJilu = (String) pram.get("j");
			String cainaMatrix = (String) pram.get("matrix");
			String cainaMatrixdo = (String) pram.get("matrixdo");
			Urlutil.getInstance().dowebServicehuifuortui(
					msg.what, loginPhoneId, admin_name, doids, null, hftsid, hfnad,null, cainaJilu,cainaMatrix,cainaMatrixdo);
			break;
		case    TANK_ANDMIN_HUIFU_CHANNEL:
			broadcastIntent.putExtra(appApplication.ACTION_FATHER_KEY, msg.what);
			pram = (HashMap)mt.getMyTankParam();
			String hfJilu = (String) pram.get("j");
			String hfDoid = (String) pram.get("o");
			String hfTsid = (String) pram.get("t");
			String hfH = (String) pram.get("h");
			String hfF = (String) pram.get("f");
			String hfG = (String) pram.get("g");
			String hfMatrix = (String) pram.get("matrix");
			String hfMatrixdo = (String) pram.get("matrixdo");
			// Sent with the TANK_ANDMIN_HUIFU mode; the broadcast reports the result under the
			// TANK_ANDMIN_HUIFU_CHANNEL id.
			boolean channelHuifuOk = Urlutil.getInstance().dowebServicehuifuortui(
					TANK_ANDMIN_HUIFU, loginPhoneId, admin_name, hfDoid, hfH, hfF, hfG, hfTsid, hfJilu, hfMatrix, hfMatrixdo);
			broadcastIntent.putExtra(appApplication.ACTION_PUT_HUIFU_ISOK, channelHuifuOk);
			sendBroadcast(broadcastIntent);
			break;
		case    TANK_ANDMIN_ZHUCE_ZHANGHU:
			pram =  (HashMap)mt.getMyTankParam();
			moshi = (String) pram.get("o");
			msg.obj=new Object[]{Urlutil.getInstance().putMessageService(msg.what, loginPhoneId, null, null, moshi, 
					null, null, null, null, null, null),pram.get(THISCLSASS_EMS_ADDRES),moshi};
			break;
		case    TANK_ANDMIN_ZHUCE_TONGYONG:
			pram =  (HashMap)mt.getMyTankParam();
			moshi = (String) pram.get("o");
			String name = (String) pram.get("t");
			msg.obj=new Object[]{Urlutil.getInstance().putMessageService(msg.what, loginPhoneId, null, null,moshi, 
					name, null, null, null, null, null),pram.get(THISCLSASS_EMS_ADDRES)};
			break;
			case    TANK_ANDMIN_ZHUCE_UPDATAPW:
			pram =  (HashMap)mt.getMyTankParam();
			moshi = (String) pram.get("o");
			name = (String) pram.get("t");
			// Compared with the case above, "o" and "t" go into the opposite argument positions.
			msg.obj=new Object[]{Urlutil.getInstance().putMessageService(msg.what, loginPhoneId, null, null,name, 
					 moshi, null, null, null, null, null),pram.get(THISCLSASS_EMS_ADDRES)};
			break;
			case    TANK_ANDMIN_MESSAGE:
			pram = (HashMap)mt.getMyTankParam();
			msg.obj=new Object[]{WebUtilService.getInstance().getMessage(loginPhoneId, loginPhoneId, LBS, msg.what),pram.get(THISCLSASS_EMS_ADDRES)};
			break;
		case    TANK_ANDMIN_TANSUO_GC:
			pram = (HashMap)mt.getMyTankParam();
			xx= (String) pram.get("o");
			yy= (String) pram.get("x");
			hh= (String) pram.get("y");
			
			// LBS is read without a null check here, unlike the other cases.
			if(LBS.length()==0){
				LBS=(String) pram.get("cityID");
			}
			
			int kk=Integer.parseInt(xx);
			int page=0;
			switch (kk) {
			case    TANK_ANDMIN_TANSUO_GC_NEW:
				
				page=0;
				break;
            case    TANK_ANDMIN_TANSUO_GC_OLD:
            	// The page for older items comes from how many are already loaded, e.g. 32 items /
            	// 15 = page 2.
            	page=(int) Math.floor((tsGcList.size()/MAX_TS_OR_PEOPLETREE));
			
				break;
			default:
				break;
			}
			ArrayList tsguangchang = WebUtilService.getInstance().getTSGCTheservice(loginPhoneId, yy, hh,LBS
					,page);
			// The server page is merged against the shared list; existing items get fresh counters
			// and only new ones end up in pendingTsList.
			mergeTsList(tsguangchang,tsGcList);
			if(pendingTsList!=null&&pendingTsList.size()>0){
				switch (kk) {
				case    TANK_ANDMIN_TANSUO_GC_NEW:
					// Newer items go at the front, and older pages are appended at the end.
					tsGcList.addAll(0, pendingTsList);
					break;
	            case    TANK_ANDMIN_TANSUO_GC_OLD:
				    tsGcList.addAll(pendingTsList);
					break;
				}
			}
		    pendingTsList.clear();
			// The handler receives the shared list itself, not a copy.
			msg.obj=tsGcList;
			break;
			case    TANK_ANDMIN_UPDATA_PHOTO:
			pram = (HashMap)mt.getMyTankParam();
			String filePath = (String) pram.get("o");
			Urlutil.getInstance().putUserPhoto(Values.URLTOWEB_UP_PHOTO, pram, 
					new File(filePath));
			break;
	       case  TANK_ERROR_SERVICE_REPORT:
	    	// The error report sends the coordinates and city held by Main_ac, not LBS.
	    	xx= Double.toString(Main_ac.lbsx);
			yy= Double.toString(Main_ac.lbsy);
			Urlutil.getInstance().putwebService(Values.URLTOWEB_ERROR_REPORT,null,
					 xx,yy,TANK_ERROR_SERVICE_REPORT,null, null, null, Main_ac.lbs,null);
			break;
		case    TANK_ANDMIN_PUTTS:
			pram = (HashMap)mt.getMyTankParam();
			if(LBS==null||LBS.length()==0){
				LBS=(String) pram.get("cityID");
			}
			String key_ts_putts = (String) pram.get("tiaomuid");
			admin_name=(String) pram.get("uname");
			boolean doworkNewTs = WebUtilService.getInstance().doworkNewTs(pram, LBS, loginPhoneId);
			boolean containsKey = pram.
						 containsKey("hiufu");
			if(!containsKey){
				broadcastIntent.putExtra(appApplication.ACTION_FATHER_KEY, TANK_ANDMIN_PUTTS);
				broadcastIntent.putExtra(appApplication.ACTION_PUT_TS_ISOK, doworkNewTs);
				if(!doworkNewTs){
					broadcastIntent.putExtra(appApplication.ACTION_PUT_TS_ERROR_TSID, key_ts_putts);
					}
				sendBroadcast(broadcastIntent);
				break;
			}
			// A post whose parameters contain "hiufu" ends here with no broadcast and no handler
			// message.
			return;
		case    TANK_ANDMIN_ZHUCE_NAME:
			pram = (HashMap)mt.getMyTankParam();
			String fileid = (String) pram.get("o");
			msg.obj=new Object[]{Urlutil.getInstance().putMessageService(msg.what, loginPhoneId, null, null, fileid, 
					null, null, null, null, null, null),pram.get(THISCLSASS_EMS_ADDRES),fileid};
		break;
		case    TANK_ANDMIN_GET_ING_TS_AND_LOOKPEOPLEMATH:
			pram = (HashMap)mt.getMyTankParam();
			String lookKey = (String) pram.get("o");
			String peopleId = (String) pram.get("t");
			String peopleData = Urlutil.getInstance().getobject(peopleId, null, null, msg.what, lookKey);
			String peopleHead = "";
			String peopleInfo = "";
			ArrayList peopleTs = null;
			if(peopleData!=null){
				String[] peopleParts=peopleData.split("-",2);
				peopleHead=peopleParts[0];
				peopleParts=peopleParts[1].split("/#",2);
				peopleInfo=peopleParts[0];
				// The list part is parsed only when it is longer than four characters; otherwise
				// peopleTs stays null.
				if(peopleParts[1].length()>4){
					peopleTs=JSONutil.getInstance().getTs_For_gcOrLookMe(peopleParts[1], false);
				}
			}
			msg.obj=new Object[]{peopleTs,pram.get(THISCLSASS_EMS_ADDRES),peopleHead,peopleInfo};
			break;
		case    TANK_TSFM_LOOKUSER_IMG_AND_TSNR_PHOTO:
			pram = (HashMap)mt.getMyTankParam();
			String photoUserId = (String) pram.get("o");
			String photoTsId = (String) pram.get("hiufu");
			String photoJilu = (String) pram.get("j");
			String photoData = Urlutil.getInstance().getobject(loginPhoneId, photoUserId, photoTsId, msg.what, photoJilu);
			if(photoData!=null&&photoData.length()>=4){
				// This split has no limit, so only the first two parts, the user JSON and the item
				// JSON, are read, each parsed only when longer than four characters.
				String[] photoParts=photoData.split("-");
				String userJson=photoParts[0];
				String tsJson=photoParts[1];
				AndminUser user = userJson.length()>4?JSONutil.getInstance().jsonToBeansOnlyUser(userJson):null;
				TSguangchang photoTs = tsJson!=null&&tsJson.length()>4
						?JSONutil.getInstance().getTsMessageForPhoto(tsJson, photoTsId):null;
				msg.obj=new Object[]{user,pram.get(THISCLSASS_EMS_ADDRES),photoTs};
				break;
			}
			msg.obj=new Object[]{null,pram.get(THISCLSASS_EMS_ADDRES),null};
			break;
		default:
			break;
		}
		// Every case that breaks out of the switch, including the ones that set no obj, posts the
		// message.
		uiHandler.sendMessage(msg);
	}

	@Override
	public void run() {
		
		
		// Once a second, the loop runs every queued task while holding the queue lock, taking
		// each one off the queue as it starts.
		while(running){
			try {
				
				/*
				 * 锁住任务
				 */
				synchronized (tankQueue) {
					if(tankQueue.size()>0){
					Log.e("webzyservice", "synchronized 的任务容器开始执行 共有 "+tankQueue.size());
				   Iterator<MyTank> iterator = tankQueue.iterator();
				   while(iterator.hasNext()){
					   MyTank next = iterator.next();
					   // 取出就离开队列：执行中再加的同号任务是新的请求，留到下一轮
					   tankQueue.remove(next);
				    doTank(next);
				    }
				   Log.e("webzyservice", "synchronized 的任务容器全部执行完毕 需要删除的量为  "+finishedTankList.size());}
				}
				
				/*
				 * 销毁已完成的任务
				 */
				if(finishedTankList.size()>0){
					Iterator iterator = finishedTankList.iterator();
					while(iterator.hasNext()){
						Log.e("service", "执行完的任务 迭代测试 "+((MyTank) iterator.next()).toString());
					}
				}
				finishedTankList.clear();
				Thread.sleep(ALL_TANK_SELLP);
				// The counter reaches CHANNEL_LIVE_DENG_HEARTBEAT after 30 passes, so on every
				// 31st pass it resets, posts message 99 and broadcasts TANK_SHARK_BUTTON_BANGDAN.
				if(heartbeatCounter < CHANNEL_LIVE_DENG_HEARTBEAT){
					heartbeatCounter += ALL_TANK_SELLP;
				 }else{
					 heartbeatCounter=0;
					 Message message = uiHandler.obtainMessage();
					 message.what=99;
					 uiHandler.sendMessage(message);
					 broadcastIntent.putExtra(appApplication.ACTION_FATHER_KEY, TANK_SHARK_BUTTON_BANGDAN);
					 sendBroadcast(broadcastIntent);
				 }
		} catch (Exception e) {
			e.printStackTrace();
			// After an exception the loop starts again at once without its sleep; the queue keeps
			// any tasks not yet removed.
			finishedTankList.clear();
		}
    }
}
	
}
