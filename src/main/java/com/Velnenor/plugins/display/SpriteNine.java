/*
 * Display object that draws a nine-patch built from one texture region, stretched to the actor's
 * size. The constructor passes fixed split sizes to NinePatch as left, right, top and bottom, and
 * starts the actor at the region's size. Positions are rounded to whole pixels, and objClean drops
 * the patch so onDraw draws nothing afterwards.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 九宫图
 */
public class SpriteNine extends DisplayObject {
    private String _mTextureFilePath;
    private NinePatch _mNinePatch;

    public SpriteNine(String path) {
        _mTextureFilePath = path;

        TextureRegion mTR = ResourceManager.getInstance().getTextureRegion(path);
        _mNinePatch = new NinePatch(mTR, 13, 13, 23, 23);
        setSize(mTR.getRegionWidth(), mTR.getRegionHeight());
    }

    public String getTextureFilePath() {
        return _mTextureFilePath;
    }

    @Override
    public void objClean() {
        remove();
        super.objClean();
        super.clear();
        _mTextureFilePath = "";
        _mNinePatch = null;
    }

    @Override
    protected void onDraw(Batch batch, float parentAlpha) {
        if (_mNinePatch == null) {
            return;
        }
        // The patch is stretched to the actor's size.
        _mNinePatch.draw(batch, getX(),
                getY(), getWidth(), getHeight());
    }

    /**
     * Any position change marks the inherited bounds for recalculation.
     */
    @Override
    protected void positionChanged() {
        updateRectangle();
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(Math.round(x), Math.round(y));
    }

    @Override
    public void setX(float x) {
        super.setX(Math.round(x));
    }

    @Override
    public void setY(float y) {
        super.setY(Math.round(y));
    }
}
