/*
 * Keeps bullet definitions keyed by ID, loaded from JSON rows, and the list of live bullets,
 * behind a lazily created singleton. getBullet reuses a pooled bullet or makes a new one,
 * initialises it, lists it and puts its clip into the world scene. update drives every listed
 * bullet each tick. removeBullet unlists a bullet and returns it to ObjPool; bullets call it
 * themselves when they stop.
 */
package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *	子弹管理者 :
 *		·子弹生成
 *		·子弹销毁的销毁
 *		·数据初始化
 *	@子弹管理类
 * */
public class BulletManager{
	private static BulletManager _mInstance;
	
	private ArrayList<Bullet> _mBulletArr = new ArrayList<Bullet>();
	/**JsonReader加载*/
	private HashMap<Integer,BulletData> _mBulletDataArr = new HashMap<Integer,BulletData>();
	private BulletManager(){}
	
	public static BulletManager getInstance(){
		if(_mInstance == null){
			_mInstance = new BulletManager();
		}
		return _mInstance;
	}
	
	public Bullet getBullet(int p_id,float p_x,float p_y,Character p_char){
		return getBullet(p_id, p_x, p_y, p_char,false);
	}
	
	/**
	 * init runs first, so an unknown id throws before the bullet is listed or shown. Monster
	 * bullets go on the scene's top layer and all others on its effect layer.
	 */
	public Bullet getBullet(int p_id,float p_x,float p_y,Character p_char,boolean p_isOnce){
		Bullet newBullet = ObjPool.getInstance().getObjFromPool(Bullet.class);
		if(newBullet == null){
			newBullet  = new Bullet();
		}
		
		newBullet.init(p_id, p_x, p_y, p_char, p_isOnce);
		_mBulletArr.add(newBullet);
		if(p_char instanceof Monster){
			WorldScene.getInstance().getSceneTop().addActor(newBullet.getRender());
		}else{
			WorldScene.getInstance().getSceneEffect().addActor(newBullet.getRender());
		}
		return newBullet;
	}

	public BulletData getBulletData(int p_id){
		return _mBulletDataArr.get(p_id);
	}
	
	
	/**
	 * Each element is one row array read by column: 0 id, 1 base angle, 2 attack type, 3 time
	 * type, 4 range width, 5 range height, 6 clip name, 7 speed, 8 hit effect name. A row whose id
	 * is already present replaces the earlier data.
	 */
	public void initBullerData(JsonValue p_value){
		int size = p_value.size;
		for(int i = 0 ;i < size;i++){
			BulletData curData = new BulletData();
			curData.mID = p_value.get(i).getInt(0);
			curData.mBaseAngle = p_value.get(i).getInt(1);
			curData.mAttackType = p_value.get(i).getInt(2);
			curData.mTimeType = p_value.get(i).getInt(3);
			curData.mActionRangeWidth = p_value.get(i).getInt(4);
			curData.mActionRangeHeigh = p_value.get(i).getInt(5);
			curData.mRenderStr = p_value.get(i).getString(6);
			curData.mSpeed = p_value.get(i).getInt(7);
			curData.mBruiseEffStr = p_value.get(i).getString(8);
			
			_mBulletDataArr.put(curData.mID, curData);
		}
	}
	
	public void reMoveAll(){
		// Walks backwards because removeBullet shrinks the list.
		for(int i = _mBulletArr.size() -1 ; i>= 0;i--){
			removeBullet(_mBulletArr.get(i));
		}
	}
	
	public void removeBullet(Bullet p_bullet){
		// Null is ignored; the bullet leaves the list before it goes back to the pool.
		if(p_bullet != null){
			_mBulletArr.remove(p_bullet);
			ObjPool.getInstance().addPool(p_bullet);
		}
	}
	
	public void update(int p_delta){
		// Goes backwards so a bullet removing itself during update does not make the loop skip
		// another. A hit can remove more than itself (a monster that dies stops its paos), so the
		// index is checked.
		for(int i = _mBulletArr.size() - 1 ; i >= 0;i--){
			if(i < _mBulletArr.size())
				_mBulletArr.get(i).update(p_delta);
		}
	}
	
}
