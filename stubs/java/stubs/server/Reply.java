/*
 * Stand-in for the app's server (outside code that can't be had): an answer.
 */
package stubs.server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/** Status, content type and body of one answer of the stand-in app server. */
public class Reply {
    final int status;
    final String contentType;
    final byte[] body;
    /** When above 0, the body is sent at this many bytes a second at most. */
    int bytesPerSecond;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** A 200 answer whose body is the object as JSON. */
    public static Reply json(Object o) {
        return json(200, o);
    }

    public static Reply json(int status, Object o) {
        return new Reply(status, "application/json; charset=utf-8",
                new Gson().toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** {"code":code,"msg":msg} with the given HTTP status. */
    public static Reply code(int status, int code, String msg) {
        Result r = new Result();
        r.code = code;
        r.msg = msg;
        return json(status, r);
    }

    /** {"code":0,"msg":"ok","data":data}. */
    public static Reply ok(Object data) {
        Result r = new Result();
        r.code = 0;
        r.msg = "ok";
        r.data = data;
        return json(r);
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** The same answer, sent no faster than bytesPerSecond (0: at once). */
    public Reply atRate(int bytesPerSecond) {
        this.bytesPerSecond = bytesPerSecond;
        return this;
    }

    public static Reply notFound() {
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static class Result {
        int code;
        String msg;
        Object data;
    }
}
