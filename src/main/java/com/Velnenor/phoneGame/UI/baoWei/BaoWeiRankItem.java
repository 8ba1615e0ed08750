/*
 * One row of the ranking table, bound to a fixed rank: two number sprites for the name digits and
 * the score, plus a prize badge. The badge is chosen once, at construction, from
 * GameValue.mIsRankAward. setItem draws the numbers with asset set 7 when the row's rank equals
 * the player's rank and with set 9 otherwise, which sets the player's own row apart.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;

public class BaoWeiRankItem extends DisplayObjectContainer {

    private int _mRank;
    private SeriesSprite _mRoleId;
    private SeriesSprite _mAtt;
    private Sprite_m _mJP;

    public BaoWeiRankItem( int rank ) {
        _mRank = rank;
        _mRoleId = SeriesSprite.getObj( );
        addActor( _mRoleId );

        _mAtt = SeriesSprite.getObj( );
        addActor( _mAtt );

        _mJP = Sprite_m.getSprite_m( );
        _mJP.setPosition( 325, -2 );
        // The badge depends on the flag at the time of construction: rank 1 gets jp_1, ranks 2–4
        // get jp_2 and ranks 5 and up get jp_3, each with its own x.
        if ( GameValue.mIsRankAward ) {
            if ( _mRank == 1 ) {
                _mJP.setTexture( "jp_1.png" );
                _mJP.setX( 332 );
            }
            if ( 2 <= _mRank && _mRank <= 4 ) {
                _mJP.setTexture( "jp_2.png" );
                _mJP.setX( 332 );
            }
            if ( 4 < _mRank ) {
                _mJP.setTexture( "jp_3.png" );
                _mJP.setX( 325 );
            }
        }
        addActor( _mJP );
    }

    public void setItem( int roleId, int att ) {
        if ( _mRank == BaoWeiMgr.getInstance().mMyRank ) {
            _mRoleId.setDisplay( GameUtils.getAssetUrl( 7, roleId ), 0 );
            // Subtracting half the width centres each number on x = 105 and x = 245.
            _mRoleId.setX( 105 - _mRoleId.getWidth( ) * .5f );
            _mAtt.setDisplay( GameUtils.getAssetUrl( 7, att ), 0 );
            _mAtt.setX( 245 - _mAtt.getWidth( ) * .5f );
        } else {
            _mRoleId.setDisplay( GameUtils.getAssetUrl( 9, roleId ), 0 );
            _mRoleId.setX( 105 - _mRoleId.getWidth( ) * .5f );
            _mAtt.setDisplay( GameUtils.getAssetUrl( 9, att ), 0 );
            _mAtt.setX( 245 - _mAtt.getWidth( ) * .5f );
        }
    }
}
