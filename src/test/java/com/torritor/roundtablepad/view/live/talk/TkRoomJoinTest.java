/*
 * Joins a room through TkCloudLiveImp.enterRoom against RoomServer and a RoomTeacher. A proxy
 * listener records each TkRoomKitListener callback as its method name followed by its arguments,
 * with RoomUser arguments replaced by their nicknames, so the test can wait for exact strings. It
 * then checks the server's participant order and that a message from the teacher reaches the
 * listener.
 */
package com.torritor.roundtablepad.view.live.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torritor.roundtablepad.model.TkRoomModel;
import com.torritor.roundtablepad.server.RoomServer;
import com.velmeren.room.entity.RoomUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The classroom SDK's room join, as TkCloudLiveImp.enterRoom drives it, against the room server stand-in. */
public class TkRoomJoinTest extends LiveTest {
    /**
     * The listener proxy adds to this list while waitFor reads it, and a copy-on-write list allows
     * reads while entries are being added.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Test
    public void studentJoinsAndHearsTheTeacher() throws Exception {
        teacher = new RoomTeacher("r100", "t1", "王老师");
        TkCloudLiveImp live = TkCloudLiveImp.sharedInstance(RuntimeEnvironment.getApplication());
        live.addListener((TkRoomKitListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{TkRoomKitListener.class},
                (p, m, a) -> calls.add(m.getName() + Arrays.toString(a == null ? new Object[0]
                        : Arrays.stream(a).map(o -> o instanceof RoomUser ? ((RoomUser) o).getNickName() : o).toArray()))));
        TkRoomModel model = new TkRoomModel();
        model.appId = "stub-tk-app";
        model.roomId = "r100";
        model.userId = "s1";
        model.userSign = "stub-sig-s1";
        model.nickName = "小明";
        live.enterRoom(model);

        // onRoomEnter[1, ] means the callback got 1 and then an empty string.
        waitFor(() -> calls.contains("onRoomEnter[1, ]"));
        // The teacher joined first, so the participant list starts with t1.
        assertEquals(Arrays.asList("t1", "s1"), RoomServer.participants("r100"));
        waitFor(() -> calls.contains("onRemoteEnterRoom[t1]"));
        assertTrue(teacher.heard.stream().anyMatch(e -> e.startsWith("participantJoined") && e.contains("小明")));

        teacher.say("同学们好");
        waitFor(() -> calls.contains("onMessageReceived[王老师, 同学们好]"));
    }
}
