/*
 * Builds a pooled floating tip from up to three image pieces and an optional number laid out in a
 * row. After setTexture, addActions1 runs three stages: fade in, rise and fade out. The end of
 * each stage starts the next, and the last one returns the sprite to ScrollTextSpriteMgr. objClean
 * clears pending actions, so a reused sprite starts without leftovers.
 */
package com.Velnenor.phoneGame.UI.choujiang;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.IPool;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ScrollTextSprite extends DisplayObjectContainer implements IPool {
    public boolean mIsFadeing;

    private Sprite_m _mSpFont1;
    private Sprite_m _mSpFont2;
    private Sprite_m _mSpFont3;
    private SeriesSprite _mNum;
    /**
     * Inside the anonymous Runnable in addActions3, this refers to the Runnable, so the sprite is
     * passed through this field instead.
     */
    private ScrollTextSprite _mSelf = this;

    public ScrollTextSprite() {
        _mSpFont1 = Sprite_m.getSprite_m();
        _mSpFont2 = Sprite_m.getSprite_m();
        _mSpFont3 = Sprite_m.getSprite_m();
        _mNum = SeriesSprite.getObj();

        addActor(_mSpFont1);
        addActor(_mSpFont2);
        addActor(_mSpFont3);
        addActor(_mNum);
    }

    /**
     * Fades in from the alpha 0 set by setTexture over 0.5 s, then rises for 0.4 s, so a tip lasts
     * 0.5 + 0.4 + 1 = 1.9 s in all.
     */
    public void addActions1() {
        this.addAction(Actions.sequence(Actions.alpha(1, 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                addActions2(.4f);
            }
        })));

    }

    /**
     * Rises 100 pixels from the position held when this runs, over duration seconds, then fades out
     * over 1 s and returns to the manager.
     */
    public void addActions2(float duration) {
        // With no duration this action sets full alpha straight away, before the rise begins.
        this.addAction(Actions.alpha(1));
        this.addAction(Actions.sequence(Actions.moveTo(this.getX(), this.getY() + 100, duration), Actions.run(new Runnable() {
            @Override
            public void run() {
                addActions3();
            }
        })));
    }

    public void addActions3() {
        this.addAction(Actions.sequence(Actions.alpha(0, 1), Actions.run(new Runnable() {
            @Override
            public void run() {
                ScrollTextSpriteMgr.getInstance().delecteScrollText(_mSelf);
            }
        })));
    }

    @Override
    public void objClean() {
        this.clearActions();
    }

    /**
     * A font argument of "" empties that slot (size 0), so a reused sprite shows no earlier image
     * there. The pieces are laid out left to right, each one starting at the end of the previous.
     */
    public void setTexture(String fonts1, String fonts2, String fonts3, boolean hasNum, int numType, int numValue) {
        mIsFadeing = true;
        // Alpha starts at 0 so that addActions1 can fade the tip in.
        this.addAction(Actions.alpha(0));

        if (fonts1 != "") {
            _mSpFont1.setTexture(fonts1);
        }
        if (fonts2 != "") {
            _mSpFont2.setTexture(fonts2);
        } else {
            _mSpFont2.setSize(0, 0);
        }
        if (fonts3 != "") {
            _mSpFont3.setTexture(fonts3);
        } else {
            _mSpFont3.setSize(0, 0);
        }

        // The number is always updated; hasNum only controls whether it is visible.
        _mNum.setDisplay(GameUtils.getAssetUrl(numType, numValue));
        _mNum.setVisible(hasNum);

        _mSpFont1.setPosition(0, 0);
        _mSpFont2.setPosition(_mSpFont1.getWidth(), 0);
        _mSpFont3.setPosition(_mSpFont2.getX() + _mSpFont2.getWidth(), 0);
        _mNum.setPosition(_mSpFont3.getX() + _mSpFont3.getWidth(), 0);
    }
}
