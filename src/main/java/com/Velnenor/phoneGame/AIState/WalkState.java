/*
 * First movement phase for monsters, who move by lowering y. Each update either brings the monster
 * in while above the layer height, hands it to AttackState when FightManager reports an attack
 * position, or clamps it to MASSY and passes it to WalkState2. Characters that are not monsters
 * are not moved.
 */
package com.Velnenor.phoneGame.AIState;

import com.Velnenor.phoneGame.character.Character;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.UI.UIManager;

public class WalkState implements IAIState {
	private static WalkState _instance = null;
	
	public static WalkState getInstance()
	{
		if (_instance == null)
			_instance = new WalkState();
		return _instance;
	}

	@Override
	public void AIStateEnter(Character pet) {
		pet.setRendState("walk");
	}

	@Override
	public void AIStateExit(Character pet) {
	}

	@Override
	public void AIStateUpdate(Character pet, int delta) {
		if (pet instanceof Monster) {
			float y = ((Monster) pet).getY();
			// The checks run in order, so a monster above UILayHeight moves at STARTSPEED and is
			// never tested for attack position; below it, mMoveSpeedY is used.
			if (y > UIManager.UILayHeight) {
				// Still above the visible area: move in at a fixed speed
				((Monster) pet).setY(y - FightManager.STARTSPEED);
			} else if (FightManager.checkAttackPos(((Monster) pet))) {
				pet.setAIstate(AttackState.getInstance());
			} else if (y <= FightManager.MASSY) {
				((Monster) pet).setY(FightManager.MASSY);
				pet.setAIstate(WalkState2.getInstance());
			} else
				((Monster) pet).setY(y - ((Monster) pet).mMoveSpeedY);
		}
	}

}
