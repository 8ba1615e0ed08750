/*
 * Drives the player's fort. initPlayer loads the fort's stats for an id and level, creates one Pao
 * per gun id in that data, textures and centres the chassis, then puts the character into the idle
 * AI state. setRendState swaps the animation clip between the death and attack clips.
 * onEventCallBack frees any clip that finishes playing, unless it is the current render. shoot
 * fires every Pao and plays a sound chosen by the fort id.
 */
package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.AIState.IdleState;
import com.Velnenor.phoneGame.UI.guide.GuideManager;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.FortData;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.PaoDataMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;

public abstract class Player extends Character {
	protected int _mId;
	protected FortData _mData;
	protected Sprite_m _mChassis;
	
	/**
	 * Creates the chassis sprite and attaches it now; it gets its texture later in initPlayer.
	 */
	Player()
	{
		_mChassis = Sprite_m.getSprite_m();
		addActor(_mChassis);
		
	}
	@Override
	public float getCharacterX() {
		return _mRender.getX();
	}

	@Override
	public float getCharacterY() {
		return _mRender.getY();
	}

	public FortData getData(){
		return _mData;
	}
	public void initPlayer(int id ,int lv)
	{
		_mId = id;
		// A level of zero or below is raised to 1, so lv -3 loads the level 1 row.
		_mData = FortDataMgr.getInstance().getFortData(_mId,(lv<=0)?1:lv);
		for(int i=0;i<_mData.mPaoList.size;i++)
		{
			Pao pao = PaoDataMgr.getInstance().CreatePao();
			pao.init( _mData.mPaoList.get(i), this);
			getPaos().add(pao);
		}
		_mChassis.setTexture("flashRes_jiao"+_mId+".png");
		// Centres the chassis on the UI layer width: a layer 480 wide and a chassis 100 wide give
		// x 190.
		_mChassis.setPosition((UIManager.UILayWidth-_mChassis.getWidth())*0.5f, 0);
		
		
	
		
		
		setAIstate(IdleState.getInstance());
		mShootTime=0;
	}
	
	

	@Override
	public void onEventCallBack(Event evt) {
		super.onEventCallBack(evt);
		
		// Frees only clips other than the active render when they finish, so the clip on screen is
		// never removed here.
		if(evt.getType()=="MC_Played"&&evt.getTarget()!=_mRender)
		{
			delMc((MovieClip) evt.getTarget());
		}
	}
	
	@Override
	public void setRendState(String state)
	{
		// Rebuilds the clip when the state changes; while the player guide flag is set, it
		// rebuilds even for the same state.
		if(mRendStateStr!=state||GuideManager.getInstance().mIsPlayerGuide)
		{
			mRendStateStr = state;
			
			if(_mRender!=null)
			{
				delMc(_mRender);
				_mRender = null;
			}
			
			
			
			if(state.equals("die"))
			{
				
				_mRender = MovieClipManager.getInstance().getMovieClip("die_10003",false,this);
				_mRender.setIsAutoClean(false);
				
			}else if(state.equals("attack"))
			{
				 _mRender = MovieClipManager.getInstance().getMovieClip("jiqian"+_mId+"atk",!(_mId==2||_mId==4),this);
			}
			// Both clips sit at half the UI width, 80 up. They are kept from auto-cleaning because
			// delMc releases them on the next state change.
			_mRender.setPosition(UIManager.UILayWidth*0.5f, 80f);
			_mRender.setIsAutoClean(false);
			addActor(_mRender);
		}
		

	}
		
	@Override
	public void shoot(){
		for(Pao pao:getPaos())
		{
			pao.shoot();
		}
		
		// Ids 3 and 5 share the laser sound; ids outside 1 to 5 fire with no sound.
		switch (_mId) {
		case 1:
			AudioPlayer.getInstance().playSound("audio/gun.2.mp3");
			break;
		case 2:
			AudioPlayer.getInstance().playSound("audio/rocket.1.mp3");
			break;
		case 3:
			AudioPlayer.getInstance().playSound("audio/laser.1.mp3");
			break;
		case 4:
			AudioPlayer.getInstance().playSound("audio/electronic.1.mp3");
			break;	
		case 5:
			AudioPlayer.getInstance().playSound("audio/laser.1.mp3");
			break;
		}
		
	}
}
