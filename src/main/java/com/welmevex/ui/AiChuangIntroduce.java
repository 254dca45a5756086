/*
 * A click listener whose handler ignores every click.
 */
package com.welmevex.ui;

import android.view.View;

public class AiChuangIntroduce implements View.OnClickListener {
	@Override
	public void onClick(View v) {
	}
}
