package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.AIState.DieState;
import com.Velnenor.phoneGame.UI.BloodBar;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.data.FortData;
import com.Velnenor.phoneGame.data.MonsterData;
import com.Velnenor.phoneGame.data.PaoDataMgr;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.Event;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;

/**
 * 怪物 已对象池: drawn by the clip "<state>_" + (10000 + render id) centred on its position.
 */
public class Monster extends Character {
	public MonsterData _mData;
	public int mShootIndex;
	public float mMoveSpeedX;
	public float mMoveSpeedY;
	public float mAttPosX;
	public float mAttPosY;
	public float mAttStep;
	private final BloodBar _mBloodBar = new BloodBar();
	private final float[] _mHitRec = new float[8];

	public Monster() {
		addActor(_mBloodBar);
	}

	/**
	 * Takes the damage; at no HP left the monster goes to its death.
	 */
	public void blood(int damage) {
		if (_mData == null || getAIstate() == DieState.getInstance()) {
			return;
		}
		mHp -= damage;
		_mBloodBar.setBlood(mHp / (float) _mData.mMaxHp);
		if (mHp <= 0) {
			setAIstate(DieState.getInstance());
		}
	}

	public MonsterData getData() {
		return _mData;
	}

	/**
	 * Whether the bullet's bounds (Bullet.boundRec) overlap this monster's hit box.
	 */
	@Override
	public boolean hitBullet(Bullet bullet) {
		if (_mData == null || getAIstate() == DieState.getInstance()) {
			return false;
		}
		float x = getX() + _mData.mHitPointX;
		float y = getY() + _mData.mHitPointY;
		_mHitRec[0] = x;
		_mHitRec[1] = y;
		_mHitRec[2] = x + _mData.mHitWidth;
		_mHitRec[3] = y;
		_mHitRec[4] = x + _mData.mHitWidth;
		_mHitRec[5] = y + _mData.mHitHeight;
		_mHitRec[6] = x;
		_mHitRec[7] = y + _mData.mHitHeight;
		return Intersector.overlapConvexPolygons(_mHitRec, bullet.boundRec, null);
	}

	public void init(MonsterData data) {
		_mData = data;
		mHp = data.mMaxHp;
		mShootIndex = 0;
		for (int i = 0; i < data.mPaoList.size; i++) {
			Pao pao = PaoDataMgr.getInstance().CreatePao();
			pao.init(data.mPaoList.get(i), this);
			getPaos().add(pao);
		}
		_mBloodBar.setData(data);
		_mBloodBar.setBlood(1);
		_mBloodBar.setPosition(_mBloodBar.getWidth() * -0.5f, 40);
		CharacterManager.getInstance().addMonster(this);
	}

	@Override
	public void objClean() {
		super.objClean();
		remove();
		_mData = null;
		mShootIndex = 0;
		mMoveSpeedX = 0;
		mMoveSpeedY = 0;
		mAttStep = 0;
	}

	/**
	 * The attack of the player's or another player's fort, raised by the fight's attack and crit
	 * bonuses for the player; in BaoWei mode the player's damage is counted.
	 */
	@Override
	public void onAttack(Bullet bullet) {
		Character attacker = bullet.getAttackChar();
		boolean isPlayer = attacker instanceof MainPlayer;
		FortData fort = isPlayer ? ((MainPlayer) attacker).getData() : ((WorldBoosRobot) attacker).getData();
		if (_mData == null || fort == null) {
			return;
		}
		FightManager fight = FightManager.getInstance();
		int damage = fort.mAttack;
		float critRate = fort.mCritRate;
		if (isPlayer) {
			damage += damage * fight.mAddGong / 100;
			critRate += fight.mAddBao / 100f;
		}
		if (MathUtils.random() < critRate) {
			damage *= 2;
		}
		if (isPlayer && BaoWeiMgr.getInstance().mIsBaoWei()) {
			fight.mAttTol += damage;
		}
		blood(damage);
	}

	/**
	 * The death clip ends the monster: the fight lets it go.
	 */
	@Override
	public void onEventCallBack(Event e) {
		super.onEventCallBack(e);
		if (e.getType() == "MC_Played" && e.getTarget() == _mRender && getAIstate() == DieState.getInstance()) {
			FightManager.getInstance().killMonster(this);
		}
	}

	/**
	 * Plays an attack clip once; AttackState picks it.
	 */
	public void setRend(String clipName) {
		delMc(_mRender);
		_mRender = MovieClipManager.getInstance().getMovieClip(clipName, false, this);
		_mRender.setIsAutoClean(false);
		addActorAt(0, _mRender);
	}

	/**
	 * Idle and walk clips loop; attack and death clips play once.
	 */
	@Override
	public void setRendState(String state) {
		if (mRendStateStr != state) {
			mRendStateStr = state;
			delMc(_mRender);
			boolean isLoop = !(state.equals("die") || state.equals("attack"));
			_mRender = MovieClipManager.getInstance().getMovieClip(state + "_" + (10000 + _mData.mRendId), isLoop, this);
			_mRender.setIsAutoClean(false);
			addActorAt(0, _mRender);
		}
	}

	@Override
	public void shoot() {
		for (Pao pao : getPaos()) {
			pao.shoot();
		}
	}
}
