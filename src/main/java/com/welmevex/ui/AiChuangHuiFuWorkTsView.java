/*
 * Shows a reply dialog for one channel post, with the post and reply content drawn with inline
 * images, the poster's region and photo, and an input box that the first tap on the send view
 * reveals. Emoji chosen in an AiChuangBiaoqingView come back through onItemClick. They are
 * appended as a one-character placeholder carrying an image span, and their positions are kept in
 * emojiPositions. Sending rebuilds the message with the emoji tags, queues a reply request through
 * WebZYService.newTank and closes the dialog. open must be called first because it sets the post
 * info, sizes and owner flag that showDialog and onClick read, and the OnWorkTSdoHuiFuListener
 * must be set before any button is tapped.
 */
package com.welmevex.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welmevex.ActivityM.Main_ac;
import com.welmevex.R;
import com.welmevex.po.channelpo.PchannelGotohf;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;
import com.welmevex.util.FormatTools;
import com.welmevex.util.LDUTILS;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AiChuangHuiFuWorkTsView implements View.OnClickListener, TextView.OnEditorActionListener, AiChuangBiaoqingView.OnWorkTSBiaoQingDoListener {
	private PchannelGotohf huiFuInfo;
	private TextView sendView;
	private EditText inputText;
	private OnWorkTSdoHuiFuListener listener;
	Context context;
	private ImageView emojiButton;
	private LayoutInflater inflater;
	private Dialog dialog;
	/**
	 * Maps the text length right after each placeholder was appended to that emoji's "#=" tag;
	 * TreeMap keeps the keys ascending, so buildMessageText walks the text from left to right.
	 */
	private TreeMap emojiPositions = new TreeMap();
	private int width;
	private int height;

	private boolean isOwner = false;

	/**
	 * Returns the input with each surviving emoji's tag inserted just before its placeholder. A
	 * key is one past the placeholder's index, so the insert point is key - 1 plus six for each
	 * tag already inserted. Example: input "ab|c|" with keys 3 and 5 becomes "ab#=h001|c|" after
	 * the first insert, and the second tag goes at 5 + 6 - 1 = 10, before the last placeholder.
	 */
	private String buildMessageText(String input) {
		StringBuilder sb = new StringBuilder(input);
		Matcher m = Pattern.compile("|").matcher(sb);
		m.replaceAll("");
		Iterator<Map.Entry<Integer, String>> iter = emojiPositions.entrySet().iterator();
		Map.Entry entry = null;
		int offset = 0;
		while (iter.hasNext()) {
			entry = iter.next();
			String tag = (String) entry.getValue();
			if (tag.length() > 1) {
				int key = ((Integer) entry.getKey()).intValue();
				// 表情已被键盘删去或文字已改写，该位置不再是占位符，跳过
				if (key > input.length() || input.charAt(key - 1) != '|') {
					continue;
				}
				sb.insert(key + offset - 1, (String) entry.getValue());
				// Counts each inserted tag as six characters, the length of the "#=h" plus three
				// digits form that AiChuangImageTextView parses.
				offset = offset + 6;
			}
		}
		return sb.toString();
	}

	/**
	 * Time of the last accepted send, used to drop presses that come less than a second apart.
	 */
	private long lastSendTime = 0L;

	public AiChuangHuiFuWorkTsView(Context context, LayoutInflater inflater) {
		this.context = context;
		this.inflater = inflater;
	}

	private void showDialog(int screenWidth, int screenHeight) {
		dialog = new Dialog(this.context, R.style.Dialog_Translucent_NoTitle);

		View view = this.inflater.inflate(R.layout.work_huifu_home, null);

		AiChuangImageTextView tsText = (AiChuangImageTextView) view.findViewById(R.id.work_huifu_home_ts_text);
		this.emojiButton = ((ImageView) view.findViewById(R.id.work_put_biaoqing));
		TextView tvdiqu = (TextView) view.findViewById(R.id.work_huifu_home_ts_diqu);
		AiChuangImageTextView huifu = (AiChuangImageTextView) view.findViewById(R.id.content_huifu_text);
		this.inputText = ((EditText) view.findViewById(R.id.edittext_re_content));
		ImageView btnClose = (ImageView) view.findViewById(R.id.btnCloseHomeHuiFu);
		ImageView headImage = (ImageView) view.findViewById(R.id.address_user_photo);
		this.sendView = ((TextView) view.findViewById(R.id.work_huifu_home_ts_input));
		TextView cainaText = (TextView) view.findViewById(R.id.work_huiui_home_ts_cainshu);
		tsText.setTextOrImage(this.huiFuInfo.getTsneirong());
		huifu.setTextOrImage(this.huiFuInfo.getHfneirong());

		tvdiqu.setText(this.huiFuInfo.getDoname());

		this.inputText.setOnEditorActionListener(this);
		btnClose.setOnClickListener(this);
		this.sendView.setOnClickListener(this);
		this.emojiButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
		if (this.huiFuInfo.getUserphoto() != null) {
			headImage.setImageBitmap(this.huiFuInfo.getUserphoto());
		} else {
			headImage.setImageResource(R.drawable.touxiang2);
		}

		// The dialog is not shown yet, so inputText.isShown() is false. That means this click
		// takes the reveal branch, not the send branch.
		if (!this.isOwner) {
			this.sendView.performClick();
			cainaText.setVisibility(View.GONE);
		} else {
			cainaText.setOnClickListener(this);
		}
		this.dialog.setContentView(view);
		// Integer division truncates before scaling, so a 1085-pixel width gives 108 * 8 = 864.
		int w = screenWidth / 10 * 8;
		int h = screenHeight / 10 * 6;
		this.dialog.getWindow().setLayout(w, h);
		// The input is not on screen yet, so this returns false without hiding anything.
		closeInput(this.inputText);
		this.dialog.show();

	}

	/**
	 * Appends a one-character "|" placeholder that an ImageSpan draws as the emoji.
	 */
	private void appendEmoji(Drawable drawable, String ext) {
		if (drawable == null) {
			Toast.makeText(this.context, R.string.works_emoji_error, Toast.LENGTH_SHORT).show();
		} else {
			SpannableStringBuilder builder = new SpannableStringBuilder("|");
			// ImageSpan draws the drawable within these bounds, so they must first be set to its
			// own size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			this.inputText.append(builder);
			// The key is the new text length, one past the placeholder, which is what
			// buildMessageText and onRemoveLastImages expect.
			this.emojiPositions.put(Integer.valueOf(this.inputText.length()), "#=" + ext);
			openInput(this.inputText);
		}
	}

	/**
	 * Called when the emoji picker closes itself; it brings the keyboard back for this input.
	 */
	public void OnDoInitiativeClose() {
		openInput(this.inputText);
	}

	/**
	 * Returns true when the input is on screen and the hide request was made, and false otherwise;
	 * onEditorAction uses the result to decide whether to send.
	 */
	public boolean closeInput(EditText input) {
		if (input.isShown()) {
			InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
			return true;
		}
		return false;
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.work_put_biaoqing:
			closeInput(this.inputText);
			// The picker shows itself in its constructor, sized from the screen size that open
			// saved.
			AiChuangBiaoqingView biaoqingView = new AiChuangBiaoqingView(this.context, this.inflater, this.width,
					this.height);
			biaoqingView.setOnWorkTSBiaoQingDoListener(this);

			break;
			case R.id.btnCloseHomeHuiFu:
				// The listener is told before the dialog is cancelled.
				this.listener.OnDoInitiativeClose(this.huiFuInfo);
				this.dialog.cancel();
				if (this.inputText.isShown()) {
					closeInput(this.inputText);
				}

			break;
			case R.id.address_user_photo:
				// Only the owner can open the reply home from the photo; for others the tap does
				// nothing.
				if (this.isOwner) {
					this.listener.OnDoOpenHuiFuHome(this.huiFuInfo);
					this.dialog.cancel();
				}
				break;
			case R.id.work_huiui_home_ts_cainshu:
				// Builds the accept request from the post info under short keys and queues it
				// through WebZYService.newTank before closing.
				HashMap map = new HashMap();
				map.put("o", this.huiFuInfo.getDoid());
				map.put("t", this.huiFuInfo.getHfneirong());
				map.put("h", this.huiFuInfo.getHfnrid());
				map.put("matrix", this.huiFuInfo.getMatrix());
				map.put("matrixdo", this.huiFuInfo.getMatrix_do_id());
				map.put("j", this.huiFuInfo.getMatrix_lbs());
				MyTank mt = new MyTank(WebZYService.TANK_ANDMIN_CAINA_TS, map);
				WebZYService.newTank(mt);
				this.listener.OnDoInitiativeClose(this.huiFuInfo);
				if (this.inputText.isShown()) {
					closeInput(this.inputText);
				}
				this.dialog.cancel();
				this.listener.OnDoCaiNa(this.huiFuInfo);

			break;
			case R.id.work_huifu_home_ts_input:
				// The first press only reveals the input and emoji button; sending starts from the
				// second press.
				if (!this.inputText.isShown()) {
					this.inputText.setVisibility(View.VISIBLE);
					this.emojiButton.setVisibility(View.VISIBLE);
					openInput(this.inputText);
					v.setTag(Boolean.valueOf(false));
					return;
				}
				// A press within one second of the last accepted send is ignored; for example,
				// presses at 5000 and 5800 ms send only once.
				long now = System.currentTimeMillis();
				if (now - this.lastSendTime < 1000L) {
					return;
				}
				this.lastSendTime = now;

				String message = this.inputText.getText().toString();
				// Whitespace-only text counts as empty, but placeholders count as text, so a
				// message made only of emoji passes.
				if ((message == null) || (message.trim().length() < 1)) {
					Toast.makeText(this.context, R.string.works_huifu_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				message = buildMessageText(message);
				HashMap map_huifu = new HashMap();
				// Fills the shared location string from the stored address when it is still empty.
				if (Main_ac.lbs.length() == 0) {
					Main_ac.lbs = LDUTILS.getInstance().tosity(Main_ac.addres);
				}
				map_huifu.put("o", this.huiFuInfo.getDoid());
				map_huifu.put("t", this.huiFuInfo.getHfneirong());
				map_huifu.put("h", this.huiFuInfo.getHfnrid());
				map_huifu.put("f", message);
				// A fresh 32-character hex id for each send: the UUID without its four dashes.
				map_huifu.put("g", UUID.randomUUID().toString().replace("-", ""));
				map_huifu.put("j", this.huiFuInfo.getMatrix_lbs());
				map_huifu.put("matrix", this.huiFuInfo.getMatrix());
				map_huifu.put("matrixdo", this.huiFuInfo.getMatrix_do_id());
				MyTank mt_huifu = new MyTank(WebZYService.TANK_ANDMIN_HUIFU_CHANNEL, map_huifu);
				WebZYService.newTank(mt_huifu);
				if (this.inputText.isShown()) {
					closeInput(this.inputText);
				}
				// Hidden as INVISIBLE, so the next press on the send view reveals the input again.
				this.inputText.setVisibility(View.INVISIBLE);
				this.dialog.cancel();
				this.listener.OnDoInitiativeClose(this.huiFuInfo);

			break;
		}
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Always returns true, which consumes the key.
		if (((actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) &&
				(closeInput(this.inputText))) {
			// Reached only for GO, DONE, SEND or UNSPECIFIED while the input is on screen, and
			// closeInput has already hidden the keyboard by the time the send runs.
			this.sendView.performClick();
		}

		return true;
	}

	public void onItemClick(View v, int pos, long id, String textStr) {
		if ((v instanceof ImageView)) {
			Drawable drawable = ((ImageView) v).getDrawable();
			// Emoji are scaled to a 48 dp square, converted to pixels for this device.
			int size = LDUTILS.getInstance().dip2px(this.context, 48.0F);
			// textStr becomes the tag suffix stored after "#=".
			appendEmoji(FormatTools.getInstance().zoomDrawable(drawable, size, size), textStr);
		} else {
			Toast.makeText(this.context, R.string.works_emoji_select_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Deletes the last character and drops any emoji entry keyed at the old length, so removing a
	 * placeholder also forgets its tag. Example: in "ab|", the length is 3 and the key is 3, so
	 * both go. Empty text is left alone.
	 */
	public void onRemoveLastImages() {
		Editable text = this.inputText.getText();
		int length = text.length();
		if (length == 0) {
			return;
		}
		this.emojiPositions.remove(Integer.valueOf(length));
		text.delete(length - 1, length);
	}

	public void open(int screenWidth, int screenHeight, PchannelGotohf tsInfo) {
		this.huiFuInfo = tsInfo;
		this.width = screenWidth;
		this.height = screenHeight;
		// The owner is the user whose account matches the post's getMatrix_do_id value; this flag
		// decides whether the accept text and the photo tap are active.
		this.isOwner = this.huiFuInfo.getMatrix_do_id().equals(Main_ac.ANDMIN_USER.getAppzhanghu());
		showDialog(screenWidth, screenHeight);
	}

	/**
	 * The 300 ms delay lets the window settle before the keyboard is requested. The task runs on
	 * the UI thread, so no thread is made per call.
	 */
	public void openInput(EditText text) {
		text.postDelayed(new ShowSoftInputTask(this, text), 300L);
	}

	public void setOnWorkTSdoHuiFuListener(OnWorkTSdoHuiFuListener listener) {
		this.listener = listener;
	}

	public interface OnWorkTSdoHuiFuListener {
		void OnDoInitiativeClose(PchannelGotohf huiFuInfo);
		void OnDoCaiNa(PchannelGotohf huiFuInfo);
		void OnDoOpenHuiFuHome(PchannelGotohf huiFuInfo);
	}
}
