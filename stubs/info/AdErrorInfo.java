// Stand-in for IronSource's placement info that comes with a rewarded video's reward and click.
package info;

public class AdErrorInfo {
}
