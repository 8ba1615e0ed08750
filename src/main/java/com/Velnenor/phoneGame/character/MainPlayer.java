package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.AIState.DieState;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.BloodBar;
import com.Velnenor.phoneGame.UI.guide.GuideManager;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.MovieClipManager;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * 主角: the fort chosen on the fort screen, at its level, at the bottom of the fight.
 */
public class MainPlayer extends Player {
	private final BloodBar _mBloodBar = new BloodBar();

	MainPlayer() {
		_mBloodBar.setRole();
		addActor(_mBloodBar);
	}

	public int getMaxHp() {
		return _mData.mHp * (100 + FightManager.getInstance().mAddXue) / 100;
	}

	/**
	 * Monster bullets that fly hit the player once they come down to its cannon over its chassis.
	 */
	@Override
	public boolean hitBullet(Bullet bullet) {
		return bullet.getY() <= getCharacterY()
				&& Math.abs(bullet.getX() - getCharacterX()) <= _mChassis.getWidth() * 0.5f;
	}

	public void initPlayer() {
		int id = FortDataMgr.getInstance().getCurrFortId();
		initPlayer(id, GameValue.getFortLevel(id));
		mHp = getMaxHp();
		_mBloodBar.setPosition((UIManager.UILayWidth - _mBloodBar.getWidth()) * 0.5f, 2);
		updateBloodBar();
		WorldScene.getInstance().getSceneContent().addActor(this);
	}

	/**
	 * A monster's bullet takes its attack from the player's HP, unless the player is invincible.
	 * At zero HP the player dies, except while the player guide runs.
	 */
	@Override
	public void onAttack(Bullet bullet) {
		if (FightManager.getInstance().mIsWuDi || mHp <= 0) {
			return;
		}
		mHp = Math.max(0, mHp - ((Monster) bullet.getAttackChar()).getData().mAttHp);
		if (mHp == 0 && GuideManager.getInstance().mIsPlayerGuide) {
			mHp = 1;
		}
		updateBloodBar();
		if (mHp == 0) {
			setAIstate(DieState.getInstance());
			FightManager.getInstance().killMainPlayer();
		}
	}

	/**
	 * Turns the cannon to the point (scene coordinates), in degrees with positive to the left,
	 * never below the horizon.
	 */
	public void setPlayerRotation(Vector2 point) {
		mRotation = MathUtils.clamp(MathUtils.atan2(getCharacterX() - point.x, point.y - getCharacterY())
				* MathUtils.radiansToDegrees, -90, 90);
		_mRender.setRotation(mRotation);
	}

	/**
	 * Player draws the attack and death clips; the idle clip of each fort is drawn here.
	 */
	@Override
	public void setRendState(String state) {
		if (!state.equals("idle")) {
			super.setRendState(state);
		} else if (mRendStateStr != state || GuideManager.getInstance().mIsPlayerGuide) {
			mRendStateStr = state;
			delMc(_mRender);
			_mRender = MovieClipManager.getInstance().getMovieClip("jiqian" + _mId + "idle", true, this);
			_mRender.setPosition(UIManager.UILayWidth * 0.5f, 80f);
			_mRender.setIsAutoClean(false);
			addActor(_mRender);
		}
		_mRender.setRotation(mRotation);
	}

	public void updateBloodBar() {
		_mBloodBar.setBlood(mHp / (float) getMaxHp());
	}
}
