/*
 * Singleton that starts in-fight tutorial steps, either at once or after a named timer, by pausing
 * the fight, clearing all bullets and handing the step id to GuideWnd. GuideWnd sets the two flags
 * to true when the player and skill guides finish.
 */
package com.Velnenor.phoneGame.UI.guide;

import com.Velnenor.phoneGame.UI.JiesuanWinWnd;
import com.Velnenor.phoneGame.character.BulletManager;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;

public class GuideManager implements ITimerTaskHandle {
	private static GuideManager _mInstance = null;

	public Boolean mIsSkillGuide = false;
	public Boolean mIsPlayerGuide = false;

	public static GuideManager getInstance()
	{
		if (_mInstance == null) {
			_mInstance = new GuideManager();
		}
		return _mInstance;
	}
	
	/*
	 * 显示并暂停游戏的引导
	 */
	private void showGuide(int id)
	{
		FightManager.getInstance().pauseGame();
		BulletManager.getInstance().reMoveAll();
		GuideWnd.getInstance().showGuide(id);
	}
	
	public void handle(int id)
	{
		// Steps 3, 4 and 10 are deferred through timers named guide3, guide4 and guide10, with
		// 5000, 9000 and 10000 as the last argument; any other id is shown now.
		if (id == 3) {
			TimerManager.getInstance().addTimer("guide3",this,1,5000);
		}else if (id == 4) {
			TimerManager.getInstance().addTimer("guide4",this,1,9000);
		}else if (id == 10) {
			TimerManager.getInstance().addTimer("guide10",this,1,10000);
		}else {
			showGuide(id);
		}
		
	}

	@Override
	public void onTimerHandle(TaskData taskdata) {
		if (taskdata.getName().equals("guide3")) {
			showGuide(3);
		}
		if (taskdata.getName().equals("guide4")) {
			// Step 4 is skipped if JiesuanWinWnd has a parent when the timer fires; guide10
			// triggers nothing.
			if (JiesuanWinWnd.getInstance().getParent() == null) {
				showGuide(4);
			}
		}
		if (taskdata.getName().equals("guide10")) {
		}
	}
}
