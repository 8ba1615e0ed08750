package com.veltatec.kjys;

import android.content.Context;
import android.content.SharedPreferences;

import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.UI.FortItem;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.phoneGame.UI.xianguan.SceneItem;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.gameState.IGameState;
import com.Velnenor.plugins.utils.UtilDate;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.Predicate;

/** The menus from the welcome screen, with a saved game and the pay windows at hand. */
public abstract class OnMenus extends OnPhone {
	/** The game's save file, as an earlier run would have left it. */
	protected static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("htpyGameSavaera13", Context.MODE_PRIVATE);
	}

	/** An earlier run today that claimed today's gift (so no seven-day pop-up); add keys, then commit. */
	protected static SharedPreferences.Editor today() {
		return saved().edit().putLong("mFirstTime", UtilDate.getTimesmorning()).putInt("mIsGetTodayAward", 1);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (ReflectiveOperationException e) {
				// on to the superclass
			}
		}
		throw new IllegalArgumentException(name);
	}

	/** The pay window showing (its constant), or -1. */
	protected static int pay() {
		PayConstantWnd w = PayConstantWnd.getInstance();
		return w.getParent() == null ? -1 : (Integer) field(w, "_mCurrPayCons");
	}

	/** Waits for the pay window, then puts it away. */
	protected void payShows(int constant) {
		until(() -> pay() == constant);
		shows(PayConstantWnd.getInstance());
	}

	/** Waits for the window, then puts it away (its own buttons are the pay windows' business). */
	protected void shows(UISprite w) {
		until(() -> w.getParent() != null);
		settle(w);
		w.hide();
		until(() -> w.getParent() == null);
	}

	/** Lets a window's show or hide animation end. */
	protected void settle(UISprite w) {
		until(() -> !(Boolean) field(w, "mActioning"));
	}

	/** Taps a button and waits for the loading curtain to bring the state and go. */
	protected void go(Actor button, IGameState to) {
		tap(button);
		until(() -> state() == to && LoadingWnd.getInstance().getParent() == null);
	}

	protected void toLevels() {
		go(field(WeColmeWnd.getInstance(), "_mMcEnter"), SceneChangeState.getInstance());
	}

	protected void toForts(int level) {
		go(tile(level), FortChangeState.getInstance());
	}

	protected static SceneItem tile(int id) {
		return find(SceneChangeWnd.getInstance(), SceneItem.class, t -> t.getSceneId() == id);
	}

	protected static FortItem fort(int id) {
		return find(ChooseFortWnd.getInstance(), FortItem.class, t -> t.getFortId() == id);
	}

	protected static <T extends Actor> T find(Group g, Class<T> c, Predicate<T> ok) {
		for (Actor a : g.getChildren()) {
			if (c.isInstance(a) && ok.test(c.cast(a))) {
				return c.cast(a);
			}
			T t = a instanceof Group ? find((Group) a, c, ok) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}
}
