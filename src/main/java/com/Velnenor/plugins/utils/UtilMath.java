package com.Velnenor.plugins.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;

/**
 * 数学工具
 */
public class UtilMath {
	/**
	 * Shared scratch values; each user fills them before use.
	 */
	public static final Vector2 Vector2Tem = new Vector2();
	public static final Color ColorTem = new Color();

	/**
	 * Whether the point lies in the quad {x1,y1,x2,y2,x3,y3,x4,y4}.
	 */
	public static boolean verticesIntersectPoint(float[] quad, float x, float y) {
		return Intersector.isPointInPolygon(quad, 0, quad.length, x, y);
	}
}
