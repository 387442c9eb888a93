// Stand-in for Account Kit's AccessToken: the token of the account logged in with a phone number.
package com.facebook.accountkit;

public class AccessToken {
    final PhoneNumber phoneNumber;

    public AccessToken(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
