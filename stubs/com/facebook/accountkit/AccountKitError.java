// Stand-in for Account Kit's AccountKitError: a failure, by its type.
package com.facebook.accountkit;

public class AccountKitError {
    /**
     * Type has only LOGIN_INVALIDATED in this stub, unlike Account Kit, whose enum has several
     * more.
     */
    public enum Type {
        LOGIN_INVALIDATED("No account is logged in");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }
}
