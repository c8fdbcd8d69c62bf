/*
 * Application subclass that initializes the game center SDK in onCreate, after the framework's own
 * setup, passing an API key string and itself as context.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;

public class GameCenterApplicaton extends Application {
    public GameCenterApplicaton() {
    }

    public GameCenterApplicaton(int i) {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //接入游戏中心 SDK
        String apiKey = "YOUR_GAME_CENTER_APP_SECRET";
        Log.d("GameCenterApplicaton", "GameCenterApplicaton");
        GameCenterSDK.init(apiKey, this);
    }
}
