// Stand-in for the Unity engine's UnityPlayer (the engine is not part of this build): keeps each
// message the Java side sends to a Unity object, in order.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Each sent message as {object, method, message}. */
    public static final List<String[]> sentMessages = new ArrayList<String[]>();

    public static void UnitySendMessage(String objectName, String methodName, String message) {
        System.out.println("UnityPlayer.UnitySendMessage " + objectName + "." + methodName + "(" + message + ")");
        sentMessages.add(new String[]{objectName, methodName, message});
    }
}
