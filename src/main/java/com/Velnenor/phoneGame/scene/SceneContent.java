package com.Velnenor.phoneGame.scene;

import com.Velnenor.plugins.display.DisplayObjectContainer;

/**
 * 怪物、主角和飞金币所在的层 (sorted by y every frame)
 */
public class SceneContent extends DisplayObjectContainer {
	SceneContent() {
	}
}
