/*
 * Display layer with a package-private constructor, so only code in the scene package can build
 * it.
 */
package com.Velnenor.phoneGame.scene;

import com.Velnenor.plugins.display.DisplayObjectContainer;

/**
 * 主角子弹和特效层
 */
public class SceneEffect extends DisplayObjectContainer {
	SceneEffect() {
	}
}
