/*
 * Callback for phone login: one method receives the phone number, the other an error message.
 */
package login;

public interface AccountKitListener {
    void onSuccess(String phone);
    void onError(String error);
}
