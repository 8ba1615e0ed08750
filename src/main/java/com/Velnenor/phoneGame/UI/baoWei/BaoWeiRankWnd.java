/*
 * A ranking window with ten rows for ranks 1–10, each 40 units below the last, starting at y 487.
 * show() asks BaoWeiMgr for the ranking. Once the answer is parsed, BaoWeiMgr calls updateItem
 * while the window is attached. updateItem copies each map entry into its row and then picks how
 * the player's own rank is shown.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BaoWeiRankWnd extends UIWnd {

	private static BaoWeiRankWnd _mInstance;

	private ArrayList<BaoWeiRankItem> _mItems = new ArrayList<BaoWeiRankItem>();
	private SeriesSprite _mMyRank;
	private Sprite_m _mRank100;

	public BaoWeiRankWnd() {
		super(UIManager.getInstance().getTopLay(), "BaoWeiRankWnd");

		for (int i = 1; i <= 10; i++) {
			BaoWeiRankItem item = new BaoWeiRankItem(i);
			// Rank 1 sits at y 487 and rank 10 at 487 − 9 × 40 = 127.
			item.setPosition(25, 487 - (i - 1) * 40);
			addActor(item);
			_mItems.add(item);
		}

		_mMyRank = SeriesSprite.getObj();
		_mMyRank.setPosition( 115, 74 );

		_mRank100 = Sprite_m.getSprite_m( "ybmh.png");
		_mRank100.setPosition( 115, 76 );
	}

	public static BaoWeiRankWnd getInstance() {
		if (_mInstance == null)
			_mInstance = new BaoWeiRankWnd();
		return _mInstance;
	}

	@Override
	public void show() {
		super.show();
		BaoWeiMgr.getInstance().send(BaoWeiMgr.HTTP_CODE3);
	}

	public void updateItem() {
		HashMap<Integer, ArrayList<String>> map = BaoWeiMgr.getInstance()
				.getRankMap();
		Iterator iter = map.keySet().iterator();
		while (iter.hasNext()) {
			Object key = iter.next(); // key
			ArrayList<String> val = map.get(key); // value

			// Rank key k goes to row k − 1 (rank 3 to the third row), using name and score from
			// list indexes 1 and 2; rows whose rank is absent from the map keep their old numbers.
			_mItems.get( (Integer) key - 1 ).setItem( Integer.parseInt(val.get(1)),  Integer.parseInt(val.get(2)) );
		}
		
		// 通知里面的自己排名
		if ( BaoWeiMgr.getInstance().mMyRank == -1){
			_mMyRank.remove( );
			addActor( _mRank100 );
		} else if ( BaoWeiMgr.getInstance().mMyRank == 0 ){
			_mMyRank.remove( );
			_mRank100.remove( );
		} else {
			_mRank100.remove( );
			addActor( _mMyRank );
			if ( 1 <= BaoWeiMgr.getInstance().mMyRank && BaoWeiMgr.getInstance().mMyRank <= 10 ){
				_mMyRank.setDisplay( GameUtils.getAssetUrl( 7, BaoWeiMgr.getInstance().mMyRank), 0 );
			} else {
				_mMyRank.setDisplay( GameUtils.getAssetUrl( 9, BaoWeiMgr.getInstance().mMyRank), 0 );
			}
		}
	}
}
