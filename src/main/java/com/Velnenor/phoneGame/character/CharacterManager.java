package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.pool.ObjPool;

import java.util.ArrayList;

/**
 * 角色管理: the main player, the monsters of the fight and the two other players of BaoWei mode.
 */
public class CharacterManager {
	private static CharacterManager _mInstance;
	private final MainPlayer _mMainPlayer = new MainPlayer();
	ArrayList<Monster> _mMonsterArr = new ArrayList<Monster>();
	private WorldBoosRobot _mOtherPlayer1;
	private WorldBoosRobot _mOtherPlayer2;

	private CharacterManager() {
	}

	public static CharacterManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new CharacterManager();
		}
		return _mInstance;
	}

	void addMonster(Monster monster) {
		_mMonsterArr.add(monster);
	}

	/**
	 * A monster joins the fight's list once init gives it its data.
	 */
	public Monster createMonster() {
		Monster monster = ObjPool.getInstance().getObjFromPool(Monster.class);
		if (monster == null) {
			monster = new Monster();
		}
		return monster;
	}

	/**
	 * In BaoWei mode the two other players stand beside the main player, waiting until a wave
	 * starts.
	 */
	public void createOtherPlayer() {
		if (_mOtherPlayer1 == null) {
			_mOtherPlayer1 = new WorldBoosRobot(1);
			_mOtherPlayer2 = new WorldBoosRobot(2);
		}
		_mOtherPlayer1.setPosition(110, 80);
		_mOtherPlayer2.setPosition(430, 80);
		WorldScene.getInstance().getSceneContent().addActor(_mOtherPlayer1);
		WorldScene.getInstance().getSceneContent().addActor(_mOtherPlayer2);
		_mOtherPlayer1.waiting();
		_mOtherPlayer2.waiting();
	}

	/**
	 * The first living boss monster, or null.
	 */
	public Monster getBoss() {
		for (Monster monster : _mMonsterArr) {
			if (monster.getData() != null && monster.getData().mType == 2) {
				return monster;
			}
		}
		return null;
	}

	public MainPlayer getMainPlayer() {
		return _mMainPlayer;
	}

	public ArrayList<Monster> getMonsters() {
		return _mMonsterArr;
	}

	public WorldBoosRobot getOtherPlayer1() {
		return _mOtherPlayer1;
	}

	public WorldBoosRobot getOtherPlayer2() {
		return _mOtherPlayer2;
	}

	public void removeAllMonster() {
		for (int i = _mMonsterArr.size() - 1; i >= 0; i--) {
			removeMonster(_mMonsterArr.get(i));
		}
	}

	public void removeMonster(Monster monster) {
		if (_mMonsterArr.remove(monster)) {
			ObjPool.getInstance().addPool(monster);
		}
	}

	public void removeOtherPlayer() {
		if (_mOtherPlayer1 != null) {
			_mOtherPlayer1.exit();
			_mOtherPlayer2.exit();
		}
	}

	public void update(int delta) {
		_mMainPlayer.update(delta);
		for (int i = _mMonsterArr.size() - 1; i >= 0; i--) {
			_mMonsterArr.get(i).update(delta);
		}
		if (_mOtherPlayer1 != null && _mOtherPlayer1.getParent() != null) {
			_mOtherPlayer1.update(delta);
			_mOtherPlayer2.update(delta);
		}
	}
}
