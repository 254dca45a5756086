/*
 * Callbacks for opening views by user, by key or by TSguangchang, and for removing one page by
 * index or all pages.
 */
package com.welmevex.Ix;

import com.welmevex.po.AndminUser;
import com.welmevex.po.TSguangchang;

public interface I_centerFrag {
    public void onclickOpenViewHome(AndminUser user);
    public void onclickOpenView(int viewKey);
    public void onclickWhyGCTS(TSguangchang ts);
    void removewho(int index);
    void removeAllPage();
}
