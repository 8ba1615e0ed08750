/*
 * Loads UI layouts from JSON files under wnd/ with a .ui extension, caches each one as an array of
 * text and image records, and builds a new UISprite from those records on request. Each file is
 * parsed once and later calls reuse the cached array, so every UISprite built from one file shares
 * the same records.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class UISpriteManager {
	private static UISpriteManager _mInstance = null;
	public static UISpriteManager getInstance(){
		if(_mInstance == null){
			_mInstance = new UISpriteManager();
		}
		return _mInstance;
	}
	private UISpriteManager(){
		_mConfigMap = new HashMap<String, Object[]>();
	}
	
	//====配置文件读取
	
	public static String UISpriteImageBasePath = "wnd/";
	private final String UISpriteXmlPath = "wnd/";
		
	private final HashMap<String, Object[]> _mConfigMap;

	private void handleFzFile(String fileName){
		
		JsonValue jv = UtilRes.loadJsonByteFile(UISpriteXmlPath + fileName + ".ui");
		// The array is sized by uiConfig.numchild and each item is stored at its own index. An
		// index outside that range throws, and unused slots stay null. Items whose type is neither
		// tf nor img are ignored.
		Object[] uiSpriteArr = new Object[jv.get("uiConfig").getInt("numchild")];
		JsonValue data = jv.get("list"), item;
		
		int i = 0 , len = data.size;
		
		for (; i < len; i++) {
			item = data.get(i);
			if (item.getString("type").equals("tf")) {
				UISprite_Tf tf = new UISprite_Tf(item);
				uiSpriteArr[tf.index] = tf;
			} else if (item.getString("type").equals("img")) {
				UISprite_Img img = new UISprite_Img(item);
				uiSpriteArr[img.index] = img;
			}
		}
		_mConfigMap.put(fileName, uiSpriteArr);
	}
	
	public UISprite getUISprite(String fileName){
		Object[] uiSpriteArr = getUISpriteData(fileName);
		UISprite sprite = new UISprite();
		sprite.init(uiSpriteArr);
		return sprite;
	}
	
	public Object[] getUISpriteData(String fileName){
		Object[] uiSpriteArr = _mConfigMap.get(fileName);
		// On a miss, the file is parsed and stored, then the map is read again.
		if (uiSpriteArr == null) {
			handleFzFile(fileName);
			uiSpriteArr = _mConfigMap.get(fileName);
		}
		return uiSpriteArr;
	}

	// 文字数据
	static class UISprite_Tf {
		UISprite_Tf(final JsonValue jv) {
			index = jv.getInt("index");
			width = jv.getInt("w");
			height = jv.getInt("h");
			text = jv.getString("text");
			// The name defaults to an empty string when absent, here and in image records.
			name = jv.getString("name", "");
			fontSize = jv.getInt("fontsize");
			x = jv.getInt("x");
			y = jv.getInt("y");
			// The alignment key is read as aligh; center and right map to their Align values, and
			// any other string falls back to left.
			final String alignStr = jv.getString("aligh");
			if (alignStr.equals("center")) {
				align = Align.center;
			} else if (alignStr.equals("right")) {
				align = Align.right;
			} else {
				align = Align.left;
			}

			color = new Color(jv.getFloat("r"), jv.getFloat("g"), jv.getFloat("b"), jv.getFloat("a"));
		}

		public final int x;
		public final int y;
		public final int fontSize;
		public final String text;
		public final String name;
		public final int align;
		public final int index;

		public final int width;
		public final int height;
		public final Color color;

	}

	// 图片资源数据
	static class UISprite_Img {
		public UISprite_Img(JsonValue jv) {
			index = jv.getInt("index");
			x = jv.getInt("x");
			y = jv.getInt("y");
			name = jv.getString("name", "");
			image = jv.getString("image");
		}

		public final String image;
		public final int x;
		public final int y;
		public final int index;
		public final String name;
	}
}
