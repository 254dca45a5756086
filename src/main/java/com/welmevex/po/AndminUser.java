/*
 * Holds a signed-in account's profile as strings and flags, and derives display text from them: a
 * city or district name cut out of addresForCity, a default user name, a default lbsing and a
 * look-count label. The string fields travel between Android components through Parcelable, and
 * the Parcel constructor reads back the same nine strings that writeToParcel writes, in the same
 * order. Several setters ignore null or keep only a larger value, so a later partial update does
 * not erase what is already stored. fatherClearAttribute resets only the account fields.
 * TSguangchang extends this class and overrides the clear and parcel methods.
 */
package com.welmevex.po;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * 描写 用户登录后拥有属性的包装类
 */
public class AndminUser implements Parcelable{
	/**
	 * Starts as empty rather than null, and fatherClearAttribute resets it to empty as well, so
	 * getAppzhanghu returns a non-null value unless a caller sets null.
	 */
	private String appzhanghu="";//移动端账户 登录标识
	private String appzhanghuWeb;
	private boolean isuser=false;
	private boolean forHomeWindow=false;
	private String appzhUsername;
	private String phoneid;
	private String phemail;
	private String phnumber;
	private String andmin_xinyu;
	private String andmin_goodhuifumath;
	private String andmin_alltuis;
	
	private String addresForCity;
	
	private String lbsing;

	private Bitmap zhanghutou;
	
	
	/**
	 * Reads the nine strings in the order writeToParcel writes them; reordering either side moves
	 * every value into the wrong field. Fields that are not in the Parcel, such as isuser, lbsing,
	 * the address, the bitmap and the look counts, keep their declared defaults.
	 */
	public AndminUser(Parcel source){
		this.appzhanghu=source.readString();
		this.appzhanghuWeb=source.readString();
		this.appzhUsername=source.readString();
		this.phoneid=source.readString();
		this.phemail=source.readString();
		this.phnumber=source.readString();
		this.andmin_xinyu=source.readString();
		this.andmin_goodhuifumath=source.readString();
		this.andmin_alltuis=source.readString();
	}
	
	/**
	 * This field is declared after the Parcel constructor, but field initializers run before
	 * either constructor body, so both constructors start with "1" here and "0" in
	 * theAndminLookMatch.
	 */
	private String lookOtherPeopleMatch="1";
	
	/**
	 * 观众量，只会被更大的数值替换
	 */
	private String theAndminLookMatch="0";
	
	private boolean comeChannelHuifu=false;
	
	public AndminUser(){
	}

	/**
	 * 清空账户相关的属性
	 */
	public void fatherClearAttribute(){
		// Only the account fields are reset; addresForCity, lbsing, zhanghutou, forHomeWindow and
		// the look counts keep their values.
		this.appzhanghu="";
		this.appzhanghuWeb="";
		this.isuser=false;
		this.appzhUsername=null;
		this.phoneid=null;
		this.phemail=null;
		this.phnumber=null;
		this.andmin_xinyu=null;
		this.andmin_goodhuifumath=null;
		this.andmin_alltuis=null;
	}
	
	/**
	 * 省份, 为 null 时不做改变
	 */
	public void setAddresForCity(String addresforcity){
		// A null argument is ignored, so the address cannot be cleared through this setter. Any
		// other value ends up stored; the equals check only skips assigning the same value again.
		if(addresforcity==null)return;
		if(this.addresForCity!=null){
			/*not null*/
			if(!this.addresForCity.equals(addresforcity))
					this.addresForCity=addresforcity;//地址相同时 不必要赋值
		}else{
			this.addresForCity=addresforcity;
		}
	}

	public String getAddresForCity(){
		return this.addresForCity;
	}
	
	/**
	 * 完整地址，为空时返回 "保密啦"
	 */
	public String getAddresForCity_shengfen(){
		// Null and empty both give the placeholder, so callers always get text they can display.
		if(this.addresForCity==null||this.addresForCity.length()==0)return "保密啦"; 
		return this.addresForCity;
		
	}
	
	/**
	 * 是否为直辖市（北京、天津、上海、重庆）
	 */
	private  boolean isMunicipality( String addresForCityString){
		
		// indexOf finds the first occurrence, so the test holds when the string starts with the
		// two characters, as in "上海市浦东新区". A null argument would throw, which is why both callers
		// check addresForCity first.
		if((addresForCityString.indexOf("北")==0&&addresForCityString.indexOf("京")==1)){
			return true;
		}else if(addresForCityString.indexOf("天")==0&&addresForCityString.indexOf("津")==1){
			return true;
		}else if(addresForCityString.indexOf("上")==0&&addresForCityString.indexOf("海")==1){
			return true;
		}else if(addresForCityString.indexOf("重")==0&&addresForCityString.indexOf("庆")==1){
			return true;
		}
		return false;
		
	}
	
	
	/**
	 *    市
	 */
	public String getAddresForCity_shi(){
		// Stays as the placeholder when the address is null or empty, or when a non-municipality
		// address has no 市 after its first position.
		String addresForCity_shi_string="保密啦";
		if(this.addresForCity!=null&&this.addresForCity.length()>=1){
			/*北京市，天津市，上海市，重庆市*/
			if(isMunicipality(addresForCity)){
				
				if((addresForCity.indexOf("北")==0&&addresForCity.indexOf("京")==1)){
					addresForCity_shi_string="北京市";
				}else if(addresForCity.indexOf("天")==0&&addresForCity.indexOf("津")==1){
					addresForCity_shi_string="天津市";
				}else if(addresForCity.indexOf("上")==0&&addresForCity.indexOf("海")==1){
					addresForCity_shi_string="上海市";
				}else if(addresForCity.indexOf("重")==0&&addresForCity.indexOf("庆")==1){
					addresForCity_shi_string="重庆市";
				}
				
			}else{
				
				// 取第一个 市 之前、省 或 自治区 之后的一段，再补上 市："广东省广州市天河区" 得 "广州市"，
				// "广西壮族自治区南宁市" 得 "南宁市"。没有 市 时仍是 "保密啦"。
				int shiIndex=addresForCity.indexOf("市");
				// lastIndexOf searches backward from the 市, so only a 省 or 区 before it marks the
				// start. When neither appears the max is -1 and the slice starts at 0, so "深圳市南山区"
				// gives "深圳市".
				int shengIndex=Math.max(addresForCity.lastIndexOf("省",shiIndex),addresForCity.lastIndexOf("区",shiIndex))+1;
				if(shiIndex>0){
					addresForCity_shi_string=addresForCity.substring(shengIndex, shiIndex);
					if(addresForCity_shi_string.indexOf("市")<0){
						addresForCity_shi_string=addresForCity_shi_string+"市";
					}
				}
			}
			
		}
	
		return addresForCity_shi_string;

	}
	
	
	/**
	 *    直辖市截取到 "区"，其他截取到最后一个 "市"
	 */
	public String getAddresForCity_xianjishi(){
		String addresForCity_xianjishi_string="保密啦";
		if(this.addresForCity!=null&&this.addresForCity.length()!=0){
			
			if(isMunicipality(addresForCity)){

				// Cuts at the first 区: "北京市海淀区中关村" gives "北京市海淀区".
				// 没有 区 时显示整个地址
				int xianjishiIndex=addresForCity.indexOf("区");
				addresForCity_xianjishi_string=xianjishiIndex<0?addresForCity:addresForCity.substring(0,xianjishiIndex)+"区";
			}else{
				
					// Cuts before the last 市 and adds it back, so "广东省广州市天河区" gives "广东省广州市".
					// 没有 市 时显示整个地址
					int xianjishiIndex=addresForCity.lastIndexOf("市");
					addresForCity_xianjishi_string=xianjishiIndex<0?addresForCity:addresForCity.substring(0,xianjishiIndex)+"市";
			}
			
	}
	return addresForCity_xianjishi_string;
		
	}
	
	
	public  String getPhoneid() {
		return phoneid;
	}

	public  void setPhoneid(String phoneid) {
		this.phoneid = phoneid;
	}

	public  String getPhemail() {
		return phemail;
	}

	public  void setPhemail(String phemail) {
		this.phemail = phemail;
	}

	public  String getPhnumber() {
		return phnumber;
	}

	public void setPhnumber(String phnumber) {
		this.phnumber = phnumber;
	}

	public  String getAndmin_xinyu() {
		return andmin_xinyu;
	}

	public  void setAndmin_xinyu(String andmin_xinyu) {
		this.andmin_xinyu = andmin_xinyu;
	}

	public  String getAndmin_goodhuifumath() {
		return andmin_goodhuifumath;
	}

	public  void setAndmin_goodhuifumath(String andmin_goodhuifumath) {
		this.andmin_goodhuifumath = andmin_goodhuifumath;
	}

	public  String getAndmin_alltuis() {
		return andmin_alltuis;
	}

	public  void setAndmin_alltuis(String andmin_alltuis) {
		this.andmin_alltuis = andmin_alltuis;
	}



	public  boolean isIsuser() {
		return isuser;
	}

	public  void setIsuser(boolean user) {
		this.isuser = user;
	}

	public String getAppzhanghu() {
		// Values under four characters, including the empty default, are still returned; the
		// method only logs a warning that shows the web account.
		if(this.appzhanghu==null||this.appzhanghu.length()<4){
			Log.e("andminuser", " 注意 用户对象 属性中并不含有 移动端专属账户 ，此处将给与 web端的测试--》 "+this.appzhanghuWeb+" 是否返回该值为 appzhanghu 有待讨论");
		}
		return appzhanghu;
	}
	
	/**
	 * @param zhanghutou
	 */
	public  void setZhanghutou(Bitmap zhanghutou) {
		
		this.zhanghutou=zhanghutou;
	}
	

	/**
	 * @return the zhanghutou, may be null
	 */
	public  Bitmap getZhanghutou() {
		return zhanghutou;
	}
	
	public void setAppzhanghu(String appzhanghu) {
		this.appzhanghu = appzhanghu;
	}

	/**
	 * @return the appzhUsername, "路人" when not set
	 */
	public String getAppzhUsername() {
	    			
		return this.appzhUsername==null?"路人":this.appzhUsername;
	}

	/**
	 * 只接受非 null 且不同的值
	 */
	public void setAppzhUsername(String appzhUsername) {
		if(appzhUsername!=null&&(this.appzhUsername==null||!this.appzhUsername.equals(appzhUsername)))
			this.appzhUsername = appzhUsername;
	}

	/**
	 * @return true when the user name was changed
	 */
	public boolean updateAppUserName(String appzhUsername) {
		// Returns true when a name is stored, either replacing a null or empty name or replacing a
		// different one. A null or empty argument, or an equal name, returns false. For example,
		// stored "a" with "a" gives false, and stored "" with "b" stores "b" and gives true.
		if(appzhUsername==null||appzhUsername.length()<1)return false;
		if(this.appzhUsername==null||this.appzhUsername.length()==0&&appzhUsername!=null)this.appzhUsername = appzhUsername;
		else if(this.appzhUsername!=null&&!this.appzhUsername.equals(appzhUsername)){
			this.appzhUsername = appzhUsername;
		}
		else if(this.appzhUsername!=null&&this.appzhUsername.equals(appzhUsername)){
			return false;
		}else return false;
		return true;
	}

	@Override
	public String toString() {
		// Lists the account fields, the flags and lbsing, but not the address, the bitmap or the
		// look counts.
		return "AndminUser [appzhanghu=" + appzhanghu +", appzhanghuWeb=" + appzhanghuWeb + 
				", isuser=" + isuser + ", isForHomeWindow=" + forHomeWindow + ", appzhUsername="
				+ appzhUsername + ", phoneid=" + phoneid + ", phemail="
				+ phemail + ", phnumber=" + phnumber + ", andmin_xinyu="
				+ andmin_xinyu + ", andmin_goodhuifumath="
				+ andmin_goodhuifumath + ", andmin_alltuis=" + andmin_alltuis+" lbsing "+this.lbsing+ "]";
	}


	public  String getAppzhanghuWeb() {
		return this.appzhanghuWeb;
	}

	public  void setAppzhanghuWeb(String appzhanghuWeb) {
		this.appzhanghuWeb = appzhanghuWeb;
	}

	/**
	 * @return the forHomeWindow
	 */
	public boolean isForHomeWindow() {
		return forHomeWindow;
	}

	/**
	 * @param forHomeWindow the forHomeWindow to set
	 */
	public void setForHomeWindow(boolean forHomeWindow) {
		this.forHomeWindow = forHomeWindow;
	}
	
	public boolean isComeChannelHuifu() {
		return comeChannelHuifu;
	}

	public void setComeChannelHuifu(boolean comeChannelHuifu) {
		this.comeChannelHuifu = comeChannelHuifu;
	}
	
	/**
	 * @param lbsing the lbsing to set
	 */
	public void setLbsing(String lbsing) {
		// Works out to a plain assignment, null included; the equals check only avoids reassigning
		// the same value.
		if(this.lbsing!=null){
			if(!this.lbsing.equals(lbsing))this.lbsing = lbsing;
		}else
			this.lbsing = lbsing;
	}
	/**
	 * @return the lbsing, "99" when not set
	 */
	public String getLbsing() {
				
		// An empty string also yields "99", the value that fatherSetMessage in TSguangchang treats
		// as no location.
		return lbsing==null||lbsing.length()==0?"99":lbsing;
	}
	
	
	/**
	 * Android reads this static field by name to rebuild objects from a Parcel.
	 */
	public  static final Creator CREATOR = new AndminUserCreator();

	@Override
	public int describeContents() {
		
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match the Parcel constructor. Only these nine strings are written, so
		// isuser, lbsing, the address and the bitmap do not pass through a Parcel.
		dest.writeString(this.appzhanghu);
		dest.writeString(this.appzhanghuWeb);
		dest.writeString(this.appzhUsername);
		dest.writeString(this.phoneid);
		dest.writeString(this.phemail);
		dest.writeString(this.phnumber);
		dest.writeString(this.andmin_xinyu);
		dest.writeString(this.andmin_goodhuifumath);
		dest.writeString(this.andmin_alltuis);
				
	}

	public void setLookOtherPeopleMatch(String lookOtherPeopleMatch) {
		this.lookOtherPeopleMatch = lookOtherPeopleMatch;
	}

	public String getLookOtherPeopleMatch() {
		
		return this.lookOtherPeopleMatch;
	}

	public void setTheAndminLookMatch(String theAndminLookMatch) {
		
		// Replaces the stored count only with a larger number: from "0", "12" is stored, then "5"
		// leaves "12". Null is ignored. If either side is not an integer, the parse throws, the
		// stack trace is printed and the value stays.
		if(theAndminLookMatch!=null)
			try{
				if(this.theAndminLookMatch!=null){
					 int int_theAndminLookMatch =Integer.parseInt(this.theAndminLookMatch);
					int int_newLookMatch =  Integer.parseInt(theAndminLookMatch);
					if(int_newLookMatch>int_theAndminLookMatch)this.theAndminLookMatch = theAndminLookMatch;	
				}else{
					this.theAndminLookMatch =theAndminLookMatch;
				}
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		
	}

	public String getTheAndminLookMatch() {
				
		// Appends the suffix to the stored count, so "12" gives "12 名观众".
		return theAndminLookMatch==null?"观众量未知":theAndminLookMatch+" 名观众";
	}

}
