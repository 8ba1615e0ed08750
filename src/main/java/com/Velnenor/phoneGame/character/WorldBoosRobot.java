/*
 * A computer-controlled fort that cycles between two timed phases. init picks a random fort type,
 * builds its chassis, attack clip, guns and a random name, then arms a "show" timer of 8 to 15
 * seconds. When that timer fires, onTimerHandle stops the guns, swaps in a death clip, clears the
 * data, chassis and name, shows a waiting clip, and arms a "die" timer of 2 to 3 seconds. When the
 * die timer fires, the object is cleaned up and init runs again. While data and render exist,
 * update fires on a countdown taken from the fort's speed. Timer names include the robot id, so
 * two robots keep separate timers.
 */
package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.data.FortData;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.PaoDataMgr;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public class WorldBoosRobot extends Character implements IEventCallBack<Event>,ITimerTaskHandle {
	private int _mShootTime;
	private int _mID;
	private SeriesSprite _mName;
	private Sprite_m _mChassis;
	private FortData _mData;
	private MovieClip _mMcWait;
	public WorldBoosRobot(int id)
	{
		
		_mID = id;
		_mChassis = Sprite_m.getSprite_m();
		_mName = SeriesSprite.getObj();
		

	}
	/**
	 * Nulling the data halts update. Name and chassis are detached and every gun is stopped, but
	 * the Pao list is not emptied here.
	 */
	private void reset()
	{
		_mData = null;
		
		
		if(_mName!=null)_mName.remove();
		if(_mChassis!=null)_mChassis.remove();
		for(Pao pao:getPaos())
		{
			pao.stop();
		}
		
		
		
	}
	//角色退出
		public void exit()
		{
			super.objClean();
			this.remove();
			reset();
			if(_mMcWait!=null)delMc(_mMcWait);
			_mMcWait = null;
			// Both timer names are removed because either one may be pending, depending on which
			// phase the robot is in at exit.
			TimerManager.getInstance().removeTime("worldBoosrobotshow"+_mID);
			TimerManager.getInstance().removeTime("worldBoosrobotdie"+_mID);
		}
	public FortData getData() {
		return _mData;
	}
	@Override
	public boolean hitBullet(Bullet bullet) {
		return false;
	}
	
	public void init(){
		if(_mMcWait!=null)
		{
			delMc(_mMcWait);
			_mMcWait = null;
		}
		
		
		// The range is inclusive, so any of five fort types can be chosen, always at level 1.
		int fortId = MathUtils.random(1,5);
		_mData = FortDataMgr.getInstance().getFortData(fortId,1);
		_mChassis.setTexture("flash/flashRes_jiao"+fortId+".png");
		// Centres the chassis on the robot's origin and lifts it by its own height: a chassis 100
		// wide and 60 high lands at (-50, -60).
		_mChassis.setPosition((0-_mChassis.getWidth())*0.5f, _mChassis.getHeight()*-1);
		_mChassis.setScale(0.8f);
		addActor(_mChassis);
		if(_mRender!=null)delMc(_mRender);
		_mRender = MovieClipManager.getInstance().getMovieClip("jiqian"+fortId+"atk",!(fortId==2||fortId==4),this);
		_mRender.setScale(0.8f);
		_mRender.setIsAutoClean(false);
		addActor(_mRender);
		for(int i=0;i<_mData.mPaoList.size;i++)
		{
			Pao pao = PaoDataMgr.getInstance().CreatePao();
			pao.init( _mData.mPaoList.get(i), this);
			getPaos().add(pao);
		}
		// Robot 1 tilts -5 degrees and robot 2 tilts +5; any other id keeps its current rotation.
		if(_mID==1)mRotation = -5;
		if(_mID==2)mRotation = 5;
		_mRender.setRotation(mRotation);
		
		ArrayList<String> paths = GameUtils.getAssetUrl(7, MathUtils.random(100000,999999));
		_mName.setDisplay(paths,0);	
		_mName.setPosition(-47, -10);
		addActor(_mName);
		
		// Ends the show phase after 8000 to 15000 ms; the name carries _mID so it matches the
		// check in onTimerHandle.
		TimerManager.getInstance().addTimer("worldBoosrobotshow"+_mID,this,1, MathUtils.random(8,15)*1000);
	}

	@Override
	public void onAttack(Bullet bullet) {
	}

	@Override
	public void onEventCallBack(Event evt) {
		// For fort types 2 and 4, update only plays the attack clip; the shot itself happens here,
		// when the clip's playing event carries the data "2".
		if(evt.getType()=="MC_PlayingEvent"&&String.valueOf(evt.getData()).equals("2"))
		{
			shoot();
		}
	}

	@Override
	public void onTimerHandle(TaskData data) {
		if(data.getName().equals("worldBoosrobotshow"+_mID))
		{
			for(Pao pao:getPaos())
			{
				pao.stop();
			}
			if(_mRender!=null)delMc(_mRender);
			_mRender = MovieClipManager.getInstance().getMovieClip("die_10003",false);
			_mRender.setIsAutoClean(false);
			addActor(_mRender);
			
			// reset runs after the death clip is added, so the death clip stays on screen while
			// chassis, name and data are cleared.
			reset();
			waiting();
			TimerManager.getInstance().addTimer("worldBoosrobotdie"+_mID,this,1, MathUtils.random(2,3)*1000);
		}else if(data.getName().equals("worldBoosrobotdie"+_mID))
		{
			// Clears the character state before init builds a new random fort.
			super.objClean();
			init();
		}
	}


	@Override
	public void setRendState(String state) {
	}

	@Override
	public void shoot() {
		for(Pao pao:getPaos())
		{
			pao.shoot();
		}
		
	}

	@Override
	public void update(int delta){
		if(_mData==null||_mRender==null)return;
		// Counts down from mSpeed. For example, with mSpeed 500 and delta 16, a shot fires, the
		// counter drops to 484, and the next shot comes 32 updates later, once 500 - 16*32 falls
		// to 0 or below.
		if(_mShootTime<=0)
		{
			_mShootTime = _mData.mSpeed;
			if(_mData.mId==2||_mData.mId==4)
			{
				// Plays the whole attack clip once; the shot comes from onEventCallBack rather
				// than here.
				_mRender.goToAndPlay(1, _mRender.getTotalFrame(), false);
				
				
				
			}else
			{
				shoot();	
			}
			
		}
		_mShootTime-=delta;
	}
	public void waiting() {
		// Removes the previous waiting clip before creating and attaching a new one.
		delMc(_mMcWait);
		_mMcWait = MovieClipManager.getInstance().getMovieClip("mcWaitOther");
		_mMcWait.setPosition(-80, 30);	
		this.addActor(_mMcWait);	
	}

}
