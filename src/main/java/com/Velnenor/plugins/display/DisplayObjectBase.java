/*
 * Shared contract for the plugin's display objects, covering blend name, shader, colour offset,
 * mask, drag stopping and a bounds rectangle, plus setters that attach an object to its parent
 * group and stage.
 */
package com.Velnenor.plugins.display;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 显示对象公共接口
 */
public interface DisplayObjectBase {
	void clearParterAndStage();

	String getBlendName();

	/**
	 * May be null: a null rectangle adds nothing to a container's bounds.
	 */
	Rectangle getRectangle();

	ShaderProgram getShader();

	boolean isDraggedStop();

	void removeMask();

	void setBlendName(String blendName);

	void setColorOffset(float red, float green, float blue);

	void setDraggedStop(boolean draggedStop);

	void setInterimFilter();

	void setMParent(Group group);

	void setMStage(Stage stage);

	void setMask(int x, int y, int width, int height);

	void setShader(ShaderProgram shader);

	void updateRectangle();
}
