// Stand-in for Firebase Performance's FirebasePerfOkHttpClient (no registry serves firebase-perf): it runs the call and measures nothing.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    /**
     * Only runs the call; the real Firebase client also records the request's network metrics.
     */
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
