// Stand-in for the classroom SDK's room server (com.velmeren): the HTTP answers of client/paas/v1 on the backend
// stand-in's port (check-room, the room server config, user and server lists) and the socket.io signalling on a port
// of its own (netty-socketio): joinRoom answered with the room's participants and saved messages, and pubMsg, delMsg,
// sendMessage and setProperty relayed among the participants of a room. Replies use the SDK's {result, data} envelope.
package com.torritor.roundtablepad.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomServer {

    /** Room type 0 (a small class, no IM channel): the SDK signals over the socket alone. */
    static final int ROOM_TYPE = 0;

    static class Room {
        final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
        final Map<String, SocketIOClient> clients = new HashMap<>();
        final Map<String, Map<String, Object>> messages = new LinkedHashMap<>();
        long seq;
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Room> rooms = new HashMap<>();
    private static SocketIOServer io;
    private static int socketPort;

    /** Serves client/paas/v1 on the backend stand-in's server and starts the signalling on a free port. */
    public static synchronized void start(HttpServer http) throws IOException {
        stop();
        http.createContext("/client/paas/v1/", RoomServer::handle);
        try (ServerSocket free = new ServerSocket(0)) {
            socketPort = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(socketPort);
        io = new SocketIOServer(config);
        io.addEventListener("joinRoom", Map.class, (client, data, ack) -> join(client, data, ack.isAckRequested() ? ack::sendAckData : null));
        for (String event : new String[]{"pubMsg", "delMsg", "sendMessage", "setProperty"}) {
            io.addEventListener(event, Map.class, (client, data, ack) -> relay(client, event, data));
        }
        // A stream to publish gets its id; there is no media server behind it (WebRTC is a stand-in).
        io.addEventListener("publish", Map.class, (client, data, ack) -> ack.sendAckData(0, System.currentTimeMillis()));
        io.addDisconnectListener(RoomServer::leave);
        io.start();
    }

    public static synchronized void stop() {
        if (io != null) {
            io.stop();
            io = null;
        }
    }

    /** Empty rooms again; participants still connected are sent away. */
    public static synchronized void reset() {
        if (io != null) {
            io.getAllClients().forEach(SocketIOClient::disconnect);
        }
        rooms.clear();
    }

    /** The socket.io address of the signalling, as the SDK reaches it: for a test that plays a second participant. */
    public static String socketUrl() {
        return "http://localhost:" + socketPort;
    }

    /** The participants in a room now, by peer id. */
    public static synchronized List<String> participants(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.users.keySet());
    }

    /** The participants in a room now with the nicknames they joined with. */
    public static synchronized Map<String, String> nicknames(String roomId) {
        Map<String, String> names = new LinkedHashMap<>();
        Room room = rooms.get(roomId);
        if (room != null) {
            room.users.forEach((id, properties) -> names.put(id, String.valueOf(properties.get("nickname"))));
        }
        return names;
    }

    /**
     * A notice of the backend to everyone in the room (a raised hand, a cup, ...): a pubMsg with a numeric id whose data
     * is the notice's JSON text.
     */
    public static synchronized void publish(String roomId, String content) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return;
        }
        Map<String, Object> msg = new LinkedHashMap<>();
        String id = String.valueOf(System.currentTimeMillis() * 1000 + ++room.seq % 1000);
        msg.put("name", id);
        msg.put("id", id);
        msg.put("toID", "__all");
        msg.put("data", content);
        msg.put("fromID", "__server");
        msg.put("ts", System.currentTimeMillis() / 1000);
        msg.put("seq", room.seq);
        msg.put("do_not_save", "");
        send(room, "__server", "__all", "pubMsg", msg);
    }

    private static Room room(String roomId) {
        return rooms.computeIfAbsent(roomId, k -> new Room());
    }

    // ---- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/client/paas/v1/".length());
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        String sign = ex.getRequestHeaders().getFirst("Tk-Sign");
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (RoomServer.class) {
            if (sign == null || sign.isEmpty()) {
                reply.put("result", 4008);
            } else if (name.equals("checkRoom")) {
                String roomId = body.has("thirdRoomId") ? body.get("thirdRoomId").getAsString() : body.get("serial").getAsString();
                room(roomId);
                Map<String, Object> entity = new LinkedHashMap<>();
                entity.put("serial", roomId);
                entity.put("roomname", "圆桌课堂 " + roomId);
                entity.put("roomtype", ROOM_TYPE);
                entity.put("companyid", body.has("appId") ? body.get("appId").getAsString() : "stub");
                entity.put("videowidth", 320);
                entity.put("videoheight", 240);
                entity.put("videoframerate", 15);
                entity.put("maxvideo", 7);
                reply.put("result", 0);
                reply.put("data", Map.of("room", entity, "roleId", body.has("roleId") ? body.get("roleId").getAsInt() : 2,
                        "serverTime", String.valueOf(System.currentTimeMillis())));
            } else if (name.equals("getRoomServer") || name.equals("checkServerByIp")) {
                // The SDK adds one to the port of a signal server it reaches without TLS.
                reply.put("result", 0);
                reply.put("data", Map.of("signalserver", List.of(Map.of("host", "localhost", "name", "stub", "port", socketPort - 1)),
                        "mediaserver", List.of(), "selfip", "127.0.0.1"));
            } else if (name.equals("getServerList")) {
                reply.put("result", 0);
                reply.put("data", List.of(Map.of("serverareaname", "stub", "chinesedesc", "本机", "englishdesc", "this machine")));
            } else if (name.equals("getRoomUserNum") || name.equals("getRoomUsers")) {
                Room room = room(body.has("serial") ? body.get("serial").getAsString() : "");
                reply.put("result", 0);
                reply.put("data", name.equals("getRoomUserNum") ? Map.of("num", room.users.size())
                        : Map.of("userlist", userList(room, null)));
            } else {
                reply.put("result", 4007);
            }
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- signalling

    interface Ack {
        void send(Object... args);
    }

    private static String peer(SocketIOClient client) {
        return client.getHandshakeData().getSingleUrlParam("userId");
    }

    private static String roomOf(SocketIOClient client) {
        return client.getHandshakeData().getSingleUrlParam("roomId");
    }

    private static List<Map<String, Object>> userList(Room room, String except) {
        List<Map<String, Object>> list = new ArrayList<>();
        room.users.forEach((id, properties) -> {
            if (!id.equals(except)) {
                list.add(Map.of("id", id, "properties", properties));
            }
        });
        return list;
    }

    @SuppressWarnings("unchecked")
    private static synchronized void join(SocketIOClient client, Map<String, Object> data, Ack ack) {
        String peer = peer(client);
        Room room = room(roomOf(client));
        Map<String, Object> properties = new LinkedHashMap<>((Map<String, Object>) data.getOrDefault("properties", Map.of()));
        properties.put("id", peer);
        room.users.put(peer, properties);
        room.clients.put(peer, client);
        if (ack != null) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("userlist", userList(room, peer));
            reply.put("msglist", new LinkedHashMap<>(room.messages));
            reply.put("roominfo", Map.of("streams", List.of()));
            ack.send(0, reply);
        }
        send(room, peer, "__allExceptSender", "participantJoined", Map.of("id", peer, "properties", properties));
    }

    @SuppressWarnings("unchecked")
    private static synchronized void relay(SocketIOClient client, String event, Map<String, Object> data) {
        String peer = peer(client);
        Room room = rooms.get(roomOf(client));
        if (room == null || !room.users.containsKey(peer)) {
            return;
        }
        Map<String, Object> msg = new LinkedHashMap<>(data);
        msg.put("fromID", peer);
        msg.put("ts", System.currentTimeMillis() / 1000);
        msg.put("seq", ++room.seq);
        String to = String.valueOf(msg.getOrDefault("toID", "__all"));
        if (event.equals("pubMsg") && !msg.containsKey("do_not_save")) {
            room.messages.put(String.valueOf(msg.get("id")), msg);
        } else if (event.equals("delMsg")) {
            room.messages.remove(String.valueOf(msg.get("id")));
        } else if (event.equals("setProperty") && room.users.containsKey(String.valueOf(msg.get("id")))) {
            room.users.get(String.valueOf(msg.get("id"))).putAll((Map<String, Object>) msg.getOrDefault("properties", Map.of()));
        }
        send(room, peer, to, event, msg);
    }

    /** To one peer, or to the room: everyone, or everyone but the sender for the "...AndSender"/"ExceptSender" targets. */
    private static void send(Room room, String from, String to, String event, Object msg) {
        if (room.clients.containsKey(to)) {
            room.clients.get(to).sendEvent(event, msg);
            return;
        }
        if (to.equals("__none")) {
            return;
        }
        boolean exceptSender = to.endsWith("Sender");
        room.clients.forEach((id, c) -> {
            if (!(exceptSender && id.equals(from))) {
                c.sendEvent(event, msg);
            }
        });
    }

    private static synchronized void leave(SocketIOClient client) {
        String peer = peer(client);
        Room room = rooms.get(roomOf(client));
        if (room != null && room.clients.get(peer) == client) {
            room.clients.remove(peer);
            room.users.remove(peer);
            send(room, peer, "__all", "participantLeft", peer);
        }
    }
}
