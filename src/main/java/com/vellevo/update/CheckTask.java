/*
 * Runs on the engine's check thread; it issues the check request and passes the response to a
 * CheckCallback that reaches the engine through this task.
 */
package com.vellevo.update;

import com.sdk.update.internal.config.NamedUrl;
import com.sdk.update.internal.http.HttpFetcher;

class CheckTask implements Runnable {

    final NamedUrl request;
    final UpdateEngine engine;

    CheckTask(UpdateEngine engine, NamedUrl request) {
        this.engine = engine;
        this.request = request;
    }

    @Override
    public void run() {
        HttpFetcher.fetchUrl(request, new CheckCallback(this));
    }
}
