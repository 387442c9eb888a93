/*
 * Callback for social login results, each tagged with a login type string.
 */
package login;

public interface SocialLoginListener {
    void onLoginSuccess(String type, String id);

    void onLoginError(String type, String error);
}
