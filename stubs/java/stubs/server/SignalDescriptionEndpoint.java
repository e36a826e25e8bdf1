/*
 * Stand-in for the app's server (outside code that can't be had): GET wifi/v1/resource/signal_description/<lang>.
 */
package stubs.server;

import java.io.IOException;

/** The signal description page: files/signal_description_<lang>.html, else the English one. */
class SignalDescriptionEndpoint implements Endpoint {

    @Override
    public Reply handle(Call call) throws IOException {
        String lang = call.rest("/wifi/v1/resource/signal_description/");
        byte[] page = lang.matches("[A-Za-z_-]{1,10}")
                ? call.server.readFile("files/signal_description_" + lang + ".html") : null;
        if (page == null) {
            page = call.server.readFile("files/signal_description_en.html");
        }
        return page == null ? Reply.notFound() : Reply.bytes("text/html; charset=utf-8", page);
    }
}
