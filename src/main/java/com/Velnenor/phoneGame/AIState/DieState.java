/*
 * Plays a character's death once, on entry: it switches rendering to "die" and, for monsters,
 * plays a sound chosen by mRendId and asks FightManager to show the monster's gold. Exit and
 * update do nothing, so the character stays in this state until other code sets a new one.
 */
package com.Velnenor.phoneGame.AIState;

import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.character.Character;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.scene.FightManager;

public class DieState implements IAIState
{
	private static DieState _instance = null;
	
	public static DieState getInstance()
	{
		if (_instance == null)
			_instance = new DieState();
		return _instance;
	}

	@Override
	public void AIStateEnter(Character pet)
	{
		pet.setRendState("die");
		if (pet instanceof Monster)
		{
			Monster monster = (Monster) pet;
			// Render ids 1–2, 3–4 and 5 each map to a sound; any other id plays nothing, but the
			// gold is still shown.
			if (monster.getData().mRendId == 1 || monster.getData().mRendId == 2)
				AudioPlayer.getInstance().playSound("audio/man_dead.1.mp3");
			else if (monster.getData().mRendId == 3 || monster.getData().mRendId == 4)
				AudioPlayer.getInstance().playSound("audio/plane_dead.1.mp3");
			else if (monster.getData().mRendId == 5)
				AudioPlayer.getInstance().playSound("audio/machine_dead.3.mp3");
			FightManager.getInstance().showGold(monster, monster._mData.mGold);
		}
	}

	@Override
	public void AIStateExit(Character pet)
	{
		
	}

	@Override
	public void AIStateUpdate(Character pet, int delta)
	{
	}

}
