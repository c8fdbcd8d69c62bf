package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.BiConsumer;

/**
 * Stand-in for the ad SDK, which is not served here: what its ad classes share. An ad serves only
 * what AdInventory holds for its position, answers later on the main thread as a network SDK does,
 * and logs what it is asked under AdInventory.TAG.
 */
abstract class StubAd {
    static final int NO_AD = 1001;
    static final int NOT_LOADED = 1002;

    final Activity activity;
    final String posId;
    boolean loaded;

    StubAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    /** Logs what the ad is asked. */
    void asked(String call) {
        Log.d(AdInventory.TAG, posId + ": " + call);
    }

    /** Logs the load and answers later: ready when the inventory holds an ad for this position. */
    void load(String call, Runnable ready, BiConsumer<Integer, String> failed) {
        asked(call);
        boolean has = AdInventory.has(posId);
        later(() -> {
            loaded = has;
            if (has) {
                ready.run();
            } else {
                failed.accept(NO_AD, noAd());
            }
        });
    }

    String noAd() {
        return "no ad for position " + posId;
    }

    String notLoaded() {
        return "no ad loaded for position " + posId;
    }

    static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** A solid block of colour with a word on it, standing for the ad's creative. */
    static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        return view;
    }

    /** Shows the ad as a plain dialog; onClose runs when the person closes it. */
    void showDialog(String word, int color, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder(activity, word, color));
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
