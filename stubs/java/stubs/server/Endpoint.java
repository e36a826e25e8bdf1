/*
 * Stand-in for the app's server (outside code that can't be had): one path of it.
 */
package stubs.server;

import java.io.IOException;

/**
 * Answers the calls to one path of the stand-in app server. Register it with
 * {@link AppServer#route(String, boolean, Endpoint)}.
 */
public interface Endpoint {
    Reply handle(Call call) throws IOException;
}
