/*
 * A TextView that turns inline image tags of the form "#=h" plus three digits into pictures.
 * setTextOrImage strips the tags and puts an image span over the character that followed each one.
 * It decodes that image from a resource id found through LDUTILS and scales it to a 48 dp square.
 */
package com.welmevex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welmevex.util.FormatTools;
import com.welmevex.util.LDUTILS;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AiChuangImageTextView extends TextView {
	public AiChuangImageTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public AiChuangImageTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public AiChuangImageTextView(Context context) {
		super(context);
		this.context = context;
	}

	private Context context;

	public void setTextOrImage(String text) {
		// Text that is null, or has no "=" after its first character, is shown as it is.
		if (text == null || text.indexOf("=") <= 0) {
			this.setText(text);
			return;
		}
		String r = "#=h\\d{3}";
		Pattern p = Pattern.compile(r);
		Matcher m = p.matcher(text);
		TreeMap tagPositions = new TreeMap();
		// Records each tag's start in the original text, ascending by position.
		while (m.find()) {
			tagPositions.put(m.start(), m.group());
		}
		String str = m.replaceAll("");
		StringBuffer sb = new StringBuffer(str);
		SpannableStringBuilder builder = new SpannableStringBuilder(sb);
		Iterator<Map.Entry<Integer, String>> iter = tagPositions.entrySet().iterator();
		Map.Entry entry = null;
		int offset = 0;
		// 去掉记号后没有字时，图无处可放
		while (iter.hasNext() && builder.length() > 0) {
			entry = iter.next();
			Integer key = (Integer) entry.getKey();
			int size = LDUTILS.getInstance().dip2px(context, 48);
			int imageId = LDUTILS.getInstance().getImageFormR((String) entry.getValue());
			Bitmap bitmap = BitmapFactory.decodeResource(this.getContext()
					.getResources(), imageId);
			Bitmap thumb = FormatTools.getInstance().zoomBitmap(bitmap, size,
					size);
			BitmapDrawable drawable = new BitmapDrawable(thumb);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(drawable,
					ImageSpan.ALIGN_BASELINE);
			// Subtracts six for each earlier tag to map the start into the stripped text, so the
			// span lands on the character that followed the tag. Example: "ab#=h001|c" has a tag
			// at 2, is stripped to "ab|c", and the span covers index 2, the "|".
			key = key - offset;
			int end = key.intValue() + 1;
			// A tag at the very end has nothing after it, so the image goes on the last character
			// instead.
			if (key.intValue() >= builder.length()) {
				key = builder.length() - 1;
				end = key.intValue() + 1;
			}
			builder.setSpan(span, key.intValue(), end,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			offset = offset + 6;
		}

		setText(builder);
	}
}
