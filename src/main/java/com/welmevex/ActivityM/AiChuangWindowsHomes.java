/*
 * Drives one home panel: it shows the user's name, avatar and match text, a column of timed "ts"
 * posts that show their remaining minutes, and a grid of app users that offers a load-more link
 * when a page brings more than 13. requestData queues requests through WebZYService and registers
 * this fragment as the callback under its toString(). onServiceResult routes each reply by the
 * integer code in reply[0], merging data into tsList or appList and rebuilding the views. tsList
 * and the children of tsContainer are kept in the same order so refreshTsList can update or drop
 * item i by index. The panel slides down and up with a TranslateAnimation whose offsets come from
 * static fields on Main_ac, and both lists plus the expanded state are saved into a parcel box and
 * rebuilt in onCreateView.
 */
package com.welmevex.ActivityM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.Ix.I_Service;
import com.welmevex.po.AndminUser;
import com.welmevex.po.TSguangchang;
import com.welmevex.po.intentpo.IntentBoxpo;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;
import com.welmevex.ui.AiChuangImageTextView;
import com.welmevex.util.myadapter.GridAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ValidFragment is suppressed because the fragment is built through the argument constructor below
 * rather than only the empty one.
 */
@SuppressLint("ValidFragment")
public class AiChuangWindowsHomes extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,I_Service{

	/**
	 * The panel moved by slideDown and slideUp; the animation listeners receive this fragment.
	 */
	RelativeLayout slideLayout;
	/**
	 * Both toggle layouts call toggleSlide through onClick; the two empty layouts are shown or
	 * hidden by the replies, refreshTsList and the refresh click.
	 */
	private RelativeLayout bottomToggleLayout,topToggleLayout,
	                       emptyAppLayout,emptyTsLayout;//需要控制是否显示的空集合项
	private ImageView avatarView;
	/**
	 * Also acts as the check in requestData: while it is null an avatar request is sent. It is
	 * saved under key "j".
	 */
	private Bitmap avatarBitmap; //主界面 头像
	private Context context;
	/**
	 * true means the panel is open; toggleSlide flips it before animating, so true leads to
	 * slideDown. Saved as mode 2 when true, otherwise 1.
	 */
	private boolean isExpanded   = true;//是否处于展开状态
	boolean gridHeightMeasured = false;
	boolean boxHeightMeasured = false;
	/**
	 * Set by the delete click; onStop then recycles the avatar bitmap and leaves showToast as it
	 * is.
	 */
	private boolean isRemoved    = false;//是否已被用户移除
	/**
	 * Set only when a saved box is restored; cleared in onStop unless the panel was removed.
	 */
	private boolean showToast    = false;//  whether show toasts
	boolean loadMoreHidden = false;
	private boolean firstLaunch  = true;
	/**
	 * Need to calculate through the GridView mobile board logic values y axis and height and
	 */
	int defaultAnimY = 0;
	/**
	 * Fallback for Main_ac's all-box height in slideUp when either stored box height is under 10.
	 */
	int defaultBoxHeight = 0;
	/**
	 * Recomputed in slideUp as all-box height minus tree-box height, e.g. 300 - 100 = 200.
	 */
	int animDelta = 40;
	
	private int requestCode = 0; //本类所在片段的请求代码，用于通知父片段移除
	private int screenWidth = 0;//屏幕宽高
	private int screenHeight = 0;//屏幕宽高
	/**
	 * 0 lets requestAppList ask for the first page. A first page of more than 13 sets it to 1,
	 * which stops further first-page requests, and each full load-more page adds one. The
	 * load-more click sends it as "t".
	 */
	private int pageIndex = 0;//Turn the page
	/**
	 * Replaced in the constructor by a quarter of the screen width and a fifth of its height, e.g.
	 * 1080x1920 gives 270x384; sizes the three thumbnails of each ts row.
	 */
	private int imageWidth = 70;//在线相册图片高宽
	private int imageHeight = 90;//在线相册图片高宽
	//recorded last click on the zoom / shrink the Fragment of a timestamp. To anti-shake
	private long lastClickTime = 0;
	
	GridView appGrid;
	private GridAdapter gridAdapter;
	LinearLayout tsContainer;//广场条目容器
	TextView loadMoreText;//load more webpage apps
	private TextView lookMatchText;//whom I looked for where
	private TextView usernameText;
	/**
	 * Parameters for the first app page; cleared before each use.
	 */
	private HashMap pageParams;
	/**
	 * Shared by the ts request in requestData and the load-more click.
	 */
	private HashMap homeParams;
	/**
	 * newTsList is scratch space that showTsList and mergeTsList both clear on entry, so neither
	 * may run while the other still needs its contents.
	 */
	private ArrayList tsList,appList,newTsList;//广场集合, app 好友集合, 临时集合
    /**
     * Supplies the account, location and name fields sent in requests; updateAvatar writes a
     * fetched bitmap back into it.
     */
    AndminUser user;
    private LayoutInflater inflater;
    //待移除的过期条目
    private SparseArray pendingRemovals;
    //复用的时间字符串缓冲
    StringBuffer timeBuffer;
    /**
      * 父片段，负责加载提示、移除本片段与打开内容
      */
    HomeFragment homeFragment;
    
    public AiChuangWindowsHomes(){
    	
    }
	
	/**
	 * Builds every list, map, the time buffer and the adapter up front, so later code can add to
	 * tsList and appList directly.
	 */
	@SuppressWarnings("static-access")
	public AiChuangWindowsHomes(Context context,HomeFragment homeFragment,
			AndminUser showInMe,AndminUser showToOther,int width,int height) {
		this.context = context;
		this.homeFragment = homeFragment;
		this.user = showInMe;
		inflater = LayoutInflater.from(context);
		screenWidth = width;
		screenHeight = height;
		imageWidth = screenWidth/4;
		imageHeight = screenHeight/5;
		pageParams = new HashMap();
		homeParams = new HashMap();
		pendingRemovals = new SparseArray();
		newTsList = new ArrayList();
		timeBuffer = new StringBuffer();
		tsList = new ArrayList();
		appList = new ArrayList();
		gridAdapter = new GridAdapter(context);
	}
	//计算ts剩余分钟数
	private int calcRemainMinutes(TSguangchang tSguangchang){
		// Takes the item's total from getDieingtime and the elapsed value from
		// WebZYService.doOutTimes between its ctime and the current clock string, then divides the
		// difference by 60. Example: 600 and 120 give 480/60 = 8; 100 and 10 give 90/60 = 1, which
		// is forced to 0. A negative elapsed value returns 0, and a non-numeric dieing time throws
		// NumberFormatException.
		int remainMinutes = 0;
		String fabsj = tSguangchang.getCtime();
		String codeEncrypt = thisSystemTime(tSguangchang.
				getUpdatetimeForServiceSystem());
		int remain = Integer.parseInt(tSguangchang.getDieingtime());
		int times = WebZYService.doOutTimes(fabsj, codeEncrypt);
		
		Log.w("homes", "检验ts 剩余时间 "+fabsj+" 获取的时间 "+codeEncrypt
				+" all "+remain +" x "+times);
		
		if(times >= 0){
			remainMinutes = ((remain-times)/60);
			if(remainMinutes <= 1){
				remainMinutes = 0;
			}
		}
		return remainMinutes;
	}
	//更新用户 头像
	private void updateAvatar(AndminUser me){
		// A null user, or a user without a bitmap, shows the default drawable. In the second case
		// avatarBitmap is left null, so the next requestData asks for the avatar again.
		if(me == null){
			avatarView.setImageResource(R.drawable.avatar);
		}else{
			avatarBitmap = me.getZhanghutou();
			if(avatarBitmap == null){
				avatarView.setImageResource(R.drawable.avatar);
			}else{
				// Keeps the fetched bitmap on the shared user so a view later built by
				// onCreateView shows it without a request.
				user.setZhanghutou(avatarBitmap);
				avatarView.setImageBitmap(avatarBitmap);
			}
		}
	}
	/**
	 * 提供ts手动固化广场视图
	 * @param txlist
	 */
	private void showTsList(ArrayList txlist){
				// Rebuilds the container from scratch: items that isStillValid flags go to
				// newTsList and get no row, and every other item gets an inflated row. The flagged
				// items are removed from tsList after the loop, not during it, so the iteration
				// stays valid and child i matches tsList item i. Every caller here passes tsList
				// itself.
				tsContainer.removeAllViews();
				newTsList.clear();
				for (Object object : txlist) {
					TSguangchang temp = (TSguangchang)object;
					
					//已过期的ts 不显示，记下待移除
					if(isStillValid(temp)){
						newTsList.add(temp);
						continue;
					}
					int r_m = calcRemainMinutes(temp);
					
					//将这个广场布置到当前界面上
					View itemView = inflater.inflate(R.layout.dghome_image_text_item, null);
					AiChuangImageTextView newTS_TextView = (AiChuangImageTextView) itemView.
							findViewById(R.id.ts_content);
					TextView newTS_huifu = (TextView) itemView.findViewById(R.id.ts_huifu);
					TextView newTS_tui = (TextView) itemView.findViewById(R.id.ts_tui);
					TextView newTs_remain = (TextView) itemView.findViewById(R.id.ts_remain);
					
					ImageView img1 = (ImageView) itemView.findViewById(R.id.ts_img1);
					ImageView img2 = (ImageView) itemView.findViewById(R.id.ts_img2);
					ImageView img3 = (ImageView) itemView.findViewById(R.id.ts_img3);
					
					img1.setImageBitmap((temp.
							getBitmap_ts_photo_PATH_Image_One(imageWidth,imageHeight)));
					img2.setImageBitmap((temp.
							getBitmap_ts_photo_PATH_Image_Two(imageWidth,imageHeight)));
					img3.setImageBitmap((temp.
							getBitmap_ts_photo_PATH_Image_Three(imageWidth,imageHeight)));

					// Concatenating with "" turns the count into text; setText with a bare int
					// would treat it as a resource id.
					newTs_remain.setText(r_m+"");
					newTS_TextView.setTextOrImage(temp.getNeirong());
					newTS_huifu.setText(temp.getHuifuL());
					newTS_tui.setText(temp.getTuiL());
					//提供扩展
					itemView.setTag(temp);
					//开始提供点击事件
					itemView.setOnClickListener(new GuangchangClickListener(this));
					
					tsContainer.addView(itemView);
				}  
				//移除已过期的ts
				tsList.removeAll(newTsList);
				Log.w("home", "setBoxTs（） 创建在线集合 其中共有 "+txlist.size()
						+" 应该删除的 "+newTsList.size() +" 全局的 "+tsList.size());
				// The empty layout depends on what is left in tsList after the removal.
				if(tsList.size() == 0){
					emptyTsLayout.setVisibility(View.VISIBLE);
				}else{
					emptyTsLayout.setVisibility(View.GONE);
				}
	}
	//将服务器获取到的新广场内容和原有广场内容进行合并
	private void mergeTsList(ArrayList newWyts){
		// Matches by getNeirongid: a known id only takes the new server update time and keeps its
		// other fields, while an unknown one is appended. Example: local A, B with incoming B', C
		// leaves A, B (now carrying B's new time), C in that order. A null id on an incoming item
		// throws NullPointerException.
		newTsList.clear();
		for(Object in :newWyts){
			boolean isExists = false;
			TSguangchang newTs = (TSguangchang)in;
			for(Object ox : tsList){
				TSguangchang loaclTS = (TSguangchang)ox;
				//同一个ts 只更新服务器时间
				if(newTs.getNeirongid().equals(loaclTS.getNeirongid())){
					isExists = true;
					loaclTS.setUpdatetimeForServiceSystem(newTs.getUpdatetimeForServiceSystem());
					break;
				}
			}
			if(!isExists){
				newTsList.add(newTs);
			}
		}
		Log.e("homewindows","update_catchhomeTSArrayList 去重叠算法通过，允许被进一步显示的量为 "+newTsList.size()
				+"  原始全局容器量 "+tsList.size()  );
		// Appending after the scan keeps existing items at their indexes.
		tsList.addAll(newTsList);
		newTsList.clear();
	}
	
	//返回 true 表示已过期或无法判断，剩余超过1分钟时返回 false
	private boolean isStillValid(TSguangchang tSguangchang){
		// Starts as true, so a null item or a ctime of length 0 or 1 counts as expired and returns
		// before the parse. Only a positive total, a non-negative elapsed value and more than one
		// whole minute left give false. Example: total 300 and elapsed 100 leave 200/60 = 3, so
		// false; total 119 and elapsed 0 leave 1, so true.
		boolean stillValid = true;
		if(tSguangchang != null){
			//下载时间
			String fabsj = tSguangchang.getCtime();
			//系统当前时间
			String codeEncrypt = thisSystemTime(tSguangchang.
					getUpdatetimeForServiceSystem());
			if(fabsj == null || fabsj.length()<=1){
				return stillValid;
			}
			int remain = Integer.parseInt(tSguangchang.getDieingtime());
			int times = WebZYService.doOutTimes(fabsj, codeEncrypt);
			
			Log.w("homes", "检验ts 是否 到期 "+fabsj+" 获取的时间 "+codeEncrypt
					+" all "+remain +" x "+times);
			if(remain > 0 && times>=0){
				//如果时间剩余大于1分钟 则挂着
				int remainMinutes = ((remain-times)/60);
				if(remainMinutes > 1){
					stillValid = false;
				}
			}
			
		}
		return stillValid;
	}
	/**
	 * Walks tsList by index against the container's children, relying on the order showTsList
	 * builds; an index with no child view is skipped. Expired items are collected with their index
	 * as key, and live ones get their minute text updated.
	 */
	private void refreshTsList(){
		pendingRemovals.clear();
		for (int i = 0; i < tsList.size(); i++) {
			View child = tsContainer.getChildAt(i);
			TSguangchang tSguangchang = (TSguangchang)tsList.get(i);
			
			if(child != null){
				if(isStillValid(tSguangchang)){
					pendingRemovals.put(i, tSguangchang);
				}else{
					//还没过期
					int r_m = calcRemainMinutes(tSguangchang);
					TextView textView = (TextView) child.findViewById(R.id.ts_remain);
					textView.setText(r_m+"");
				}
			}
			
		}
		//倒序删除，避免前面的删除改变后面视图的下标
		for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
			// SparseArray keeps keys sorted, so the last entry is the highest position: with
			// expired items at 1 and 3, view 3 goes before view 1, which still sits at 1. The item
			// leaves tsList by value, not by index.
			tsList.remove(pendingRemovals.valueAt(i));
			tsContainer.removeViewAt(pendingRemovals.keyAt(i));
		}
		// Only shows the empty layout here; hiding it is left to showTsList and the replies.
		if(tsList.size() == 0){
			emptyTsLayout.setVisibility(View.VISIBLE);
		}
		// Cleared again so the map holds no removed items between calls.
		pendingRemovals.clear();
		
	}
	//从上到下滑动
	private void slideDown() {
		// A stored offset under 10 counts as unmeasured and is replaced by defaultAnimY. The view
		// moves from 0 down by that offset over 500 ms, and CollapseAnimationListener gets this
		// fragment for the animation events.
		if(Main_ac.pagePeople_animation_y<10){
			Main_ac.pagePeople_animation_y = defaultAnimY;
		}
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, Main_ac.pagePeople_animation_y);  
        anim.setDuration(500);  
        anim.setRepeatCount(0);  
        anim.setAnimationListener(new CollapseAnimationListener(this));
        slideLayout.startAnimation(anim);
	}
	//从下到上滑动
    private void slideUp() {
    	// Same offset fallback as slideDown. In addition, if either stored box height is under 10,
    	// both are reset: the all-box height to defaultBoxHeight and the tree-box height to
    	// defaultAnimY. These Main_ac values are static, so a reset here applies to every panel.
    	if(Main_ac.pagePeople_animation_y<10){
			Main_ac.pagePeople_animation_y = defaultAnimY;
		}
    	if(Main_ac.pagePeople_animation_y_height_allbox<10 ||
    	Main_ac.pagePeople_animation_y_height_treebox<10){
    		Main_ac.pagePeople_animation_y_height_allbox = defaultBoxHeight;
    		Main_ac.pagePeople_animation_y_height_treebox = defaultAnimY;
		}
		animDelta = (Main_ac.pagePeople_animation_y_height_allbox-Main_ac.pagePeople_animation_y_height_treebox);
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -Main_ac.pagePeople_animation_y);
        anim.setDuration(500);  
        anim.setRepeatCount(0);   
        anim.setAnimationListener(new ExpandAnimationListener(this));
        slideLayout.startAnimation(anim);
    }
    //切换 滑动
    private void toggleSlide(){
    	// The flag changes before the animation starts, so isExpanded already holds the target
    	// state while the 500 ms move runs.
    	if(isExpanded){
    		isExpanded = false;
        	slideDown();
    	}else{
    		isExpanded = true;
    		slideUp();
    	}
    }
    //加载 网页应用
    private void requestAppList(){
    	// Runs only while pageIndex is 0 or less; once a first page of more than 13 set it to 1,
    	// only load-more adds apps. "add" is toString(), the same string used to register this
    	// fragment as the callback, and "t" carries the current app count, or "1" without a list.
    	if(pageIndex <1){
			//请求APP
			pageParams.clear();
			pageParams.put("add",toString());
			pageParams.put("o", user.getAppzhanghu());
			if(appList != null){
				pageParams.put("t", appList.size()+"");
			}else{
				pageParams.put("t", "1");
			}
			WebZYService.newTank(new MyTank(WebZYService.TANK_HOME_FOR_USER_PEOPLE_TREE, pageParams));
			//注册回调
			WebZYService.newTankfg(this.toString(), this);
		}
    }
	/**
	 * Sends up to three requests, registering this fragment for each reply: the app page, the ts
	 * list with match text and, while no avatar is held, the avatar. The loading indicator started
	 * here is stopped by the ts reply or by onStop. The countdown refresh at the end runs on the
	 * current list, before any reply arrives.
	 */
	@Override
	public void requestData() {
		//网页应用列表
		requestAppList();
		//请求我艾创的人
		homeParams.put("add",toString());
		homeParams.put("o", user.getLbsing());
		homeParams.put("t", user.getAppzhanghu());
		WebZYService.newTank(new MyTank(WebZYService.TANK_ANDMIN_GET_ING_TS_AND_LOOKPEOPLEMATH, homeParams));
		//注册回调
		WebZYService.newTankfg(this.toString(), this);
		
		//提供 桥接活动增长
		homeFragment.qiaojieStarLoging();
		
		if(avatarBitmap == null){
			HashMap avatarParams = new HashMap();
			avatarParams.put("o", user.getAppzhanghu());
			avatarParams.put("add", toString());
			WebZYService.newTank(new MyTank(WebZYService.TANK_TSFM_LOOKUSER_IMG_FOR_HOME, avatarParams));
			WebZYService.newTankfg(this.toString(), this);
		}
		//刷新剩余时间并移除过期的ts
		refreshTsList();
	}

	/**
	 * The ts and app branches can return early, which skips the toast check at the end.
	 */
	@Override
	public void onServiceResult(Object... reply) {
		// reply[0] must be an Integer request code. The later slots are cast to the types each
		// case expects.
		switch ((Integer) reply[0]) {
		case WebZYService.TANK_ANDMIN_GET_ING_TS_AND_LOOKPEOPLEMATH:
			//关闭桥接活动
			homeFragment.qiaojieStopLoging();
			
			// reply[1] holds the items and reply[2] the match text. reply[3] is a user name, shown
			// only when updateAppUserName reports true.
			ArrayList tsItems = (ArrayList) reply[1];
			String look = (String) reply[2];
			String newName = (String) reply[3];
			user.setTheAndminLookMatch(look);
			lookMatchText.setText(user.getTheAndminLookMatch());
			if(user.updateAppUserName(newName)){
				usernameText.setText(user.getAppzhUsername());
			}
			if(tsItems!=null&&tsItems.size()!=0){
				emptyTsLayout.setVisibility(View.GONE);
				
				//看看列表是否存在，如果创建了那么开始手动检验，刷新视图
				if(tsList != null){
					// Merging keeps tsList's existing order so the rows rebuilt by showTsList line
					// up with it.
					mergeTsList(tsItems);
				}else{
					//第一次启动 直接 赋值结果对象
					tsList = tsItems;
				}
				showTsList(tsList);
				// After merging, the reply list is emptied; tsList keeps its own references to the
				// items.
				tsItems.clear();
			}else{
				emptyTsLayout.setVisibility(View.VISIBLE);
				return;
			}
			break;
		case WebZYService.TANK_HOME_FOR_USER_PEOPLE_TREE:
			// A null reply changes nothing except showing the empty layout when appList is already
			// empty. A non-empty reply replaces appList's contents; an empty one shows the empty
			// layout and keeps the old entries.
			ArrayList newApps = (ArrayList) reply[1];
			//显示网页应用
			if(newApps == null){
				if(appList!=null && appList.size() == 0 
						&&appList!=null&&appList.size() == 0){
					emptyAppLayout.setVisibility(View.VISIBLE);
					return;
				}else{
					return;
				}
			}
			if(appList != null && newApps.size() >0){
				appList.clear();
				appList.addAll(newApps);
				emptyAppLayout.setVisibility(View.GONE);
			}else{
				emptyAppLayout.setVisibility(View.VISIBLE);
				return;
			}
			//绑定到视图中
			gridAdapter.setGridAdapter_For_Array(appList);
			// More than 13 apps means another page may exist: 14 sets pageIndex to 1 and shows the
			// load-more text, while 13 hides it.
			if(newApps.size() > 13){
				pageIndex = 1;
				loadMoreText.setVisibility(View.VISIBLE);
			}else{
				loadMoreText.setVisibility(View.GONE);
			}
			gridAdapter.notifyDataSetChanged();
			// Cleared only after its entries are copied into appList.
			newApps.clear();
			break;
		case WebZYService.TANK_TSFM_LOOKUSER_IMG:
		case WebZYService.TANK_TSFM_LOOKUSER_IMG_FOR_HOME:
			//单独查询这个人的 头像
			AndminUser avatarUser = (AndminUser)reply[1];
			updateAvatar(avatarUser);
			break;
		case WebZYService.TANK_HOME_FOR_USER_PEOPLE_TREE_GETMATCH:
			//网页应用集合查询加载更多
			ArrayList loadMores = (ArrayList) reply[1];
			// Appends rather than replaces. An empty or null page changes nothing and leaves the
			// load-more text as it was. A page of more than 13 advances pageIndex, which the next
			// click sends as "t".
			if(loadMores!=null && loadMores.size() >0){
				appList.addAll(loadMores);
				gridAdapter.setGridAdapter_For_Array(appList);
				if(loadMores.size() >13){
					pageIndex++;
					loadMoreText.setVisibility(View.VISIBLE);
				}else{
					loadMoreText.setVisibility(View.GONE);
				}
				gridAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
		// showToast is true only after a restore from saved state, so ordinary replies show no
		// toast.
		if(showToast){
			Toast.makeText(context, R.string.tip_reshow_windows, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 重复点击防抖
	 */
	@Override
	public void onClick(View view) {
		// Both toggles share lastClickTime, and a rejected click does not update it. Example:
		// clicks at 1000 and 1300 ms differ by 300, so the second shows a toast and is ignored; a
		// click at 1600 is 600 after 1000 and passes.
		switch (view.getId()) {
		case R.id.farme_home_top_toggle_second:
			long currentClickTime = System.currentTimeMillis();
			if(currentClickTime - lastClickTime<500){
				Toast.makeText(context, R.string.tip_quick_trigger, Toast.LENGTH_SHORT).show();
				return;
			}
			lastClickTime = currentClickTime;
			toggleSlide();
			break;
		case R.id.farme_home_bottom_toggle:
			long currentClickTime2 = System.currentTimeMillis();
			if(currentClickTime2 - lastClickTime<500){
				Toast.makeText(context, R.string.tip_quick_trigger, Toast.LENGTH_SHORT).show();
				return;
			}
			lastClickTime = currentClickTime2;
			toggleSlide();
			break;
		case R.id.farme_home_app_load_more:
			//断网后再次点击可以再次请求//应用更多
			homeParams.clear();
			homeParams.put("add",toString());
			homeParams.put("o", user.getAppzhanghu());
			homeParams.put("t", pageIndex+"");
			homeParams.put("h", appList.size()+"");
			WebZYService.newTank(new MyTank(WebZYService.TANK_HOME_FOR_USER_PEOPLE_TREE_GETMATCH, homeParams));
			//注册回调
			WebZYService.newTankfg(this.toString(), this);
			break;
		case R.id.home_frame_refresh:
			// The empty views are hidden while requestData runs the requests again. The replies set them
			// visible or gone afresh.
			if(emptyAppLayout.isShown()){
				emptyAppLayout.setVisibility(View.INVISIBLE);
			}
			if(emptyTsLayout.isShown()){
				emptyTsLayout.setVisibility(View.INVISIBLE);
			}
			requestData();
			break;
		case R.id.home_frame_delete:
			//通知父片段移除本片段
			homeFragment.removewho(homeFragment.windows.indexOf(this));
			isRemoved = true;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Binds views and listeners, shows the user's name, match text and avatar, then either
	 * restores from the "j" and "o" parcels or requests fresh data. The measuring listeners are
	 * attached only while Main_ac's stored offset or box heights are below 200, 100 or 60.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 目标请求码没人设，总是 0；关闭时按本页在窗口里的位置移除
		requestCode = this.getTargetRequestCode();
		View v = inflater.inflate(R.layout.frame_home, container, false);
		
		topToggleLayout = (RelativeLayout) 
				v.findViewById(R.id.farme_home_top_toggle_second);
		bottomToggleLayout = (RelativeLayout) 
				v.findViewById(R.id.farme_home_bottom_toggle);
		slideLayout = (RelativeLayout) 
				v.findViewById(R.id.framehome_top_to_bottom);
		emptyTsLayout = (RelativeLayout) v.findViewById(R.id.home_frame_ts_null) ;
		emptyAppLayout = (RelativeLayout) v.findViewById(R.id.home_frame_right_null) ;
		tsContainer = (LinearLayout) v.findViewById(R.id.guangchang_container);
		appGrid = (GridView) v.findViewById(R.id.framehome_grid_webapp);
		loadMoreText = (TextView) v.findViewById(R.id.farme_home_app_load_more);
		lookMatchText = (TextView) v.findViewById(R.id.farme_home_bottom_lookmatch);
		usernameText = (TextView) v.findViewById(R.id.farme_home_top_username);
		avatarView = (ImageView) v.findViewById(R.id.farme_home_top_avatar);
		ImageView refresh = (ImageView) v.findViewById(R.id.home_frame_refresh);
		ImageView deleImageView = (ImageView) v.findViewById(R.id.home_frame_delete);
		
		deleImageView.setOnClickListener(this);
		refresh.setOnClickListener(this);
		appGrid.setOnItemClickListener(this);
		// Aichuang slide event registration listen
		topToggleLayout.setOnClickListener(this);
		bottomToggleLayout.setOnClickListener(this);
		loadMoreText.setOnClickListener(this);
		usernameText.setText(user.getAppzhUsername());
		lookMatchText.setText(user.getTheAndminLookMatch());
		//尚未测量过布局尺寸时注册测量监听
		if(Main_ac.pagePeople_animation_y<200 
				||Main_ac.pagePeople_animation_y_height_allbox<100
				||Main_ac.pagePeople_animation_y_height_treebox<60){
			appGrid.getViewTreeObserver().addOnPreDrawListener(
					new TreeBoxMeasureListener(this));
			slideLayout.getViewTreeObserver().addOnPreDrawListener(
					new AllBoxMeasureListener(this));
		}
		//绑定适配器，扩展业务等
		appGrid.setAdapter(gridAdapter);
		//主人界面初始化完成头像设置
		avatarBitmap = user.getZhanghutou();
		if(avatarBitmap == null){
			avatarView.setImageResource(R.drawable.avatar);
		}else{
			avatarView.setImageBitmap(avatarBitmap);
		}
		// With saved state present, firstLaunch becomes false. If the "o" box is missing, requestData
		// runs once here, and the firstLaunch call below is skipped.
		if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
			// Restore last user switch state
			firstLaunch = false;
			avatarBitmap = savedInstanceState.getParcelable("j");
			if(avatarBitmap != null){
				avatarView.setImageBitmap(avatarBitmap);
			}
			IntentBoxpo box = savedInstanceState.getParcelable("o");
			if(box != null){
				showToast = true;
				//同一实例恢复时列表还在，先清空再放入保存的内容
				tsList.clear();
				appList.clear();
				if(box.getTSArraySize() > 0){
					for(int i =0;i<box.getTSArraySize();i++){
						TSguangchang ptSguangchang = box.getTS(i);
						tsList.add(ptSguangchang);
					}
					//显示ts
					showTsList(tsList);
				}else{
					emptyTsLayout.setVisibility(View.VISIBLE);
				}
				if(box.getAppAttributeSize() > 0){
					for(int i =0;i<box.getAppAttributeSize();i++){
						AndminUser aAndminUser = box.getAppAttribute(i);
						appList.add(aAndminUser);
					}
					gridAdapter.setGridAdapter_For_Array(appList);
					gridAdapter.notifyDataSetChanged();
				}else{
					emptyAppLayout.setVisibility(View.VISIBLE);
				}
				// Mode 2 means the panel was saved expanded and is left as is. Otherwise
				// isExpanded is forced true, so the synchronous performClick goes through onClick
				// and toggleSlide to slideDown and ends collapsed with isExpanded false. The click
				// passes the 500 ms guard only when lastClickTime is older than that.
				if(box.getIfclickdMoshi() != 2){
					isExpanded = true;
					bottomToggleLayout.performClick();
				}
				
				// pageIndex survives only when the app empty layout is showing and at least 3 apps
				// were restored; otherwise it drops to 0 so requestAppList can ask for the first
				// page again.
				if(pageIndex > 0){
					if(emptyAppLayout.isShown() && appList!=null && appList.size()>=3){
						
					}else{
						pageIndex = 0;
					}
				}
				
				// Returning here skips both requestData calls, so a restored panel shows saved
				// data until requestData runs again.
				return v;
			}
			//没有保存的数据，所以重新访问服务请求数据
			requestData();
		}
		//第一次启动
		if(firstLaunch){
			requestData();
		}
		return v;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Only AndminUser entries go to the parent; any other adapter item is ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object itemObject = parent.getItemAtPosition(position);
        if(itemObject instanceof AndminUser){
        	//交给父片段打开内容
        	homeFragment.onclickOpenViewHome((AndminUser)itemObject);
        }
		
	}
	
	/**
	 * Saves the avatar under "j" and, when both lists exist, a box under "o" holding the expanded
	 * mode plus every ts and app item; onCreateView reads the same keys.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (avatarBitmap != null) {
			outState.putParcelable("j", avatarBitmap);
		}
		if(tsList != null && appList != null){
			IntentBoxpo box = new IntentBoxpo();
			//记录当前展开/收起状态
			if(isExpanded){
				box.setIfclickdMoshi(2);
			}else{
				box.setIfclickdMoshi(1);
			}
			// Both lists are copied into the box and kept; the restore in onCreateView empties them
			// before refilling. appList is saved only inside this branch.
			if(tsList.size()>=0){
				for(Object o : tsList){
					TSguangchang tSguangchang = (TSguangchang)o;
					box.addTS(tSguangchang);
				}
              if(appList.size()>=0){
            	  for(Object ox : appList){
      				AndminUser aappuser = (AndminUser)ox;
      			    box.addAppAttribute(aappuser);
      			  }
              }
			}
			outState.putParcelable("o",box);
		}
	}
	
	/**
	 * onStop calls qiaojieStopLoging every time. A panel still in place drops showToast, while a
	 * removed one recycles its avatar bitmap; any exception from recycle is printed and swallowed.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if(!isRemoved){
			showToast = false;
		}
		if(isRemoved && avatarBitmap != null){
			try {
				avatarBitmap.recycle();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//homefragment 不需要显示桥接活动
		homeFragment.qiaojieStopLoging();
		
	}
	//返回当前手机时间，格式如 6:0:30（不补零）
	public String thisSystemTime(String ssf) {
		// Builds the string in the reused timeBuffer, which is emptied first and recreated if
		// null, so each call returns a new String from the same buffer. Both countdown methods
		// pass the result to doOutTimes as the current time.
		Time time = new Time();
		time.setToNow();
		int hour=time.hour;
		int minute=time.minute;
		int second=time.second;
		if(timeBuffer == null){
			timeBuffer = new StringBuffer();
		}
		timeBuffer.delete(0, timeBuffer.length());
		timeBuffer.append(hour);
		timeBuffer.append(":");
		timeBuffer.append(minute);
		timeBuffer.append(":");
		timeBuffer.append(second);
		return timeBuffer.toString();
	}
}
