/*
 * Single, lazily created entry point that owns one TextureManager, AudioManager and
 * PackTextureManager and forwards texture, region and audio requests to them.
 */
package com.Velnenor.plugins.resource;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ResourceManager {
	private static ResourceManager _mInstance;

	private final TextureManager _mTextureM;
	private final AudioManager _mAudioM;
	private final PackTextureManager _mPackTextureM;

	private ResourceManager() {
		_mTextureM = new TextureManager();
		_mAudioM = new AudioManager();
		_mPackTextureM = new PackTextureManager();
	}

	public static AudioManager getAudioM() {
		return getInstance()._mAudioM;
	}

	public static ResourceManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new ResourceManager();
		}
		return _mInstance;
	}

	public Texture getTexture(String pictureName) {
		return _mTextureM.getTextureFromAssets(pictureName);
	}

	public TextureRegion getTextureRegion(String name) {
		return _mPackTextureM.getTexturereRegion(name);
	}

	/**
	 * Besides re-uploading textures, this disposes and clears all cached audio, so Sound and Music
	 * objects obtained earlier must be fetched again.
	 */
	public void reloadTexture() {
		_mTextureM.reLoad();
		_mAudioM.reLoad();
	}

	public void removeTexture(String pictureName) {
		_mTextureM.delTextureByPath(pictureName);
	}

	public void setBaseImagePath(String path) {
		// Writes the field directly, so the new prefix affects only names resolved after this
		// call.
		_mPackTextureM._mImageBasePath = path;
	}


}
