/*
 * Grid cells that show a user's avatar and name. Each cell is built in code as a vertical
 * LinearLayout: child 0 is the 60 dp avatar and child 1 the name. getView relies on that order
 * when it reuses a convertView. Every item must be an AndminUser.
 */
package com.welmevex.util.myadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmevex.R;
import com.welmevex.po.AndminUser;
import com.welmevex.util.LDUTILS;

import java.util.ArrayList;

/**
 * 用户网格：头像加名字，getItem 返回 AndminUser
 */
public class GridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list, so getCount works before any list is set.
     */
    private ArrayList users = new ArrayList();

    public GridAdapter(Context context) {
        this.context = context;
    }

    /** 使用调用方的集合，之后由调用方 notifyDataSetChanged */
    public void setGridAdapter_For_Array(ArrayList users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any convertView was built by this adapter, so it is always such a LinearLayout.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            // 格子没有布局文件，在代码中构建
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int size = LDUTILS.getInstance().dip2px(context, 60);
            cell.addView(new ImageView(context), size, size);
            TextView name = new TextView(context);
            name.setSingleLine(true);
            cell.addView(name);
        }
        AndminUser user = (AndminUser) users.get(position);
        ImageView head = (ImageView) cell.getChildAt(0);
        // Both branches set the image, so a reused cell never keeps the previous user's avatar. A
        // null avatar falls back to the default drawable.
        if (user.getZhanghutou() == null) {
            head.setImageResource(R.drawable.avatar);
        } else {
            head.setImageBitmap(user.getZhanghutou());
        }
        ((TextView) cell.getChildAt(1)).setText(user.getAppzhUsername());
        return cell;
    }
}
