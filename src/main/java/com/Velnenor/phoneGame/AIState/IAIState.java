package com.Velnenor.phoneGame.AIState;

import com.Velnenor.phoneGame.character.Character;

/**
 * 角色AI状态; Character.setAIstate exits the old state before the new one enters.
 */
public interface IAIState
{
	void AIStateEnter(Character pet);

	void AIStateExit(Character pet);

	void AIStateUpdate(Character pet, int delta);
}
