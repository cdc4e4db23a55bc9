// Stand-in for the Unity engine's player lifecycle interface (com.unity3d.player), which no
// registry serves: the two calls that the player makes on the activity that hosts it.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
