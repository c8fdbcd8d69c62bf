package com.nearme.game.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the game-center SDK, which is not served here: init only logs that it ran.
 */
public class GameCenterSDK {
    public static final String TAG = "GameCenterSDK";

    public static void init(String appSecret, Context context) {
        Log.i(TAG, "initialised for " + context.getPackageName());
    }
}
