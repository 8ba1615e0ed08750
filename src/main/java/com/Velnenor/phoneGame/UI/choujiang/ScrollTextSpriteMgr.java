/*
 * Hands out floating tips. It takes one from the pool or creates it, sets its pieces, centres it
 * on x 270 at y 530, starts its animation and adds it to the tip layer. When its fade ends, the
 * tip calls delecteScrollText, which moves it back into the pool. The overloads fill unused pieces
 * with "" and, when no number is wanted, pass type 1 with value 0.
 */
package com.Velnenor.phoneGame.UI.choujiang;

import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.DisplayObjectContainer;

import java.util.ArrayList;

public class ScrollTextSpriteMgr extends DisplayObjectContainer {
    private static ScrollTextSpriteMgr _mInstance;
    /**
     * Finished tips kept for reuse; the most recently returned one is taken first.
     */
    private ArrayList<ScrollTextSprite> _mArrScrollTextPool = new ArrayList<ScrollTextSprite>();
    /**
     * Tips currently on screen, from creation until delecteScrollText.
     */
    private ArrayList<ScrollTextSprite> _mArrScrollText = new ArrayList<ScrollTextSprite>();

    public static ScrollTextSpriteMgr getInstance() {
        if (_mInstance == null) {
            _mInstance = new ScrollTextSpriteMgr();
        }
        return _mInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private ScrollTextSpriteMgr() {
    }


    private ScrollTextSprite getScrollTextSprite(String fonts1, String fonts2, String fonts3, boolean hasNum, int numType, int numValue) {
        ScrollTextSprite scrollText;
        if (_mArrScrollTextPool.size() > 0) {
            scrollText = _mArrScrollTextPool.remove(_mArrScrollTextPool.size() - 1);
        } else {
            scrollText = new ScrollTextSprite();
        }
        // Content is set before centring, because the centring uses the tip's width. For example,
        // a width of 200 gives x = 170.
        scrollText.setTexture(fonts1, fonts2, fonts3, hasNum, numType, numValue);

        _mArrScrollText.add(scrollText);
        scrollText.setPosition(270 - scrollText.getWidth() / 2, 530);
        scrollText.addActions1();
        UIManager.getInstance().getTipLay().addActor(scrollText);
        return scrollText;
    }

    /**
     * Called when a tip's fade-out finishes. It stops the tip's actions, takes it off the tip layer
     * and moves it from the active list into the pool. A null argument is ignored.
     */
    public void delecteScrollText(ScrollTextSprite scrollText) {
        if (scrollText != null) {
            scrollText.objClean();
            _mArrScrollText.remove(scrollText);
            _mArrScrollTextPool.add(scrollText);
            scrollText.remove();
        }
    }

    public ScrollTextSprite showScrollTextSprite(String fonts1) {
        // Single image, no number.
        return getScrollTextSprite(fonts1, "", "", false, 1, 0);
    }

    public ScrollTextSprite showScrollTextSprite(String fonts1, int numType, int numValue) {
        return getScrollTextSprite(fonts1, "", "", true, numType, numValue);
    }

    public ScrollTextSprite showScrollTextSprite(String fonts1, String fonts2) {
        return getScrollTextSprite(fonts1, fonts2, "", false, 1, 0);
    }

    public ScrollTextSprite showScrollTextSprite(String fonts1, String fonts2, int numType, int numValue) {
        return getScrollTextSprite(fonts1, fonts2, "", true, numType, numValue);
    }

    public ScrollTextSprite showScrollTextSprite(String fonts1, String fonts2, String fonts3) {
        return getScrollTextSprite(fonts1, fonts2, fonts3, false, 1, 0);
    }

    public ScrollTextSprite showScrollTextSprite(String fonts1, String fonts2, String fonts3, boolean hasNum, int numType, int numValue) {
        return getScrollTextSprite(fonts1, fonts2, fonts3, hasNum, numType, numValue);
    }
}
