/*
 * Stand-in for the app's server (outside code that can't be had): POST wifi/v1/config/gatherDLSStatus.
 */
package stubs.server;

import com.google.gson.JsonParser;

import java.io.IOException;

/** Stores the speed test's URL states (AES of {"speed","successUrl","failureUrls","wifiInfo"}). */
class SpeedStatusEndpoint implements Endpoint {

    @Override
    public Reply handle(Call call) throws IOException {
        String json = call.aesText();
        JsonParser.parseString(json).getAsJsonObject();
        call.server.store.speedUrlStatus.add(json);
        return Reply.ok(null);
    }
}
