/*
 * Shared idle state: entering only switches the character's render state to "idle". Exit and
 * update do nothing, so the character stays still until another state is set.
 */
package com.Velnenor.phoneGame.AIState;

import com.Velnenor.phoneGame.character.Character;

public class IdleState implements IAIState
{
	private static IdleState _instance = null;
	
	public static IdleState getInstance()
	{
		if (_instance == null)
			_instance = new IdleState();
		return _instance;
	}

	@Override
	public void AIStateEnter(Character pet)
	{
		pet.setRendState("idle");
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
