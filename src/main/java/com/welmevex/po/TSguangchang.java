/*
 * Represents one ts item returned by the server, with content fields plus the posting user's
 * account fields inherited from AndminUser. Its three images are not kept in fields. The Bitmap
 * setters put them into WebZYService's memory cache under neirongid followed by 1, 2 or 3, and the
 * getters read that key back through WebZYService.downloadImage and resize the result with
 * FormatTools, so neirongid must be set first. Count updates merge in through updataThisTsMessage.
 * getDoWork and fatherSetMessage copy account fields out and in. Items sort by tuiL and are equal
 * when neirongid matches.
 */
package com.welmevex.po;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.welmevex.service.WebZYService;
import com.welmevex.util.FormatTools;

import java.util.ArrayList;

/**
 * 服务端返回的 ts 内容 及其 用户 相关的 信息
 */
public class TSguangchang extends AndminUser implements Parcelable,Comparable<TSguangchang>{
	
	/**
	 * Starts empty, and fatherClearAttribute resets it to empty. It is the prefix of the image
	 * cache keys and the only field equals compares, so it must be set before images are stored or
	 * items are compared.
	 */
	private String neirongid="";
	private String leixing; 
	private String neirong;
	
	/**定义的消失时间 */
	private String dieingtime;
	
	/**创建时间 */
	private String ctime;
	
	private String tuiL;
	private String huifuL;
	
	private String goodhuifu;
	
	/**
	 * Holds live ProgressBar and View references, which fatherClearAttribute sets to null.
	 */
	private ProgressBar ists;
	private View ui;

	private String thePhoneIsKillDady;
	
	/**
	 * @return true when there are child huifu entries
	 */
	public boolean isHuifuBoxApply(){
		
		if(childhuifu==null||childhuifu.size()==0)return false;
		
		return true;
		
		
	}
	
	
	/**
	 * updateDieTime_the_tuiaddtime acts only when this is 1, and fatherClearAttribute leaves it
	 * unchanged.
	 */
	private  int theWindowsFrom=0;
	
	private  int isKillAppLocal=0;
	
	/**质询更新时间*/
	private String updatetimeForServiceSystem;
	
	
	private String theTSLookMatch;
	   
	
	/**
	 * Works as a one-way latch: it is true until setTheViewIsFirstCreat(false), and nothing shown
	 * sets it back, fatherClearAttribute included.
	 */
	private boolean theViewIsFirstCreat=true;

	private String tsPhotoPathImageOne;
	
	private String tsPhotoPathImageTwo;
	
	private String tsPhotoPathImageThree;

	/**
	 * @return the ts_photo_PATH_Image_One
	 */
	public String getTs_photo_PATH_Image_One() {
		return tsPhotoPathImageOne;
	}
	
	public Bitmap getBitmap_ts_photo_PATH_Image_One(){
		/*缓存 key 为 neirongid 加 图片序号*/
		Bitmap bitmap = WebZYService.downloadImage(this.neirongid+"1");
		
		/* 小于 100x100 的图放大到 90x90 */
		if(bitmap==null)return null;
		int bitmapWidth=bitmap.getWidth();
		int bitmapHeight=bitmap.getHeight();
		
		// Both sides must be under 100, so an 80x150 image is returned as is, while a 60x40 image
		// becomes 90x90 without keeping its ratio.
		if(bitmapWidth<100&&bitmapHeight<100)
			bitmap= FormatTools.getInstance().zoomBitmap(bitmap,90, 90);
		
		return bitmap;
	}
	
	/**
	 * 按 zoom_MAX_width 缩放，高度不超过 zoom_MAX_height
	 * @return
	 */
	public Bitmap getBitmap_ts_photo_PATH_Image_One(int zoom_MAX_width,int zoom_MAX_height){
		Bitmap bitmap = WebZYService.downloadImage(this.neirongid+"1");
		if(bitmap==null)  return null;
		
		// A width below 1 means no scaling, and the fetched image is returned unchanged.
		if(zoom_MAX_width<1)return bitmap;
		
		int bitmapWidth=bitmap.getWidth();
		int bitmapHeight=bitmap.getHeight();
		
		Log.e("tsguangchang", new StringBuilder(String.valueOf(bitmapWidth)).append(" y ").append(bitmapHeight).append("获取 第一个图 并 转成 ").append(zoom_MAX_width).append(" zoom_MAX_height ").append(zoom_MAX_height).toString());
		
		int zoomWidth=zoom_MAX_width;
		
		/*
		 * resize it scale 
		 */
		int zoomHeight =0;
		// Square images ignore zoom_MAX_height. With a max width over 400 that is also wider than
		// the image, they become 250x250, so 200x200 at 500 gives 250x250. Otherwise they become
		// max width square, so 600x600 at 500 gives 500x500.
		if(bitmapWidth==bitmapHeight){
			if(zoom_MAX_width>400&&zoom_MAX_width>bitmapWidth){
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,250, 250);
			}else{
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoom_MAX_width, zoom_MAX_width);
			}
			
		}else if(bitmapWidth>zoom_MAX_width){
			
			
			// 按比例缩小：1000x600 在最大宽度 300 下得高 180，500x600 得高 360。
			float zoomSca=(float)bitmapWidth/zoomWidth;
			zoomHeight=(int)(bitmapHeight/zoomSca);
			
			
			// Heights at or over the limit are clamped, which stretches the ratio: 1000x2000 at
			// 300x400 computes a height of 600 and is drawn at 300x400.
			if(zoomHeight<zoom_MAX_height)
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoomWidth, zoomHeight);
			else /*large to the zoom_maxhegiht*/
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoomWidth, zoom_MAX_height);
		}else{
			
			// 按比例放大：100x80 在最大宽度 300 下得 300x240，200x100 得 300x150。与最大宽度
			// 一样宽的图比例为 1。
			float zoomScab=(float)zoom_MAX_width/bitmapWidth;
			zoomHeight=(int)(zoomScab*bitmapHeight);
			
			if(zoomHeight<zoom_MAX_height)
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoom_MAX_width, zoomHeight);
			else /*large to the zoom_maxhegiht*/
			     bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoom_MAX_width, zoom_MAX_height);;
		}
		
		return bitmap;
		
		
	}
	
public Bitmap getBitmap_ts_photo_PATH_Image_Two() {
		/*缓存 key 为 neirongid 加 图片序号*/
		Bitmap bitmap = WebZYService.downloadImage(this.neirongid+"2");
		/* 小于 100x100 的图放大到 90x90 */
		if(bitmap==null)return null;
		int bitmapWidth=bitmap.getWidth();
		int bitmapHeight=bitmap.getHeight();
		
		if(bitmapWidth<100&&bitmapHeight<100)
			bitmap= FormatTools.getInstance().zoomBitmap(bitmap,90, 90);
		
		return bitmap;
	}
	
	
	public Bitmap getBitmap_ts_photo_PATH_Image_Two(int zoom_MAX_width,int zoom_MAX_height){
		Bitmap bitmap = WebZYService.downloadImage(this.neirongid+"2");
		if(bitmap==null)  return null;
		
		if(zoom_MAX_width<1)return bitmap;
		
		int bitmapWidth=bitmap.getWidth();
		int bitmapHeight=bitmap.getHeight();
		
		
		
		int zoomWidth=zoom_MAX_width;
		
		/*
		 * resize it scale 
		 */
		int zoomHeight =0;
		// In this getter, any square image becomes 250x250 once the max width is over 400, even
		// when the image is larger, so 800x800 at 500 gives 250x250.
		if(bitmapWidth==bitmapHeight){
			if(zoom_MAX_width>400){
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,250, 250);
			}else{
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoom_MAX_width, zoom_MAX_width);
			}
			
		}else if(bitmapWidth>zoom_MAX_width){
			
			
			float zoomScab=(float)bitmapWidth/zoomWidth;
			// The cast truncates: 1000x333 at max width 300 computes 99.9 and uses 99.
			zoomHeight=(int)(bitmapHeight/zoomScab);
			
			if(zoomHeight<zoom_MAX_height)
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoomWidth, zoomHeight);
			else /*large to the zoom_maxhegiht*/
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoomWidth, zoom_MAX_height);
		}else{
			
			float zoomScab=(float)zoom_MAX_width/bitmapWidth;
			zoomHeight=(int)(zoomScab*bitmapHeight);
			
			if(zoomHeight<zoom_MAX_height)
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoom_MAX_width, zoomHeight);
			else /*large to the zoom_maxhegiht*/
			     bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoom_MAX_width, zoom_MAX_height);;
		}
		
		return bitmap;
		
		
	}
	
	public Bitmap getBitmap_ts_photo_PATH_Image_Three() {
		/*缓存 key 为 neirongid 加 图片序号*/
		Bitmap bitmap = WebZYService.downloadImage(this.neirongid+"3");
		// A null result falls through to the final return instead of returning early; either way
		// the caller gets null.
		if(bitmap!=null){
			
			/* 小于 100x100 的图放大到 90x90 */
			int bitmapWidth=bitmap.getWidth();
			int bitmapHeight=bitmap.getHeight();
			
			if(bitmapWidth<100&&bitmapHeight<100)
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,90, 90);
			
		}
		
		
		return bitmap;
	}
	
	
	public Bitmap getBitmap_ts_photo_PATH_Image_Three(int zoom_MAX_width,int zoom_MAX_height){
		Bitmap bitmap = WebZYService.downloadImage(this.neirongid+"3");
		if(bitmap==null)  return null;
		if(zoom_MAX_width<1)return bitmap;
		
		int bitmapWidth=bitmap.getWidth();
		int bitmapHeight=bitmap.getHeight();
		
		
		
		int zoomWidth=zoom_MAX_width;
		
		/*
		 * resize it scale 
		 */
		int zoomHeight =0;
		// Every square image is scaled to max width by max width here, with no 250 cap.
		if(bitmapWidth==bitmapHeight){
			bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoom_MAX_width, zoom_MAX_width);
			
		}else if(bitmapWidth>zoom_MAX_width){
			
			
			float zoomScab=(float)bitmapWidth/zoomWidth;
			zoomHeight=(int)(bitmapHeight/zoomScab);
			
			if(zoomHeight<zoom_MAX_height)
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoomWidth, zoomHeight);
			else /*large to the zoom_maxhegiht*/
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoomWidth, zoom_MAX_height);
		}else{
			
			float zoomScab=(float)zoom_MAX_width/bitmapWidth;
			zoomHeight=(int)(zoomScab*bitmapHeight);
			
			if(zoomHeight<zoom_MAX_height)
				bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoom_MAX_width, zoomHeight);
			else /*large to the zoom_maxhegiht*/
			     bitmap= FormatTools.getInstance().zoomBitmap(bitmap,zoom_MAX_width, zoom_MAX_height);;
		}
		return bitmap;
		
		
	}
	/**
	 * @param ts_photo_PATH_Image_One
	 *            the ts_photo_PATH_Image_One to set
	 */
	public void setBitmap_ts_photo_PATH_Image_One(String ts_photo_PATH_Image_One) {
		// Only records the path string; the Bitmap overloads are what put an image into the cache.
		this.tsPhotoPathImageOne = ts_photo_PATH_Image_One;
	}
	
	

	public void setBitmap_ts_photo_PATH_Image_One(Bitmap bitmap_ts_photo_PATH_Image_One) {
		// Stores under the same key the getters read, so changing neirongid after this call makes
		// the getters look up a different key.
		WebZYService.addBitmapToMemoryCache(this.neirongid+"1", bitmap_ts_photo_PATH_Image_One);
	}

	/**
	 * @return the ts_photo_PATH_Image_Two
	 */
	public String getTs_photo_PATH_Image_Two() {
		return tsPhotoPathImageTwo;
	}

	/**
	 * @param ts_photo_PATH_Image_Two
	 *            the ts_photo_PATH_Image_Two to set
	 */
	public void setBitmap_ts_photo_PATH_Image_Two(String ts_photo_PATH_Image_Two) {
		this.tsPhotoPathImageTwo = ts_photo_PATH_Image_Two;
	}
    
	public void setBitmap_ts_photo_PATH_Image_Two(Bitmap bitmap_ts_photo_PATH_Image_Two) {
		WebZYService.addBitmapToMemoryCache(this.neirongid+"2", bitmap_ts_photo_PATH_Image_Two);
	}
	
	/**
	 * @return the ts_photo_PATH_Image_Three
	 */
	public String getTs_photo_PATH_Image_Three() {
		return tsPhotoPathImageThree;
	}

	/**
	 * @param ts_photo_PATH_Image_Three
	 *            the ts_photo_PATH_Image_Three to set
	 */
	public void setBitmap_ts_photo_PATH_Image_Three(String ts_photo_PATH_Image_Three) {
		this.tsPhotoPathImageThree = ts_photo_PATH_Image_Three;
	}
	
	public void setBitmap_ts_photo_PATH_Image_Three(Bitmap bitmap_ts_photo_PATH_Image_Three) {
		WebZYService.addBitmapToMemoryCache(this.neirongid+"3", bitmap_ts_photo_PATH_Image_Three);
	}
	/**
	 * Holds the child replies as a raw list; isHuifuBoxApply reports whether it has any entries,
	 * and fatherClearAttribute leaves it as is.
	 */
	private ArrayList childhuifu;

	
	public boolean isClearOrHaveAttribute(){
		// A fresh or cleared object fails this check, because neirongid is "" and ctime is null. A
		// nine-character neirongid with a three-character ctime passes.
		return this.neirongid!=null&&this.neirongid.length()>8&&this.ctime!=null&&this.ctime.length()>2;
	}

	
	public void fatherSetMessage(AndminUser andminUser ){
		Log.w("tsguangchang", " fatherSetMessage(AndminUser andminUser ) ");
			// getAppzhUsername turns a null name into "路人", so the copy gets that default rather
			// than null.
			this.setAppzhanghu(andminUser.getAppzhanghu());
			this.setAppzhUsername(andminUser.getAppzhUsername());
			
			if(andminUser.getZhanghutou()!=null)this.setZhanghutou(andminUser.getZhanghutou());
			
			this.setAppzhanghuWeb(andminUser.getAppzhanghuWeb());
			// lbsing is copied only when it differs and the source is not "99", so a source with
			// no location leaves this object's own value.
			if(this.getLbsing().equals(andminUser.getLbsing()))return;
			
			if(!andminUser.getLbsing().equals( "99"))this.setLbsing(andminUser.getLbsing());
		
	}

	/**
	 * 清空 ts 相关的属性
	 */
	@Override
	public void fatherClearAttribute(){
		// Overrides without calling super, so the account fields from AndminUser survive.
		// childhuifu, theTSLookMatch, theWindowsFrom, the image paths and the cached bitmaps stay
		// as well. With neirongid empty, the image keys become just "1", "2" and "3".
		this.neirongid="";
		this.leixing=null;
		this.neirong=null;
		this.dieingtime=null;
		this.ctime=null;
		this.tuiL=null;
		this.huifuL=null;
		this.goodhuifu=null;
		this.ists=null;
		this.ui=null;
		this.updatetimeForServiceSystem=null;
		this.isKillAppLocal=0;
	}

	/**
	 * 复制出携带账户信息的 AndminUser 对象
	 * @return
	 */
	public AndminUser getDoWork(){
		AndminUser andUser=new AndminUser();
		// More than four characters selects appzhanghu, so a four-character value falls back to
		// the web account; getAppzhanghu also logs a warning for values under four characters.
		if(this.getAppzhanghu()!=null&&this.getAppzhanghu().length()>4){
			andUser.setAppzhanghu(this.getAppzhanghu());

		}else{/*not appzhanghu*/
			andUser.setAppzhanghu(this.getAppzhanghuWeb());

		}

		try{
		 	andUser.setLbsing(this.getLbsing());
		 	andUser.setAppzhUsername(this.getAppzhUsername());
		 	
		 	/* the zhanghutou may be null */
		 	andUser.setZhanghutou(this.getZhanghutou());
		 	
		 	andUser.setAppzhanghuWeb(this.getAppzhanghuWeb());
		 	
	 	}catch(Exception e){
	 		e.printStackTrace();
	 	}

	 return andUser;
	}
	
	
	@Override
	public String toString() {
		return "TSguangchang [neirongid=" + neirongid + ",定义的消失时间 dieingtime=" + dieingtime
				+ ", 创建时间ctime=" + ctime
				+ ", theWindowsFrom=" + theWindowsFrom + ", updatetimeForServiceSystem="
				+ updatetimeForServiceSystem + ", TheTSLookMatch=" + theTSLookMatch
				+ ", getNeirongid()=" + getNeirongid() + ", getAppzhanghu()="
				+ getAppzhanghu() + ", isForHomeWindow()=" + isForHomeWindow()+" lbs "+this.getLbsing()+"]";
	}

	
/*	======================================get and set method===========================================*/
	
	
	public String getNeirongid() {  
		return neirongid;
	}

	public void setNeirongid(String neirongid) {
		this.neirongid = neirongid;
	}


	public String getLeixing() {
		return leixing;
	}

	public void setLeixing(String leixing) {
		this.leixing = leixing;
	}
	
	
	public String getNeirong() {
		return neirong;
	}
	public void setNeirong(String neirong) {
		this.neirong = neirong;
	}
	
	public String getDieingtime() {
		
		return this.dieingtime;
	}
	
	public String getDieingtimeForMinute(){
		// Uses integer division by 60: "150" gives "2" and "59" gives "0". A value that fails to
		// parse also gives "0".
		if(this.dieingtime==null)return "0";
		int ddTime=0;
		try{
			ddTime =Integer.parseInt(this.dieingtime);
		}catch(Exception ee){
			
		}
		return ddTime/(60)+"";
		
	}
	
	public void setDieingtime(String dieingtime) {
	
			 
			this.dieingtime = dieingtime;
		
	}
	
	public String getCtime() {
		return this.ctime;
	}

	
	public void setCtime(String payftime) {
		this.ctime = payftime;
	}
	

	@Override
	public int compareTo(  TSguangchang tSguangchang) {
		// Orders by tuiL ascending; equal counts give 0, and a null or non-numeric tuiL counts as 0.
		return Integer.compare(this.getTuiLToint(), tSguangchang.getTuiLToint());
	}

	/**
	 * 以 neirongid 判断是否相同
	 */
	@Override
	public boolean equals(Object obj) {
		boolean flag=false;
		if(this==obj)flag=true;
		else if(obj==null)flag=false;
		else if(this.getClass()!=obj.getClass())flag=false;

		else{
			try{
				TSguangchang comparyTs=(TSguangchang) obj;
				// Two null ids count as equal, and a null id never equals a set one.
				if(this.getNeirongid()==null?comparyTs.getNeirongid()!=null:!this.getNeirongid().equals(comparyTs.getNeirongid()))flag=false;
				else flag=true;
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		return flag ;
	}

	
	public String getGoodhuifu() {
		return goodhuifu;
	}
	public void setGoodhuifu(String goodhuifu) {
		this.goodhuifu = goodhuifu;
	}
	
	public  String getTuiL() {
		return this.tuiL;
	}
	public void setTuiL(String tuiL) {
		this.tuiL=tuiL;
	}
	public int getTuiLToint(){
		int count=0;
		try{
			// Integer.parseInt throws on null, empty or non-numeric text, so all of those count as
			// 0, which compareTo relies on.
			count=Integer.parseInt(this.tuiL);
		}catch (Exception e) {
				
		}	
		return count;
	}
	public String getHuifuL() {

		return this.huifuL;
	}
	public void setHuifuL(String huifuL) {
		this.huifuL = huifuL;
	}
	public int getHuifuLToint(){
		int count=0;
		try{
			// Uses the same fallback as getTuiLToint, so null or unparseable text gives 0.
			count=Integer.parseInt(this.huifuL);
		}catch (Exception e) {
				
		}	
		return count;
	}
	public ProgressBar getISTS() {
		return this.ists;
	}
	public View getUi() {
		return this.ui;
	}
	
	public void setUi(View ui) {
		this.ui = ui;
	}
	
	public void setISTS(ProgressBar ists){
		this.ists=ists;
	}
	
	
	public void setChildhuifu(ArrayList childhuifu) {
		
		this.childhuifu = childhuifu;
	}

	public ArrayList getChildhuifu() {
		return this.childhuifu;
	}

	public String getThePhoneIsKillDady() {
		return thePhoneIsKillDady;
	}

	public void setThePhoneIsKillDady(String thePhoneIsKillDady) {
		this.thePhoneIsKillDady = thePhoneIsKillDady;
	}

	public String getUpdatetimeForServiceSystem() {
		return updatetimeForServiceSystem;
	}

	public void setUpdatetimeForServiceSystem(String updatetimeForServiceSystem) {
		this.updatetimeForServiceSystem = updatetimeForServiceSystem;
	}

	/**
	 * @param theWindowsFrom
	 */
	public void setTheWindowsFrom(int theWindowsFrom) {
		this.theWindowsFrom=theWindowsFrom;
		
	}
	public int getTheWindowsFrom(){
		return this.theWindowsFrom;
	}

	/**
	 * @return the theViewIsFirstCreat
	 */
	public boolean isTheViewIsFirstCreat() {
		return theViewIsFirstCreat;
	}

	/**
	 * only accepts false
	 * @param theViewIsFirstCreat the theViewIsFirstCreat to set
	 */
	public void setTheViewIsFirstCreat(boolean theViewIsFirstCreat) {
		if(!theViewIsFirstCreat)
		  this.theViewIsFirstCreat = theViewIsFirstCreat;
	}
	
	public void updataThisTsMessage( TSguangchang tSguangchang) {
		// Null counts in the source keep the current ones. The look count keeps the larger of the
		// two. A null argument throws.
		if(tSguangchang.getTuiL()!=null)this.setTuiL(tSguangchang.getTuiL());
		if(tSguangchang.getHuifuL()!=null)this.setHuifuL(tSguangchang.getHuifuL());
		if(tSguangchang.theTSLookMatch!=null)this.setTheTSLookMatch(this.getTheTSLookMatch(tSguangchang.theTSLookMatch));
		
	}

	
	
	/**
	 * 来自窗口 1 时，若新值更大 则更新 dieingtime
	 * @param paramTS_time_StringAddonTime
	 */
	public void updateDieTime_the_tuiaddtime(String paramTS_time_StringAddonTime) {
	
		if(paramTS_time_StringAddonTime==null)return ;
		if(theWindowsFrom==1){
		try{
			// A null current dieingtime blocks the update, so this only raises an existing value:
			// "120" with "300" becomes "300", while "500" with "300" stays. Parse failures are
			// swallowed.
			if(this.dieingtime==null)return ;
				Log.e("tsbean", "来自 广场的请求开启内容页面的消息 在更新 生命时间 "+paramTS_time_StringAddonTime );
				if(Integer.parseInt(paramTS_time_StringAddonTime)>Integer.parseInt(this.dieingtime))
						this.setDieingtime(paramTS_time_StringAddonTime);
			
			}catch (Exception e) {
					
			}
			
		}
		
	}

	public void setIsKillAppLocal(int killAppLocal) {
		this.isKillAppLocal = killAppLocal;
	}

	public int getIsKillAppLocal() {
		return isKillAppLocal;
	}


	
	/**
	 * @param theTSLookMatch the theTSLookMatch to set
	 */
	public void setTheTSLookMatch(String theTSLookMatch) {
		this.theTSLookMatch = theTSLookMatch;
	}

	/**
	 * 返回给定值与 theTSLookMatch 中较大的一个;
	 * 给定值为 null 时返回 theTSLookMatch, 两者都为 null 时返回 "1"
	 * @return the theTSLookMatch
	 */
	public String getTheTSLookMatch(String lookMatch) {
		
		// A non-numeric value leaves lookMatch as passed in. Numeric results are normalized through
		// int, so "007" against "5" gives "7".
		if(lookMatch!=null&&this.theTSLookMatch!=null)
			try{
				int givenMatch=Integer.parseInt(lookMatch);
				int ownMatch=Integer.parseInt(this.theTSLookMatch);
				if(ownMatch>givenMatch){
					lookMatch=ownMatch+"";
				}else{
					lookMatch=givenMatch+"";
				}
					
			}catch(Exception e){
				
			}
		else if(theTSLookMatch==null)lookMatch=lookMatch==null?"1":lookMatch;
		else lookMatch=theTSLookMatch;
		return lookMatch;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes only AndminUser's nine account strings; none of this class's ts fields go into
		// the Parcel.
		super.writeToParcel(dest, flags);
	}
	
}
