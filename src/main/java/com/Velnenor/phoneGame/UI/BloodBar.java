/*
 * Draws a health bar from a background sprite with a fill sprite on top. Call setData or setRole
 * first. Either one picks the textures, sizes the container to the background and anchors the fill
 * at origin 0,0. After that, setBlood shrinks or grows the fill horizontally from that anchored
 * edge to show the remaining fraction.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.data.MonsterData;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;

/**
 *怪物血条
 */
public class BloodBar extends DisplayObjectContainer{
    private MonsterData _mData;
    private Sprite_m _mHpBarBg;
    private Sprite_m _mHpBar;

    public BloodBar(){
        _mHpBarBg = Sprite_m.getSprite_m();
        _mHpBar = Sprite_m.getSprite_m();
        addActor(_mHpBarBg);
        addActor(_mHpBar);
        // The fill sits at a fixed offset of 4 horizontally and 6 vertically inside the
        // background, set once at construction.
        _mHpBar.setY(_mHpBarBg.getY() + 6);
        _mHpBar.setX(_mHpBarBg.getX() + 4);
    }

    /**
     * The value is used directly as the horizontal scale. For example, 0.5 draws a half-width
     * fill, and -0.2 is clamped to 0 so nothing shows. Values above 1 are not capped.
     */
    public void setBlood(float blood){
        float scale = blood;
        if(scale <= 0){
            scale = 0;
        }
        _mHpBar.setScaleX(scale);
    }

    public void setData(MonsterData data){
        _mData = data;
        // These defaults apply for any mRendId not matched below. Ids 2 and 4 also get set 1, id 3
        // gets set 2, and id 5 gets set 4.
        String barTexture = "bloodBar/xue1.png";
        String bgTexture = "bloodBar/xuedi1.png";

        if(_mData.mRendId == 2){
            barTexture = "bloodBar/xue1.png";
            bgTexture = "bloodBar/xuedi1.png";
        }else if(_mData.mRendId == 3){
            barTexture = "bloodBar/xue2.png";
            bgTexture = "bloodBar/xuedi2.png";
        }else if(_mData.mRendId == 4){
            barTexture = "bloodBar/xue1.png";
            bgTexture = "bloodBar/xuedi1.png";
        }else if(_mData.mRendId == 5){
            barTexture = "bloodBar/xue4.png";
            bgTexture = "bloodBar/xuedi4.png";
        }
        _mHpBarBg.setTexture(bgTexture);
        _mHpBar.setTexture(barTexture);
        // The container takes the background texture's size, so its layout covers the whole bar.
        this.setWidth(_mHpBarBg.getWidth());
        this.setHeight(_mHpBarBg.getHeight());
        // With the origin at 0,0, scaling keeps the fill's edge at that corner fixed instead of
        // shrinking toward the center.
        _mHpBar.setOrigin(0,0);
    }

    /**
     * Uses the same textures as mRendId 5 and needs no MonsterData.
     */
    public void setRole(){
        _mHpBarBg.setTexture("bloodBar/xuedi4.png");
        _mHpBar.setTexture("bloodBar/xue4.png");
        this.setWidth(_mHpBarBg.getWidth());
        this.setHeight(_mHpBarBg.getHeight());
        _mHpBar.setOrigin(0,0);
    }
}
