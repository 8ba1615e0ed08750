/*
 * Animation kinds a UI can use when it is shown or hidden.
 */
package com.Velnenor.plugins.UI;

/**
 * UI显示、隐藏时的动画类型
 */
public enum UIShowType {
	NONE, DROP, ALPHA, SCALE, SHAKE
}
