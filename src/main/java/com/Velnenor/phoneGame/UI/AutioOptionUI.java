/*
 * Shows a single shared sound icon that switches background music on and off when touched. Each
 * touch flips the music state on the shared AudioPlayer. The icon texture and playback then follow
 * the new state. The instance is built on the first getInstance call, and that call creates the
 * sprite and registers the touch listener.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

/**
 *背景音乐开关
 */
public class AutioOptionUI extends DisplayObjectContainer
{
    /**
     * Stays null until the first getInstance call, then the same container, sprite and listener
     * are reused.
     */
    private static AutioOptionUI _mInstance;
    private Sprite_m _mAudio;

    private AutioOptionUI()
    {
        _mAudio = Sprite_m.getSprite_m("sy.png");
        addActor(_mAudio);
        // Field initializers run before this constructor body, so ICOnTouchDown is already
        // assigned when it is registered here.
        _mAudio.addEventListener("TouchDown",ICOnTouchDown);
    }

    public static AutioOptionUI getInstance()
    {
        if(_mInstance == null)
        {
            _mInstance = new AutioOptionUI();
        }
        return _mInstance;
    }

    private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
        @Override
        public void onEventCallBack(TouchEvent event) {
            // Ignores touches delivered for any other target.
            if(event.getListenerTarget() == _mAudio)
            {
                //背景音乐开关
                if(AudioPlayer.getInstance().mMusicState == true){
                    AudioPlayer.getInstance().mMusicState = false;
                }else {
                    AudioPlayer.getInstance().mMusicState = true;
                }
                // The new state decides both the icon and playback: true shows sy.png and plays
                // the music, false shows sygb.png and stops it.
                if (AudioPlayer.getInstance().mMusicState) {
                    _mAudio.setTexture("sy.png");
                    AudioPlayer.getInstance().playBgMusic();
                } else {
                    _mAudio.setTexture("sygb.png");
                    AudioPlayer.getInstance().stopBgMusic();
                }
            }
        }
    };
}
