package com.welmevex.Ix;

import com.welmevex.po.AndminUser;
import com.welmevex.po.TSguangchang;

public interface I_centerFrag {
    public void onclickOpenViewHome(AndminUser arg2);
    public void onclickOpenView(int arg2);
    /**
     * GuangchangClickListener calls this after setting the item's source to 3.
     */
    public void onclickWhyGCTS(TSguangchang arg2);
    void removewho(int arg2);
    void removeAllPage();
}
