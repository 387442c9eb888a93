// Stand-in for Play services' GoogleApiClient (common.api): the client an API call is made through; no connection.
package com.google.android.gms.common.api;

public class f_2 {
}
