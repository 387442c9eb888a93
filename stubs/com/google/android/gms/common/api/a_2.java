// Stand-in for Play services' Api (common.api): names an API whose options are of type O; b_2 is an API's client.
package com.google.android.gms.common.api;

public final class a_2<O> {
    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /** A client of an API. */
    public interface b_2 {
    }
}
