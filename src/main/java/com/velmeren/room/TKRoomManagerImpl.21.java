package com.velmeren.room;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.velmeren.base.json.GsonExclusionStrategy;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.SERVER_RECORD_STATE;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.entity.RemoteMessageEntity;
import com.velmeren.utils.AppRtcUtils;
import com.velmeren.utils.JsonUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {

	// 视频分辨率表：{宽, 高}
	private final int[][] VIDEO_DEFINES;

	//Room的State变量
	private volatile int mStatus;
	private Context mApplicationContext;
	//是自己
	private RoomUser myself;
	
	//房间的信息
	private RoomEntity mRoomEntity;

	//Room的管理
	private TKRoomManagerObserver mRoomManagerObserver;

	//房间视频管理
	private int mRoomVideoW;
	private int mRoomVideoH;
	private int mRoomVideoFps;
	private int mRoomVideoMaxBps;
	private int mRoomScreenMaxBps;
	private int mScreenWidth;
	private int mScreenHeight;

	//消息队列
	private volatile boolean mMsgCacheFlag;
	private List<String> mMsgCache;

	//维护用户列表
	private final Map<String, RoomUser> mRoomUsers;

	//维护已Subscribe的用户 key=extensionid
	private final Map<String, StreamInfo> mCompletedStream;

	//维护别人已Subscribe的的声音和视频的状态 key=extensionid
	private final Map<String, Boolean> mAudioMuteState;
	private final Map<String, Boolean> mVideoMuteState;

	//维护已Subscribe的用户 key=extensionid
	private final Map<String, StreamInfo> mStreamIdToConnectionId;
	
	//维护是否在回放
	private boolean isRoomPlayBack;
	
	//维护服务器录制的状态
	private SERVER_RECORD_STATE serverRecordState;

	/**
	 * 用新的用户信息更新自己（保留原有属性）
	 *
	 * @param user 新的用户信息
	 */
	private void updateMySelf(RoomUser user) {
		RoomUser u = this.mRoomUsers.get(user.getPeerId());
		// The update applies only when the peer is already in mRoomUsers and is the local user;
		// any other user is ignored.
		if (u == null || !u.getPeerId().equals(myself.getPeerId())) {
			return;
		}
		// Existing property values overwrite same-key values in the new user object, so locally
		// held properties survive the update.
		user.getProperties().putAll(u.getProperties());
		myself = user;
	}

	/**
	 * 响应房间内所有的MediaStream
	 */
	private void ackGetStreamList(Object[] objects) {
		StreamInfo stream;
		JSONArray streamList;
		Integer ret = (Integer) objects[0];
		if (ret == 0) {
			streamList = ((JSONObject) objects[1]).optJSONArray("streams");
		} else {
			XLog.i((String) objects[1], "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			streamList = null;
		}

		// Streams are processed only when the local role is 2 and the request succeeded.
		if (myself.getRole() != 2 || streamList == null) {
			return;
		}

		for (int i = 0; i < streamList.length(); i++) {
			JSONObject jsonObject = streamList.optJSONObject(i);
			stream = JsonUtils.jsonToInstance(jsonObject.toString(), StreamInfo.class);
			// Mute flags are the inverse of auto-subscribe, so streams that are not
			// auto-subscribed start muted.
			stream.setEnableMuteAudio(!getEnableAutoSubscribeAv());
			stream.setEnableMuteVideo(!getEnableAutoSubscribeAv());
			// The stream is recorded before subscribing or notifying, so later mute calls such as
			// enableOtherAudio can find it by extension id.
			mStreamIdToConnectionId.put(stream.getExtensionId(), stream);
			if (getEnableAutoSubscribeAv())
				subscribeFromPeer(jsonObject);
			else
				onUserPublishChange(stream.getExtensionId(), stream);
		}
	}

	/**
	 * 响应房间内所有的MSG
	 */
	private void ackGetMsgList(Object[] objects) {
		JSONObject jsonResult;
		Integer ret = (Integer) objects[0];
		if (ret == 0)
			jsonResult = (JSONObject) objects[1];
		else {
			XLog.i((String) objects[1], "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return;
		}
		// The cache is detached and the flag set before replay. Messages cached earlier are merged
		// with the fetched ones and replayed together in seq order.
		List<String> msgCacheCopy = mMsgCache != null ? mMsgCache : new ArrayList<String>();
		mMsgCacheFlag = true;
		mMsgCache = null;

		List<Map<String, Object>> msgList = new ArrayList<>();
		for (int i = 0; i < msgCacheCopy.size(); i++) {
			try {
				JSONObject object = new JSONObject(msgCacheCopy.get(i));
				msgList.add(AppRtcUtils.jsonToMap(object));
			} catch (JSONException e) {
				XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			}
		}
		Iterator<String> iterator = jsonResult.keys();
		while (iterator.hasNext()) {
			try {
				String key = iterator.next();
				msgCacheCopy.add(jsonResult.toString());
				msgList.add(AppRtcUtils.jsonToMap(jsonResult.optJSONObject(key)));
			} catch (JSONException e) {
				XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			}
		}
		// 按 seq 升序排列
		Collections.sort(msgList, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return ((Long) optLong((Map<String, Object>) o1,
						"seq")).compareTo((Long) optLong((Map<String, Object>) o2, "seq"));
			}
		});
		for (int i = 0; i < msgList.size(); i++) {
			String msgJson = JsonUtils.mapToJson(msgList.get(i));
			RemoteMessageEntity sinkEntity = JsonUtils.jsonToInstance(msgJson, RemoteMessageEntity.class,
					new GsonExclusionStrategy(), new RemoteMessageEntity.Deserializer(), RemoteMessageEntity.class);
			try {
				// Each message is parsed a second time to a JSONObject for onRemoteMessage. One
				// bad entry is logged and skipped without stopping the rest.
				onRemoteMessage(true, true, sinkEntity, new JSONObject(msgJson));
			} catch (JSONException e) {
				XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			}
		}
	}
	
	/**
	 * 取消订阅回调
	 */
	private void ackUnSubscribe(Object[] objs, String peerId) {
		Integer ret = (Integer) objs[0];
		XLog.i("TheDownStreamState [Unsubscribe] <success>  stream-id: " + peerId + " errorCode = " + ret + "  unsubscribe_Ack",
				"TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		// A failed ack is only logged; matching entries are still removed from mCompletedStream.
		if (ret != 0) {
			XLog.e("unsubscribe_Ack failed streamId " + peerId + " errorDes =" + (String) objs[1],
					"TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		}
		if (mCompletedStream.size() > 0) {
			for (String str : mCompletedStream.keySet()) {
				if (mRoomManagerObserver != null && mCompletedStream.get(str) != null
						&& peerId.equals(mCompletedStream.get(str).getStreamId())) {
					removeStreamByStreamId(mCompletedStream, peerId);
				}
			}
		}
	}

	/**
	 * 设置是否静音全部人（不包括自己）
	 */
	void enableOtherAudio(boolean isMute) {
		XLog.i("enableOtherAudio  isMute = " + isMute, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		for (String key : mStreamIdToConnectionId.keySet()) {
			JSONObject param = new JSONObject();
			JSONObject subSession = new JSONObject();
			JSONObject msg = new JSONObject();
			JSONObject config = new JSONObject();
			boolean noexclude = true;
			// The local camera stream and its ":screen" stream are left out, except during
			// playback, when every stream is included.
			if (!isRoomPlayBack && (key.equals(myself.getPeerId())
					|| key.equals(myself.getPeerId() + ":screen"))) {
				noexclude = false;
			}
			if(noexclude) {
				// A null entry ends the whole loop, so streams after it get no update.
				if (mStreamIdToConnectionId.get(key) == null) {
					XLog.i("enableOtherAudio completedStream.get(key) = null ", "TKRoomManagerImpl", 0);
					return;
				}

				// Only streams whose "type" attribute is "video" get an update; other types are
				// skipped.
				if (!"video".equals(mStreamIdToConnectionId.get(key).getAttrMap().get("type")))
					continue;
				boolean mVideoMute = true;
				// When no video mute state is known, video is sent as muted.
				if (mVideoMuteState.get(key) == null)
					mVideoMute = true;
				else
					mVideoMute = mVideoMuteState.get(key);
				try {
					param.put("streamId", mStreamIdToConnectionId.get(key).getStreamId());
					subSession.put("type", "updatestream");
					JSONObject muteStream = new JSONObject();
					muteStream.put("video", mVideoMute);
					muteStream.put("audio", isMute);
					config.put("muteStream", muteStream);
					subSession.put("config", config);
					param.put("msg", subSession);
					mStreamIdToConnectionId.get(key).setEnableMuteAudio(isMute);
					mAudioMuteState.put(key,isMute);
					XLog.i("TheDownStreamState [Subscribe] [UpdateStream] extension-id: " + key + ", stream-id: " +
							mStreamIdToConnectionId.get(key).getStreamId() + ", enableOtherAudio==muteStream video=" + mVideoMute + "audio = " + isMute, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
				} catch (JSONException e) {
					XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
				}

			}else{
				continue;
			}

			// One "updatestream" message is sent per stream, carrying the stored video state and
			// the requested audio state.
			sendSignalMessage("signaling_message", null, param);
		}
	}

	/**
	* 去调用 startRecord 发布流场景
	*
	* @param peerid  用户id
	* @param convert 转换参数
	* @param streamRecordCallBack 结果回调
	*/
	void startRecordStream(String peerid, int convert, StreamRecordCallBack streamRecordCallBack) {
		XLog.i("startRecordStream peerid= " + peerid + " convert" + convert, "TKRoomManagerImpl", 0);
		if (streamRecordCallBack == null)
			return;
		if (mStatus != 6) {
			streamRecordCallBack.callback(2, null);
			return;
		}

		if (peerid == null || "".equals(peerid) || myself == null) {
			streamRecordCallBack.callback(2, null);
			return;
		}

		if (isRoomPlayBack || !peerid.equals(myself.getPeerId())
				|| !mCompletedStream.containsKey(peerid)) {

		} else {
			streamRecordCallBack.callback(2, null);
			return;
		}

		if (mCompletedStream.containsKey(peerid)) {
			streamRecordCallBack.callback(2, null);
			return;
		}
		StreamInfo stream = mCompletedStream.get(peerid);
		if (stream != null) {
			JSONObject msg = new JSONObject();
			try {
				msg.put("streamId", stream.getStreamId());
				msg.put("convert", convert);
				XLog.i("startRecordStream = " + msg.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
				sendSignalMessage("startRecordStream", streamRecordCallBack, msg);
			} catch (JSONException e) {
				XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
				return;
			}
		}
	}

	/**
	 * 去调用 startRecord 返回
	 */
	private void ackStartRecordStream(Object[] objects, StreamRecordCallBack streamRecordCallBack) {
		String tip;
		int code = (Integer) objects[0];
		if (code == 0) {
			tip = (String) objects[1];
		} else {
			tip = "";
		}
		// The callback never gets a null tip. On a nonzero code it gets "".
		streamRecordCallBack.callback(code, tip != null ? tip : "");
	}

	/**
	 * 停止调用 startRecord 音视频合成 发布流场景
	 *
	 * @param peerid 用户id
	 * @param streamRecordCallBack 结果回调
	 */
	void stopRecordStream(String peerid, StreamRecordCallBack streamRecordCallBack) {
		XLog.i("stopRecordStream peerid= " + peerid, "TKRoomManagerImpl", 0);
		if (streamRecordCallBack == null)
			return;
		if (mStatus != 6) {
			streamRecordCallBack.callback(2, "");
			return;
		}

		if (peerid == null || "".equals(peerid) || myself == null) {
			streamRecordCallBack.callback(2, "");
			return;
		}

		if (isRoomPlayBack || !peerid.equals(myself.getPeerId())
				|| !mCompletedStream.containsKey(peerid)) {

		} else {
			streamRecordCallBack.callback(2, "");
			return;
		}

		if (mCompletedStream.containsKey(peerid)) {
			streamRecordCallBack.callback(2, "");
			return;
		}
		StreamInfo stream = mCompletedStream.get(peerid);
		if (stream != null) {
			JSONObject msg = new JSONObject();
			try {
				msg.put("streamId", stream.getStreamId());
				XLog.i("stopRecordStream = " + msg.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
				sendSignalMessage("stopRecordStream", null, msg);
			} catch (JSONException e) {
				XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
				return;
			}
		}
	}

	/**
	 * 停止 startRecord 返回
	 */
	private void ackStopRecordStream(Object[] objects, StreamRecordCallBack streamRecordCallBack) {
		int code;
		String tip;
		code = (Integer) objects[0];
		if (code == 0) {
			tip = (String) objects[1];
		} else {
			tip = "";
		}
		XLog.i("ackStopRecordStream ret = " + code, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		streamRecordCallBack.callback(code, tip != null ? tip : "");
	}

	/**
	 * 仅仅是改接口状态
	 */
	void setServerRecordState(boolean recordStatus, String recordId) {
		// A "StartCloudRecording" id maps true to START and false to STOP. Any other id maps true
		// to PAUSE and false to START.
		if(TextUtils.equals("StartCloudRecording", recordId)) {
			this.serverRecordState = recordStatus ? SERVER_RECORD_STATE.START : SERVER_RECORD_STATE.STOP;
		} else {
			this.serverRecordState = recordStatus ? SERVER_RECORD_STATE.PAUSE : SERVER_RECORD_STATE.START;
		}
		XLog.i("setServerRecordState status=" + this.serverRecordState.name(),
				"TKRoomManagerImpl", 0);
	}

	SERVER_RECORD_STATE getServerRecordState() {
		return serverRecordState;
	}

	/**
	 * 开始服务器录制
	 *
	 * @param broadcastParam 录制参数
	 * @param expireAt       绝对过期时间，大于0时生效
	 * @param expires        过期时长，大于0时生效
	 * @return int型  就代表接口回调的了， 没有再次包一层的意思
	 */
	int startServerRecord(Map<String, Object> broadcastParam, long expireAt, long expires) {
		XLog.i("startServerRecord paramData=" + map2String(broadcastParam) +
				" expiresabs" + expireAt + " expires=" + expires, "TKRoomManagerImpl", 0);
		// startServerRecord only proceeds from STOP, and needs mStatus 6. broadcastParam must not
		// be null because it is copied with putAll.
		if (mStatus != 6){
			return 2;
		}
		if (getServerRecordState() != SERVER_RECORD_STATE.STOP) {
			return 2;
		}
		Map<String, Object> msgObj = new HashMap<>();
		msgObj.put("name", "StartCloudRecording");
		msgObj.put("id", "StartCloudRecording");
		msgObj.put("toID", "__all");
		Map<String, Object> dataObj = new HashMap<>();
		dataObj.putAll(broadcastParam);
		msgObj.put("data", dataObj);
		// The expiry fields are added only when positive, so 0 or a negative value leaves them
		// out.
		if(expireAt > 0)
			msgObj.put("expiresabs",expireAt);
		if(expires > 0)
			msgObj.put("expires",expires);
		JSONObject msgJson = new JSONObject(msgObj);
		XLog.i("startServerRecord=" + msgJson.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		sendSignalMessage("pubMsg", null, msgJson);

		// 0 means the message was sent, not that recording began. The state here changes only
		// through setServerRecordState.
		return 0;
	}

	/**
	 * 停止服务器录制
	 *
	 * @return 成功  失败
	 */
	int stopServerRecord() {
		XLog.i("stopServerRecord ", "TKRoomManagerImpl", 0);
		if (mStatus != 6){
			return 2;
		}
		Map<String, Object> msgObj = new HashMap<>();
		msgObj.put("name", "StartCloudRecording");
		msgObj.put("id", "StartCloudRecording");
		msgObj.put("toID", "__all");
		Map<String, Object> dataObj = new HashMap<>();
		msgObj.put("data", dataObj);
		JSONObject msgJson = new JSONObject(msgObj);
		XLog.i("stopServerRecord=" + msgJson.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		// Stopping deletes the "StartCloudRecording" message and does not check the current
		// recording state.
		sendSignalMessage("delMsg", null, msgJson);

		return 0;
	}

	/**
	 * 暂停服务器录制
	 *
	 * @return 成功  失败
	 */
	int pauseServerRecord() {
		XLog.i("pauseServerRecord", "TKRoomManagerImpl", 0);
		if (mStatus != 6){
			return 2;
		}
		if (getServerRecordState() != SERVER_RECORD_STATE.START) {
			return 2;
		}
		Map<String, Object> msgObj = new HashMap<>();
		msgObj.put("name", "PauseCloudRecording");
		msgObj.put("id", "PauseCloudRecording");
		msgObj.put("toID", "__all");
		// Pausing needs START and publishes a pause message tied to the start message.
		msgObj.put("associatedMsgID", "StartCloudRecording");
		Map<String, Object> dataObj = new HashMap<>();
		msgObj.put("data", dataObj);
		JSONObject msgJson = new JSONObject(msgObj);
		XLog.i("pauseServerRecord" + msgJson.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		sendSignalMessage("pubMsg", null, msgJson);

		return 0;
	}

	/**
	 * 恢复暂停服务器录制
	 *
	 * @return 成功  失败
	 */
	int resumeServerRecord() {
		XLog.i("resumeServerRecord", "TKRoomManagerImpl", 0);
		if (mStatus != 6){
			return 2;
		}
		if (getServerRecordState() != SERVER_RECORD_STATE.PAUSE) {
			return 2;
		}
		Map<String, Object> msgObj = new HashMap<>();
		msgObj.put("name", "PauseCloudRecording");
		msgObj.put("id", "PauseCloudRecording");
		msgObj.put("toID", "__all");
		Map<String, Object> dataObj = new HashMap<>();
		msgObj.put("data", dataObj);
		JSONObject msgJson = new JSONObject(msgObj);
		XLog.i("resumeServerRecord" + msgJson.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		// Resuming needs PAUSE and deletes the pause message.
		sendSignalMessage("delMsg", null, msgJson);

		return 0;
	}

	/**
	 * 静音/接受自己语音
	 */
	void enableSendMyVoice(boolean mute) {
		// This passes the flag straight through, with the same meaning as enableLocalAudio.
		enableLocalAudio(mute);
	}

	/**
	 * 根据 videoProfile 设置编码分辨率
	 *
	 * @param quality_first 大于0时分辨率优先
	 * @param resolution    视频分辨率配置
	 * @param videoPresets  视频质量配置
	 * @param videoFps      视频帧率
	 */
	void dealWithVideoConfig(int quality_first, int resolution, int videoPresets, int videoFps) {
		// def starts at videoPresets + 1 but never above 3, so it falls in 1..3; it drops to
		// videoPresets itself only when quality_first > 0 and resolution >= 2. Example:
		// videoPresets 1, quality_first 1, resolution 2, getMaxVideo() 7 gives def 1.
		// VIDEO_DEFINES needs at least four rows, and videoPresets must not be negative.
		int config = Math.min(2, videoPresets);
		int def = config + 1;
		if (quality_first > 0) {
			if (resolution >= 2) {

				// With getMaxVideo() at 7 or less, row 0 is never chosen; otherwise rows 0..2 are
				// all allowed.
				if (this.mRoomEntity != null && this.mRoomEntity.getMaxVideo() <= 7) {
					def = config;
					def = Math.max(1, Math.min(2, def));
				} else {
					def = config;
					def = Math.max(0, Math.min(2, def));
				}

			}
		}

		int[] width = VIDEO_DEFINES[def];
		mRoomVideoW = width[0];
		mRoomVideoH = width[1];
		// The frame rate is clamped to 10..30, so 5 becomes 10 and 60 becomes 30; at 1920x1080 a
		// value of 30 is then lowered to 20.
		mRoomVideoFps = videoFps < 10 ? 10 : Math.min(videoFps, 30);
		// 1920x1080 时帧率最高 20
		mRoomVideoFps = mRoomVideoW * mRoomVideoH == 2073600 ? (mRoomVideoFps > 20 ? 20 : mRoomVideoFps) : mRoomVideoFps;
		mRoomVideoMaxBps = getMaxBps(mRoomVideoW * mRoomVideoH, mRoomVideoFps);
	}

	/**
	 * 根据分辨率设置编码分辨率
	 *
	 * @param w  分辨率的宽
	 * @param h  分辨率的高
	 * @param fps 视频帧率
	 */
	void dealWithVideoConfig(int w, int h, int fps) {

		this.mRoomVideoW = w;
		this.mRoomVideoH = h;
		// Same clamping as the preset version, but w and h are taken as given, with no check
		// against VIDEO_DEFINES.
		this.mRoomVideoFps = fps < 10 ? 10 : Math.min(fps, 30);

		// 1920x1080 时帧率最高 20
		this.mRoomVideoFps = (mRoomVideoW * mRoomVideoH == 2073600
				? (mRoomVideoFps > 20 ? 20 : mRoomVideoFps) : mRoomVideoFps);

		this.mRoomVideoMaxBps = getMaxBps(w * h, mRoomVideoFps);
	}

	/**
	 * 分享屏幕 设置 最大发送码率
	 */
	void dealWithScreenConfig() {
		DisplayMetrics dm = mApplicationContext.getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		// The shorter side is scaled down to 720 and the aspect ratio is kept. Example: 1920x1080
		// becomes 1280x720, and 1080x2340 becomes 720x1560. Smaller screens keep their size.
		if (mScreenWidth > mScreenHeight) {
			if (mScreenHeight > 720) {
				mScreenWidth = (int) ((double) (dm.widthPixels) * ((double) 720 / dm.heightPixels));
				mScreenHeight = 720;
			}
		} else {
			if (mScreenWidth > 720) {
				mScreenHeight = (int) ((double) (dm.heightPixels) * ((double) 720 / dm.widthPixels));
				mScreenWidth = 720;
			}
		}
		// The screen-share bitrate is always computed for 10 fps, whatever mRoomVideoFps is.
		mRoomScreenMaxBps = getMaxBps(mScreenWidth * mScreenHeight, 10);
	}

	/**
	 * SDP修改码率用的
	 *
	 * @param sdp 原始 SDP
	 * @param bps 码率
	 * @return 修改后的 SDP
	 */
	String updateBandwidthRestriction(String sdp, int bps) {
		XLog.i("updated bandwidth=" + bps, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		String modifier = "b=AS:";
		int index = sdp.indexOf(modifier);
		String result = sdp;
		// The first "b=AS:" line is replaced whole, up to and including its "\n". Example:
		// "b=AS:500\n" with bps 800 becomes "b=AS:800\n".
		if (index != -1) {
			int start = index;
			int end = sdp.indexOf("\n", start);
			result = sdp.substring(0, start) + modifier + bps + "\n" + sdp.substring(end + 1);
		} else {
			// With no "b=AS:" line present, a new one goes right after the first "m=video" line.
			// If there is no video section, the SDP is returned unchanged.
			int mVideo = sdp.indexOf("m=video");
			if (mVideo != -1) {
				int end = sdp.indexOf("\n", mVideo) + 1;
				result = sdp.substring(0, end) + "b=AS:" + bps + "\n" + sdp.substring(end);
			}
		}
		return result;
	}
}
