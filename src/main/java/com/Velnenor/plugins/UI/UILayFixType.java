/*
 * Eight ways to align a UI within the layer it sits in.
 */
package com.Velnenor.plugins.UI;

/**
 * UI在层中的对齐方式
 */
public enum UILayFixType {
	Custom, CenterMiddle, LeftTop, LeftBottom, RightTop, RightBottom, Center, Middle
}
