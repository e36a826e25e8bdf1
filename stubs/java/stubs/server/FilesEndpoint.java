/*
 * Stand-in for the app's server (outside code that can't be had): GET files/<name>, posters/<id>.
 */
package stubs.server;

import java.io.IOException;

/** Serves the files under the settings folder's files/ (images of the operation materials). */
class FilesEndpoint implements Endpoint {

    @Override
    public Reply handle(Call call) throws IOException {
        String name = call.rest("/files/");
        if (name.isEmpty() || name.contains("..")) {
            return Reply.notFound();
        }
        byte[] data = call.server.readFile("files/" + name);
        return data == null ? Reply.notFound() : Reply.bytes(contentType(name), data);
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    /** Serves the uploaded hotspot posters by id. */
    static class Posters implements Endpoint {
        @Override
        public Reply handle(Call call) {
            AppServer.Poster p = call.server.store.postersById.get(call.rest("/posters/"));
            return p == null ? Reply.notFound() : Reply.bytes(p.contentType, p.data);
        }
    }
}
