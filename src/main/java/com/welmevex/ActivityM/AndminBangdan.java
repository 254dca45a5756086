/*
 * Shows one of two kinds of leaderboard: a scrolling list of post cards, or a grid of users. Each
 * button builds a request in the shared params map and hands it to WebZYService as a MyTank. The
 * fragment registers itself under its own toString() key, and results come back through
 * onServiceResult, which fills tsList or userList and draws them. The last result is saved under
 * the key "o" and redrawn by onCreateView when the view is rebuilt; otherwise the first view
 * triggers a refresh. The host homeFragment drives the loading indicator and closes the page.
 */
package com.welmevex.ActivityM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.Ix.I_Service;
import com.welmevex.Ix.I_adapterAndFather;
import com.welmevex.po.AndminUser;
import com.welmevex.po.TSguangchang;
import com.welmevex.po.intentpo.IntentBoxpo;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;
import com.welmevex.ui.AiChuangImageTextView;
import com.welmevex.util.LDUTILS;
import com.welmevex.util.myadapter.GridAdapter;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class AndminBangdan extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, I_Service, I_adapterAndFather {
	private TextView titleText;
	private GridAdapter gridAdapter;
	private GridView gridView;
	private ScrollView scrollView;
	private LinearLayout cardContainer;
	/**
	 * Posts from the last post result; onSaveInstanceState saves them under "o".
	 */
	private ArrayList tsList = new ArrayList();
	/**
	 * Users from the last user result; saved like tsList, under the same key.
	 */
	private ArrayList userList = new ArrayList();
	private int targetRequestCode = 0;
	/**
	 * True only between onCreateView and its check near the end, unless saved state was restored.
	 */
	private boolean firstLoad = false;
	/**
	 * Request parameters, reused by every request and cleared by onClick and requestPage before
	 * refilling.
	 */
	HashMap params = new HashMap();
	private Context context;
	HomeFragment homeFragment;
	private LayoutInflater inflater;
	private int itemWidth;
	private int itemHeight;

	public AndminBangdan() {
		super();
	}

	/**
	 * The system recreates fragments through the no-argument constructor, so the item sizes are set
	 * only when this constructor is used; onCreateView then takes context, inflater and
	 * homeFragment from the host.
	 */
	@SuppressLint("ValidFragment")
	public AndminBangdan(Context context, HomeFragment homeFragment) {
		super();
		this.context = context;
		this.homeFragment = homeFragment;
		inflater = LayoutInflater.from(context);
		// Each image slot is a quarter of the screen in each direction; for example 720 by 1280
		// gives 180 by 320, and anything under 50 wide is forced to 50 by 70.
		int[] screenSize = LDUTILS.getInstance().getScreenSize(context);
		itemWidth = screenSize[0] / 4;
		itemHeight = screenSize[1] / 4;
		if (itemWidth < 50) {
			itemWidth = 50;
			itemHeight = 70;
		}
	}

	/**
	 * Builds a post-ranking request from the location kept in Main_ac's static fields. Only
	 * R.id.tank1 maps to a request type.
	 */
	private void requestTank(int sendTo) {
		String x, y, city;
		double latitude = Main_ac.lbsx;
		double longitude = Main_ac.lbsy;
		city = Main_ac.lbs;
		x = Double.toString(latitude);
		y = Double.toString(longitude);
		// An empty location city falls back to one derived from the address; if that is also
		// empty, the loading indicator is stopped, the user is told and nothing is sent.
		if (city != null && city.length() == 0) {
			city = LDUTILS.getInstance().tosity(Main_ac.addres);
			if (city.length() == 0) {
				homeFragment.qiaojieStopLoging();
				Toast.makeText(context, R.string.lbsEror_noDingWei,
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		params.put("x", x);
		params.put("y", y);
		params.put("cityID", city);
		MyTank myTank = null;
		// The "add" value and the newTankfg key are both this fragment's toString(); onDestroy
		// removes the registration with the same string.
		params.put("add", toString());
		switch (sendTo) {
		case R.id.tank1:
			myTank = new MyTank(WebZYService.TANK_BANGDAN_TSTUI, params);
			break;
		}
		WebZYService.newTank(myTank);
		WebZYService.newTankfg(toString(), this);
	}

	/**
	 * Inflates one card, fills its three images at the computed item size and its text, and
	 * appends it to cardContainer. The pai value picks which count is shown: 1 uses getTuiL, 2
	 * uses getHuifuL, and any other value leaves the count blank.
	 */
	private void addCard(TSguangchang ts, int position, int pai) {
		View view = inflater.inflate(R.layout.bangdancard, null);
		AiChuangImageTextView contentView = (AiChuangImageTextView) view
				.findViewById(R.id.neirong);
		TextView count = (TextView) view.findViewById(R.id.Pinpingjia);
		TextView order = (TextView) view.findViewById(R.id.order);
		ImageView noOrder = (ImageView) view.findViewById(R.id.no_order);
		ImageView image_ts_one = (ImageView) view.findViewById(R.id.hotimage);
		ImageView image_ts_two = (ImageView) view.findViewById(R.id.hotimage1);
		ImageView image_ts_three = (ImageView) view
				.findViewById(R.id.hotimage2);

		image_ts_one.setImageBitmap(ts.getBitmap_ts_photo_PATH_Image_One(
				itemWidth, itemHeight));
		image_ts_two.setImageBitmap(ts.getBitmap_ts_photo_PATH_Image_Two(
				itemWidth, itemHeight));
		image_ts_three.setImageBitmap(ts.getBitmap_ts_photo_PATH_Image_Three(
				itemWidth, itemHeight));
		contentView.setTextOrImage(ts.getNeirong());
		switch (pai) {
		case 1:
			count.setText(ts.getTuiL());
			break;
		case 2:
			count.setText(ts.getHuifuL());
			break;
		}
		// The post is kept as the tag so the click listener can read it back from the view.
		view.setTag(ts);
		view.setOnClickListener(new BangdanTsClickListener(this));
		// Positions 0 to 2 get the icon_1 to icon_3 badges; any later position hides the badge and
		// shows its rank as text instead, so position 3 shows "4".
		switch (position) {
		case 0:
			noOrder.setVisibility(View.VISIBLE);
			noOrder.setImageBitmap(homeFragment
					.getBitmapByPath(R.drawable.icon_1));
			cardContainer.addView(view);
			break;
		case 1:
			noOrder.setVisibility(View.VISIBLE);
			noOrder.setImageBitmap(homeFragment
					.getBitmapByPath(R.drawable.icon_2));
			cardContainer.addView(view);
			break;
		case 2:
			noOrder.setVisibility(View.VISIBLE);
			noOrder.setImageBitmap(homeFragment
					.getBitmapByPath(R.drawable.icon_3));
			cardContainer.addView(view);
			break;
		default:
			noOrder.setVisibility(View.INVISIBLE);
			order.setVisibility(View.VISIBLE);
			order.setBackgroundDrawable(homeFragment
					.getBitmapByPathTheDrawble(0));
			order.setText(new StringBuilder(String.valueOf(position + 1))
					.toString());
			cardContainer.addView(view);
			break;
		}
	}

	private void showUsers(ArrayList returnlist) {
		gridAdapter.setGridAdapter_For_Array(returnlist);
		gridView.setAdapter(gridAdapter);
	}

	/**
	 * Requests the user grid; with isShow true it adds the city under "o", otherwise only "add" is
	 * sent.
	 */
	private void requestPage(boolean isShow) {
		String city;
		// Clearing drops the x, y and cityID left by a post request, so a user request carries
		// only its own keys.
		params.clear();
		city = Main_ac.lbs;
		if (isShow) {
			if (city.length() == 0) {
				city = LDUTILS.getInstance().tosity(Main_ac.addres);
				if (city.length() == 0) {
					Toast.makeText(context, R.string.lbsEror_noDingWei,
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
			params.put("o", city);
		} else {
			params.clear();
		}
		params.put("add", toString());
		WebZYService.newTank(new MyTank(WebZYService.TANK_BANGDAN_FOR_USER_PEOPLE, params));
		WebZYService.newTankfg(toString(), this);
	}

	@Override
	public void addDingdan(String paiLatitude, String paiLongitude) {
	}

	@Override
	public void requestData() {
	}

	/**
	 * obj[0] is the request code as an Integer and obj[1] the returned list. Both lists are
	 * emptied and the loading indicator is stopped before any branch, so a null or empty result
	 * leaves a blank screen with a toast.
	 */
	@Override
	public void onServiceResult(Object... obj) {
		int requestValue = 0;
		int i;
		ArrayList returnlist;
		requestValue = (Integer) obj[0];
		tsList.clear();
		userList.clear();// 换了结果就不留上一屏的用户
		homeFragment.qiaojieStopLoging();
		switch (requestValue) {
		case WebZYService.TANK_BANGDAN_TSTUI: {
			returnlist = (ArrayList) obj[1];
			if (returnlist == null) {
				Toast.makeText(context, R.string.spucan_ts, Toast.LENGTH_SHORT)
						.show();
				break;
			} else if (returnlist.size() == 0) {
				Toast.makeText(context, R.string.spucan_ts, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			tsList.clear();
			tsList.addAll(returnlist);
			i = tsList.size();
			// At most 15 cards are drawn: 20 results give 15 cards, 7 give 7.
			int cardCount = 15;
			if (!(i > 15)) {
				cardCount = i;
			}
			if (scrollView.isShown()) {
				scrollView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.INVISIBLE);
			}
			// The flag set on each drawn post is what onCreateView reads back to choose pai when
			// it redraws saved cards.
			for (i = 0; i < cardCount; i++) {
				TSguangchang ts = (TSguangchang) tsList.get(i);
				ts.setIsKillAppLocal(1);// 标记为加载而来的热度
				addCard(ts, i, 1);
				tsList.add(ts);

			}
		}

			break;
		// Unlike the branch above, this one does not touch the visibility of the grid or the
		// scroll view.
		case WebZYService.TANK_BANGDAN_TSHF:
			returnlist = (ArrayList) obj[1];
			if (returnlist == null) {
				Toast.makeText(context, R.string.spucan_ts, Toast.LENGTH_SHORT)
						.show();
				break;
			} else if (returnlist.size() == 0) {
				Toast.makeText(context, R.string.spucan_ts, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			tsList.clear();
			tsList.addAll(returnlist);
			i = tsList.size();
			int cardCount = 15;
			if (!(i > 15)) {
				cardCount = i;
			}
			for (i = 0; i < cardCount; i++) {
				TSguangchang ts = (TSguangchang) tsList.get(i);
				ts.setIsKillAppLocal(2);// 标记为加载而来的回复
				addCard(ts, i, 2);
				tsList.add(ts);

			}
			break;
		case WebZYService.TANK_BANGDAN_FOR_USER_PEOPLE:
			returnlist = (ArrayList) obj[1];
			if (returnlist == null) {
				Toast.makeText(context, R.string.spucan_ts, Toast.LENGTH_SHORT)
						.show();
				break;
			} else if (returnlist.size() == 0) {
				Toast.makeText(context, R.string.spucan_ts, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			userList.clear();
			userList.addAll(returnlist);
			if (userList.size() == 0) {
				Toast.makeText(context, R.string.spucan_ts, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			if (gridView.isShown()) {
				gridView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.INVISIBLE);
			}
			showUsers(userList);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Cards are removed and params cleared for every button, including the close button.
		cardContainer.removeAllViews();
		params.clear();
		switch (v.getId()) {
		// Refresh asks for users without a city; more asks for users in the current city; tank1
		// asks for posts. Each one switches to the matching view before sending.
		case R.id.refresh:
			titleText.setText(R.string.ts_tuij_paihang2);
			homeFragment.qiaojieStarLoging();
			gridView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.INVISIBLE);
			requestPage(false);
			break;
		case R.id.more:
			titleText.setText(R.string.ts_remen_paihang2);
			homeFragment.qiaojieStarLoging();
			gridView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.INVISIBLE);
			requestPage(true);
			break;
		case R.id.tank1:
			titleText.setText(R.string.ts_hot2);
			homeFragment.qiaojieStarLoging();
			gridView.setVisibility(View.INVISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			requestTank(v.getId());
			break;
		case R.id.cancelRequestBt:
			// 目标请求码没人设，总是 0；关闭时按本页在窗口里的位置移除
			homeFragment.removewho(homeFragment.windows.indexOf(this));
			break;
		default:
			break;
		}
	}

	/**
	 * When saved state is present, posts are redrawn first; users are restored only when no posts
	 * were saved. With no saved state, firstLoad stays true and a refresh is fired.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int i;
		View view = inflater.inflate(R.layout.andminbangdan, container, false);
		// 系统用无参构造重建时，从宿主取回这三项
		if (homeFragment == null) {
			context = getActivity();
			this.inflater = inflater;
			homeFragment = ((Main_ac) getActivity()).homeFragment;
		}
		gridAdapter = new GridAdapter(context);
		firstLoad = true;
		cardContainer = (LinearLayout) view.findViewById(R.id.cardContainer);
		ImageView back = (ImageView) view.findViewById(R.id.cancelRequestBt);
		titleText = (TextView) view.findViewById(R.id.infoRequestText);
		gridView = (GridView) view.findViewById(R.id.requestGrid);
		scrollView = (ScrollView) view.findViewById(R.id.cShuomingActivity);
		ImageView hotButton = (ImageView) view.findViewById(R.id.tank1);
		ImageView refreshButton = (ImageView) view.findViewById(R.id.refresh);
		ImageView moreButton = (ImageView) view.findViewById(R.id.more);
		back.setOnClickListener(this);
		hotButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		targetRequestCode = getTargetRequestCode();
		if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
			firstLoad = false;
			IntentBoxpo intentbox = (IntentBoxpo) savedInstanceState
					.getParcelable("o");
			if (intentbox != null) {
				if (intentbox.getTSArraySize() > 0) {
					// A post whose flag is neither 1 nor 2 is skipped, but i still advances, so
					// later cards keep their original rank.
					for (i = 0; i < intentbox.getTSArraySize(); i++) {
						TSguangchang ts = intentbox.getTS(i);
						switch (ts.getIsKillAppLocal()) {
						case 1:
							addCard(ts, i, 1);
							break;
						case 2:
							addCard(ts, i, 2);
							break;
						}
					}
				} else if (intentbox.getAppAttributeSize() > 0) {
					ArrayList returnlist = new ArrayList();
					for (i = 0; i < intentbox.getAppAttributeSize(); i++) {
						returnlist.add(intentbox.getAppAttribute(i));
					}
					showUsers(returnlist);
				}
			}
		}
		if (firstLoad) {
			// performClick runs onClick for R.id.refresh, which sends the user request without a
			// city.
			refreshButton.performClick();
			homeFragment.qiaojieStarLoging();
		}

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The indicator is stopped so it does not stay on after this page goes away.
		homeFragment.qiaojieStopLoging();
		WebZYService.removeFragment(toString());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object item;
		item = parent.getItemAtPosition(position);
		// Only AndminUser items open a view; any other item type is ignored.
		if (item instanceof AndminUser) {
			homeFragment.onclickOpenViewHome((AndminUser) item);

		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Each non-empty list goes into its own IntentBoxpo, which onCreateView unpacks.
		if (tsList.size() > 0) {
			IntentBoxpo intentbox = new IntentBoxpo();
			for (Object ts : tsList) {
				intentbox.addTS((TSguangchang) ts);
			}
			outState.putParcelable("o", intentbox);
		}
		// Both lists are saved under the same key "o"; onServiceResult empties both before filling one, so
		// only the list of the screen shown is saved.
		if (userList.size() > 0) {
			IntentBoxpo intentbox = new IntentBoxpo();
			for (Object user : userList) {
				intentbox.addAppAttribute((AndminUser) user);
			}
			outState.putParcelable("o", intentbox);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// onCreateView sets the flag to true again whenever it builds a view, so this reset does
		// not stop a rebuilt view without saved state from refreshing.
		firstLoad = false;

	}

	@Override
	public boolean setonclickvalue(TSguangchang ts) {
		// Always returns false and ignores the post passed in.
		return false;
	}

}
