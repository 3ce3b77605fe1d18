// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity): a parsed SVGA movie. Only
// its timing is read (frames per second and frame count), from the zlib-packed protobuf of SVGA 2
// or the movie.spec JSON of an SVGA 1 zip; the sprites themselves are not decoded.
package com.opensource.svgaplayer;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAVideoEntity {
    private int fps = 20;
    private int frames;

    SVGAVideoEntity(byte[] bytes) throws IOException {
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            readSpec(bytes);
        } else {
            readProto(inflate(bytes));
        }
        if (frames <= 0) {
            throw new IOException("no frames in SVGA movie");
        }
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    private void readSpec(byte[] bytes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().endsWith("movie.spec")) {
                    JSONObject movie = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                    fps = movie.optInt("fps", fps);
                    frames = movie.optInt("frames");
                    return;
                }
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** MovieEntity field 2 is the params message, whose field 3 is fps and field 4 frames. */
    private void readProto(byte[] data) {
        int[] pos = {0};
        while (pos[0] < data.length) {
            long key = varint(data, pos);
            int field = (int) (key >>> 3), type = (int) (key & 7);
            if (field == 2 && type == 2) {
                int end = (int) varint(data, pos) + pos[0];
                while (pos[0] < end) {
                    long k = varint(data, pos);
                    int f = (int) (k >>> 3), t = (int) (k & 7);
                    if (t == 0) {
                        long v = varint(data, pos);
                        if (f == 3) fps = (int) v;
                        if (f == 4) frames = (int) v;
                    } else {
                        skip(data, pos, t);
                    }
                }
                return;
            }
            skip(data, pos, type);
        }
    }

    private static long varint(byte[] data, int[] pos) {
        long result = 0;
        for (int shift = 0; pos[0] < data.length; shift += 7) {
            byte b = data[pos[0]++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        return result;
    }

    private static void skip(byte[] data, int[] pos, int type) {
        switch (type) {
            case 0: varint(data, pos); break;
            case 1: pos[0] += 8; break;
            case 2: pos[0] += (int) varint(data, pos); break;
            case 5: pos[0] += 4; break;
            default: pos[0] = data.length;
        }
    }

    private static byte[] inflate(byte[] bytes) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
