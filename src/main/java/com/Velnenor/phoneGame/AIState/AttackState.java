/*
 * Drives a character's attack loop from one shared state object. Entering resets the shot
 * cooldown. Each update starts a new attack once the cooldown has run out, then counts it down by
 * the frame delta. Leaving stops every Pao the character holds. Players take their cooldown from
 * mSpeed, monsters from mAttSpeed.
 */
package com.Velnenor.phoneGame.AIState;

import com.Velnenor.phoneGame.character.Character;
import com.Velnenor.phoneGame.character.MainPlayer;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.character.Pao;

public class AttackState implements IAIState
{
	private static AttackState _instance = null;
	
	/**
	 * Lazily created single instance shared by all characters, so per-character data lives on the
	 * Character (mShootTime, mShootIndex), not here.
	 */
	public static AttackState getInstance()
	{
		if (_instance == null)
			_instance = new AttackState();
		return _instance;
	}

	@Override
	public void AIStateEnter(Character pet)
	{
		// A zero cooldown makes the first update attack at once.
		pet.mShootTime = 0;
	}

	@Override
	public void AIStateExit(Character pet)
	{
		for (Pao pao : pet.getPaos())
		{
			pao.stop();
		}
	}

	@Override
	public void AIStateUpdate(Character pet, int delta)
	{

		// The cooldown is reset to its full value rather than added to, so any negative remainder
		// is dropped; e.g. mSpeed 500 and delta 16 give 484 after the attack frame, and the next
		// attack lands 32 updates later.
		if (pet.mShootTime <= 0)
		{
			pet.setRendState("attack");
			if (pet instanceof MainPlayer)
			{
				MainPlayer player = (MainPlayer) pet;
				pet.mShootTime = player.getData().mSpeed;
				// For data ids 2 and 4 the render plays its full frame range instead of calling
				// shoot(); every other id shoots immediately.
				if (player.getData().mId == 2 || player.getData().mId == 4)
					pet.getRender().goToAndPlay(1, pet.getRender().getTotalFrame(), false);
				else
					pet.shoot();
			}else if (pet instanceof Monster)
			{
				Monster monster = (Monster) pet;
				pet.mShootTime = monster.getData().mAttSpeed;
				if (monster.getData().mType == 2) {
		        	// Cycle through the three attack animations
		        	monster.mShootIndex++;
		        	// Wraps after the third step: 3 becomes 4, then resets to 1, so a fresh
		        	// monster with index 0 starts on attack1.
		        	if (monster.mShootIndex > 3) monster.mShootIndex = 1;
		        	if (monster.mShootIndex == 1) 
		        		monster.setRend("attack1_" + (10005));
		        	else if (monster.mShootIndex == 2)
		        		monster.setRend("attack2_" + (10005));
		        	else if (monster.mShootIndex == 3)
		        		monster.setRend("attack3_" + (10005));
		        } else {
		        	// Frame name is built from the render id, e.g. mRendId 3 gives "attack_10003".
		        	monster.setRend("attack_" + (10000 + monster.getData().mRendId));
		        }
			}

		}
		pet.mShootTime -= delta;
	}
}
