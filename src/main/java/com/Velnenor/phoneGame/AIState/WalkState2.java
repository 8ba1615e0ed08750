/*
 * Second movement phase for monsters. On entry the horizontal speed is set so that each step moves
 * the monster along a straight line to FightManager's attack position. Each update then either
 * switches to AttackState once checkAttackPos passes, or steps by mMoveSpeedX across and
 * mMoveSpeedY down.
 */
package com.Velnenor.phoneGame.AIState;

import com.Velnenor.phoneGame.character.Character;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.scene.FightManager;

public class WalkState2 implements IAIState {
	private static WalkState2 _instance = null;
	
	public static WalkState2 getInstance()
	{
		if (_instance == null)
			_instance = new WalkState2();
		return _instance;
	}

	@Override
	public void AIStateEnter(Character pet) {
		// Example: monster at (100, 300), attack position (200, 100), mMoveSpeedY 4 gives rate
		// 100/200 = 0.5 and mMoveSpeedX 2, so x and y reach the target together. A monster already
		// level in x gets speed 0.
		if (pet instanceof Monster) {
            // Horizontal speed so the monster heads straight for the attack position
            float rate = Math.abs(((Monster) pet).getX() - FightManager.getInstance().mAttPosX)
                            / Math.abs(((Monster) pet).getY() - FightManager.getInstance().mAttPosY);
            if (((Monster) pet).getX() < FightManager.getInstance().mAttPosX)
                    ((Monster) pet).mMoveSpeedX = ((Monster) pet).mMoveSpeedY * rate;
            else if (((Monster) pet).getX() > FightManager.getInstance().mAttPosX)
                    ((Monster) pet).mMoveSpeedX = ((Monster) pet).mMoveSpeedY * -rate;
            else
                    ((Monster) pet).mMoveSpeedX = 0;
        }
	}

	@Override
	public void AIStateExit(Character pet) {
	}

	@Override
	public void AIStateUpdate(Character pet, int delta) {
		if (pet instanceof Monster) {
			float x = ((Monster) pet).getX();
            float y = ((Monster) pet).getY();
            // The check runs before moving, so the attack begins on the update after the step that
            // reaches the position.
            if (FightManager.checkAttackPos(((Monster) pet))) {
            	pet.setAIstate(AttackState.getInstance());
            } else {
                    ((Monster) pet).setX(x + ((Monster) pet).mMoveSpeedX);
                    ((Monster) pet).setY(y - ((Monster) pet).mMoveSpeedY);
            }
		}
	}

}
