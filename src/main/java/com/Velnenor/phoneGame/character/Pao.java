package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.data.PaoData;
import com.Velnenor.phoneGame.data.PaoDataMgr;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.utils.UtilMath;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * 炮口 已对象池: fires its bullet from the owner's position plus its offset, which turns with the
 * owner's rotation. Bullets that do not fly play once where they were fired; stop removes those
 * still playing.
 */
public class Pao implements IPool {
	private PaoData _mData;
	private Character _mOwner;
	private final ArrayList<Bullet> _mOnceBullets = new ArrayList<Bullet>();

	public Pao() {
	}

	public void init(int paoId, Character owner) {
		_mData = PaoDataMgr.getInstance().getPaoDataById(paoId);
		_mOwner = owner;
	}

	public void shoot() {
		boolean isOnce = BulletManager.getInstance().getBulletData(_mData.mZiDanId).mTimeType != 1;
		Vector2 muzzle = UtilMath.Vector2Tem.set(_mData.mPostionX, _mData.mPostionY)
				.rotateDeg(_mOwner.getCharacterRotation());
		Bullet bullet = BulletManager.getInstance().getBullet(_mData.mZiDanId, _mOwner.getCharacterX() + muzzle.x,
				_mOwner.getCharacterY() + muzzle.y, _mOwner, isOnce);
		if (isOnce) {
			_mOnceBullets.add(bullet);
		}
	}

	public void stop() {
		for (Bullet bullet : _mOnceBullets) {
			// A bullet that has already finished may be back in use by another character.
			if (bullet.getAttackChar() == _mOwner) {
				BulletManager.getInstance().removeBullet(bullet);
			}
		}
		_mOnceBullets.clear();
	}

	@Override
	public void objClean() {
		stop();
		_mData = null;
		_mOwner = null;
	}
}
