// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer), which no registry
// serves. It is a FrameLayout that shows a plain placeholder for the game (a SurfaceView child),
// keeps the activity that the game calls as currentActivity, and keeps in order every message
// that the app sends to the game through UnitySendMessage, printing each one.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.InputEvent;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** The activity that hosts the game; the game calls its public methods. */
    public static Activity currentActivity;

    /** Every message sent to the game, in order: {object, method, message}. */
    private static final List<String[]> sentMessages = Collections.synchronizedList(new ArrayList<>());

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            currentActivity = (Activity) base;
        }
        SurfaceView gameSurface = new SurfaceView(context);
        gameSurface.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        addView(gameSurface);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        sentMessages.add(new String[]{gameObject, method, message});
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }

    /** The messages sent to the game so far, oldest first. */
    public static List<String[]> getSentMessages() {
        synchronized (sentMessages) {
            return new ArrayList<>(sentMessages);
        }
    }

    public static void clearSentMessages() {
        sentMessages.clear();
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void pause() {
    }

    public void resume() {
    }

    /** The placeholder game takes no input, so no event is consumed. */
    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public void lowMemory() {
    }

    public void newIntent(Intent intent) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}
