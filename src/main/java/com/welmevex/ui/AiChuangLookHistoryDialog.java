/*
 * Builds and shows a dialog listing history records, each with three scaled images, counts, a
 * phone text and a nested list of replies. open inflates the dialog and calls addRecordView once
 * per record. addRecordView fills the item, attaches the delete and remove click listeners, and
 * renders replies either from the record's cached children or by asking the listener for them.
 * addReplyView picks one of three reply layouts and places marked replies at the top.
 * setOnLookHistoryListener must be called before open whenever a record needs its replies loaded,
 * since addRecordView calls the listener without a null check.
 */
package com.welmevex.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmevex.R;
import com.welmevex.po.TSguangchang;
import com.welmevex.po.Tsguangchang_huifu;
import com.welmevex.util.FormatTools;

import java.util.ArrayList;

public class AiChuangLookHistoryDialog implements View.OnClickListener {
	Dialog dialog;
	public Context context;
	public LayoutInflater layoutInflater;
	OnLookHistoryListener listener;
	/**
	 * 弹出dialog的 宽高度
	 */
	int width = 400;
	int height = 700;
	/**
	 * The item image size is replaced in the constructor with four tenths of the dialog size.
	 */
	int itemImageWidth = 100;
	int itemImageHeight = 100;
	ArrayList displayedItems = new ArrayList();
	private final String currentUserId;

	public AiChuangLookHistoryDialog(Context context, int w, int h,
			String myselfId) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);

		this.width = w;
		this.height = h;

		this.currentUserId = myselfId;
		// Divides before multiplying, so w = 725 gives 72 * 4 = 288.
		itemImageWidth = w / 10 * 4;
		itemImageHeight = h / 10 * 4;
	}

	private void addRecordView(final TSguangchang record,
			final LinearLayout parent) {
		final View itemView = layoutInflater.inflate(
				R.layout.ai_chuang_look_history_item, null);

		final AiChuangImageTextView content = (AiChuangImageTextView) itemView
				.findViewById(R.id.ai_chuang_look_history_item_content);
		TextView huifuCountText = (TextView) itemView
				.findViewById(R.id.ai_chuang_look_history_reply_talk);
		TextView tuiCountText = (TextView) itemView
				.findViewById(R.id.ai_chuang_look_history_tui_talk);
		TextView phoneText = (TextView) itemView
				.findViewById(R.id.ai_chuang_look_history_TELEPHONE);

		TextView deleteText = (TextView) itemView
				.findViewById(R.id.ai_chuang_look_history_delete);

		ImageView imgView1 = (ImageView) itemView
				.findViewById(R.id.ai_chuang_look_history_img0);
		ImageView imgView2 = (ImageView) itemView
				.findViewById(R.id.ai_chuang_look_history_img1);
		ImageView imgView3 = (ImageView) itemView
				.findViewById(R.id.ai_chuang_look_history_img2);
		imgView1.setImageBitmap(FormatTools.getInstance()
				.zoomBitmapDengbiSuofang(record.getTs_photo_PATH_Image_One(),
						itemImageWidth, itemImageHeight));
		imgView2.setImageBitmap(FormatTools.getInstance()
				.zoomBitmapDengbiSuofang(record.getTs_photo_PATH_Image_Two(),
						itemImageWidth, itemImageHeight));
		imgView3.setImageBitmap(FormatTools.getInstance()
				.zoomBitmapDengbiSuofang(record.getTs_photo_PATH_Image_Three(),
						itemImageWidth, itemImageHeight));

		final ImageView removeView = (ImageView) itemView
				.findViewById(R.id.ai_chuang_look_history_letf);
		final LinearLayout huifuLayout = (LinearLayout) itemView
				.findViewById(R.id.ai_chuang_look_history_linea_talk);
		// 文本说说
		final String neirong = record.getNeirong();
		final String leixing = record.getLeixing();

		// 设置文本
		content.setTextOrImage(neirong);
		huifuCountText.setText(record.getHuifuL());
		tuiCountText.setText(record.getTuiL());
		phoneText.setText(record.getThePhoneIsKillDady());
		// 删除条目信息

		deleteText.setOnClickListener(new UploadRemoveClickListener(
				AiChuangLookHistoryDialog.this, neirong, leixing, record, parent,
				itemView));
		// 添加评论
		removeView.setOnClickListener(new RemoveItemClickListener(
				AiChuangLookHistoryDialog.this, parent, itemView, record));

		// When the flag is set, the replies already on the record are used. Otherwise they are
		// fetched through the listener and stored on the record, and a null result leaves the item
		// with no replies.
		if (record.isHuifuBoxApply()) {// 非删除状态下
			final ArrayList<Tsguangchang_huifu> huifus = record.getChildhuifu();

			// A reply whose id equals the record's goodhuifu value is marked, so addReplyView
			// renders it with the highlighted layout.
			for (Tsguangchang_huifu h : huifus) {
				// 判断回复列表的 ID 是不是 收藏的回复ID
				if ((record.getGoodhuifu() != null)
						&& (record.getGoodhuifu().equals(h.getMatrix_hfnrid()))) {
					h.setIsgood(true);
				}
				addReplyView(h, huifuLayout);

			}
		} else { // 列表收缩起来

			final ArrayList<Tsguangchang_huifu> huifus = listener
					.onselectIMTshuifu(record.getNeirongid());
			if (huifus != null) {
				record.setChildhuifu(huifus);
				for (Tsguangchang_huifu h : huifus) {
					// 判断回复列表的 ID 是不是 收藏的回复ID
					if ((record.getGoodhuifu() != null)
							&& (record.getGoodhuifu().equals(h.getMatrix_hfnrid()))) {
						h.setIsgood(true);
					}
					addReplyView(h, huifuLayout);

				}
			}

		}
		// Records are kept in displayedItems in the order their views were added.
		displayedItems.add(record);
		parent.addView(itemView);
	}

	/**
	 * 添加评论列表
	 * 
	 * @param item
	 * @param parent
	 */
	private void addReplyView(Tsguangchang_huifu item, LinearLayout parent) {
		// Marked replies go first. Other replies use one layout when written by currentUserId and
		// a named layout otherwise; getMatrix_hfdoid() must be non-null for the equals call.
		if (item.isIsgood()) {// 当前被收藏
			addGoodReplyView(item.getMatrix_hfname(), item.getMatrix_hfnr(),
					parent);
		} else {// 当前 正常不可被收藏
			if (item.getMatrix_hfdoid().equals(currentUserId)) {
				View itemView = layoutInflater.inflate(
						R.layout.ai_chuang_look_history_mateforhis_replyitem,
						null);
				AiChuangImageTextView contentText = (AiChuangImageTextView) itemView
						.findViewById(R.id.ai_chuang_look_history_reply_content);
				contentText.setTextOrImage(item.getMatrix_hfnr());
				parent.addView(itemView);
			} else {
				View itemView = layoutInflater.inflate(
						R.layout.ai_chuang_look_history_replyitem, null);
				TextView nameText = (TextView) itemView
						.findViewById(R.id.ai_chuang_look_history_reply_nam);
				AiChuangImageTextView contentText = (AiChuangImageTextView) itemView
						.findViewById(R.id.ai_chuang_look_history_other_content);
				contentText.setTextOrImage(item.getMatrix_hfnr());
				nameText.setText(item.getMatrix_hfname());
				parent.addView(itemView);
			}
		}

	}

	/**
	 * 接收好评回复 列表
	 * 
	 * @param name
	 *            回复人姓名
	 * @param hfnr
	 *            回复内容
	 * @param parent
	 *            父view
	 */
	private void addGoodReplyView(String name, String hfnr, LinearLayout parent) {
		try {
			View itemView = layoutInflater.inflate(
					R.layout.ai_chuang_look_history_puritereplyitem, null);
			TextView nameText = (TextView) itemView
					.findViewById(R.id.ai_chuang_look_history_puritereplynam);
			AiChuangImageTextView contentText = (AiChuangImageTextView) itemView
					.findViewById(R.id.ai_chuang_look_history_puritecontent);

			nameText.setText(name);
			contentText.setTextOrImage(hfnr);

			// Inserting at index 0 puts this reply above the others, so with several marked
			// replies the last one added ends up first.
			parent.addView(itemView, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the close image registers this listener, and since the dialog is not cancelable, it
		// is the dismissal this class offers.
		switch (v.getId()) {

		case R.id.ai_chuang_look_history_closeimg:// 关闭按钮
			dialog.cancel();
			break;

		default:
			break;
		}
	}

	/*
	 * 打开
	 */
	public void open(ArrayList records) {
		dialog = new Dialog(context, R.style.CustomProgressDialog);
		View view = layoutInflater
				.inflate(R.layout.ai_chuang_look_history, null);
		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.ai_chuang_look_history_linear);

		final ImageView closeimg = (ImageView) view
				.findViewById(R.id.ai_chuang_look_history_closeimg);
		closeimg.setOnClickListener(this);
		for (int i = 0; i < records.size(); i++) {
			TSguangchang record = (TSguangchang) records.get(i);
			record.setIsKillAppLocal(2);
			addRecordView(record, layout);
		}

		// Back presses and outside touches do not close the dialog; its window is 50 px smaller
		// than the given width and height.
		dialog.setCancelable(false);
		dialog.setContentView(view);
		dialog.getWindow().setLayout(width - 50, height - 50);
		dialog.show();
	}

	public void setOnLookHistoryListener(OnLookHistoryListener l) {
		listener = l;
	}

	public interface OnLookHistoryListener {

		public   boolean ondohistoryTankTs(String neirong, String longtime,
				 String tiaomuid, String leixing, String h,
				 String f,String g);
		public void ondeleteTs(String neirongid);

		/**
		 * Called by addRecordView for records without cached replies; a null result is tolerated.
		 */
		public ArrayList onselectIMTshuifu(String neirongid);

	}

}
