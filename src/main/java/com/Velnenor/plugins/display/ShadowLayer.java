/*
 * Group that draws its children darkened, as shadows, in a pass of its own. Children are appended
 * to the list without taking over their parent, so they stay in their original groups. During draw
 * each DisplayObjectBase child is pointed at this layer, drawn with the batch switched to a fixed
 * dark colour, then given back its recorded parent. The layer ignores input, does nothing in act,
 * and requires a SpriteBatch_m.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.utils.GameError;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.HashMap;

/**
 * 阴影层
 */
public class ShadowLayer extends Group {
    private final HashMap<Integer, Group> _mParentMap = new HashMap<Integer, Group>();

    public ShadowLayer() {
        setTouchable(Touchable.disabled);
        // Group.draw multiplies parentAlpha by this alpha, so children receive 0.4 of the incoming
        // alpha.
        setColor(0, 0, 0, 0.4f);
    }

    @Override
    public void act(float delta) {
    }

    @Override
    public void addActor(Actor actor) {
        // Unlike Group.addActor, this neither removes the actor from its current parent nor sets
        // its parent, so the same actor can also be shown elsewhere.
        getChildren().add(actor);
        if (actor.getStage() == null) {
            if (actor instanceof DisplayObjectBase) {
                ((DisplayObjectBase) actor).setMStage(getStage());
            }
        }
    }

    @Override
    public void addActorAt(int index, Actor actor) {
        // An index at or beyond the end appends. Unlike addActor, this path sets no stage.
        SnapshotArray<Actor> mChildArr = getChildren();
        if (index >= mChildArr.size) {
            mChildArr.add(actor);
        } else {
            mChildArr.insert(index, actor);
        }
    }

    @Override
    protected void drawDebugBounds(ShapeRenderer shapes) {
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // 临时将子节点的父级指向阴影层，绘制后再还原
        _mParentMap.clear();
        SnapshotArray<Actor> children = getChildren();
        for (Actor actor : children.begin()) {
            if (actor instanceof DisplayObjectBase) {
                if (actor.getParent() != null) {
                    // Parents are keyed by hashCode. Children without a parent are not recorded,
                    // so after drawing they keep this layer as parent.
                    _mParentMap.put(actor.hashCode(), actor.getParent());
                }
                ((DisplayObjectBase) actor).setMParent(this);
            }
        }
        children.end();

        if (batch instanceof SpriteBatch_m == false) {
            throw new GameError("阴影层 必须使用SpriteBatch_m构建场景");
        }
        // The flag and packed colour are saved so the batch gets its previous tint back after the
        // children draw. Sprite_m reads isUserBatchColor and UserBatchColor on its transformed
        // path, while its plain draws use the batch colour set below.
        boolean isUserBatchColor = ((SpriteBatch_m) batch).isUserBatchColor;
        float packedColor = batch.getPackedColor();
        ((SpriteBatch_m) batch).isUserBatchColor = true;
        ((SpriteBatch_m) batch).UserBatchColor.set(0, 0, 0, 0.4f);
        batch.setColor(0, 0, 0, 0.5f);
        super.draw(batch, parentAlpha);
        ((SpriteBatch_m) batch).isUserBatchColor = isUserBatchColor;
        batch.setPackedColor(packedColor);

        for (Actor actor : children.begin()) {
            if (actor instanceof DisplayObjectBase) {
                Group actorParent = _mParentMap.get(actor.hashCode());
                if (actorParent != null) {
                    ((DisplayObjectBase) actor).setMParent(actorParent);
                }
            }
        }
        children.end();
    }
}
