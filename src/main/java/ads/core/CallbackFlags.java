/*
 * Records which ad callbacks have already been forwarded to one listener.
 */
package ads.core;

public class CallbackFlags {
   public boolean notifiedStart;
   public boolean notifiedLoaded;
   public boolean notifiedFail;
   public boolean notifiedOpen;
   public boolean notifiedRewarded;
   public boolean notifiedClick;
   public boolean notifiedClose;
}
