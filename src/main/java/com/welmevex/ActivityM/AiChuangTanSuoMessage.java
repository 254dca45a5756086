/*
 * Shows one topic in a floating message window inside HomeFragment: author, address, remaining
 * time, up to three photos, the body, and a thread of replies in messageContainer. requestData and
 * submitReply send MyTank requests through WebZYService and register this fragment under its
 * toString() key, and results come back through onServiceResult, which dispatches on the request
 * type in objects[0]. Emoji picked in the input are shown as "|" placeholders carrying an
 * ImageSpan and tracked in imageSpanMap; buildContent later swaps each placeholder for a "#=" tag.
 * Replies and the avatar are saved in onSaveInstanceState and read back in onCreateView.
 */
package com.welmevex.ActivityM;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.Time;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.Ix.I_Service;
import com.welmevex.po.AndminUser;
import com.welmevex.po.TSguangchang;
import com.welmevex.po.TSguangchang_UpdateMessage;
import com.welmevex.po.Tsguangchang_huifu;
import com.welmevex.po.intentpo.IntentBoxpo_tsview;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;
import com.welmevex.ui.AiChuangBiaoqingView;
import com.welmevex.ui.AiChuangBiaoqingView.OnWorkTSBiaoQingDoListener;
import com.welmevex.ui.AiChuangImageTextView;
import com.welmevex.ui.DragImageView;
import com.welmevex.util.FormatTools;
import com.welmevex.util.LDUTILS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Timer;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Pattern;

@SuppressLint("ValidFragment")
public class AiChuangTanSuoMessage extends Fragment implements OnClickListener,I_Service ,OnWorkTSBiaoQingDoListener{
	
	 
	public int theWindowsToPageIndex=0;
	/**
	 * Only a fallback: the constructor replaces both with the first and second screen dimensions
	 * less 50 and 80. They serve as decode bounds for photos and as dialog sizes.
	 */
	public int x_windows=100;
	public int y_windows=100;
	/**
	 * Set by the cancel button before the window is removed, so onSaveInstanceState saves nothing
	 * and onStop recycles the avatar.
	 */
	private boolean closed=false;
	/**
	 * True when the topic's worker and the current user have the same account.
	 */
	private boolean isOwnTopic=false;
	/**
	 * True for topics opened from window type 4. requestData then asks for the avatar and photos
	 * together. The flag is cleared once that combined result arrives, so later refreshes fetch
	 * the avatar only when it is still missing.
	 */
	private boolean isTypeFour=false;
	/**
	 * Set when onCreateView finds a non-empty saved state; only then does an empty refresh result
	 * show the "no replies" toast.
	 */
	private boolean restored=false;//是否恢复窗口
	private boolean isComeFromReply=false;
	/**
	 * Set by submitReply and refreshTimeText; the send button checks it before doing anything.
	 */
	private boolean timeExpired=false;//内容是否过期，过期后不能回复
	/**
	 * Reply list that onServiceResult replaces whole on refresh and sendReply extends.
	 * onSaveInstanceState persists it.
	 */
	private ArrayList replies=new ArrayList();
	
	/**
	 * Reused for each submit and emptied at the start of it.
	 */
	private StringBuilder contentBuilder=new StringBuilder();
	/**
	 * Key is the editor length just after an emoji placeholder was appended, one past the
	 * placeholder's index; the value is "#=" plus the emoji tag. TreeMap keeps the keys ascending,
	 * which the offset arithmetic in buildContent depends on.
	 */
	private TreeMap imageSpanMap=new TreeMap();
	/**
	 * Both maps are cleared and refilled on every requestData call.
	 */
	private HashMap requestParams=new HashMap();
	private HashMap imageRequestParams=new HashMap();
	/**
	 * Maps a reply id to the container child count just after that reply's view was added, i.e.
	 * the index right after it, so a nested reply can be inserted directly below its parent.
	 */
	private HashMap replyViewIndex=new HashMap();
	
	private TextView timeText;
	private TextView tsLookText;
	private TextView tuiText;
	private TextView addressText;
	private ImageView avatarView;
	private ImageView imageOneView;
	private ImageView imageTwoView;
	private ImageView imageThreeView;
	private ImageView emojiButton;
	private ImageView refreshView;
	private ImageView sendView;//发送按钮
	private Bitmap avatarBitmap;
	private LinearLayout messageContainer;
	
	private TSguangchang topic;
	private HomeFragment homeFragment;
	private AndminUser currentUser;
	private AndminUser workUser;
	private LayoutInflater inflater;
	EditText inputEdit;
    Context context;
    
    private int windowIndex;
    
    /**
     * Fragments need a public no-argument constructor for the framework to recreate them. Such an
     * instance has no topic, so onCreateView takes homeFragment from the host and builds no view.
     */
    public AiChuangTanSuoMessage()
    {
    	
    }
    
	/**
	 * Needs a non-null topic whose worker is set and a non-null current user. Example: a first
	 * screen dimension of 1080 and a second of 1920 give x_windows 1030 and y_windows 1840.
	 */
	public AiChuangTanSuoMessage(Context context,HomeFragment homeFragment,TSguangchang topic, AndminUser currentUser) {
		super();
		this.context = context;
		this.topic = topic;
		this.homeFragment = homeFragment;
		this.currentUser = currentUser;
		workUser=this.topic.getDoWork();
		workUser.setForHomeWindow(true);
		if( topic.getTheWindowsFrom()==4)
		{
			isTypeFour=true;
		}
		else
		{
			isTypeFour=false;
		}
		isComeFromReply=currentUser.isComeChannelHuifu();
		int[] screen_wh=LDUTILS.getInstance().getScreenSize(this.context);
		x_windows=screen_wh[0]-50;
		y_windows=screen_wh[1]-80;
		isOwnTopic=(this.workUser.getAppzhanghu()).equals(this.currentUser.getAppzhanghu());
	}
	/**
	 * Remaining whole minutes: (ctime - elapsed) / 60, where elapsed runs from the topic's
	 * creation time to currentTime. Example: ctime 3600 and elapsed 600 give 50. The result is 0
	 * when the creation time is empty, elapsed or ctime is not positive, or the time has run out.
	 */
	private int calcMinutesLeft(int ctime, String currentTime) {
        String tsscreattime = topic.getCtime();
        if (tsscreattime == null || tsscreattime.length() <= 0) {
            return 0;
        }
        int elapsed = WebZYService.doOutTimes(tsscreattime, currentTime);
        if (elapsed <= 0 || ctime <= 0) {
            return 0;
        }
        int remainingMinutes = (ctime - elapsed) / 60;
        return remainingMinutes > 0 ? remainingMinutes : 0;
    }
	/**
	 * Opens a null image as a toast only. Otherwise the dialog cannot be cancelled by back or an
	 * outside touch, so only the cancel button wired to SearchDialogCancelListener closes it. Its
	 * width is x_windows + 50, the full first screen dimension.
	 */
	private void showImageDialog(Bitmap image)
	{
		if(image==null)
		{
			Toast.makeText(context, R.string.get_dialogimage_prompt, Toast.LENGTH_SHORT).show();
		}
		else
		{
			Dialog dialog=new  Dialog(context, R.style.FullHeightDialog);
			View view=inflater.inflate(R.layout.dialog_view_image, null);
			DragImageView dragView = (DragImageView) view.findViewById(R.id.dialog_color_iv);
			ImageView cancelButton=(ImageView)view.findViewById(R.id.dialog_color_btn_cancel);
			cancelButton.setOnClickListener(new SearchDialogCancelListener(this,dialog));
			
			dragView.setImageBitmap(image);
			dragView.setScreen_H(y_windows+100);
			dragView.setScreen_W(x_windows+100);
			
			dialog.setCancelable(false);
			dialog.setContentView(view);
			dialog.getWindow().setLayout(x_windows+50, y_windows);
			dialog.show();
		}	
	}
	/**
	 * Appends a one-character "|" placeholder covered by an ImageSpan. Example: the editor holds
	 * "ab" (length 2), the placeholder lands at index 2, and the map key is 3.
	 */
	private void appendImageSpan(Drawable drawableimage,String tag)
	{
		if(drawableimage==null)
		{
			Toast.makeText(context, R.string.add_inputimages_defeat_prompt, Toast.LENGTH_SHORT).show();
		}
		else
		{
			SpannableStringBuilder spannable=new SpannableStringBuilder("|");
			int w=drawableimage.getIntrinsicWidth();
			int h=drawableimage.getIntrinsicHeight();
			drawableimage.setBounds(0, 0, w, h);
			ImageSpan imageSpan=new ImageSpan(drawableimage,ImageSpan.ALIGN_BASELINE);
			spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			inputEdit.append(spannable);
			imageSpanMap.put(inputEdit.length(), "#="+tag);
		}	
	}
	/**
	 * A reply to the topic itself goes to the end of the container. A reply to another reply is
	 * inserted at the index recorded for its parent. A reply whose parent has no recorded index is
	 * not added at all.
	 */
	private void addReplyView(View view,String replyToNeirongId,String hfnrid)
	{
		if(replyToNeirongId.equals(topic.getNeirongid()))
		{
			messageContainer.addView(view);
			replyViewIndex.put(hfnrid, messageContainer.getChildCount());
		}
		else
		{
			if(replyViewIndex.containsKey(replyToNeirongId))
			{
				messageContainer.addView(view, (Integer)replyViewIndex.get(replyToNeirongId));
			}
		}
	}
	/**
	 * A null user or a user without a bitmap shows the default head image. A real bitmap is kept
	 * in avatarBitmap, for saving and recycling, and also handed to workUser.
	 */
	private void updateAvatar(AndminUser andminUser)
	{
		if(andminUser==null)
		{
			avatarView.setImageResource(R.drawable.tstouxiang1);
		}
		else 
		{
			avatarBitmap=andminUser.getZhanghutou();
			if(avatarBitmap==null)
			{
				avatarView.setImageResource(R.drawable.tstouxiang1);
			}
			else
			{
				workUser.setZhanghutou(avatarBitmap);
				avatarView.setImageBitmap(avatarBitmap);
			}
		}
	}
	/**
	 * Each photo is decoded within the window bounds and stored back on the topic. A missing photo
	 * leaves its view as it was.
	 */
	private void updateImages(TSguangchang ts)
	{
		if(ts!=null)
		{
			Bitmap image_one=ts.getBitmap_ts_photo_PATH_Image_One(x_windows, y_windows);
			
			if(image_one!=null)
			{
				imageOneView.setImageBitmap(image_one);
				topic.setBitmap_ts_photo_PATH_Image_One(image_one);
			}
			Bitmap image_two=ts.getBitmap_ts_photo_PATH_Image_Two(x_windows, y_windows);
			if(image_two!=null)
			{
				imageTwoView.setImageBitmap(image_two);
				topic.setBitmap_ts_photo_PATH_Image_Two(image_two);
			}
			Bitmap image_three=ts.getBitmap_ts_photo_PATH_Image_Three(x_windows, y_windows);
			if(image_three!=null)
			{
				imageThreeView.setImageBitmap(image_three);
				topic.setBitmap_ts_photo_PATH_Image_Three(image_three);
			}
		}
	}
	/**
	 * The new look text is derived from the text shown now. The address is set on the topic first,
	 * then the county-level form is read back from it.
	 */
	private void updateTopicInfo(TSguangchang_UpdateMessage tsuiMessage)
	{
		if(tsuiMessage!=null)
		{
			tuiText.setText(tsuiMessage.getTui());
			topic.setAddresForCity(tsuiMessage.getFather_addres());
			addressText.setText(topic.getAddresForCity_xianjishi());
			String tsLookMath=(String)tsLookText.getText();
			tsLookText.setText(tsuiMessage.getTslookmath(tsLookMath));
		}
	}
	/**
	 * Always treated as a reply to the topic itself, so it is appended at the end.
	 */
	private void addOtherReplyView(Tsguangchang_huifu reply)
	{
		View view=inflater.inflate(R.layout.layout_chatting_item_other, null);
		TextView name=(TextView)view.findViewById(R.id.chatting_item_other_name);
		AiChuangImageTextView content=(AiChuangImageTextView)view.findViewById(R.id.chatting_item_other_content);
		content.setTextOrImage(reply.getMatrix_hfnr());
		name.setText(reply.getMatrix_hfname());
		addReplyView(view, topic.getNeirongid(),reply.getMatrix_hfnrid());
	}
	/**
	 * Adds the just-sent reply locally under the same id sent to the server, so its view index can
	 * key later nested replies. The self layout is used only when the current user is the topic's
	 * author.
	 */
	private void sendReply(String content,String hfnrid)
	{
		Tsguangchang_huifu reply=new Tsguangchang_huifu();
		reply.setMatrix_hfnr(content);
		reply.setMatrix_hfnrid(hfnrid);
		reply.setMatrix_hfdoid(currentUser.getAppzhanghu());
		reply.setMatrix_hfname(currentUser.getAppzhUsername());
		reply.setMatrix_lastnrid(topic.getNeirongid());
		replies.add(reply);
		
		if(topic.getAppzhanghu().equals(reply.getMatrix_hfdoid()))
		{
			addSelfReplyView(reply);
		}
		else
		{
			addOtherReplyView(reply);
		}
	}	
	/**
	 * An empty or null list leaves the current views alone. Otherwise the container is rebuilt.
	 * The best reply, when the topic names one, is placed first; the topic author's replies use
	 * the self layout and nest under their parent; everyone else's replies are appended.
	 */
	private void showReplies(ArrayList replyList)
	{
		if(replyList ==null || replyList.size()==0)
		{
			
		}
		else
		{
			Log.e("tsview", "mathdoUihfts -> "+replyList.size());
			messageContainer.removeAllViews();
			for (Iterator iterator = replyList.iterator(); iterator.hasNext();) 
			{
				Tsguangchang_huifu reply = (Tsguangchang_huifu) iterator.next();
				String goodhuifu=topic.getGoodhuifu();
				if(goodhuifu!=null && goodhuifu.length()>0)
				{
					if(goodhuifu.equals(reply.getMatrix_hfnrid()))
					{
						addTopReplyView(reply);
					}
					else
					{
						if(topic.getAppzhanghu().equals(reply.getMatrix_hfdoid()))
						{
							addSelfReplyView(reply);
						}
						else
						{
							addOtherReplyView(reply);
						}
					}
				}
				else
				{
					if(topic.getAppzhanghu().equals(reply.getMatrix_hfdoid()))
					{
						addSelfReplyView(reply);
					}
					else
					{
						addOtherReplyView(reply);
					}
				}	
			}
		}
	}
	/**
	 * Every "|" is stripped, then the recorded tags are put back where their placeholders were.
	 * Example: "ab|c|" with keys 3 and 5 and tag "#=x" strips to "abc". The first insert goes at
	 * 3+0-1=2, giving "ab#=xc" and offset 2; the second goes at 5+2-1=6, giving "ab#=xc#=x".
	 */
	private String buildContent(String content)
	{
		StringBuilder sbutil=new StringBuilder(content);
		
		sbutil=new StringBuilder(Pattern.compile("\\|").matcher(sbutil).replaceAll(""));
		int offset = 0;
		Set entryset = imageSpanMap.entrySet();
		//把表情标记插回到对应位置
		for (Iterator iterator = entryset.iterator(); iterator.hasNext();) 
		{
			Entry entry = (Entry) iterator.next();
			String tag=(String)entry.getValue();
			if(tag.length()>1)
			{
				// Each key is taken as one past its placeholder's index. The tags already inserted
				// before it, less their removed placeholders, have shifted later positions, and offset
				// carries that shift.
				sbutil.insert((Integer)entry.getKey()+offset-1, tag);
				offset=offset+tag.length()-1;
			}		
		}
		// Cleared so the next message starts with no leftover emoji positions.
		imageSpanMap.clear();
		return sbutil.toString();
	}
	/**
	 * Best reply: it carries an avatar and is always placed at index 0, above the rest.
	 */
	private void addTopReplyView(Tsguangchang_huifu reply)
	{
		View view=inflater.inflate(R.layout.layout_chatting_item_first, null);
		TextView name=(TextView)view.findViewById(R.id.chatting_item_first_name);
		ImageView touxiang=(ImageView)view.findViewById(R.id.chatting_item_first_avatar); 
		Bitmap avatar=reply.getZhanghutou();
		if(avatar==null)
		{
			touxiang.setImageResource(R.drawable.tstouxiang1);
		}
		else
		{
			touxiang.setImageBitmap(avatar);
		}
		AiChuangImageTextView content=(AiChuangImageTextView)view.findViewById(R.id.chatting_item_first_content);
		name.setText(reply.getMatrix_hfname());
		content.setTextOrImage(reply.getMatrix_hfnr());
		messageContainer.addView(view, 0);
	}
	/**
	 * Despite its name, createTime receives the current time. Example: allTime 1800 accepts an
	 * elapsed value of 1799 but not 1800. Returns false when the topic's creation time is shorter
	 * than two characters.
	 */
	private boolean isWithinTime(int allTime, String createTime) {
        String ownCreateTime = topic.getCtime();
        if (ownCreateTime == null || ownCreateTime.length() <= 1) {
            return false;
        }
        int elapsed = WebZYService.doOutTimes(ownCreateTime, createTime);
        return allTime >= 0 && elapsed >= 0 && elapsed < allTime;
    }
	/**
	 * Nests under the reply's own parent id rather than always under the topic.
	 */
	private void addSelfReplyView(Tsguangchang_huifu reply)
	{
		View view=inflater.inflate(R.layout.layout_chatting_item_self, null);
		AiChuangImageTextView content=(AiChuangImageTextView)view.findViewById(R.id.chatting_item_self_content);
		content.setTextOrImage(reply.getMatrix_hfnr());
		addReplyView(view,reply.getMatrix_lastnrid(),reply.getMatrix_hfnrid());
	}
	
	/**
	 * Hides the keyboard first. An empty deadline marks the topic expired and hides the input.
	 * Non-blank sendText wins over the editor's text, and the editor is cleared either way. Blank
	 * content sends nothing.
	 */
	void submitReply(String sendText)
	{
		InputMethodManager imm = (InputMethodManager)context.getSystemService(context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		
		String timeString=topic.getDieingtime();
		if(timeString ==null || timeString.length()==0)
		{
			timeText.setText("0");
			emojiButton.setVisibility(View.GONE);
			inputEdit.setVisibility(EditText.GONE);
			timeExpired=true;
			Toast.makeText(context, R.string.ts_timeexpired, Toast.LENGTH_SHORT).show();
		}
		else
		{
			contentBuilder.delete(0, contentBuilder.length());
			if(sendText !=null && sendText.trim().length()>=1)
			{
				contentBuilder.append(sendText);
				inputEdit.setText("");//清空文本内容
			}
			else
			{
				contentBuilder.append(inputEdit.getText().toString());
				inputEdit.setText("");//清空文本内容
			}
			if(contentBuilder.length()<1 || contentBuilder.toString().trim().length()<1)
			{
				
			}
			else
			{
				String content = buildContent(contentBuilder.toString());
				int time = Integer.parseInt(timeString);
	            boolean allowed = false;
	            String currentTime = currentTimeString();

	            // Type 1 needs a deadline value of at least 30. Types 2 to 4 need the elapsed time
	            // since creation to be below the deadline. Any other type is always allowed.
	            switch (topic.getTheWindowsFrom()) {
	                case 1:
	                    allowed = time >= 30;
	                    break;
	                case 2:
	                    allowed = isWithinTime(time, currentTime);
	                    break;
	                case 3:
	                    allowed = isWithinTime(time, currentTime);
	                    break;
	                case 4:
	                    allowed = isWithinTime(time, currentTime);
	                    break;
	                default:
	                    allowed = true;
	                    break;
	            }

				if (!allowed) {
	                Toast.makeText(context, R.string.ts_timeexpired, Toast.LENGTH_SHORT).show();
	            } else {
	                HashMap httpParams = new HashMap();
	                httpParams.put("o", topic.getNeirong());
	                httpParams.put("t", content);
	                // A fresh 32-character hex id; the same id goes into the local reply so both
	                // sides agree.
	                String huifunrid = UUID.randomUUID().toString().replace("-", "");
	                httpParams.put("h", huifunrid);
	                httpParams.put("j", topic.getLbsing());
	                httpParams.put("matrix", topic.getNeirongid());
	                httpParams.put("matrixdo", topic.getAppzhanghu());
	                // The "hiufu" flag is sent only when the current user owns the topic.
	                if (topic.getAppzhanghu().equals(currentUser.getAppzhanghu())) {
	                    httpParams.put("hiufu", "a");
	                }
	                MyTank myTank = new MyTank(WebZYService.TANK_ANDMIN_HUIFU, httpParams);
	                WebZYService.newTank(myTank);
	                WebZYService.newTankfg(AiChuangTanSuoMessage.this.toString(), AiChuangTanSuoMessage.this);
	                boolean webconnect = LDUTILS.getInstance().phonewebsystem(context);
	                // The request is issued in both cases, but the local view appears only when a
	                // network connection is reported.
	                if (webconnect) {
	                    sendReply(content, huifunrid);
	                }
	            }
	        }

		}
	}
	
	/**
	 * Hour, minute and second joined with ":" and no zero padding, e.g. 9:05:07 becomes "9:5:7".
	 * It carries no date.
	 */
	private String currentTimeString()
	{
		Time time=new Time();
		time.setToNow();
		int h=time.hour;
		int min =time.minute;
		int s=time.second;
		StringBuffer sb=new StringBuffer();
		sb.append(h);
		sb.append(":");
		sb.append(min);
		sb.append(":");
		sb.append(s);
		return sb.toString();
	}
	/**
	 * Types 1 and other types show the deadline divided by 60, and a result of 0 or less hides the
	 * input and marks expiry. Types 2 to 4 use calcMinutesLeft and never hide the input.
	 */
	private void refreshTimeText()
	{
		
		String timestring=topic.getDieingtime();
		// 与 submitReply 一样，空的到期值按已到期（0）算
		int alltime=(timestring ==null || timestring.length()==0) ? 0 : Integer.parseInt(timestring);
		String timedata=null;
		int timenumber=0;
		if(topic.getTheWindowsFrom()==1)
		{
			timenumber=alltime/60;
			if(timenumber>0)
			{
				
			}
			else 
			{
				timenumber=0;
				emojiButton.setVisibility(View.GONE);
				inputEdit.setVisibility(EditText.GONE);
				timeExpired=true;
			}
			timedata=new StringBuilder(String.valueOf(timenumber)).toString();
		}
		else if(topic.getTheWindowsFrom()==4)
		{
			String currenttimestring=currentTimeString();
			int minutesLeft=calcMinutesLeft(alltime,currenttimestring);
			timenumber=minutesLeft;
			timedata=new StringBuilder(String.valueOf(minutesLeft)).toString();
		}
		else if(topic.getTheWindowsFrom()==3)
		{
			String currenttimestring=currentTimeString();
			int minutesLeft=calcMinutesLeft(alltime,currenttimestring);
			timenumber=minutesLeft;
			timedata=new StringBuilder(String.valueOf(minutesLeft)).toString();
		}
		else if(topic.getTheWindowsFrom()==2)
		{
			String currenttimestring=currentTimeString();
			int minutesLeft=calcMinutesLeft(alltime,currenttimestring);
			timenumber=minutesLeft;
			timedata=new StringBuilder(String.valueOf(minutesLeft)).toString();
		}
		else
		{
			timenumber=alltime/60;
			if(timenumber>0)
			{
			}
			else 
			{
				emojiButton.setVisibility(View.GONE);
				inputEdit.setVisibility(EditText.GONE);
				timeExpired=true;
			}
			timedata=new StringBuilder(String.valueOf(timenumber)).toString();
		}
		// Three or more digits are divided by 60 once more, so 150 shows as "2".
		if(timedata.length()>=3)
		{
			timedata=new StringBuilder(String.valueOf(timenumber/60)).toString();
		}
		Log.e("tansuo", " 消息页面的时间更新，alltime "+alltime+" creattime "+topic.getCtime());
		timeText.setText(timedata);
	}
	/**
	 * When the emoji panel closes itself, the keyboard is reopened after openInput's 300 ms delay.
	 */
	@Override
	public void OnDoInitiativeClose() {
		openInput(inputEdit);
	}
	public void closeInput(EditText editText) {
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
	/**
	 * The "add" value is this fragment's toString(), the same key passed to newTankfg, so the
	 * service can route results back here.
	 */
	@Override
	public void requestData() {
		Log.w("tsview", "requestData()刷新 函数 ");
		
		requestParams.clear();
		requestParams.put("huifuneirongid", topic.getNeirongid());
		requestParams.put("huifutoid", topic.getAppzhanghu());
		requestParams.put("j",topic.getLbsing());
		requestParams.put("add", toString());
		
		MyTank myTank=new MyTank(WebZYService.TANK_TS_GETOTHERHUIFU_AND_TSUPDATE, requestParams);
		WebZYService.newTank(myTank);
		WebZYService.newTankfg(AiChuangTanSuoMessage.this.toString(), AiChuangTanSuoMessage.this);
		
		// The avatar request is sent only when no avatar is held yet or the topic is type 4.
		if(avatarBitmap==null || isTypeFour)
		{
			imageRequestParams.clear();
			imageRequestParams.put("o", topic.getAppzhanghu());
			imageRequestParams.put("j", topic.getLbsing());
			imageRequestParams.put("hiufu", topic.getNeirongid());
			imageRequestParams.put("add", toString());
			MyTank m;
			if(isTypeFour)
			{
				m=new MyTank(WebZYService.TANK_TSFM_LOOKUSER_IMG_AND_TSNR_PHOTO, imageRequestParams);
			}
			else
			{
				m=new MyTank(WebZYService.TANK_TSFM_LOOKUSER_IMG, imageRequestParams);
			}
			Log.w("tsview", "requestData()刷新 函数获取消息图片资源 ");
			WebZYService.newTank(m);
			WebZYService.newTankfg(AiChuangTanSuoMessage.this.toString(), AiChuangTanSuoMessage.this);
		}
		
		// Runs at once and does not wait for the requests.
		refreshTimeText();
	}
	@Override
	public void onServiceResult(Object... objects) {
		try
		{
			 // Type 4 windows leave the loading indicator running until their combined image
			 // result arrives.
			 if(isTypeFour)
			 {
				 
			 }
			 else
			 {
				homeFragment.qiaojieStopLoging();
			 }

			int httptype=(Integer)objects[0];
			
			switch (httptype) {
			case WebZYService.TANK_TS_GETOTHERHUIFU_AND_TSUPDATE:
				ArrayList tempReplies=(ArrayList)objects[1];
				String goodhuifu=(String)objects[2];
				 TSguangchang_UpdateMessage updateMessage=(TSguangchang_UpdateMessage)objects[3]; 
				 // A best-reply id is taken only when its trimmed length exceeds 6, so a blank or
				 // short value keeps the previous one.
				 if(goodhuifu !=null && goodhuifu.trim().length()>6)
				 {
					 topic.setGoodhuifu(goodhuifu);
				 }
				 // An empty result keeps the replies already shown; only a non-empty one replaces
				 // the list.
				 if(tempReplies ==null || tempReplies.size()==0)
				 {
					 if(restored==true)
					 {
						 Toast.makeText(context, R.string.ts_no_hufumessage, Toast.LENGTH_SHORT).show();
					 }
				 }
				 else
				 {
					 replies.clear();
					 replies.addAll(tempReplies);
					 showReplies(replies);
					 Toast.makeText(context, R.string.ts_updatemessage_prompt, Toast.LENGTH_SHORT).show();
				 }
				 updateTopicInfo(updateMessage);
				break;
			case WebZYService.TANK_TSFM_LOOKUSER_IMG:
				AndminUser andminUser=(AndminUser)objects[1];
				updateAvatar(andminUser);
				break;
			case WebZYService.TANK_TSFM_LOOKUSER_IMG_AND_TSNR_PHOTO:
				homeFragment.qiaojieStopLoging();
				isTypeFour=false;
				AndminUser andminUser2=(AndminUser)objects[1];
				TSguangchang ts=(TSguangchang)objects[2];
				updateAvatar(andminUser2);
				updateImages(ts);
				break;

			default:
				break;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View view) {
		
		// Emoji picker, delayed send, refresh, close, author page and photo dialogs, chosen by
		// view id.
		switch (view.getId()) {
		case R.id.chat_input_icon:
			closeInput(inputEdit);
			AiChuangBiaoqingView biaoqingView=new AiChuangBiaoqingView(context,inflater,x_windows,y_windows);
			biaoqingView.setOnWorkTSBiaoQingDoListener(this);
			break;
		case R.id.chat_input_send:
			// The send task runs 300 ms later on a Timer rather than immediately.
			if(timeExpired)
			{
				Toast.makeText(context,R.string.ts_timeexpired,Toast.LENGTH_SHORT).show();
			}
			else
			{
				Timer timer=new Timer();
				SearchShowKeyboardTask searchShowKeyboardTask=new SearchShowKeyboardTask(AiChuangTanSuoMessage.this);
				timer.schedule(searchShowKeyboardTask, 300);
			}
			break;
		case R.id.chat_input_refresh:
			homeFragment.qiaojieStarLoging();
			requestData();	
			break;
		case R.id.messge_num_cancel:
			// Set before the window is removed, so the lifecycle callbacks that follow see it.
			closed=true;
			homeFragment.removewho(homeFragment.windows.indexOf(this));
			break;
		case R.id.message_menu_layout:   //打开用户主页
			homeFragment.onclickOpenViewHome(workUser);
			break;
		case R.id.chatting_item_first_image_one:
			// Each photo click decodes the topic's photo again within the window bounds before
			// showing the dialog.
			Bitmap newimage_one=topic.getBitmap_ts_photo_PATH_Image_One(x_windows, y_windows);
			showImageDialog(newimage_one);
			break;
		case R.id.chatting_item_first_image_two:
			Bitmap newimage_two=topic.getBitmap_ts_photo_PATH_Image_Two(x_windows, y_windows);
			showImageDialog(newimage_two);
			break;
		case R.id.chatting_item_first_image_three:
			Bitmap newimage_three=topic.getBitmap_ts_photo_PATH_Image_Three(x_windows, y_windows);
			showImageDialog(newimage_three);
			break;
		default:
			break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if(homeFragment==null)
		{
			// 系统用空构造重建：帖子不在保存的状态里，不建视图
			homeFragment=((Main_ac)getActivity()).homeFragment;
			return null;
		}
		homeFragment.qiaojieStopLoging();
		
		View rootView=null;
		rootView=inflater.inflate(R.layout.content_bgts_message, container,false);
		// Item views are inflated from the stored context rather than from the inflater passed in.
		this.inflater=LayoutInflater.from(context);
		
		
		TextView name=(TextView)rootView.findViewById(R.id.messge_num_name);
		addressText=(TextView)rootView.findViewById(R.id.messge_num_address);
		timeText=(TextView)rootView.findViewById(R.id.messge_num_time);
		tsLookText=(TextView)rootView.findViewById(R.id.messge_num_tslook);
		tuiText=(TextView)rootView.findViewById(R.id.messge_num_tui);
		inputEdit=(EditText)rootView.findViewById(R.id.chat_input_messge);
		AiChuangImageTextView content=(AiChuangImageTextView)rootView.findViewById(R.id.messge_num_content);
		ImageView cancelImage=(ImageView)rootView.findViewById(R.id.messge_num_cancel);
		imageOneView=(ImageView)rootView.findViewById(R.id.chatting_item_first_image_one);
		imageTwoView=(ImageView)rootView.findViewById(R.id.chatting_item_first_image_two);
		imageThreeView=(ImageView)rootView.findViewById(R.id.chatting_item_first_image_three);
		emojiButton=(ImageView)rootView.findViewById(R.id.chat_input_icon);
		RelativeLayout people_layout=(RelativeLayout)rootView.findViewById(R.id.message_menu_layout);
		refreshView=(ImageView)rootView.findViewById(R.id.chat_input_refresh);
		sendView=(ImageView)rootView.findViewById(R.id.chat_input_send);
		avatarView=(ImageView)rootView.findViewById(R.id.messge_num_name_icon);
		messageContainer=(LinearLayout)rootView.findViewById(R.id.chatting_message_container);
		
		
		
		imageOneView.setImageBitmap(topic.getBitmap_ts_photo_PATH_Image_One());
	    imageTwoView.setImageBitmap(topic.getBitmap_ts_photo_PATH_Image_Two());
	    imageThreeView.setImageBitmap(topic.getBitmap_ts_photo_PATH_Image_Three());
	    name.setText(topic.getAppzhUsername());
		addressText.setText(topic.getAddresForCity_xianjishi());
		
		// Set twice: first from null, then from the text that first call produced.
		tsLookText.setText(topic.getTheTSLookMatch(null));
		content.setTextOrImage(topic.getNeirong());
		avatarBitmap=topic.getZhanghutou();
		if(avatarBitmap==null)
		{
			avatarView.setImageResource(R.drawable.tstouxiang1);
		}
		else 
		{
			avatarView.setImageBitmap(avatarBitmap);
		}
		
		// The target request code is never set, so these stay 0; close looks up this page's own index.
		theWindowsToPageIndex=getTargetRequestCode();
		
		 windowIndex= getTargetRequestCode();
		imageOneView.setOnClickListener(this);
		imageTwoView.setOnClickListener(this);
		imageThreeView.setOnClickListener(this);
		// Only a registered user gets listeners for sending, emoji and the author page; others get
		// a toast and no input.
		if(currentUser.isIsuser())
		{
			inputEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
			sendView.setOnClickListener(this);
			emojiButton.setOnClickListener(this);
			people_layout.setOnClickListener(this);
		}
		else
		{
			Toast.makeText(context, R.string.promptapplicationuser, Toast.LENGTH_SHORT).show();
			inputEdit.setVisibility(View.GONE);
			emojiButton.setVisibility(View.GONE);
		}
		cancelImage.setOnClickListener(this);
		refreshView.setOnClickListener(this);
		
		timeText.setText(topic.getDieingtimeForMinute());
		String timelookstr=(String)tsLookText.getText();		
		tsLookText.setText(topic.getTheTSLookMatch(timelookstr));
		tuiText.setText(topic.getTuiL());
		
		
		
		// Saved replies are shown without a network call. With no replies saved, a saved avatar is
		// restored instead. Only a reply box that was saved but empty triggers requestData. A
		// non-empty state that has neither replies nor an avatar does nothing.
		if(savedInstanceState !=null && !savedInstanceState.isEmpty())
		{
			IntentBoxpo_tsview msgReplies=savedInstanceState.getParcelable(topic.getNeirongid());
			restored = true;
			if(msgReplies ==null || msgReplies.getArraySize()==0)
			{
				if(savedInstanceState.containsKey("hiufu"))
				{
					avatarBitmap=savedInstanceState.getParcelable("hiufu");
					if(avatarBitmap !=null) avatarView.setImageBitmap(avatarBitmap);
				}
				else
				{
					if(msgReplies !=null)
					{
						requestData();
					} 	
				}
			}
			else
			{
				showReplies(msgReplies.getTSArrayAlls());
			}
			
		}
		else
		{
			requestData();
		}
		
		
		return rootView;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		homeFragment.qiaojieStopLoging();
		// Unregisters the toString() key that requestData and submitReply registered.
		WebZYService.removeFragment(toString());
	}
	@Override
	public void onItemClick(View view, int position, long id,
			String tag) {
		// The emoji drawable is scaled to a 48 dp square in pixels before being appended as a
		// placeholder.
		if (view instanceof ImageView) {
            ImageView emoji = (ImageView)view;
            Drawable d = emoji.getDrawable();
            int imagesize = LDUTILS.getInstance().dip2px(context, 48.0F);
            d = FormatTools.getInstance().zoomDrawable(d, imagesize, imagesize);
            appendImageSpan(d, tag);
        }
        else
        {
            Toast.makeText(context, R.string.add_inputemoji_defeat_prompt, Toast.LENGTH_SHORT).show();
        }
		
	}
	/**
	 * The last character is deleted, and any emoji entry keyed at the current length, which is a
	 * placeholder at the end, is dropped with it. Plain text finds no entry. An empty editor
	 * deletes nothing.
	 */
	@Override
	public void onRemoveLastImages() {
		Editable editable = inputEdit.getText();
        int length = editable.length();
        imageSpanMap.remove(length);
        if (length > 0) {
            editable.delete(length - 1, length);
        }
		
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(closed)
		{
			
		}
		else
		{
			// The keys match what onCreateView reads back: the topic id for replies and "hiufu"
			// for the avatar.
			if(replies.size()>0)
			{
				IntentBoxpo_tsview msgReplies=new IntentBoxpo_tsview();
				for (Iterator iterator = replies.iterator(); iterator.hasNext();) {
					Tsguangchang_huifu reply = (Tsguangchang_huifu) iterator.next();
					msgReplies.addTS(reply);
				}
				outState.putParcelable(topic.getNeirongid(), msgReplies);		
			}
			if(avatarBitmap !=null)
			{
				outState.putParcelable("hiufu", avatarBitmap);
			}
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		homeFragment.onAppStarted();
	}
	@Override
	public void onStop() {
		super.onStop();
		// The avatar is recycled only after the window was closed with the cancel button.
		if(closed)
		{
			if(avatarBitmap !=null)
			try
			{
				avatarBitmap.recycle();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}	
	}
	/**
	 * Shows the keyboard after 300 ms through a Timer task.
	 */
	public void openInput(EditText editText) {
        Timer timeshow = new Timer();
        EditTextKeyboardTask taskshow = new EditTextKeyboardTask(AiChuangTanSuoMessage.this, editText);
        timeshow.schedule(taskshow, 300);
    }
	
}
