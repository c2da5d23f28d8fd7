package com.velmeren.room;

import android.text.TextUtils;
import android.util.Log;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.PlayType;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.VideoProfile;
import com.velmeren.signaling.RoomListener;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.VideoSink;
import solvevia.elvishew.xlog.XLog;

/**
 * Room manager that plays and unplays remote audio, file, screen and media streams. It mutes or
 * updates those streams through signaling messages and publishes local video. Methods return 0 on
 * success, 2 when the room is not ready, 3 on a bad argument, 7 when no connection exists, and -1
 * for your own audio.
 */
public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener,
		TKNotificationCenter.NotificationCenterDelegate {

	// 是否是回放
	private boolean isRoomPlayBack;

	/**
	 * MediaEngine 对象
	 */
	private TKMediaEngine mMediaEngine;

	/**
	 * Play and unplay calls need this to be 6, which the logs name STATUS_ALLREADY. Any other
	 * value makes them return 2. It is volatile so that a change made on one thread is seen by
	 * callers on other threads.
	 */
	private volatile int mStatus;

	// 本地用户
	private RoomUser myself;


	/**
	 * Streams keyed by extension id. updatestream and unPlayMedia only act on keys found here.
	 */
	private final Map<String, StreamInfo> mCompletedStream;

	private final Map<String, Boolean> mAudioMuteState;
	private final Map<String, Boolean> mVideoMuteState;
	/**
	 * Keyed by extension id, for example "u1:file", "u1:screen" or a camera stream id.
	 */
	private final Map<String, StreamInfo> mStreamIdToConnectionId;
	/**
	 * Records per stream id whether the user last explicitly played (true) or unplayed (false) its
	 * audio. The automatic play and unplay calls never override this.
	 */
	private final Map<String, Boolean> mPlayAudioMap;

	private int mOldPublishFps;
	private int mOldPublishHeight;
	private int mOldPublishWidth;

	/**
	 * 特殊流播放控制
	 *
	 * @param id       流ID
	 * @param renderer 视图容器
	 * @return 返回错误码
	 */
	int playFile(String id, Object renderer) {
		if (mStatus != 6) {
			XLog.i("TheFileRenderState [PlayFile]<failed> extension-id: " + id + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}
		// The renderer must be a VideoSink. Anything else, including null, is rejected with 3.
		if (TextUtils.isEmpty(id) || !(renderer instanceof VideoSink)) {
			XLog.i("TheFileRenderState [PlayFile]<failed> extension-id: " + id, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}
		checkRendererIsReleased(id, renderer);
		XLog.i("TheFileRenderState [PlayFile] extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id) + ";;;" + ", view-id: " + renderer.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		// For example, id "u1" is played as the extension stream "u1:file".
		String extensionId = id + ":file";
		StreamInfo connectionInfo = mStreamIdToConnectionId.get(extensionId);
		if (null == connectionInfo) {
			XLog.i("TheFileRenderState [PlayFile]<failed> extension-id: " + extensionId + ", msg: no connection", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 7;
		}
		((StreamInfo) connectionInfo).setEnableMuteVideo(false);
		((StreamInfo) connectionInfo).setEnableMuteAudio(false);
		// With auto-subscribe off, the stream has to be subscribed here before it is unmuted.
		if(!getEnableAutoSubscribeAv()) {
			subscribeFromPeer(connectionInfo);
		}
		muteStream(connectionInfo, false, false);

		mMediaEngine.attachRendererToPeer(renderer, extensionId, RendererCommon.ScalingType.SCALE_ASPECT_FIT, 101);
		getPlayingInfo(extensionId).setEnableMuteVideo(false);
		getPlayingInfo(extensionId).setEnableMuteAudio(false);
		getPlayStateMap(extensionId, PlayType.FILE).setRenderer(renderer);
		return 0;
	}

	int unPlayScreen(String id) {
		XLog.i("TheScreenRenderState [UnplayScreen] extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheScreenRenderState [UnplayScreen]<failed> extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id) + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(id)) {
			XLog.i("TheScreenRenderState [UnplayScreen]<failed> extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		String extensionId = id + ":screen";

		StreamInfo m_StreamInfo = mStreamIdToConnectionId.get(extensionId);
		if (m_StreamInfo != null) {
			unSubscribeFromPeer(m_StreamInfo.toJson());
			muteStream(m_StreamInfo, true, true);
		}
		// The engine may be unset here. The stream state below is still reset, and the play-state
		// entry is removed.
		if (mMediaEngine != null) {
			mMediaEngine.detachRendererFromPeer(extensionId);
		}
		getPlayingInfo(extensionId).setEnableMuteVideo(true);
		getPlayingInfo(extensionId).setEnableMuteAudio(true);
		deletePlayStateMap(extensionId);
		return 0;
	}

	int unPlayFile(String id) {
		XLog.i("TheFileRenderState [UnPlayFile] extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheFileRenderState [UnPlayFile]<failed> extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id) + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(id)) {
			XLog.i("TheFileRenderState [UnPlayFile]<failed> extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		String extensionId = id + ":file";

		StreamInfo m_StreamInfo = mStreamIdToConnectionId.get(extensionId);

		if (m_StreamInfo != null) {
			unSubscribeFromPeer(m_StreamInfo.toJson());
			muteStream(m_StreamInfo, true, true);
		}
		if (mMediaEngine != null) {
			mMediaEngine.detachRendererFromPeer(extensionId);
		}
		getPlayingInfo(extensionId).setEnableMuteVideo(true);
		getPlayingInfo(extensionId).setEnableMuteAudio(true);
		deletePlayStateMap(extensionId);
		return 0;
	}


	int unPlayMedia(String id) {
		XLog.i("TheMediaRenderState [UnPlayMedia] extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheMediaRenderState [UnPlayMedia]<failed> extension-id: " + id + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(id)) {
			XLog.i("TheMediaRenderState [UnPlayMedia]<failed> extension-id: " + id, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		String extensionId = id + ":media";
		// Media streams are looked up in mCompletedStream, not in the connection map used by
		// screen and file. muteStream still sends its signal only when the connection map also has
		// the key.
		StreamInfo m_StreamInfo = mCompletedStream.get(extensionId);
		if (m_StreamInfo != null) {
			unSubscribeFromPeer(m_StreamInfo.toJson());
			muteStream(m_StreamInfo, true, true);
		}
		if (mMediaEngine != null) {
			mMediaEngine.detachRendererFromPeer(extensionId);
		}
		getPlayingInfo(extensionId).setEnableMuteVideo(true);
		getPlayingInfo(extensionId).setEnableMuteAudio(true);
		deletePlayStateMap(extensionId);
		return 0;
	}

	/**
	 * 静音
	 *
	 * @param info       订阅信息
	 * @param muteVideo  是否禁视频
	 * @param muteAudio  是否禁音频
	 */
	private void muteStream(StreamInfo info, boolean muteVideo, boolean muteAudio) {
		if (null == info) {
			return;
		}

		XLog.i("TheDownStreamState [Subscribe] [UpdateStream] extension-id: " + info.getExtensionId() + ", stream-id: " + info.getStreamId() + ",  muteVideo = " + muteVideo + " muteAudio = " + muteAudio, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

		info.setEnableMuteAudio(muteAudio);
		info.setEnableMuteVideo(muteVideo);

		// Only streams with a connection entry get their mute state recorded and an updatestream
		// signal. For other streams only the flags on info change.
		if (mStreamIdToConnectionId.containsKey(info.getExtensionId())) {
			mVideoMuteState.put(info.getExtensionId(), muteVideo);
			mAudioMuteState.put(info.getExtensionId(), muteAudio);

			JSONObject msg = new JSONObject();
			JSONObject eventValues = new JSONObject();
			JSONObject type = new JSONObject();
			JSONObject neDataT = new JSONObject();
			// The message has the shape {streamId, msg: {type: "updatestream", config:
			// {muteStream: {video, audio}}}}. If building it fails, the error is only logged and
			// whatever was filled in is still sent.
			try {
				eventValues.put("streamId", info.getStreamId());
				msg.put("type", "updatestream");
				neDataT.put("video", muteVideo);
				neDataT.put("audio", muteAudio);
				type.put("muteStream", neDataT);
				msg.put("config", type);
				eventValues.put("msg", msg);
			} catch (JSONException e) {
				XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			}

			this.sendSignalMessage("signaling_message", null, eventValues);
		}
	}

	/**
	 * 更新流
	 *
	 * @param videoProfile 更新信息
	 * @param info         流信息
	 */
	private void updatestream(VideoProfile videoProfile, StreamInfo info) {
		if (null == info) {
			return;
		}
		if (!mCompletedStream.containsKey(info.getExtensionId())) {
			return;
		}
		// The last sent width, height and frame rate are kept in single fields shared by every
		// stream, so a profile equal to the last one sent for any stream is skipped here. For
		// example, after 640x480 at 15 fps has been sent, another 640x480 at 15 fps request sends
		// nothing.
		if (mOldPublishWidth == videoProfile.getWidth() && mOldPublishHeight == videoProfile.getHeight()
				&& mOldPublishFps == videoProfile.getMaxfps()) {
			return;
		}


		XLog.i("TheDownStreamState [Subscribe] [UpdateStream] extension-id: " + info.getExtensionId() + ", stream-id: " + info.getStreamId() + ", updatestream width" + videoProfile.getWidth() + " height " + videoProfile.getHeight() + " fps " + videoProfile.getMaxfps(), "TKRoomManagerImpl", 0);

		// The cache is updated before the message is built, so a JSON failure below still counts
		// this profile as sent.
		mOldPublishWidth = videoProfile.getWidth();
		mOldPublishHeight = videoProfile.getHeight();
		mOldPublishFps = videoProfile.getMaxfps();
		JSONObject msg = new JSONObject();
		JSONObject eventValues = new JSONObject();
		JSONObject type = new JSONObject();
		JSONObject neDataT = new JSONObject();
		try {
			eventValues.put("streamId", info.getStreamId());
			msg.put("type", "updatestream");
			neDataT.put("width", videoProfile.getWidth());
			neDataT.put("height", videoProfile.getHeight());
			neDataT.put("frameRate", videoProfile.getMaxfps());
			type.put("videoProfile", neDataT);
			msg.put("config", type);
			eventValues.put("msg", msg);
		} catch (JSONException e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			e.printStackTrace();
		}

		this.sendSignalMessage("signaling_message", null, eventValues);
	}

	/**
	 * 播放音频
	 *
	 * @param peerId 用户ID
	 * @return 返回错误码
	 */
	int playAudio(String peerId) {
		XLog.i("TheAudioRenderState [PlayAudio] user-id: " + peerId + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheAudioRenderState [PlayAudio]<failed> user-id: " + peerId + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(peerId)) {
			XLog.i("TheAudioRenderState [PlayAudio]<failed> user-id: " + peerId + "   peerId is null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		// Outside playback, your own audio cannot be played back. myself must be set by this
		// point, because it is dereferenced here.
		if (!isRoomPlayBack && peerId.equals(myself.getPeerId())) {
			XLog.i("TheAudioRenderState [PlayAudio]<warning> user-id: " + peerId + "  playAudio can not play self audio", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return -1;
		}

		String userId = null;
		RoomUser roomUser = getUser(peerId);
		if (roomUser != null) {
			userId = roomUser.getTkMainCamera();
		}

		// 流ID：用户ID[:主摄像头][:tksmall]
		String streamId = peerId;
		if (!TextUtils.isEmpty(userId)) {
			streamId = peerId + ":" + userId;
		}
		if (roomUser != null && roomUser.isSmall(peerId)) {
			streamId = streamId + ":tksmall";
		}

		// The explicit play is recorded before the connection lookup, so autoUnPlayAudio will
		// leave this stream alone even when this call returns 7.
		mPlayAudioMap.put(streamId, true);

		getPlayingInfo(streamId).setEnableMuteAudio(false);

		StreamInfo info = mStreamIdToConnectionId.get(streamId);
		if (null == info) {
			XLog.i("TheAudioRenderState [PlayAudio]<failed> user-id: " + streamId + ", msg: no connection", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 7;
		}
		info.setEnableMuteAudio(false);
		if(!getEnableAutoSubscribeAv()) {
			subscribeFromPeer(info);
		}
		// The current video mute state is passed back in unchanged, so only audio is unmuted.
		muteStream(info, info.isEnableMuteVideo(), false);

		mMediaEngine.playAudio(streamId);

		// save to map
		getPlayStateMap(streamId, PlayType.AUDIO).setPlayAudio(true);
		return 0;
	}

	/**
	 * 自动播放音频
	 *
	 * @param peerId 用户ID
	 * @return 错误码
	 */
	int autoPlayAudio(String peerId) {
		XLog.i("TheAudioRenderState [autoPlayAudio] user-id: " + peerId + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheAudioRenderState [autoPlayAudio]<failed> user-id: " + peerId + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(peerId)) {
			XLog.i("TheAudioRenderState [autoPlayAudio]<failed> user-id: " + peerId + "   peerId is null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		if (!isRoomPlayBack && peerId.equals(myself.getPeerId())) {
			XLog.i("TheAudioRenderState [autoPlayAudio]<warning> user-id: " + peerId + "  playAudio can not play self audio", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return -1;
		}

		String userId = null;
		RoomUser roomUser = getUser(peerId);
		if (roomUser != null) {
			userId = roomUser.getTkMainCamera();
		}

		String streamId = peerId;
		if (!TextUtils.isEmpty(userId)) {
			streamId = peerId + ":" + userId;
		}
		if (roomUser != null && roomUser.isSmall(peerId)) {
			streamId = streamId + ":tksmall";
		}

		// A null entry means no explicit play or unplay has been made, so automatic playing goes
		// ahead. Only false blocks it.
		Boolean isPlayAudio = mPlayAudioMap.get(streamId);

		// 用户主动取消过播放时不自动播放
		if (isPlayAudio != null && !isPlayAudio) {
			XLog.i("TheAudioRenderState [autoPlayAudio] user-id: " + streamId + ", msg: has unplayaudio", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 0;
		}

		getPlayingInfo(streamId).setEnableMuteAudio(false);

		StreamInfo info = mStreamIdToConnectionId.get(streamId);
		if (null == info) {
			XLog.i("TheAudioRenderState [autoPlayAudio]<failed> user-id: " + streamId + ", msg: no connection", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 7;
		}
		info.setEnableMuteAudio(false);
		if(!getEnableAutoSubscribeAv()) {
			subscribeFromPeer(info);
		}
		muteStream(info, info.isEnableMuteVideo(), false);

		mMediaEngine.playAudio(streamId);

		// save to map
		getPlayStateMap(streamId, PlayType.AUDIO).setPlayAudio(true);
		return 0;
	}

	int unPlayAudio(String peerId) {
		XLog.i("TheAudioRenderState [UnplayAudio] user-id: " + peerId + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheAudioRenderState [UnplayAudio]<failed> user-id: " + peerId + " mStatus != STATUS_ALLREADY ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(peerId)) {
			XLog.i("TheAudioRenderState [UnplayAudio]<failed> user-id: " + peerId + " peerId is null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		// Unplaying your own audio outside playback stops publishing the local microphone instead
		// of touching any subscribed stream.
		if (null != mMediaEngine && !isRoomPlayBack && peerId.equals(myself.getPeerId())) {
			enableLocalAudio(false);

			mMediaEngine.setFirstAudio(false);

			getPlayStateMap(peerId, PlayType.AUDIO).setPublishAudio(false);
			return 0;
		}
		String userId = null;
		RoomUser roomUser = getUser(peerId);
		if (roomUser != null) {
			userId = roomUser.getTkMainCamera();
		}

		String streamId = peerId;
		if (!TextUtils.isEmpty(userId)) {
			streamId = peerId + ":" + userId;
		}

		if (roomUser != null && roomUser.isSmall(peerId)) {
			streamId = streamId + ":tksmall";
			roomUser.clearAudioPublished();
		}


		// The explicit unplay is recorded before the connection lookup, so autoPlayAudio will skip
		// this stream even when this call returns 7.
		mPlayAudioMap.put(streamId, false);

		// 更新流信息
		StreamInfo info = mStreamIdToConnectionId.get(streamId);
		if (null == info) {
			XLog.i("TheAudioRenderState [UnplayAudio]<failed> user-id: " + streamId + ", msg: no connection", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 7;
		}
		if (info != null) {
			info.setFirstAudio(false);
			muteStream(info, info.isEnableMuteVideo(), true);
		}
		unSubscribeFromPeer(streamId);
		getPlayingInfo(streamId).setEnableMuteAudio(true);

		getPlayStateMap(streamId, PlayType.AUDIO).setPlayAudio(false);
		return 0;
	}

	/**
	 * 自动取消播放音频
	 *
	 * @param peerId 用户ID
	 * @return 错误码
	 */
	int autoUnPlayAudio(String peerId) {
		XLog.i("TheAudioRenderState [autoUnPlayAudio] user-id: " + peerId + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheAudioRenderState [autoUnPlayAudio]<failed> user-id: " + peerId + " mStatus != STATUS_ALLREADY ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(peerId)) {
			XLog.i("TheAudioRenderState [autoUnPlayAudio]<failed> user-id: " + peerId + " peerId is null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		if (null != mMediaEngine && !isRoomPlayBack && peerId.equals(myself.getPeerId())) {
			enableLocalAudio(false);

			mMediaEngine.setFirstAudio(false);

			getPlayStateMap(peerId, PlayType.AUDIO).setPublishAudio(false);
			return 0;
		}
		String userId = null;
		RoomUser roomUser = getUser(peerId);
		if (roomUser != null) {
			userId = roomUser.getTkMainCamera();
		}

		String streamId = peerId;
		if (!TextUtils.isEmpty(userId)) {
			streamId = peerId + ":" + userId;
		}

		// The small-stream publish state is cleared before the explicit-play check below, so it is
		// cleared even when this call returns early.
		if (roomUser != null && roomUser.isSmall(peerId)) {
			streamId = streamId + ":tksmall";
			roomUser.clearAudioPublished();
		}

		Boolean isPlayAudio = mPlayAudioMap.get(streamId);
		// 用户主动播放过时不自动取消播放
		if (isPlayAudio != null && isPlayAudio) {
			XLog.i("TheAudioRenderState [autoUnPlayAudio] user-id: " + streamId + ", msg: has playaudio", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 0;
		}

		StreamInfo info = mStreamIdToConnectionId.get(streamId);
		if (null == info) {
			XLog.i("TheAudioRenderState [autoUnPlayAudio]<failed> user-id: " + streamId + ", msg: no connection", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 7;
		}
		if (info != null) {
			info.setFirstAudio(false);
			muteStream(info, info.isEnableMuteVideo(), true);
		}
		unSubscribeFromPeer(streamId);
		getPlayingInfo(streamId).setEnableMuteAudio(true);

		getPlayStateMap(streamId, PlayType.AUDIO).setPlayAudio(false);
		return 0;
	}

	/**
	 * 发布视频信息
	 *
	 * @param order 参数信息
	 * @return 错误码
	 */
	int publishVideo(String order) {
		// Logs the full caller stack so that the source of each publish request can be traced.
		XLog.i("publishVideo  " + Log.getStackTraceString(new Throwable()), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		XLog.i("TheUpStreamState [Publish] VideoStream", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		// Both myself and its peer id are required, otherwise the call returns 3.
		if (null == myself || TextUtils.isEmpty(myself.getPeerId())) {
			XLog.e("TheUpStreamState [Publish] VideoStream errcode: 3", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		// Publish state 2 is video only. It becomes 3 when audio is already published, so that
		// publishing video does not drop the audio.
		int state = 2;

		// 已发布音频(1)或音视频(3)时改为音视频
		if (((myself.getPublishState() == 1)
				|| myself.getPublishState() == 3)
		) {
			state = 3;
		}

		return changeUserPublish(myself.getPeerId(), state, order);
	}

}
