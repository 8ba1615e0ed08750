/*
 * Abstract base for the player, monsters and the boss. It holds a clip renderer, an AI state, hp,
 * a rotation and a list of paos. update runs the current AI state each tick unless the character
 * is pooled. setAIstate moves between states with exit and enter calls. While in AttackState,
 * frame data "2" from the character's own clip calls shoot. Subclasses supply the hit test, damage
 * handling, render state and shooting.
 */
package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.AIState.AttackState;
import com.Velnenor.phoneGame.AIState.IAIState;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;

import java.util.ArrayList;

/**
 * 主角、怪物、Boos的基类
* @功能 :
 *		·拥有AI对象 使每个物体都可以使用到指定的AI动画
 *		·拥有共享功能：
 *				可攻击：可使用子弹类型 
 *				可被攻击：可指定攻击碰撞区域
 *		·使用MovieClip渲染器 
 *		·可放入ObjectPool对象池
 * */
public abstract class Character extends DisplayObjectContainer implements IPool,IEventCallBack<Event>{
	private IAIState _mAIState;
	
	/**渲染器*/
	protected MovieClip _mRender;
	/**当前渲染状态*/
	protected String mRendStateStr;
	/**碰撞点击中效果*/
	protected MovieClip _mBruiseEff;
	
	/**枪台子弹 射击间隔时间*/
	public int mShootTime;
	
	public int mHp;
	
	/**方向 旋转角度*/
	protected float mRotation = 0;
	
	/**枪口坐标点持有*/
	private ArrayList<Pao> _mPaoList = new ArrayList<Pao>();
	
	/**
	 * A character named "In pool!!!" counts as pooled, and update skips it.
	 */
	public final boolean checkInPool(){
		return (getName() != null && getName().equals("In pool!!!"));
	}
	
	/**
	 * @param 攻击对象
	 * */
	public abstract void onAttack(Bullet p_bullet);
	
	/**
	 * 被攻击区域
	 * @param 攻击子弹碰撞对象
	 * */
	public abstract boolean hitBullet(Bullet p_bullet);
	
	public IAIState getAIstate(){
		return _mAIState;
	}
	
	/**
	 * Bullet.init adds this to the bullet's base angle, so rotation 10 with base angle 20 gives a
	 * 30 degree shot.
	 */
	public float getCharacterRotation(){
		return mRotation;
	}
	
	public float getCharacterX(){
		return getX();
	}
	
	public float getCharacterY(){
		return getY();
	}
	
	public ArrayList<Pao> getPaos(){
		return _mPaoList;
	}
	
	public MovieClip getRender(){
		return _mRender;
	}
	
	/**
	 * 响应引擎提供的clean信号
	 * 回收节点
	 * */
	@Override
	public void objClean(){
		delMc(_mRender);
		_mRender = null;
		delMc(_mBruiseEff);
		_mBruiseEff = null;
		_mAIState = null;
		mRendStateStr = "";
		
		for(Pao curPao:_mPaoList){
			ObjPool.getInstance().addPool(curPao);
		}
		_mPaoList.clear();
		
		mRotation = 0;
		mHp = 0;
	}
	
	@Override
	public void onEventCallBack(Event e) {
		// Only events from its own clip count, and only while in the AttackState singleton. The
		// data goes through String.valueOf, so non-string data is compared as well.
		if(e.getTarget() == _mRender
		&&_mAIState == AttackState.getInstance()){
			if(e.getType() == "MC_PlayingEvent"){
				String datastr = String.valueOf(e.getData());
				if(datastr.equals("2")){
					shoot();
				}
			}
		}
	}
			
	
	public abstract void setRendState(String p_rendStateStr);
	
	/**
	 * AI的设置
	 * @param 可传递子类型
	 * */
	public void setAIstate(IAIState p_aiState){
		// Setting the current state again does nothing, and null is ignored, which keeps the old
		// state. The old state exits before the new one enters, and the field changes only after
		// AIStateEnter, so during enter getAIstate still returns the old state.
		if(_mAIState != p_aiState){
			if(p_aiState == null)
				return;
			if(_mAIState!=null)
				_mAIState.AIStateExit(this);
			p_aiState.AIStateEnter(this);
			_mAIState = p_aiState;
		}
	}
	
	public abstract void shoot();
	
	/**
	 * AI更新
	 * @param 毫秒时间差
	 * */
	public void update(int p_delta){
		if(checkInPool())
			return;
		
		if(_mAIState == null)
			return;
		
		_mAIState.AIStateUpdate(this,p_delta);
	}

}
