/*
 * Callbacks for the camera choice, the system-tree choice, and closing the window with a Bitmap.
 */
package com.welmevex.Ix;

import android.graphics.Bitmap;

public interface OnUpdataSelectListener {
	void onSelectCamera();
	void onSelectSystemTree();
	void onSelectWindowsClose(Bitmap mBitmap);
}
