/*
 * Builds one page of up to eight level tiles in two columns, starting at the given id and skipping
 * ids above the highest level; each tile reports its touch-up to the level window.
 */
package com.Velnenor.phoneGame.UI.xianguan;

import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** 关卡切换分页面板
 */
public class SceneChangePage extends DisplayObjectContainer {
	public static final int maxCount = 8;// 每页显示最大个数
	public SceneChangePage(int startId) {
		int currId = startId +maxCount;
		for(int i = maxCount-1;i >=0;i--){
			// With start id 9, i=0 puts id 9 at x 39, y 356, and i=7 puts id 16 at x 291, y -178,
			// so lower ids sit higher.
			int r = 2 - i / 2;// 行数		
			int c =  i % 2;// 列数
			currId--;
			if(currId <= GuanDataMgr.getInstance().getMaxSceneId()){
				SceneItem item = new SceneItem(currId);
				item.setPosition(39+c*252, r*178);
				item.setTouchable(Touchable.enabled);
				item.addEventListener("touchUp", SceneChangeWnd.getInstance().ICOnTouchUp);
				addActor(item);
			}
		}
	}
	/** 更新显示 */
	public void updateShow(){
		for(Actor r : getChildren()){
			if(r instanceof SceneItem){
				((SceneItem)r).updateShow();
			}
		}
	}
}
