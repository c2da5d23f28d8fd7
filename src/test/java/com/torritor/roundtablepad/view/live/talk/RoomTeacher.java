package com.torritor.roundtablepad.view.live.talk;

import com.torritor.roundtablepad.server.RoomServer;
import com.velmeren.signaling.io.tksocket.client.IO;
import com.velmeren.signaling.io.tksocket.client.Socket;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A second participant of a class (the teacher), played over the room server's socket.io signalling. */
class RoomTeacher {
    final String id;
    final Socket socket;
    /** Events the teacher received, as "event data". */
    final List<String> heard = new CopyOnWriteArrayList<>();

    RoomTeacher(String roomId, String id, String nickname) throws Exception {
        this.id = id;
        IO.Options opt = new IO.Options();
        opt.transports = new String[]{"websocket"};
        opt.forceNew = true;
        opt.reconnection = false;
        socket = IO.socket(RoomServer.socketUrl() + "?roomId=" + roomId + "&userId=" + id, opt);
        for (String event : new String[]{"participantJoined", "participantLeft", "pubMsg", "delMsg", "sendMessage", "setProperty"}) {
            socket.on(event, args -> heard.add(event + " " + args[0]));
        }
        CountDownLatch joined = new CountDownLatch(1);
        JSONObject join = new JSONObject().put("properties", new JSONObject().put("nickname", nickname).put("role", 0).put("publishstate", 3));
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("joinRoom", new Object[]{join}, ack -> joined.countDown()));
        socket.connect();
        if (!joined.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("teacher could not join " + roomId);
        }
    }

    /** A chat line to the whole class, as the SDK's sendMessage sends it. */
    void say(String text) throws Exception {
        socket.emit("sendMessage", new JSONObject().put("message", new JSONObject().put("msg", text).toString())
                .put("toID", "__allExceptSender").put("nickname", "老师").put("role", 0));
    }

    /** A room message (a tool, a quiz, ...) with its data, as the SDK's pubMsg sends it. */
    void pub(String name, String toId, Object data) throws Exception {
        socket.emit("pubMsg", new JSONObject().put("name", name).put("id", name).put("toID", toId).put("data", data));
    }

    /** A custom message (an action in JSON), as the teacher's side sends them: a pubMsg with a numeric id. */
    void notice(JSONObject action) throws Exception {
        pub(String.valueOf(System.nanoTime()), "__all", action.toString());
    }

    void del(String name) throws Exception {
        socket.emit("delMsg", new JSONObject().put("name", name).put("id", name).put("toID", "__all"));
    }

    void close() {
        socket.close();
    }
}
