// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: its content
// server, run on loopback. It serves each song's singer picture (a PNG in the singer's colour),
// its listen stream and its ring/full-song download files (generated WAV tones).
package com.cmsc.cmmusic.common;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class ContentServer extends Thread {
    private static ContentServer instance;
    private final ServerSocket serverSocket;

    private ContentServer() throws IOException {
        super("cmmusic-content-server");
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        setDaemon(true);
    }

    /** The server's base URL ("http://127.0.0.1:port"); the server starts on first use. */
    static synchronized String baseUrl() {
        if (instance == null) {
            try {
                instance = new ContentServer();
            } catch (IOException e) {
                throw new IllegalStateException("content server cannot listen", e);
            }
            instance.start();
        }
        return "http://127.0.0.1:" + instance.serverSocket.getLocalPort();
    }

    @Override
    public void run() {
        while (true) {
            try {
                final Socket socket = serverSocket.accept();
                new Thread("cmmusic-content-request") {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
            String requestLine = in.readLine();
            String header;
            while ((header = in.readLine()) != null && header.length() > 0) {
                // headers are not needed
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            byte[] body = null;
            String type = null;
            if (parts.length >= 2 && ("GET".equals(parts[0]) || "HEAD".equals(parts[0]))) {
                String[] path = parts[1].split("\\?")[0].split("/");
                // /cmmusic/pic/<id>.png, /cmmusic/listen/<id>.wav, /cmmusic/file/<kind>/<id>.wav
                if (path.length >= 4 && "cmmusic".equals(path[1])) {
                    String name = path[path.length - 1];
                    String id = name.indexOf('.') > 0 ? name.substring(0, name.indexOf('.')) : name;
                    Catalog.Song song = Catalog.get().songs.get(id);
                    if (song != null && path.length == 4 && "pic".equals(path[2])) {
                        body = png(0xff000000 | (song.singer.hashCode() & 0xffffff), 64);
                        type = "image/png";
                    } else if (song != null && path.length == 4 && "listen".equals(path[2])) {
                        body = wav(song.id, 1);
                        type = "audio/wav";
                    } else if (song != null && path.length == 5 && "file".equals(path[2])) {
                        body = wav(song.id, "full".equals(path[3]) ? 4 : 2);
                        type = "audio/wav";
                    }
                }
            }
            OutputStream out = socket.getOutputStream();
            if (body == null) {
                body = "not found".getBytes("ISO-8859-1");
                type = "text/plain";
                out.write("HTTP/1.1 404 Not Found\r\n".getBytes("ISO-8859-1"));
            } else {
                out.write("HTTP/1.1 200 OK\r\n".getBytes("ISO-8859-1"));
            }
            out.write(("Content-Type: " + type + "\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
            if (!"HEAD".equals(parts.length > 0 ? parts[0] : "")) {
                out.write(body);
            }
            out.flush();
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** A size x size PNG of one colour. */
    static byte[] png(int argb, int size) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
        for (int y = 0; y < size; y++) {
            deflater.write(0);
            for (int x = 0; x < size; x++) {
                deflater.write(argb >> 16);
                deflater.write(argb >> 8);
                deflater.write(argb);
            }
        }
        deflater.close();
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[] {8, 2, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("ISO-8859-1");
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** A mono 8 kHz 8-bit WAV tone, its pitch taken from the song id, lasting the given seconds. */
    static byte[] wav(String musicId, int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        double hz = 220 + Math.abs(musicId.hashCode() % 440);
        byte[] wav = new byte[44 + samples];
        String[] tags = {"RIFF", "WAVE", "fmt ", "data"};
        int[] tagAt = {0, 8, 12, 36};
        for (int t = 0; t < tags.length; t++) {
            for (int i = 0; i < 4; i++) {
                wav[tagAt[t] + i] = (byte) tags[t].charAt(i);
            }
        }
        le(wav, 4, 36 + samples, 4);
        le(wav, 16, 16, 4);
        le(wav, 20, 1, 2);
        le(wav, 22, 1, 2);
        le(wav, 24, rate, 4);
        le(wav, 28, rate, 4);
        le(wav, 32, 1, 2);
        le(wav, 34, 8, 2);
        le(wav, 40, samples, 4);
        for (int i = 0; i < samples; i++) {
            wav[44 + i] = (byte) (128 + 100 * Math.sin(2 * Math.PI * hz * i / rate));
        }
        return wav;
    }

    private static void le(byte[] buf, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            buf[at + i] = (byte) (value >> (8 * i));
        }
    }
}
