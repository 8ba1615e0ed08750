package com.Velnenor.phoneGame.scene;

import com.Velnenor.plugins.display.DisplayObjectContainer;

/**
 * 顶层: monster bullets, buttons, counters and the progress bar
 */
public class SceneTop extends DisplayObjectContainer {
	SceneTop() {
	}
}
