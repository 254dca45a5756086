/*
 * Runs the dialog for writing a post: text with inline emoji, up to three photos, an expiry time
 * from a seek bar, and three buttons, each of which sends the post with its own type. Each emoji
 * is typed as a '|' character carrying an ImageSpan, and emojiPositions records where it sits so
 * that insertEmojiTags can put its tag text into the message on send. Photos arrive through
 * setSelectSystemPhoto and fill the slots in order. photoCount and the three hasPhoto flags track
 * the filled slots, and a long press on a filled slot can empty it and move later photos forward.
 * A type button builds a TSguangchang, saves the photos through FormatTools and passes the post to
 * OnWorkTsDoSystemListener, whose return value decides whether the dialog closes. open must run
 * first, because it builds the dialog and its views.
 */
package com.welmevex.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.po.TSguangchang;
import com.welmevex.util.FormatTools;
import com.welmevex.util.LDUTILS;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Timer;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also the emoji panel's listener; onItemClick, onRemoveLastImages and OnDoInitiativeClose belong
 * to the AiChuangBiaoqingView interface.
 */
public class AiChuangWorkTsView implements OnClickListener,
		OnLongClickListener, AiChuangBiaoqingView.OnWorkTSBiaoQingDoListener {
	Context context;
	LayoutInflater inflater;
	OnWorkTsDoSystemListener tsListener;
	int windowWidth;
	int windowHeight;
	Dialog dialog;
	EditText inputText;
	/**
	 * Expiry in minutes, kept as text. It starts at the seek bar's lower bound of 20 and is turned
	 * into seconds on send.
	 */
	String expireMinutes = "20";
	ImageView photoOne;
	ImageView photoTwo;
	ImageView photoThree;
	Bitmap bitmapOne;
	private Bitmap bitmapTwo;
	private Bitmap bitmapThree;
	boolean hasPhotoOne = false;
	boolean hasPhotoTwo = false;
	boolean hasPhotoThree = false;
	/**
	 * Number of filled photo slots, from 0 to 3. The move methods set it to a fixed value rather
	 * than counting.
	 */
	int photoCount = 0;
	/**
	 * Maps the text length right after an emoji's '|' was appended to "#=" plus the emoji's name,
	 * so the key minus one is the placeholder's index. TreeMap keeps keys ascending, which
	 * insertEmojiTags relies on.
	 */
	private TreeMap emojiPositions = new TreeMap();
	AiChuangBiaoqingView emojiView;
	private TSguangchang currentPost;

	public AiChuangWorkTsView(Context activityContext, LayoutInflater layoutInflater) {
		context = activityContext;
		inflater = layoutInflater;
	}

	/**
	 * Returns the message with each recorded tag inserted just before its '|' placeholder; the
	 * placeholders stay in the text. Entries whose placeholder no longer matches are skipped.
	 */
	private String insertEmojiTags(String input) {
		StringBuilder stringBuilder = new StringBuilder(input);
		Pattern pattern = Pattern.compile("|");
		Matcher matcher = pattern.matcher(stringBuilder);
		matcher.replaceAll("");
		// Each insertion shifts later positions to the right, and offset grows by 6 per inserted
		// tag.
		int offset = 0;
		Iterator iterator = emojiPositions.entrySet().iterator();

		while (iterator.hasNext()) {
			Entry entry = (Entry) iterator.next();
			if (((String) entry.getValue()).length() > 1) {
				int key = ((Integer) entry.getKey()).intValue();
				// 表情已被键盘删去或文字已改写，该位置不再是占位符，跳过
				if (key > input.length() || input.charAt(key - 1) != '|') {
					continue;
				}
				// Example: with "a|b|", entries 2 and 4 and six-character tags, the first tag goes
				// in at index 1 and the second at 4 + 6 - 1 = 9, just before the second '|'.
				stringBuilder.insert(key + offset - 1, (String) entry.getValue());
				offset += 6;
			}
		}

		String currentWordWithTag = stringBuilder.toString();
		return currentWordWithTag;
	}

	/**
	 * Moves the second photo into the first slot and sets the count to 1; moveThreeToTwo then
	 * moves a third one on.
	 */
	final void moveTwoToOne() {
		hasPhotoOne = true;
		hasPhotoTwo = false;
		photoTwo.setImageResource(R.drawable.workturangchang_jumpphoto);
		bitmapOne = bitmapTwo;
		bitmapTwo = null;
		photoCount = 1;
		this.photoOne.setImageBitmap(bitmapOne);
	}

	/**
	 * Asks for confirmation before emptying one photo slot. Yes shows the placeholder, drops the
	 * bitmap reference, lowers the count by one and moves the later photos down.
	 */
	private void showConfirmDialog(int photoId) {
		// Copied to a final local for use in the anonymous listener below.
		final int id = photoId;
		Dialog alertDialog = new Dialog(this.context, R.style.tsthem);

		try {
			View contentView = this.inflater.inflate(
					R.layout.setting_zhanghaoguanli_guige_dialog_queren, null);
			TextView yesBtn = (TextView) contentView
					.findViewById(R.id.zhanghaoxinxiweihu_btn_tcdlyes);
			TextView noBtn = (TextView) contentView
					.findViewById(R.id.zhanghaoxinxiweihu_btn_tcdlno);

			yesBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (id) {
					case R.id.workturangchang_input_dialog_pic1:
						// onLongClick opens this dialog only for a filled slot, so flipping the
						// flag clears it.
						hasPhotoOne = !hasPhotoOne;
						photoOne.setImageResource(R.drawable.workturangchang_jumpphoto);
						if (bitmapOne != null) {
							bitmapOne = null;
						}
						photoCount--;
						// 后面的照片前移
						if (hasPhotoTwo) {
							// Example: with three photos, removing pic1 takes the count from 3 to
							// 2. moveTwoToOne then sets it to 1 and moveThreeToTwo sets it to 2,
							// leaving photos in slots one and two.
							moveTwoToOne();
							if (hasPhotoThree)
								moveThreeToTwo();
						}
						break;
					case R.id.workturangchang_input_dialog_pic2:
						hasPhotoTwo = !hasPhotoTwo;
						photoTwo.setImageResource(R.drawable.workturangchang_jumpphoto);
						if (bitmapTwo != null) {
							bitmapTwo = null;
						}
						photoCount--;
						if (hasPhotoThree)
							moveThreeToTwo();
						break;
					case R.id.workturangchang_input_dialog_pic3:
						hasPhotoThree = !hasPhotoThree;
						photoThree.setImageResource(R.drawable.workturangchang_jumpphoto);
						if (bitmapThree != null) {
							bitmapThree = null;
						}
						photoCount--;
						break;
					default:
						break;
					}

					alertDialog.cancel();
				}
			});

			noBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.cancel();
				}
			});

			alertDialog.setCancelable(false);
			alertDialog.setContentView(contentView);
			Window window = alertDialog.getWindow();
			// 80% of the stored window width and 50% of its height, dividing by 10 first; open
			// must have stored them.
			window.setLayout(this.windowWidth / 10 * 8,
					this.windowHeight / 10 * 5);
		} catch (Exception e) {
			e.printStackTrace();
		}

		alertDialog.show();
	}

	/**
	 * Builds the post dialog at the given size, pinned to the top of the window, and asks for the
	 * keyboard on the text field. The type buttons go to onClick and the photo slots to
	 * onLongClick.
	 */
	private void showInputDialog(int width, int height) {
		this.dialog = new Dialog(context, R.style.tsthem);
		this.dialog.setCancelable(false);
		View contentView = this.inflater
				.inflate(R.layout.workturancnang_input, null);

		ImageView closeView = (ImageView) contentView
				.findViewById(R.id.workturangchang_input_dialog_close);

		ImageView updatePhotoView = (ImageView) contentView
				.findViewById(R.id.workturangchang_input_dialog_thuku);

		ImageView emojiView = (ImageView) contentView
				.findViewById(R.id.workturangchang_input_dialog_emoji);
		ImageView cameraView = (ImageView) contentView
				.findViewById(R.id.workturangchang_input_dialog_camare);

		photoOne = (ImageView) contentView
				.findViewById(R.id.workturangchang_input_dialog_pic1);
		photoTwo = (ImageView) contentView
				.findViewById(R.id.workturangchang_input_dialog_pic2);
		photoThree = (ImageView) contentView
				.findViewById(R.id.workturangchang_input_dialog_pic3);
		SeekBar expireSeekBar = (SeekBar) contentView
				.findViewById(R.id.workturangchang_input_dialog_expire_seekbar);
		TextView expireText = (TextView) contentView
				.findViewById(R.id.workturangchang_input_dialog_expire);
		this.inputText = (EditText) contentView
				.findViewById(R.id.workturangchang_input_edtext);
		this.inputText.requestFocus();
		this.openInput(inputText);
		ImageView questionButton = (ImageView) contentView
				.findViewById(R.id.workturangchang_input_dialog_btn2);
		ImageView discoveryButton = (ImageView) contentView
				.findViewById(R.id.workturangchang_input_dialog_btn1);
		ImageView broadcastButton = (ImageView) contentView
				.findViewById(R.id.workturangchang_input_dialog_btn3);

		questionButton.setOnClickListener(this);
		discoveryButton.setOnClickListener(this);
		broadcastButton.setOnClickListener(this);

		photoOne.setOnLongClickListener(this);
		photoTwo.setOnLongClickListener(this);
		photoThree.setOnLongClickListener(this);

		updatePhotoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tsListener.OnOpenSystemImageTree();
			}
		});

		cameraView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tsListener.OnOpenSystemCamera();
			}
		});

		emojiView.setOnClickListener(new OpenEmojiClickListener(this));

		// Returning true consumes every editor action, so the default handling of the keyboard's
		// action key is skipped in this field.
		inputText.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return true;
			}
		});

		closeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		expireSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				expireSeekBar.setProgress(progress);
				// Values under 20 are pushed back up to 20, so the stored expiry is never below 20
				// minutes. A progress of 45 stores "45", which onClick turns into 2700 seconds.
				if (progress < 20) {
					expireSeekBar.setProgress(20);
					expireText.setText(20 + "");
					expireMinutes = 20 + "";
				} else {
					expireText.setText(progress + "");
					expireMinutes = progress + "";
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		dialog.setContentView(contentView);
		Window dialogWindow = this.dialog.getWindow();
		dialogWindow.setLayout(width, height);
		dialogWindow.setGravity(Gravity.TOP);

		dialog.show();
	}

	/**
	 * A null drawable only gives a toast; nothing is inserted or recorded.
	 */
	private void insertEmoji(Drawable drawable, String name) {
		if (drawable == null) {
			Toast.makeText(this.context, R.string.pictupdateError, Toast.LENGTH_SHORT).show();
		} else {
			SpannableStringBuilder spb = new SpannableStringBuilder("|");
			// ImageSpan draws the drawable within its bounds, so the bounds are set to its
			// intrinsic size first.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);// 创建图片对象
			spb.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			inputText.append(spb);
			// Recorded after the append. With "hi", the '|' lands at index 2 and the key is 3.
			emojiPositions.put(this.inputText.length(), "#=" + name);
		}
	}

	/**
	 * Moves the third photo into the second slot and empties the third; photoCount becomes 2.
	 */
	final void moveThreeToTwo() {
		this.hasPhotoTwo = true;
		this.hasPhotoThree = false;
		this.photoThree
				.setImageResource(R.drawable.workturangchang_jumpphoto);
		this.photoCount = 2;
		bitmapTwo = bitmapThree;
		bitmapThree = null;
		this.photoTwo.setImageBitmap(bitmapTwo);
	}

	/**
	 * Emoji panel callback that asks for the keyboard on the text field again.
	 */
	@Override
	public void OnDoInitiativeClose() {
		this.openInput(inputText);
	}

	/**
	 * Hides the soft keyboard tied to the field's window.
	 */
	public void closeInput(EditText input) {
		InputMethodManager inputMethodManager = (InputMethodManager) this.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}

	/**
	 * Handles the three type buttons. The length checks run on the text after the tags are
	 * inserted, so tags count toward the 890 limit; empty text gets the same toast.
	 */
	@Override
	public void onClick(View v) {
		String message = this.insertEmojiTags(this.inputText.getText().toString());
		if (message == null || message.length() < 1) {
			Toast.makeText(this.context, R.string.work_ts_inputerror, Toast.LENGTH_SHORT).show();
		} else if (message.length() > 890) {  // 文字长度 保护
			Toast.makeText(this.context, R.string.work_ts_inputerror, Toast.LENGTH_SHORT).show();
		} else {
			this.currentPost = new TSguangchang();
			// Example: an expiry of "30" gives 1800 seconds, stored as text.
			int seconds = Integer.parseInt(expireMinutes) * 60;
			String dieingtime = seconds + "";
			// A random UUID with its dashes removed, 32 hex characters, is the post id; each saved
			// photo gets its own id the same way.
			String neirongid = UUID.randomUUID().toString().replace("-", "");
			this.currentPost.setNeirong(message.toString());
			this.currentPost.setDieingtime(dieingtime);
			this.currentPost.setNeirongid(neirongid);
			// Only the three type buttons use this listener, and each id picks one type string.
			switch (v.getId()) {
			case R.id.workturangchang_input_dialog_btn2:
				this.currentPost.setLeixing("问题");
				break;
			case R.id.workturangchang_input_dialog_btn1:
				this.currentPost.setLeixing("发现");
				break;
			case R.id.workturangchang_input_dialog_btn3:
				this.currentPost.setLeixing("广播");
				break;
			default:
				break;
			}
			// A slot is saved only when its flag and its full-size bitmap are both set. The full
			// photo is saved, not the thumbnail shown in the slot.
			if (hasPhotoOne && bitmapOne != null) {
				String imageId = UUID.randomUUID().toString().replace("-", "");
				String path = FormatTools.getInstance().saveMyBitmap(imageId,
						this.bitmapOne);
				// A returned "29" only adds the error toast; the returned value is stored as the
				// path either way.
				if (path.equals("29")) {
					Toast.makeText(this.context, R.string.work_update_ts_erro,
							Toast.LENGTH_SHORT).show();
				}
				this.currentPost.setBitmap_ts_photo_PATH_Image_One(path);
			}

			if (hasPhotoTwo && bitmapTwo != null) {
				String imageId = UUID.randomUUID().toString().replace("-", "");
				String path = FormatTools.getInstance().saveMyBitmap(imageId,
						this.bitmapTwo);
				if (path.equals("29")) {
					Toast.makeText(this.context, R.string.work_update_ts_erro,
							Toast.LENGTH_SHORT).show();
				}
				this.currentPost.setBitmap_ts_photo_PATH_Image_Two(path);
			}

			if (hasPhotoThree && bitmapThree != null) {
				String imageId = UUID.randomUUID().toString().replace("-", "");
				String path = FormatTools.getInstance().saveMyBitmap(imageId,
						this.bitmapThree);
				if (path.equals("29")) {
					Toast.makeText(this.context, R.string.work_update_ts_erro,
							Toast.LENGTH_SHORT).show();
				}
				this.currentPost.setBitmap_ts_photo_PATH_Image_Three(path);
			}

			// On true, the keyboard is hidden, the dialog cancelled and the full-size bitmaps
			// recycled. On false, the dialog stays open with everything in place for another try.
			if (this.tsListener.OnDoTankTSing(this.currentPost)) {
				this.closeInput(this.inputText);
				this.dialog.cancel();
				if (bitmapOne != null) {
					bitmapOne.recycle();
				}
				if (bitmapTwo != null) {
					bitmapTwo.recycle();
				}
				if (bitmapThree != null) {
					bitmapThree.recycle();
				}
			}
		}
	}

	/**
	 * An emoji picked in the panel is scaled to 48 dp square and inserted with jsonString as its
	 * name; a view that is not an ImageView gets an error toast.
	 */
	@Override
	public void onItemClick(View view, int position, long id, String jsonString) {
		if (view instanceof ImageView) {
			Drawable drawable;
			ImageView imageView = (ImageView) view;
			int size = LDUTILS.getInstance().dip2px(this.context, 48.0F);
			drawable = FormatTools.getInstance().zoomDrawable(
					imageView.getDrawable(), size, size);
			this.insertEmoji(drawable, jsonString);
		} else {
			Toast.makeText(this.context, R.string.work_ts_error_biaoqing, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Always returns true, so the long press is consumed. A long press on an empty slot only gets
	 * a toast.
	 */
	@Override
	public boolean onLongClick(View v) {
		 switch (v.getId()) {
		 case R.id.workturangchang_input_dialog_pic1:
		 if (this.hasPhotoOne) {
		 this.showConfirmDialog(R.id.workturangchang_input_dialog_pic1);
		 } else {
		 Toast.makeText(this.context, R.string.work_update_ts_noerro, Toast.LENGTH_SHORT)
				 .show();
		 }
		 break;
		 case R.id.workturangchang_input_dialog_pic2:
		 if (this.hasPhotoTwo) {
		 this.showConfirmDialog(R.id.workturangchang_input_dialog_pic2);
		 } else {
		 Toast.makeText(this.context, R.string.work_update_ts_noerro, Toast.LENGTH_SHORT)
				 .show();
		 }
		
		 break;
		 case R.id.workturangchang_input_dialog_pic3:
		 if (this.hasPhotoThree) {
		 this.showConfirmDialog(R.id.workturangchang_input_dialog_pic3);
		 } else {
		 Toast.makeText(this.context, R.string.work_update_ts_noerro, Toast.LENGTH_SHORT)
				 .show();
		 }
		 break;
		 }
		return true;
}

	/**
	 * Deletes the last character and drops any emoji recorded at the current length, which is the
	 * key of an emoji whose '|' is the last character. On empty text the remove finds nothing and
	 * nothing is deleted.
	 */
	@Override
	public void onRemoveLastImages() {
		Editable text = inputText.getText();
		int length = inputText.length();
		emojiPositions.remove(length);
		if (length > 0) {
			text.delete(length - 1, length);
		}
	}

	/**
	 * Stores the window size for the confirm dialog and opens the post dialog at 90% by 80%: 1080
	 * by 1920 gives 972 by 1536.
	 */
	public void open(int windowWidth, int windowHeight) {
		this.windowWidth = windowWidth;
		this.windowHeight = windowHeight;
		this.showInputDialog(windowWidth / 10 * 9,
				windowHeight / 10 * 8);
	}

	/**
	 * Schedules ShowSoftInputDelayTask with this view and the field on a new Timer; the task runs
	 * on the Timer's own thread after 300 ms.
	 */
	public void openInput(EditText editText) {
		Timer timer = new Timer();
		timer.schedule(new ShowSoftInputDelayTask(this, editText), 300);
	}

	/*
	 * 此方法是为了设置 回调
	 */
	public void setOnWorkTsDoListener(
			OnWorkTsDoSystemListener listener) {
		this.tsListener = listener;
	}

	public void setSelectSystemPhoto_For_caramBigPhoto(String photoPATH) {
	}

	/**
	 * Adds a photo to the next empty slot, and a fourth photo only gets a toast. The slot shows a
	 * thumbnail, while the full photo is kept for sending.
	 */
	public void setSelectSystemPhoto(Bitmap photo) {
		if (photo != null) {
			if (this.photoCount >= 3) {
				this.photoCount = 3;
				Toast.makeText(this.context, R.string.work_update_ts_onlythisphoto, Toast.LENGTH_SHORT).show();
			} else {
				// Every slot's thumbnail uses slot one's current size, and a square photo is
				// scaled to width by width.
				int width = photoOne.getWidth();
				int height = photoOne.getHeight();
				Bitmap thumbnail;
				if (photo.getWidth() == photo.getHeight()) {
					thumbnail = FormatTools.getInstance().zoomBitmap(photo, width, width);
				} else {
					thumbnail = FormatTools.getInstance().zoomBitmap(photo, width, height);
				}
				// photoCount picks the slot: 0 fills slot one, 1 fills slot two, 2 fills slot
				// three, and the count then goes up by one.
				switch (this.photoCount) {
				case 0:
					this.bitmapOne = photo;
					this.photoOne.setImageBitmap(thumbnail);
					this.hasPhotoOne = true;
					this.photoCount = 1;
					break;
				case 1:
					this.bitmapTwo = photo;
					this.photoTwo.setImageBitmap(thumbnail);
					this.hasPhotoTwo = true;
					this.photoCount = 2;
					break;
				case 2:
					this.bitmapThree = photo;
					this.photoThree.setImageBitmap(thumbnail);
					this.hasPhotoThree = true;
					this.photoCount = 3;
					break;
				}
				Toast.makeText(this.context, R.string.work_update_ts_success, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * OnDoTankTSing receives the finished post. Its return value decides whether onClick closes
	 * the dialog and recycles the photos.
	 */
	public interface OnWorkTsDoSystemListener {
		void OnOpenSystemImageTree();
		void OnOpenSystemCamera();
		boolean OnDoTankTSing(TSguangchang ts);
	}
}
