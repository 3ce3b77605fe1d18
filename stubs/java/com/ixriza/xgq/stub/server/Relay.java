/*
 * Stand-in for the RTC and RTM services' servers (see com.ss.bytertc.engine.RTCRoom and
 * io.agora.rtm.RtmClient), kept by the stand-in backend so that phones in other processes that use
 * it hear each other. A member (rtc/ROOM/UID, a user joined in a room; rtm/UID, a user logged in)
 * has a mailbox here while it is in. StubServer hands it the plain, unsigned calls under stub/relay/:
 *   POST join/MEMBER, POST leave/MEMBER
 *   POST send/TARGET (body: the sender's id, a line break, the text): to every member TARGET names,
 *        rtc/ROOM everyone in the room but the sender, rtm/UID that user; 404 if it names none
 *   GET  poll/MEMBER: the member's messages as a JSON array of [sender, text], waiting up to 20 s
 *        for one; 404 once the member is out
 *   GET  online/MEMBER: 200 while the member is in, else 404
 * A phone's process uses it when the setting xgq.stub.relay (a system property) gives the stand-in
 * backend's address; without it, RTCRoom and RtmClient reach only clients of their own process.
 */
package com.ixriza.xgq.stub.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

public final class Relay {
    public static final String SETTING = "xgq.stub.relay";

    private static final Gson GSON = new Gson();
    private static final Map<String, BlockingQueue<String[]>> MAILBOXES = new ConcurrentHashMap<>();
    /** Put in a mailbox as its member leaves, to end a poll waiting on it. */
    private static final String[] END = {};

    private Relay() {
    }

    /** The server's part: hands a text from a user to every member the target names; returns how many. */
    public static int send(String target, String from, String text) {
        int reached = 0;
        for (Map.Entry<String, BlockingQueue<String[]>> mailbox : MAILBOXES.entrySet()) {
            String member = mailbox.getKey();
            if ((member.equals(target) || member.startsWith(target + "/")) && !member.equals(target + "/" + from)) {
                mailbox.getValue().add(new String[] {from, text});
                reached++;
            }
        }
        return reached;
    }

    /** The server's part: a call under stub/relay/ (the path after it), as above. */
    static void handle(HttpExchange exchange, String path, String body) throws IOException {
        String action = path.substring(0, path.indexOf('/'));
        String member = path.substring(action.length() + 1);
        BlockingQueue<String[]> mailbox = MAILBOXES.get(member);
        int status = 200;
        byte[] out = new byte[0];
        if ("join".equals(action)) {
            MAILBOXES.putIfAbsent(member, new LinkedBlockingQueue<>());
        } else if ("leave".equals(action) && mailbox != null) {
            MAILBOXES.remove(member);
            mailbox.add(END);
        } else if ("send".equals(action)) {
            int line = body.indexOf('\n');
            status = send(member, body.substring(0, line), body.substring(line + 1)) > 0 ? 200 : 404;
        } else if ("poll".equals(action) && mailbox != null) {
            List<String[]> messages = new ArrayList<>();
            try {
                String[] first = mailbox.poll(20, TimeUnit.SECONDS);
                if (first != null) {
                    messages.add(first);
                    mailbox.drainTo(messages);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            messages.remove(END);
            out = GSON.toJson(messages).getBytes(StandardCharsets.UTF_8);
        } else if (!"leave".equals(action) && mailbox == null) {
            status = 404;
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
    }

    /** The relay's address for a phone's process (the setting), or null. */
    public static String address() {
        String address = System.getProperty(SETTING, "");
        return address.isEmpty() ? null : address;
    }

    /** A phone's call to the relay: POST with a body, else GET; the reply's text, or null if it is not 200. */
    public static String call(String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address() + "stub/relay/" + path).openConnection();
            if (body != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A phone's member: a daemon thread hands each message its mailbox gets to the receiver (sender,
     * text) while the member is still in, as current tells.
     */
    public static void poll(String member, BooleanSupplier current, BiConsumer<String, String> receiver) {
        Thread thread = new Thread(() -> {
            String got;
            while (current.getAsBoolean() && (got = call("poll/" + member, null)) != null) {
                for (String[] message : GSON.fromJson(got, String[][].class)) {
                    receiver.accept(message[0], message[1]);
                }
            }
        }, "relay " + member);
        thread.setDaemon(true);
        thread.start();
    }
}
