/*
 * Copies five user fields into a UserProfile, serializes it with the app's shared Gson instance,
 * and sends the resulting JSON string to Unity through UnitySendMessage.
 */
package app.unity;

import app.AppBootstrap;
import com.unity3d.player.UnityPlayer;

import model.UserProfile;
import strings.StringDecoder;

public class UnityEventSender {

    public static void sendUnityMessage(String nickname, String type, String id, String name, String title){
        UserProfile userData = new UserProfile();
        userData.setName(name);
        userData.setType(type);
        userData.setId(id);
        userData.setNickname(nickname);
        userData.setTitle(title);
        String jsonUserData =  AppBootstrap.gson.toJson(userData);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},  ""), StringDecoder.decode(new byte[]{},  ""), jsonUserData);
    }

}
