/*
 * A pooled projectile whose flight line is set from its shooter's rotation plus its data's base
 * angle, and which tests hits against characters held by CharacterManager. BulletManager hands it
 * out through init and takes it back through removeBullet. objClean releases the clip and clears
 * the fields for reuse. Attack type 1 hits one character and is removed. Type 2 hurts every
 * monster in its rotated rectangle and stays. Type 3 hits one character and then splashes monsters
 * in a 150 by 150 square around it. Only time type 1 moves, in updateFly. All bullets also react
 * to their clip's events: frame data "1" strikes, "3" shakes the scene, and a finished clip ends a
 * one-time bullet.
 */
package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.IPool;
import com.badlogic.gdx.math.Polygon;

import java.util.ArrayList;

/**
 * 子弹 已对象池
 */
public class Bullet extends DisplayObjectContainer implements IPool,IEventCallBack<Event>{
	private BulletData _mData;
	private MovieClip _mRender;
	
	private float _mAngle;
	/**
	 * Path length still to travel; updateFly lowers it by speed times elapsed seconds and removes
	 * the bullet once it reaches 0.
	 */
	private double _mDistance;
	/**
	 * Per-second speed along x and y, set in updatePosition; updateFly applies the sign of the x
	 * step from the sign of _mAngle.
	 */
	private float _mIncrementX;
	private float _mIncrementY;
	
	private float _mCurrentX;
	private float _mCurrentY;
	
	/**子弹速度*/
	private int _mSpeed;
	
	/**发射子弹的角色*/
	private Character _mAttackChar;
	
	/**攻击范围 记录原始长宽数据*/
	private int _mWidth;
	private int _mHeight;
	
	/**当前的生命周期*/
	private boolean _mIsinit;
	/**一次性子弹*/
	private boolean _mIsOnce = false;
	/**终止信号*/
	private boolean _mIsStop = false;
	
	/**攻击判定范围矩形*/
	private Polygon _mBoundPolygon;
	private static Polygon _mRecBoundPloygon;
	/**
	 * A 150 by 150 square centred on its position, shared by all bullets and moved onto the hit
	 * character before each splash test.
	 */
	private static float[] _mRecVertices = new float[]{-75,-75,75,-75,75,75,-75,75};
	
	/**
	 * World corners of the polygon under test, filled before each loop over the monsters'
	 * hitBullet calls.
	 */
	float[] boundRec;
	
	Bullet(){
		_mBoundPolygon = new Polygon(new float[8]);
		if(_mRecBoundPloygon == null){
			_mRecBoundPloygon = new Polygon(_mRecVertices);
		}
	}
	
	/**
	 * Returns true when the bullet should be removed: type 1 after its one hit and type 3 whenever
	 * checkPointAndRec hits; type 2 and unknown types never.
	 */
	private boolean check(){
		/**单点攻击 击中就销毁*/
		if(_mData.mAttackType == 1){
			Character hitChar = checkPoint();
			if(hitChar != null){
				hitChar.onAttack(this);
				return true;
			}
		}else
		/**范围炸弹攻击 全方位AI攻击 不销毁*/
		if(_mData.mAttackType == 2){
			return checkRec();
		}else
		/**扇形/范围炸弹攻击 直线攻击 销毁*/
		if(_mData.mAttackType == 3){
			return checkPointAndRec();
		}
		return false;
	}
	
	/**
	 * 适用对象： 1.单点攻击 2.扇形/范围炸弹攻击
	 */
	private Character checkPoint(){
		if(_mAttackChar instanceof Monster){
			if(CharacterManager.getInstance().getMainPlayer().hitBullet(this))
				return CharacterManager.getInstance().getMainPlayer();
		}else 
		if(_mAttackChar instanceof MainPlayer || _mAttackChar instanceof WorldBoosRobot){
			_mBoundPolygon.setPosition(_mCurrentX, _mCurrentY);
			boundRec = _mBoundPolygon.getTransformedVertices();
			ArrayList<Monster> monsterArr = CharacterManager.getInstance()._mMonsterArr;
			for(int i = monsterArr.size() - 1;i>= 0;i--){
				if(monsterArr.get(i).hitBullet(this))
					return monsterArr.get(i);
			}
		}
		return null;
	}
	
	/**
	 * 适用对象： 扇形/范围炸弹攻击
	 */
	private boolean checkPointAndRec(){
		Character hitChar = checkPoint();
		if(hitChar != null){
			hitChar.addActor(MovieClipManager.getInstance().getMovieClip(_mData.mBruiseEffStr, false));
			// A monster's splash falls on the main player alone.
			if(_mAttackChar instanceof Monster){
				hitChar.onAttack(this);
				return true;
			}
			// The square is centred on the first target. The loop covers that target too, and
			// every monster whose hitBullet accepts the square is attacked.
			_mRecBoundPloygon.setPosition(hitChar.getCharacterX(), hitChar.getCharacterY());
			boundRec = _mRecBoundPloygon.getTransformedVertices();
				ArrayList<Monster> monsterArr = CharacterManager.getInstance()._mMonsterArr;
				for(int i = monsterArr.size() - 1;i>= 0;i--){
					Character curChar = monsterArr.get(i);
					if(curChar.hitBullet(this)){
						curChar.onAttack(this);
					}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * The rectangle turns by _mAngle about its bottom centre, which is the bullet's position. The
	 * method always returns false, so the bullet survives and may hit the same monsters on every
	 * later call.
	 */
	private boolean checkRec(){
		_mBoundPolygon.setPosition(_mCurrentX, _mCurrentY);
		_mBoundPolygon.setRotation(_mAngle);
		boundRec = _mBoundPolygon.getTransformedVertices();
		
		ArrayList<Monster> monsterArr = CharacterManager.getInstance()._mMonsterArr;
		for(int i = monsterArr.size() -1 ;i >= 0;i--){
			Character curChar = monsterArr.get(i);
			if(curChar.hitBullet(this)){
				curChar.onAttack(this);
			}
		}
		return false;
	}
	
	
	private void updateFly(int p_delta){
		// Example: a 16 ms frame is 0.016 s, so at speed 600 the remaining distance falls by 9.6.
		double seconds = p_delta * 0.001;
		_mDistance -= _mSpeed * seconds;
		// Positive angles fly toward smaller x and all others toward larger x; y always adds
		// _mIncrementY, which is negative for a monster's straight-down shot.
		if(_mAngle >0){
			_mCurrentX -= _mIncrementX * seconds;
		}else{
			_mCurrentX += _mIncrementX * seconds;
		}
		_mCurrentY += _mIncrementY * seconds;

		_mRender.setPosition(_mCurrentX, _mCurrentY);
		if(check()){
			BulletManager.getInstance().removeBullet(this);
		}
		
		// Running out of distance, or y leaving the band 0 to 960, also removes the bullet,
		// whether or not it hit.
		if(_mDistance <=0 || _mCurrentY > 960 || _mCurrentY < 0){
			BulletManager.getInstance().removeBullet(this);
		}
	}
	
	public Character getAttackChar(){
		return _mAttackChar;
	}
	
	public Polygon getBoundPolygon(){
		return _mBoundPolygon;
	}
	
	public BulletData getBullerData(){
		return _mData;
	}
	
	public MovieClip getRender(){
		return _mRender;
	}
	
	@Override
	public float getX(){
		return _mCurrentX;
	}
	
	@Override
	public float getY(){
		return _mCurrentY;
	}
	
	/**
	 * Throws when the id was never loaded through initBullerData. A monster bullet with time type
	 * 2 plays its clip once; every other bullet loops it.
	 */
	void init(int p_id,float p_x,float p_y,Character p_attackChar,boolean p_isOnce){
		_mData = BulletManager.getInstance().getBulletData(p_id);
		if(_mData == null)
			throw new RuntimeException("load bulletData by ID fail");
		_mSpeed = _mData.mSpeed;
		_mAttackChar = p_attackChar;
		boolean isLoop = true;
		if((p_attackChar instanceof Monster) && _mData.mTimeType == 2){
			isLoop = false;
		}
		_mRender = MovieClipManager.getInstance().getMovieClip(_mData.mRenderStr, isLoop,this);
		// The bullet hands its clip back itself (objClean), even when the clip plays once.
		_mRender.setIsAutoClean(false);
		_mIsOnce = p_isOnce;
		_mIsinit = true;
		
		_mWidth = _mData.mActionRangeWidth;
		_mHeight = _mData.mActionRangeHeigh;
		
		/**一次性子弹对象 攻击以自身为中心 从下向上*/
		float[] vertice = _mBoundPolygon.getVertices();
		// Corners are relative to the bullet: the width is centred on x and runs from y 0 up to
		// the height. Width 100 and height 200 give (-50,0), (50,0), (50,200) and (-50,200).
		vertice[0] = -0.5f * _mWidth;
		vertice[1] = 0;
		vertice[2] = 0.5f * _mWidth;
		vertice[3] = 0;
		vertice[4] = 0.5f * _mWidth;
		vertice[5] = _mHeight;
		vertice[6] = -0.5f * _mWidth;
		vertice[7] = _mHeight;
		_mBoundPolygon.setVertices(vertice);
		// Unrotated until checkRec turns it, also for a pooled bullet that was turned before.
		_mBoundPolygon.setRotation(0);
		
		// Runs last because updatePosition returns early unless the clip, shooter and data are
		// set.
		updatePosition(p_x, p_y, p_attackChar.getCharacterRotation());
	}

	/**
	 * The angle, speed and step values are left as they are; the next init recomputes them.
	 */
	@Override
	public void objClean() {
		delMc(_mRender);
		_mRender = null;
		_mDistance = 0;
		_mIsStop = false;
		_mData = null;
		_mAttackChar = null;
		_mIsinit = false;
		_mIsOnce = false;
		_mCurrentX = 0;
		_mCurrentY = 0;
		_mWidth = 0;
		_mHeight = 0;
	}
	
	@Override
	public void onEventCallBack(Event e) {
		// Frame data "1" is the strike frame. A player or boss area bullet (type 2) tests its
		// rectangle. A monster bullet whose monster still has data hits the main player with no
		// hit test.
		if((e.getType() == "MC_PlayingEvent")){
			if(e.getData().equals("1")){
				if(_mData!=null && _mAttackChar != null){
					if((_mAttackChar instanceof MainPlayer || _mAttackChar instanceof WorldBoosRobot) && _mData.mAttackType == 2){
						checkRec();
					}else
					if(_mAttackChar instanceof Monster){
						if(((Monster)_mAttackChar).getData() != null){
							CharacterManager.getInstance().getMainPlayer().onAttack(this);
						}
					}
				}
			}
			/**炸弹攻击 shake*/
			else if(e.getData().equals("3")){
				WorldScene.getInstance().setActiveShake();
			}
		}else
			if((e.getType() == "MC_Played")){
				// A one-time bullet is only flagged here; update removes it on its next call.
				if(_mIsOnce){
					_mIsStop = true;
				}
		}
	}
	
	void update(int p_delta){
		if(_mIsStop){
			BulletManager.getInstance().removeBullet(this);
			return;
		}
		// After objClean _mIsinit is false, so a pooled bullet does nothing; bullets of other time
		// types stay put and act only through clip events.
		if(_mIsinit){
			if(_mData == null)
				return;
			if(_mData.mTimeType == 1)		//飞行
			updateFly(p_delta);
		}
	}
	
	
	
	/**
	 * _mAngle is in degrees; elevationRadian is the angle from horizontal in radians. At 30 degrees
	 * and speed 600: x step 300, y step about 519.6, and distance (x+10)/0.5, reaching x = -10.
	 * Negative angles run to x = 550. At angle 0, monster bullets fall to y = 0 and others rise to
	 * y = 970.
	 */
	public void updatePosition(float p_x,float p_y,float p_rotationBase){
		// Does nothing until init has set the clip, shooter and data.
		if(_mRender == null)
			return;
		if(_mAttackChar == null)
			return;
		if(_mData == null)
			return;
		_mAngle = _mData.mBaseAngle + p_rotationBase;
		_mCurrentX = p_x;
		_mCurrentY = p_y;
		_mRender.setPosition(_mCurrentX,_mCurrentY);
		_mRender.setRotation(_mAngle);
		
		double elevationRadian = Math.toRadians(90-Math.abs(_mAngle));
		if(_mAngle == 0){
			if(_mAttackChar instanceof Monster){
				_mDistance = _mCurrentY;
				_mIncrementX = 0;
				_mIncrementY = _mSpeed * -1;
			}else{
				_mDistance = 960 - _mCurrentY + 10;
				_mIncrementX = 0;
				_mIncrementY = _mSpeed * 1;
			}
		}else{
			if(_mAngle >0){
				_mDistance = (_mCurrentX + 10) / Math.cos(elevationRadian);
			}else{
				_mDistance = (550 - _mCurrentX) / Math.cos(elevationRadian);
			}
			_mIncrementX = (float) (_mSpeed * Math.cos(elevationRadian));
			_mIncrementY = (float) (_mSpeed * Math.sin(elevationRadian));
		}
	}
}
