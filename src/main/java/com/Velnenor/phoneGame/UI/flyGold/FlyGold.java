/*
 * A pooled coin sprite bursts away from a start point, pauses, then flies to a target and is
 * credited once it gets close. init takes a movie clip from MovieClipManager and queues its
 * motion. FlyGoldManager calls check on every update; once the coin is close enough, check adds
 * one gold and hands the coin back to the manager. objClean stops the clip's actions and releases
 * the clip so that init can start a fresh flight.
 */
package com.Velnenor.phoneGame.UI.flyGold;

import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.pool.IPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class FlyGold extends DisplayObjectContainer implements IPool{
	
	float startX;
	float startY;
	float endX;
	float endY;
	float scaleX;
	float scaleY;
	private boolean _mIsFlying;
	private MovieClip glod;
	
	public void check(){
		// The test only checks one side: x and y must both be above end minus 10, so a coin that
		// overshoots still counts. For example, with end (503, 885) it fires once x > 493 and y >
		// 875.
		if(_mIsFlying && glod.getX() > endX-10 && glod.getY() > endY-10){
			FightManager.getInstance().goldAddSelf(1);
			FlyGoldManager.getInstance().removeFlyGod(this);
		}
	}
	
	public MovieClip getGold(){
		return glod;
	}
	
	@Override
	public float getX(){
		return glod.getX();
	}
	
	@Override
	public float getY(){
		return glod.getY();
	}
	
	public void init(float x,float y,float biasX,float biasY,float endX,float endY){
		_mIsFlying = true;
		glod = MovieClipManager.getInstance().getMovieClip("flyGold",true);
		this.startX = x;
		this.startY = y;
		this.endX = endX;
		this.endY = endY;
		glod.setPosition(x, y);	
		glod.setScale(MathUtils.random(0.4f, 0.8f));
		// The sequence is a 0.5 s drift to start plus bias, a random 0.8 to 1.4 s pause, a 0.8 s
		// flight to the end, then alpha set to 0 at once.
		glod.addAction(Actions.sequence(Actions.moveTo(x+biasX, y+biasY, 0.5f),Actions.delay(MathUtils.random(0.8f, 1.4f)),Actions.moveTo(endX, endY, 0.8f),Actions.alpha(0)));
	}
	
	@Override
	public void objClean(){
		_mIsFlying = false;
		glod.clearActions();
		delMc(glod);
		glod = null;
		endX = 0;
		endY = 0;
	}
}
