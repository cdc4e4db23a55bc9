/*
 * Subclasses UnityPlayer so that any SurfaceView it adds draws beneath the window instead of on
 * top. Other app views can then appear over the Unity content.
 */
package cn.dalrino.biyoudideshijie.module_unity

import android.content.ContextWrapper
import android.view.SurfaceView
import android.view.View
import com.unity3d.player.IUnityPlayerLifecycleEvents
import com.unity3d.player.UnityPlayer

/**
 * 让Unity的SurfaceView不置于窗口之上
 */
class BaseUnityPlayer(contextWrapper: ContextWrapper, lifecycleEvents: IUnityPlayerLifecycleEvents) :
    UnityPlayer(contextWrapper, lifecycleEvents) {

    override fun addView(child: View) {
        if (child is SurfaceView) {
            // Both flags are cleared before super.addView. Child views that are not a SurfaceView
            // pass through unchanged.
            child.setZOrderOnTop(false)
            child.setZOrderMediaOverlay(false)
        }
        super.addView(child)
    }
}
