/*
 * Builds a fixed window from the JSON file wnd/<name>.ui. Each of numchild entries in list becomes
 * a child placed at its x, y: a Button_m when the name starts with btn, otherwise a Sprite_m from
 * getSprite_m. mUIImageBasePath is prefixed to every image, so it must be set before construction.
 * clean hands the tracked sprites to ObjPool and drops the list.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

public class UISmallWnd extends DisplayObjectContainer {

	public UISmallWnd(String resName) {
		init(resName);
	}

	private void init(String resName) {
		// A null or empty name leaves an unnamed, empty container, and no file is read.
		if(resName == null || resName.isEmpty()){
			return;
		}
		this.setName(resName);
		JsonValue data = UtilRes.loadJsonByteFile("wnd/" + resName + ".ui");
		// Entries are read up to numchild, not up to the list length; a name shorter than three
		// characters makes substring throw.
		int num = data.get("uiConfig").getInt("numchild");
		JsonValue sprites = data.get("list");
		JsonValue spData;
		Sprite_m t_sp;
		String imageSrc;
		for(int i = 0; i < num; i++){
			spData = sprites.get(i);
			imageSrc = mUIImageBasePath+spData.getString("image");
			if(spData.getString("name").substring(0, 3).equals("btn")){
				t_sp = new Button_m(imageSrc);
			}else{
				t_sp = Sprite_m.getSprite_m(imageSrc);
			}
			t_sp.setName(spData.getString("name"));
			t_sp.setPosition(spData.getFloat("x"), spData.getFloat("y"));
			this.addActor(t_sp);
			_mSpList.add(t_sp);
		}
	}
	
	//图片路径
	public static String mUIImageBasePath = "";
	private ArrayList<Sprite_m> _mSpList = new ArrayList<Sprite_m>();
	
	public void clean(){
		// A second clean finds the list gone and has nothing left to hand back.
		if(_mSpList == null) return;
		Sprite_m sprite;
		ObjPool pool = ObjPool.getInstance();
		for(int i = _mSpList.size() - 1; i >= 0; i--){
			sprite = _mSpList.get(i);
			pool.addPool(sprite);
			_mSpList.remove(sprite);
		}
		_mSpList = null;
	}
}
