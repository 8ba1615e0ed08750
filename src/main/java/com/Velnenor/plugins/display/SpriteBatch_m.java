package com.Velnenor.plugins.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * SpriteBatch whose colour can override the sprites' own: while isUserBatchColor is set,
 * Sprite_m draws with UserBatchColor (ShadowLayer uses it for its shadows).
 */
public class SpriteBatch_m extends SpriteBatch {
	public boolean isUserBatchColor = false;
	public final Color UserBatchColor = new Color(1, 1, 1, 1);
}
