package com.welmevex.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welmevex.R;

/**
 * Image view that carries a name, an angle and an integer position. Only the name comes from XML,
 * read from index 0 of the CircleImageView styleable.
 */
public class CircleImageView extends ImageView {
	private int BaseValue = 0;
	private String TSingLeixing = "";
	private float angle = 0.0F;

	public CircleImageView(Context context, AttributeSet atset) {
	       this(context, atset, 0);
	    }

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Without attributes the name stays an empty string.
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.CircleImageView);
			TSingLeixing = a.getString(R.styleable.CircleImageView_name);
			a.recycle();
		}
	}

	public float getAngle() {
		return angle;
	}

	public String getName() {
		return TSingLeixing;
	}

	public int getPosition() {
		return BaseValue;
	}

	public void setAngle(float inageangle) {
		angle = inageangle;
	}

	public void setName(String s) {
		TSingLeixing = s;
	}

	public void setPosition(int i) {
		BaseValue = i;
	}
}
