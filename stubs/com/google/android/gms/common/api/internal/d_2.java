// Stand-in for Play services' BaseImplementation (common.api.internal): a_2 is an API call run on a client, whose result comes by setResult.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;

public final class d_2 {
    private d_2() {
    }

    public abstract static class a_2<R extends com.google.android.gms.common.api.l_2,
            A extends com.google.android.gms.common.api.a_2.b_2> {
        private static final int INTERNAL_ERROR = 8;

        private final com.google.android.gms.common.api.a_2<?> api;
        private final com.google.android.gms.common.api.f_2 apiClient;
        private final CountDownLatch ready = new CountDownLatch(1);
        private R result;

        protected a_2(com.google.android.gms.common.api.a_2<?> api, com.google.android.gms.common.api.f_2 apiClient) {
            this.api = api;
            this.apiClient = apiClient;
        }

        protected abstract void doExecute(A client) throws RemoteException;

        protected abstract R createFailedResult(Status status);

        /** Runs the call on the client; a failing client gives the failed result. */
        public final void run(A client) {
            try {
                doExecute(client);
            } catch (RemoteException e) {
                setResult(createFailedResult(new Status(INTERNAL_ERROR)));
            }
        }

        public final void setResult(R result) {
            synchronized (this) {
                if (isReady()) {
                    return;
                }
                this.result = result;
            }
            ready.countDown();
        }

        public final boolean isReady() {
            return ready.getCount() == 0;
        }

        /** Waits for the result. */
        public final R await() throws InterruptedException {
            ready.await();
            return result;
        }
    }
}
