package com.velmeren.room;

import android.text.TextUtils;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.media.entity.TKIceCandidate;
import com.velmeren.room.entity.PlayingInfo;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TK_VIDEO_STREAM_TYPE;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.entity.OnUpdateAttributeStreamEntity;
import com.velmeren.utils.JsonUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.SessionDescription;
import solvevia.elvishew.xlog.XLog;

public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {
    private TKRoomManagerObserver mRoomManagerObserver;
    private TKMediaEngine mMediaEngine;
    private final List<String> mMediaServerIpList;
    private RoomUser myself;
    private int stereo, sampleRate, bitrate;
    private final Map<String, CountDownLatch> mVideoStreamLatchMap;
    private volatile int mStatus;
    private volatile String mRoomMediaIp;
    private boolean isRoomPlayBack;
    private boolean mTkHasWhiteboard;
    private boolean mBoolBigRoom;
    /**
     * Keyed by extension id, as put by onAddStream.
     */
    private final Map<String, StreamInfo> mStreamIdToConnectionId;
    private final Map<String, StreamInfo> mNotSubscribedStream;
    private final Map<String, StreamInfo> mCompletedStream;
    /**
     * Maps a publishing extension id to its stream id.
     */
    private final Map<String, String> mPublishStreamConnectionToStreamId;
    private final Map<String, RoomUser> mRoomUsers;

    private void onUpdateAttributeStream(final Object[] objects) {
        // Attributes are merged into the stored stream's map. Updates for unknown stream ids are
        // ignored.
        OnUpdateAttributeStreamEntity entity = JsonUtils.jsonToInstance(((JSONObject) objects[0]).toString(), OnUpdateAttributeStreamEntity.class);
        String streamId = entity.getId();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(entity.getAttrs());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
            // If the attribute JSON is unreadable, the whole update is abandoned.
            return;
        }
        final StreamInfo stream = getStreamByStreamId(streamId);
        if (stream != null) {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = null;
                try {
                    value = jsonObject.get(key);
                    stream.getAttrMap().put(key, value);
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    e.printStackTrace();
                }
            }
            Number position = (Number) stream.getAttrMap().get("position");
            // -1 unless the update itself carries a position
            int posint = position != null && jsonObject.has("position") ? position.intValue() : -1;
            final int finalPosint = posint;
            // Only streams of type "media" notify listeners.
            if ("media".equals(stream.getAttrMap().get("type"))) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing pause attribute counts as not paused.
                        boolean boolPause = (boolean) (stream.getAttrMap().get("pause") == null ? false : stream.getAttrMap().get("pause"));
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onUpdateAttributeStream(getPeerIdBygetExtensionId(stream.getExtensionId()), finalPosint, boolPause, stream.getAttrMap());
                        }
                        if (mTkHasWhiteboard) {
                            TKNotificationCenter.getInstance().postNotificationName(1019, getPeerIdBygetExtensionId(stream.getExtensionId()), finalPosint, boolPause, stream.getAttrMap());
                        }
                    }
                });
            }
        }
    }

    //创建基础流信息
    private void onAddStream(Object[] data) {
        JSONObject obj = (JSONObject) data[0];
        StreamInfo stream = JsonUtils.jsonToInstance(obj.toString(), StreamInfo.class);

        if (stream == null) {
            XLog.e("TheDownStreamState [Subscribe] onAddStream stream == null", "TKRoomManagerImpl", 0);
            return;
        }
        // Streams that arrive before status 6 (STATUS_ALLREADY in the log) are parked by extension
        // id, and streams with an empty id are skipped.
        if (mStatus != 6) {
            XLog.e("TheDownStreamState [Subscribe] onAddStream failed mStatus != STATUS_ALLREADY, mStatus:" + mStatus, "TKRoomManagerImpl", 0);
            if (!TextUtils.isEmpty(stream.getExtensionId())) {
                mNotSubscribedStream.put(stream.getExtensionId(), stream);
            }
            return;
        }
        if (mStatus != 6) {
            XLog.e("TheDownStreamState [Subscribe] onAddStream failed mStatus != STATUS_ALLREADY, mStatus:" + mStatus, "TKRoomManagerImpl", 0);
            mNotSubscribedStream.put(stream.getExtensionId(), stream);
            return;
        }

        // When auto-subscribe is on, the stream starts unmuted in both audio and video.
        stream.setEnableMuteAudio(!getEnableAutoSubscribeAv());
        stream.setEnableMuteVideo(!getEnableAutoSubscribeAv());
        XLog.i("onAddStream from signalServer streamid= " + stream.getStreamId() + " extensionId = " + stream.getExtensionId(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        mStreamIdToConnectionId.put(stream.getExtensionId(), stream);
        boolean enableMuteAudio = false;
        boolean enableMuteVideo = false;
        // These locals are set to true when the user is currently playing audio or video, so the
        // stream gets subscribed even with auto-subscribe off.
        PlayingInfo playingInfo = getPlayingInfo(stream.getExtensionId());
        if (playingInfo != null) {
            enableMuteAudio = !playingInfo.isEnableMuteAudio();
            enableMuteVideo = !playingInfo.isEnableMuteVideo();
        }

        XLog.i("onAddStream from signal streamid= " + stream.getStreamId() + " extensionId = " + stream.getExtensionId() + " ,autoSubscribeAv: " + getEnableAutoSubscribeAv() +
                " ,isPlayingAudio " + enableMuteAudio + " ,isPlayingVideo" + enableMuteVideo, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Our own non-media streams are marked local and never subscribed. In playback rooms every
        // stream goes down the subscribe path.
        if (!isRoomPlayBack && stream.getExtensionId().startsWith(myself.getPeerId()) && !stream.getExtensionId().endsWith(":media")) {
            stream.setLocal(true);
        } else {
            if (getEnableAutoSubscribeAv() || enableMuteAudio || enableMuteVideo) {
                subscribeFromPeer(obj);
            }
        }

        if (stream.getExtensionId().equals("TKAIRobot_" + myself.getPeerId())) {
            playAudio("TKAIRobot_" + myself.getPeerId());
        }
        // Without auto-subscribe, the publish change is reported unless both audio and video are
        // being played.
        if (!getEnableAutoSubscribeAv() && (!enableMuteAudio || !enableMuteVideo))
            onUserPublishChange(stream.getExtensionId(), stream);

        // Releases a thread waiting for this extension id's stream to arrive.
        CountDownLatch latch = mVideoStreamLatchMap.get(stream.getExtensionId());
        if (latch != null) latch.countDown();
    }

    /**
     * Compares the stream id, not the map key. A null or empty map gives false.
     */
    private boolean hasStream(Map<String, StreamInfo> cachedStream, String role) {
        boolean find = false;
        if (cachedStream != null && !cachedStream.isEmpty()) {
            for (String key : cachedStream.keySet()) {
                StreamInfo stream = cachedStream.get(key);
                if (stream != null && role.equals(stream.getStreamId())) {
                    find = true;
                }
            }
        }
        return find;
    }

    private StreamInfo getCompletedStreamByStreamId(String streamId) {
        if (mCompletedStream.size() == 0)
            return null;
        for (String key : mCompletedStream.keySet()) {
            if (mCompletedStream.get(key) != null && streamId.equals(mCompletedStream.get(key).getStreamId())) {
                return mCompletedStream.get(key);
            }
        }
        return null;
    }

    /**
     * The map is keyed by extension id, so finding a stream id takes a linear scan, and an empty
     * id returns null.
     */
    private StreamInfo getStreamByStreamId(String streamId) {
        if (mStreamIdToConnectionId.size() == 0 || TextUtils.isEmpty(streamId))
            return null;

        for (String key : mStreamIdToConnectionId.keySet()) {
            if (streamId.equals(mStreamIdToConnectionId.get(key) == null ? "" : mStreamIdToConnectionId.get(key).getStreamId())) {
                return mStreamIdToConnectionId.get(key);
            }
        }
        return null;
    }

    /**
     * Returns the first key that starts or ends with the given text. If several keys match, the
     * map's iteration order decides which one is returned.
     */
    private StreamInfo getStreamByType(Map<String, StreamInfo> cachedStreamMap, String role) {
        if (cachedStreamMap.size() == 0 || TextUtils.isEmpty(role))
            return null;
        for (String key : cachedStreamMap.keySet()) {
            if (key.endsWith(role) || key.startsWith(role)) {
                return cachedStreamMap.get(key);
            }
        }
        return null;
    }

    private String getConnectionIdByStreamId(Map<String, String> mPublishStreamConnectionToStreamId, String streamId) {
        if (mPublishStreamConnectionToStreamId.size() == 0 || TextUtils.isEmpty(streamId))
            return null;
        for (String key : mPublishStreamConnectionToStreamId.keySet()) {
            if (mPublishStreamConnectionToStreamId.get(key).equals(streamId)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Stopping right after the remove keeps the loop from advancing over the changed key set, so
     * only the first match is removed.
     */
    private void removeStreamByStreamId(Map<String, StreamInfo> cachedStreamMap, String streamId) {
        for (String key : cachedStreamMap.keySet()) {
            String id = cachedStreamMap.get(key) == null ? "" : cachedStreamMap.get(key).getStreamId();
            if (id.equals(streamId)) {
                XLog.i("removeStreamByStreamId key = " + key, "TKRoomManagerImpl", 0);
                cachedStreamMap.remove(key);
                break;
            }
        }
    }

    private void onRemoveStream(final Object[] data) {
        final JSONObject obj = (JSONObject) data[0];
        String streamId = obj.optString("id");
        XLog.i("++++++ onRemoveStream streamid=" + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // The stream is looked up before it is removed from the map, otherwise the lookup returns
        // null.
        unSubscribeFromPeer(obj);
        final StreamInfo stream = getStreamByStreamId(streamId);
        removeStreamByStreamId(mStreamIdToConnectionId, streamId);
        if (stream != null) {
            RoomUser user = mRoomUsers.get(stream.getExtensionId());
            if (user != null) {
                user.setVideoPublished(getCameraId(user.getPeerId()), 0);
                user.setAudioPublished(0);
            }
            getPlayingInfo(stream.getExtensionId()).setEnableMuteVideo(true);
            getPlayingInfo(stream.getExtensionId()).setEnableMuteAudio(true);
        }
        if (hasStream(mCompletedStream, streamId) && stream != null) {
            String userId = stream.getExtensionId();
            String extensionId = stream.getExtensionId();
            String type = "";

            // Splits "user:type". For example "u1:screen" gives user u1 and type "screen", while
            // "u1:tksmall" gives u1 and a null type.
            if (extensionId.contains(":")) {
                if (extensionId.split(":").length > 0)
                    userId = extensionId.split(":")[0];
                if (extensionId.split(":").length > 1)
                    type = extensionId.split(":")[1].equals("tksmall") ? null : extensionId.split(":")[1];
            }

            RoomUser user = mRoomUsers.get(userId);
            // small stream removed while the big one is still present: switch back to the big stream
            if (user != null && extensionId.endsWith(":tksmall") && mCompletedStream.containsKey(extensionId.replace(":tksmall", "")))
                setRemoteVideoStreamTypeI(TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_BIG, userId, type, false);
            // In a big room, a remote user whose role is neither 0 nor 1 is dropped from the
            // roster once nothing is published.
            if (mBoolBigRoom && user != null && user.getRole() != 0 && user.getRole() != 1 && !user.getPeerId().equals(myself.getPeerId())) {
                if (user.getPublishState() == 0)
                    mRoomUsers.remove(stream.getExtensionId());
            }
        }
        final String streamid = streamId;
        // Observers get status 0 chosen by the extension suffix :media, :screen or :file. Any
        // other suffix sends no notification.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    if (stream != null) {
                        if (stream.getExtensionId().endsWith(":media")) {
                            mRoomManagerObserver.onShareMediaState(getPeerIdBygetExtensionId(stream.getExtensionId()), 0, stream.getAttrMap());
                            if (mTkHasWhiteboard) {
                                TKNotificationCenter.getInstance().postNotificationName(1018, getPeerIdBygetExtensionId(stream.getExtensionId()), 0, stream.getAttrMap());
                            }
                            XLog.i("TheStreamEvent [MediaStatus] user-id: " + stream.getExtensionId() + ", status =0 ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        } else if (stream.getExtensionId().endsWith(":screen")) {
                            mRoomManagerObserver.onShareScreenState(getPeerIdBygetExtensionId(stream.getExtensionId()), 0, stream.getAttrMap());
                            XLog.i("TheStreamEvent [ScreenStatus] user-id: " + stream.getExtensionId() + ", status =0 ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        } else if (stream.getExtensionId().endsWith(":file")) {
                            mRoomManagerObserver.onShareFileState(getPeerIdBygetExtensionId(stream.getExtensionId()), 0, stream.getAttrMap());
                            XLog.i("TheStreamEvent [FileStatus] user-id: " + stream.getExtensionId() + ", status =0 ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        }
                    } else {
                        // The stream was unknown when the event arrived, so the lookup is repeated
                        // when the UI thread runs.
                        StreamInfo sinfo = getStreamByStreamId(streamid);
                        if (sinfo != null) {
                            if (sinfo.getExtensionId().endsWith(":media")) {
                                mRoomManagerObserver.onShareMediaState(getPeerIdBygetExtensionId(sinfo.getExtensionId()), 0, sinfo.getAttrMap());
                                if (mTkHasWhiteboard) {
                                    TKNotificationCenter.getInstance().postNotificationName(1018, getPeerIdBygetExtensionId(sinfo.getExtensionId()), 0, sinfo.getAttrMap());
                                }
                                XLog.i("TheStreamEvent [MediaStatus] user-id: " + sinfo.getExtensionId() + ", status =0 ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                            } else if (sinfo.getExtensionId().endsWith(":screen")) {
                                mRoomManagerObserver.onShareScreenState(getPeerIdBygetExtensionId(sinfo.getExtensionId()), 0, sinfo.getAttrMap());
                                XLog.i("TheStreamEvent [ScreenStatus] user-id: " + sinfo.getExtensionId() + ", status =0 ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                            } else if (sinfo.getExtensionId().endsWith(":file")) {
                                mRoomManagerObserver.onShareFileState(getPeerIdBygetExtensionId(sinfo.getExtensionId()), 0, sinfo.getAttrMap());
                                XLog.i("TheStreamEvent [FileStatus] user-id: " + sinfo.getExtensionId() + ", status =0 ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                            }
                        }
                    }
                }
            }
        });
    }

    private String sdpCandidateReplaceIp(String sdp) {
        // a=candidate:* udp * *.*.*.* * typ [host | srflx] * || a=candidate:* tcp * *.*.*.* * typ [host | srflx | relay] *
        String pattern = "a=candidate.*(udp|tcp).*typ.*\\r?\\n";
        Matcher matcher = Pattern.compile(pattern).matcher(sdp);
        if (!matcher.find())
            return sdp;
        // The first find() only decides whether to return early and it moves the matcher forward,
        // so a fresh matcher is needed to collect every candidate line from the start.
        matcher = Pattern.compile(pattern).matcher(sdp);
        List<String> lineList = new ArrayList<>();
        while (matcher.find()) {
            lineList.add(matcher.group());
        }

        // If the address list is empty, each candidate line is replaced by an empty string, so no
        // candidates remain in the result.
        for (int i = 0; i < lineList.size(); i++) {
            String newLines = "";
            String line = lineList.get(i);
            for (int j = 0; j < mMediaServerIpList.size(); j++) {
                String ip = mMediaServerIpList.get(j);
                // Each candidate line is copied once per media server address, and the numeric
                // field right after the transport token is raised by a step of 10 per copy,
                // counted from the end of the list. With three addresses and a value of 5000, the
                // copies carry 5020, 5010 and 5000.
                int base = (mMediaServerIpList.size() - 1 - j) * 10;
                String newLine = new String(line);
                // The transport is chosen by whether "udp" appears anywhere in the line. Adding 4
                // skips "udp " or "tcp ", so the field read next is the one that follows the
                // transport.
                String prot = newLine.indexOf("udp") < 0 ? "tcp " : "udp ";
                newLine = newLine.substring(newLine.indexOf(prot) + 4);

                String portStr = newLine.substring(0, newLine.indexOf(" "));//get port

                int intport = Integer.parseInt(portStr);

                newLine = line.replace(portStr, String.valueOf(intport + base));
                // An empty address keeps the line's original address but still applies the field
                // offset.
                if (ip.isEmpty()) {
                    newLines = newLines + newLine;
                }

                if (!ip.isEmpty())
                    newLines = newLines + newLine.replaceAll("(\\d+\\.){3}\\d+", ip);
            }
            sdp = sdp.replaceAll(line, newLines);
        }
        return sdp;
    }

    private void handleCandidate(final String id, final String message) {
        // 转换iceCandidate
        JSONObject jsonObjectTo = null;
        String extensionId = null;
        try {
            jsonObjectTo = new JSONObject(message);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
        String candidate = jsonObjectTo.optString("candidate");
        // Candidates with an address in colon-separated hex form, and any candidate whose text
        // contains upper-case "TCP", are dropped before they reach the engine.
        if (Pattern.matches(".+ ([\\da-fA-F]{0,4}:){5,7}[\\da-fA-F]{0,4} .+", candidate) || candidate.contains("TCP"))
            return;


        // Every dotted-quad address in the candidate is rewritten to the room media address
        // whenever one is set.
        if (mRoomMediaIp != null && !TextUtils.isEmpty(mRoomMediaIp))
            candidate = candidate.replaceAll("(\\d+\\.){3}\\d+", mRoomMediaIp);

        // sdpMLineIndex has to be present and numeric, because optString gives "" for a missing
        // key and parseInt rejects that.
        TKIceCandidate otherIceCandidate = new TKIceCandidate(candidate,
                jsonObjectTo.optString("sdpMid"),
                Integer.parseInt(jsonObjectTo.optString("sdpMLineIndex")));

        XLog.i("onSignalingMessage candidate streamId = " + id, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        StreamInfo streamInfo = getStreamByStreamId(id);
        // Publishing connections are checked first. That map goes from extension id to stream id,
        // so it is searched by value. If neither lookup matches, the candidate is discarded.
        if (mPublishStreamConnectionToStreamId.containsValue(id)) {
            extensionId = TKRoomManagerImpl.this.getConnectionIdByStreamId(mPublishStreamConnectionToStreamId, id);
        } else if (streamInfo != null) {
            extensionId = streamInfo.getExtensionId();
        }
        if (!TextUtils.isEmpty(extensionId)) {
            mMediaEngine.addRemoteIceCandidate(otherIceCandidate, extensionId);
        }
    }

    private void handleAnswer(final String id, final String sdp) {
        String extensionId = null;
        SessionDescription.Type type = SessionDescription.Type.ANSWER;
        if (mPublishStreamConnectionToStreamId.containsValue(id)) {
            extensionId = TKRoomManagerImpl.this.getConnectionIdByStreamId(mPublishStreamConnectionToStreamId, id);
        } else {
            StreamInfo st = TKRoomManagerImpl.this.getStreamByStreamId(id);
            if (st != null) {
                extensionId = st.getExtensionId();
            }
        }

        if (!TextUtils.isEmpty(extensionId)) {
            TextUtils.isEmpty(extensionId);
            String mChangeSdp = sdpCandidateReplaceIp(sdp);
            // Adds an fmtp line after the opus payload 111 rtpmap, and only when that exact rtpmap
            // text is present. With bitrate 32000, sampleRate 48000 and stereo 1 it adds
            // "a=fmtp:111
            // minptime=10;useinbandfec=1;maxaveragebitrate=32000;maxplaybackrate=48000;stereo=1".
            String modifySdp = mChangeSdp.replace("a=rtpmap:111 opus/48000/2", "a=rtpmap:111 opus/48000/2\n" + "a=fmtp:111 minptime=10;useinbandfec=1;maxaveragebitrate=" + bitrate + ";maxplaybackrate=" + sampleRate + ";stereo=" + stereo);
            // An extension id equal to our own peer id marks the answer to our publish. Every
            // other extension id is a subscription.
            if (TextUtils.equals(extensionId, myself.getPeerId())) {
                XLog.i("TheUpStreamState [Publish] [ReceiveAnswer] extension-id: " + extensionId + " stream-id: " + id, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            } else {
                XLog.i("TheDownStreamState [Subscribe] [ReceiveAnswer] extension-id: " + extensionId + " stream-id: " + id, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
            if (!TextUtils.isEmpty(extensionId))
                if (mMediaEngine != null) {
                    mMediaEngine.processAnswer(new SessionDescription(type, modifySdp), extensionId, id);
                }
        }
    }
}
