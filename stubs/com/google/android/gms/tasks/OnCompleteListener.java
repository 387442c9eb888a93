// Stand-in for the Tasks API's OnCompleteListener: told when a Task has its outcome.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
