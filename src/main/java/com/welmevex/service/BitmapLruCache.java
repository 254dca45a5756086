/*
 * Caches bitmaps under string keys in an LruCache whose maxSize counts bytes, weighing each bitmap
 * as its row bytes times its height.
 */
package com.welmevex.service;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class  BitmapLruCache extends LruCache<String, Bitmap> {

	final WebZYService service;
	
	BitmapLruCache(WebZYService service,int maxSize) {
		super(maxSize);
		
		this.service = service;
		
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		
		return this.sizeOfBitmap(key, value);
	}
	
	// 以位图占用的字节数计算大小
	protected int sizeOfBitmap(String key, Bitmap value){
		
		return value.getRowBytes() * value.getHeight();
		
	}
}
