/*
 * Declares the contract for a view holder that fills a supplied LinearLayout with an admin user's
 * message or home view, and passes host-side requests, such as clearing pages or reading history,
 * to a listener.
 */
package com.welmevex.base;

import java.util.ArrayList;

import android.widget.LinearLayout;

import com.welmevex.po.AndminUser;

public abstract class WindowsFragment {
	public OnWindowsFragmentSystemListener onWindowsFragmentListener;
	public abstract void openSystemAndminMessageView(AndminUser user,LinearLayout layout);
	public abstract void openSystemAndminHomesView(AndminUser user,LinearLayout layout);
   public abstract void resetView();
   public abstract void closeWindowsTheDialog();
   public abstract void openChannelView(int type,int id);
   public abstract void updateOpenSystemAndminMessageView(AndminUser user);
   public abstract void baseExpand(Object value);
   /**
    * Only one listener is kept; a later call replaces it, and passing null clears it.
    */
   public void setOnWindowsFragmentListener(
			OnWindowsFragmentSystemListener onWindowsFragmentListener) {
		this.onWindowsFragmentListener = onWindowsFragmentListener;
	}

	public interface OnWindowsFragmentSystemListener {
		
		void onOpenJieShao();
		void onClearGC();
		void onClearTitle();
		void onClearPage();
		void onBangdanIsGG(boolean shown);
		ArrayList onLookHistory();
		void onClearHistory();
	}
}
