// Stand-in for Facebook Audience Network's Ad: the ad an event comes from.
package com.facebook.ads;

public interface Ad {
}
