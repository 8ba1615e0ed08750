package com.Velnenor.plugins.resource;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

/**
 * Texture that keeps its pixmap, so TextureManager.reLoad can upload it again after the GL
 * context was lost.
 */
public class TextureM extends Texture {
	public TextureM(Pixmap pixmap) {
		super(new PixmapTextureData(pixmap, null, false, false, true));
	}
}
