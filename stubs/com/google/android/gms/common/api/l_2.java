// Stand-in for Play services' Result (common.api): the outcome of an API call.
package com.google.android.gms.common.api;

public interface l_2 {
    Status getStatus();
}
