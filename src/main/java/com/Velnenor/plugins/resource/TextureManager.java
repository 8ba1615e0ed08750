/*
 * Loads textures from asset bytes and caches them by the given path. delTextureByPath disposes one
 * entry, and reLoad re-uploads every cached texture from its own texture data.
 */
package com.Velnenor.plugins.resource;

import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.HashMap;

/**
 * 贴图管理类
 * 
 * @ClassName TextureManager
 */
public class TextureManager {

	/**
	 * Static, so it applies to every TextureManager and to each texture loaded after it is set.
	 */
	public static boolean isDecode = false;

	private final HashMap<String, Texture> _mResMap ;

	public TextureManager() {
		_mResMap = new HashMap<String, Texture>();
	}

	void delTextureByPath(String path) {
		Texture t = _mResMap.get(path);
		if (t != null) {
			t.dispose();
			_mResMap.remove(path);
		}
	}

	/**
	 * 获取贴图，已缓存则直接返回
	 * 
	 * @param pictureName
	 *            文件名(包括扩展名)
	 * @return 贴图
	 */
	public Texture getTextureFromAssets(String pictureName) {
		Texture t;
		if (!_mResMap.containsKey(pictureName)) {
			FileHandle fh =  UtilRes.getFileHandle(pictureName);
			// A missing file raises GdxRuntimeException and nothing is cached.
			if (fh.exists() == false) {
				throw new GdxRuntimeException(pictureName + "-------------不存在");
			}
			byte[] bs = UtilRes.loadByteFile(pictureName);
			if (isDecode) {
				// When the flag is on, the raw bytes pass through UtilRes.decode before being read
				// as an image.
				bs = UtilRes.decode(bs);
			}
			Pixmap map = new Pixmap(bs, 0, bs.length);
			// The Pixmap goes into a TextureM, which is cached before it is returned.
			t = new TextureM(map);
			_mResMap.put(pictureName, t);
		} else {
			t = _mResMap.get(pictureName);
		}
		return t;
	}

	void reLoad() {
		for (Texture t : _mResMap.values()) {
			t.load(t.getTextureData());
		}
	}

}
