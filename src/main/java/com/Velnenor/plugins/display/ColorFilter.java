/*
 * Holds red, green and blue offset values, fixed once constructed.
 */
package com.Velnenor.plugins.display;

/**
 * 颜色调色偏移量 r g b
 */


public class ColorFilter {
	public final float redFilter,blueFilter,greenFilter;

	public ColorFilter(float r, float g, float b) {
		redFilter = r;
		greenFilter = g;
		blueFilter = b;
	}
}
