/*
 * Lists the three touch modes: idle, drag and zoom.
 */
package com.welmevex.ui;

/**
 * TouchMode触摸模式，NONE初始、DRAG拖动、ZOOM缩放
 */
enum TouchMode
{
	NONE, DRAG, ZOOM
}
