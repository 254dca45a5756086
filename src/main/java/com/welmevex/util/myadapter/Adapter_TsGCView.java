/*
 * Builds and refreshes the square list rows for TSguangchang items. newRow builds a row once and
 * hands it to the item, so later getView calls only rewrite the reply count, push count, remaining
 * minutes and the progress bar. A row click marks where it came from and opens the item through
 * HomeFragment. A click on the push count sends a push task through WebZYService, but only after
 * AiChuangGC approves it.
 */
package com.welmevex.util.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welmevex.R;
import com.welmevex.ActivityM.AiChuangGC;
import com.welmevex.ActivityM.HomeFragment;
import com.welmevex.po.TSguangchang;
import com.welmevex.service.MyTank;
import com.welmevex.service.WebZYService;
import com.welmevex.ui.AiChuangImageTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 广场列表的适配器：每条 TS 一行，行视图与剩余时间条保存在 TS 自身 (setUi / setISTS)
 */
public class Adapter_TsGCView extends BaseAdapter implements View.OnClickListener {
    /**
     * Public and filled by callers, who must call notifyDataSetChanged after changing it.
     */
    public ArrayList<TSguangchang> tSguangchangs = new ArrayList<TSguangchang>();
    private Context context;
    private LayoutInflater inflater;
    private HomeFragment homeFragment;
    private AiChuangGC gc;
    private int imageWidth;
    private int imageHeight;

    public Adapter_TsGCView(Context context, HomeFragment homeFragment, AiChuangGC gc,
            int width, int height) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.homeFragment = homeFragment;
        this.gc = gc;
        // Thumbnails take a quarter of the given width and a fifth of the height; for example,
        // 1080x1920 gives 270x384.
        imageWidth = width / 4;
        imageHeight = height / 5;
    }

    @Override
    public int getCount() {
        return tSguangchangs.size();
    }

    @Override
    public Object getItem(int position) {
        return tSguangchangs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 行视图归 TS 所有，不交给列表复用 */
    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TSguangchang ts = tSguangchangs.get(position);
        View row = ts.getUi();
        // 列表重建后旧行仍挂在旧列表上，需新建
        if (row == null || ts.getISTS() == null
                || (row.getParent() != null && row.getParent() != parent)) {
            row = newRow(ts);
        }
        ((TextView) row.findViewById(R.id.box_ts_huifucount)).setText(ts.getHuifuL());
        ((TextView) row.findViewById(R.id.box_ts_tuisongcount)).setText(ts.getTuiL());
        ((TextView) row.findViewById(R.id.box_ts_remain_min)).setText(ts.getDieingtimeForMinute());
        // 与服务倒计时相同：剩余分钟 x 2
        ts.getISTS().setProgress(Integer.parseInt(ts.getDieingtimeForMinute()) * 2);
        return row;
    }

    private View newRow(TSguangchang ts) {
        View box = inflater.inflate(R.layout.box_ts, null);
        ((AiChuangImageTextView) box.findViewById(R.id.box_ts_hit)).setTextOrImage(ts.getNeirong());
        ((ImageView) box.findViewById(R.id.box_ts_photo_one)).setImageBitmap(
                ts.getBitmap_ts_photo_PATH_Image_One(imageWidth, imageHeight));
        ((ImageView) box.findViewById(R.id.box_ts_photo_two)).setImageBitmap(
                ts.getBitmap_ts_photo_PATH_Image_Two(imageWidth, imageHeight));
        ((ImageView) box.findViewById(R.id.box_ts_photo_three)).setImageBitmap(
                ts.getBitmap_ts_photo_PATH_Image_Three(imageWidth, imageHeight));
        // The tag lets the one shared onClick find the item for this row.
        box.setTag(ts);
        box.setOnClickListener(this);
        View tui = box.findViewById(R.id.box_ts_tuisongcount);
        // The push count carries its own tag and listener; onClick tells the two apart by view id.
        tui.setTag(ts);
        tui.setOnClickListener(this);

        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The maximum is the whole live time in minutes times 2, the same units as the progress
        // set in getView. A full bar therefore means the whole live time remains. The seconds are
        // divided with integer truncation.
        bar.setMax(WebZYService.LIVE_MAX_TIME_S / 60 * 2);
        ImageView icon = new ImageView(context);
        icon.setImageBitmap(homeFragment.getBitmapByPath(homeFragment.setTSViewHeader(ts.getLeixing())));

        // 行：左边类型图标，右边内容框与剩余时间条
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.addView(box, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        right.addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout row = new LinearLayout(context);
        row.addView(icon, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 gives the right column all the width left after the icon.
        row.addView(right, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ts.setUi(row);
        ts.setISTS(bar);
        return row;
    }

    @Override
    public void onClick(View v) {
        TSguangchang ts = (TSguangchang) v.getTag();
        if (v.getId() == R.id.box_ts_tuisongcount) {
            // 推：检查通过后发送 10，结果由 AiChuangGC.onServiceResult(10) 处理
            if (gc.setonclickvalue(ts.getNeirongid())) {
                // The key o carries the item's account and t its content id.
                HashMap map = new HashMap();
                map.put("o", ts.getAppzhanghu());
                map.put("t", ts.getNeirongid());
                WebZYService.newTank(new MyTank(WebZYService.TANK_ANDMIN_TUI, map));
                gc.showTuiAnimationAddTime();
            }
        } else {
            // The origin is set before opening, so the opened window knows it came from the square
            // list.
            ts.setTheWindowsFrom(HomeFragment.AICHUANG_FROM_TSFM_KEY_COMEGC);
            homeFragment.onclickWhyGCTS(ts);
        }
    }
}
