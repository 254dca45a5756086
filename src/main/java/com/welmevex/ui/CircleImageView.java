/*
 * An ImageView that also holds a position, a name and an angle, each with a plain getter and
 * setter; only the name can come from XML.
 */
package com.welmevex.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welmevex.R;

public class CircleImageView extends ImageView {
	private int position = 0;
	private String name = "";
	private float angle = 0.0F;

	public CircleImageView(Context context, AttributeSet attrs) {
	       this(context, attrs, 0);
	    }

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.CircleImageView);
			// Reads the name attribute of the CircleImageView styleable. When the attribute is
			// absent, getString returns null, which replaces the empty default. The TypedArray is
			// recycled once it has been read.
			name = a.getString(R.styleable.CircleImageView_name);
			a.recycle();
		}
	}

	public float getAngle() {
		return angle;
	}

	public String getName() {
		return name;
	}

	public int getPosition() {
		return position;
	}

	public void setAngle(float newAngle) {
		angle = newAngle;
	}

	public void setName(String s) {
		name = s;
	}

	public void setPosition(int i) {
		position = i;
	}
}
