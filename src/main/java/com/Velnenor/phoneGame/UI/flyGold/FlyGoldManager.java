/*
 * A singleton spawns, tracks and recycles FlyGold coins. creatFlyGold reuses a pooled FlyGold or
 * makes a new one, starts it, and adds its clip to the world scene content. update polls every
 * live coin. A coin that arrives calls removeFlyGod, which drops it from the list and returns it
 * to ObjPool.
 */
package com.Velnenor.phoneGame.UI.flyGold;

import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;

public class FlyGoldManager {
	
	private static FlyGoldManager _mInstance;
	
	private ArrayList<FlyGold> _mGoldLst = new ArrayList<FlyGold>();
	
	private ArrayList<Vector2> _mPointBias = new ArrayList<Vector2>(8);
	
	public static FlyGoldManager getInstance(){
		if(_mInstance == null){
			_mInstance = new FlyGoldManager();
		}
		return _mInstance;
	}
	
	public FlyGoldManager() {
		// These are eight direction offsets around the spawn point, at indexes 0 to 7.
		// creatMoreFlyGold relies on there being exactly eight for its i%8 lookup.
		_mPointBias.add(0, new Vector2(-30, 0));
		_mPointBias.add(1, new Vector2(-28, 30));
		_mPointBias.add(2, new Vector2(0, 30));
		_mPointBias.add(3, new Vector2(26, 26));
		_mPointBias.add(4, new Vector2(30, 0));
		_mPointBias.add(5, new Vector2(30, -30));
		_mPointBias.add(6, new Vector2(0, -30));
		_mPointBias.add(7, new Vector2(-25, -25));
	}
	
	public FlyGold creatFlyGold(float startX,float startY,float biasX,float biasY,float endX,float endY){
		FlyGold flyGold = ObjPool.getInstance().<FlyGold>getObjFromPool(com.Velnenor.phoneGame.UI.flyGold.FlyGold.class);
		if(flyGold == null){
			flyGold = new FlyGold();
		}
		flyGold.init(startX, startY, biasX, biasY, endX, endY);
		_mGoldLst.add(flyGold);
		WorldScene.getInstance().getSceneContent().addActor(flyGold.getGold());
		return flyGold;
	}
	
	public void creatMoreFlyGold(float startX,float startY,int num){
		// The shuffle gives each burst a random order of directions. The list stays reordered
		// afterwards.
		Collections.shuffle(_mPointBias);
		int i = 0;
		for (i = 0; i < num; i++) {
			float lx = _mPointBias.get(i%8).x;
			float ly = _mPointBias.get(i%8).y;
			// Each further group of eight reuses the same directions, pushed further out: offset =
			// (i/8 + 1) times the base. With base (-30, 0), coin 0 moves -30 and coin 8 moves -60.
			// Every coin then flies to (503, 885).
			creatFlyGold(startX, startY, (i/8)*lx+lx, (i/8)*ly+ly, 503, 885);
		}
	}
	
	public void removeFlyGod(FlyGold flyGold){
		if(flyGold == null) return;
		_mGoldLst.remove(flyGold);
		ObjPool.getInstance().addPool(flyGold);
	}
	
	public void update(int delta){
		// The loop runs backwards because check can remove the current coin from _mGoldLst during
		// the loop.
		for (int i = _mGoldLst.size()-1; i >=0; i--) {
			_mGoldLst.get(i).check();
		}
	}
}
