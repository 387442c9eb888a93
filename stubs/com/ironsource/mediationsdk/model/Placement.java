// Stand-in for IronSource's placement info that comes with a rewarded video's reward and click.
package com.ironsource.mediationsdk.model;

public class Placement {
}
