/*
 * Checks TimerManager's named timers, driven by update calls after real sleeps, and ObjPool's
 * reuse of pooled Event objects. The timer handle logs each fire as name:count, where count is how
 * many fires are left.
 */
package com.Velnenor.plugins;

import static org.junit.Assert.*;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.GestureEventPanStop;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;

import org.junit.Test;

import java.util.ArrayList;

public class TimerAndPoolTest {
	private final ArrayList<String> fired = new ArrayList<String>();
	private final ITimerTaskHandle handle = new ITimerTaskHandle() {
		@Override
		public void onTimerHandle(TaskData data) {
			fired.add(data.getName() + ":" + data.getCurrentCount());
		}
	};

	private void tick(int ms) throws InterruptedException {
		Thread.sleep(ms);
		TimerManager.getInstance().update();
	}

	@Test
	public void timersFireAfterTheirDelayForTheirCountThenGo() throws Exception {
		TimerManager timers = TimerManager.getInstance();
		timers.update();
		timers.addTimer("twice", handle, 2, 100);
		tick(30);
		assertTrue(fired.isEmpty());
		// At about 120 ms the 100 ms delay has passed, so the first fire comes with 1 of its 2
		// left.
		tick(90);
		assertEquals("twice:1", fired.get(0));
		tick(110);
		// Two more periods pass yet only one more fire comes: once its count is used up, the timer
		// is gone.
		tick(110);
		assertEquals(2, fired.size());
		assertEquals("twice:0", fired.get(1));
	}

	@Test
	public void reAddingANameRestartsItAndRemovalStopsIt() throws Exception {
		TimerManager timers = TimerManager.getInstance();
		timers.update();
		timers.addTimer("restart", handle, 1, 150);
		tick(100);
		// Re-adding the same name restarts the 150 ms, so about 200 ms after the first add it has
		// not fired, and it fires by about 170 ms after the restart.
		timers.addTimer("restart", handle, 1, 150);
		tick(100);
		assertTrue("restarted before it could fire", fired.isEmpty());
		tick(70);
		assertEquals(1, fired.size());

		timers.addTimer("removed", handle, 5, 50);
		// Removed before any update, it never fires within the next 120 ms.
		timers.removeTime("removed");
		tick(120);
		assertEquals(1, fired.size());
	}

	@Test
	public void thePoolHandsBackCleanedObjectsOfTheExactClassOnly() {
		Event e = Event.getObj(this, "MC_Played", "data");
		// delObj hands the event back to the pool, which cleans it through objClean, so its target
		// and data become null.
		Event.delObj(e);
		assertNull(e.getTarget());
		assertNull(e.getData());
		assertNull("no object of a subclass comes from the pool",
				ObjPool.getInstance().getObjFromPool(GestureEventPanStop.class));
		Event again = Event.getObj(fired, "MC_PlayingEvent", "2");
		// getObj reuses the pooled instance and fills it with the new target and type.
		assertSame(e, again);
		assertSame(fired, again.getTarget());
		assertSame("MC_PlayingEvent", again.getType());
		// With its one Event taken out, the pool has none left.
		assertNull(ObjPool.getInstance().getObjFromPool(Event.class));
	}
}
