/*
 * Resolves a name to a TextureRegion, either cut from a packed sheet described by a JSON file
 * under packres/ or covering a whole image under the base image path. At construction, init fills
 * a table mapping names to pack files from a config file. Regions are loaded on demand, one pack
 * file at a time, and kept in a shared cache. The underlying Texture objects come from
 * ResourceManager.
 */
package com.Velnenor.plugins.resource;

import com.Velnenor.plugins.utils.Fun;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

/**
 *
 * 贴图管理类
 * @ClassName PackTextureManager
 */
public class PackTextureManager{
	private final String _mPackResPath = "packres/";
	/**
	 * Package-visible so ResourceManager.setBaseImagePath can change it; regions already cached
	 * under the old prefix keep their old keys.
	 */
	String _mImageBasePath = "images/";

	private final HashMap<String, HashMap<String, TextureRegion>> _mPackFileMap;
	private final HashMap<String, String> _mPackConfigMap;
	private final HashMap<String, TextureRegion> _mTextureRegionMap;

	PackTextureManager() {
		_mPackFileMap = new HashMap<String, HashMap<String, TextureRegion>>();
		_mPackConfigMap = new HashMap<String, String>();
		_mTextureRegionMap = new HashMap<String, TextureRegion>();
		init();
	}

	private void init() {

		JsonValue json = UtilRes.loadJsonByteFile("pfy.fz");

		if (json != null) {
			int count = json.size;
			for (int i = 0; i < count; i++) {
				JsonValue jv = json.get(i);
				// Each entry maps a region name to the pack file that holds it.
				_mPackConfigMap.put(jv.name, jv.asString());
			}
		}
	}

	private void saveTextureRegion(String name, TextureRegion t){
		if (_mTextureRegionMap.containsKey(name)) {
			// A duplicate name only prints a message; the later region replaces the earlier one.
			Fun.echoMsg("贴图文件重复-----" + name);
		}
		_mTextureRegionMap.put(name,t);
	}

	TextureRegion getTexturereRegion(String name){
		TextureRegion region;
		if (_mTextureRegionMap.containsKey(name)) {
			region = _mTextureRegionMap.get(name);
		} else {
			// A name listed in the config loads its whole pack file; if that file has no frame
			// with this name, the result is null.
			if (_mPackConfigMap.containsKey(name)) {
				loadJosn(_mPackConfigMap.get(name));
				region = _mTextureRegionMap.get(name);
			}else{
				// Example: with base "images/", the name "hero.png" is cached as "images/hero.png"
				// and covers the full texture.
				String key = _mImageBasePath + name;
				if(_mTextureRegionMap.containsKey(key)){
					region = _mTextureRegionMap.get(key);
				}else{
					Texture t = ResourceManager.getInstance().getTexture(_mImageBasePath+name);
					region = new TextureRegion(t);
					_mTextureRegionMap.put(_mImageBasePath+name,region);
				}
			}
		}
		return region;
	}

	public void loadJosn(String fileName){
		// The file is recorded before parsing, so any later call for it returns at once.
		if(_mPackFileMap.containsKey(fileName))return;

		_mPackFileMap.put(fileName,new HashMap<String, TextureRegion>());
		JsonValue json =UtilRes.loadJsonFile( _mPackResPath + fileName);

		String image_name = json.get("meta").getString("image");
		Texture img = ResourceManager.getInstance().getTexture(_mImageBasePath+image_name);

		JsonValue farmes = json.get("frames");
		HashMap<String, TextureRegion> t_map = _mPackFileMap.get(fileName);
		int len = farmes.size;
		for(int i=0;i<len;i++){
			JsonValue frame = farmes.get(i);
			JsonValue subTexture = frame.get("frame");
			// Each frame's x, y, w, h rectangle is cut from the single sheet texture named in
			// meta.image.
			TextureRegion region = new TextureRegion(img, subTexture.getInt("x"), subTexture.getInt("y"), subTexture.getInt("w"), subTexture.getInt("h"));

            String name = frame.getString("filename");
			t_map.put(name,region );

			saveTextureRegion(name, region);
		}


	}
}
