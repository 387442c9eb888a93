// Stand-in for Account Kit's LoginType: what the login screen asks for.
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE
}
