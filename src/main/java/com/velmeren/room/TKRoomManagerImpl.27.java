package com.velmeren.room;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;
import com.velmeren.base.net.Net;
import com.velmeren.base.net.NetService;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.RequestUserListParams;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.room.entity.UserEntity;
import com.velmeren.room.listener.OnGetUserListListener;
import com.velmeren.room.net.RoomNetService;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import com.velmeren.utils.DigitalEncryptionUtils;
import com.velmeren.utils.JsonUtils;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener,
		TKNotificationCenter.NotificationCenterDelegate {
	private static volatile TKRoomManagerImpl instance;

	private volatile String mRoomId;

	private int mRoomType;

	private RoomEntity mRoomEntity;

	private RoomUser myself;

	private TKRoomManagerObserver mRoomManagerObserver;
	private String mSelfPeerId;
	private SignalConnection signIM;

	private TKMediaEngine mMediaEngine;
	private TKCastDisplayMonitor mCastDisplayMonitor;

	private final Net mNet;



	// ------------------------------------------- 课中操作 ------------------------------------------

	private String mHost;

	private int mPort;

	private String socketPath;

	private String cluster;
	private boolean mPrinterInited;

	/** 显示需要，房间在线人数 */
	private int onlineMemberCount;
	/** 大并发小班课，获取房间总人数限制60s一次 */
	private long requestUserNumTime;







	private boolean mTkInited;

	private final Map<String, RoomUser> mRoomUsers;
	private boolean mBoolBigRoom;


	private Context mApplicationContext;//播放音乐使用的Context
	private final HashMap<Integer, MediaPlayer> mMediaPlayers;
	private final HashMap<Integer, Timer> mPlayerTimers;
	private int mAudioId;

	/**
	 * 请求--获取服务器房间人数接口
	 *
	 * @param roleIds 需要筛选的用户角色
	 * @param filter  人数统计过滤条件
	 */
	void getRoomUserNumService(int[] roleIds, String filter) {
		String mURl = getHttpOrHttps() + this.mHost + ":" + this.mPort;
		long time = new Date().getTime();
		JSONObject paramjson = new JSONObject();

		try {
			if (mRoomEntity != null){
				paramjson.put("companyId", mRoomEntity.getCompanyId());
			}
			paramjson.put("serial", this.mRoomId);
			paramjson.put("userId", myself.getPeerId());
			paramjson.put("ts", time);
			if (!TextUtils.isEmpty(filter)){
				paramjson.put("search", filter);
			}
			JSONArray roleIdsJson = new JSONArray();
			for (int i = 0; i < roleIds.length; i ++){
				roleIdsJson.put(roleIds[i]);
			}
			paramjson.put("roleIds",roleIdsJson);
		} catch (JSONException e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			this.onGetRoomUserCountBack(-1, 0);
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());

		}

		Map<String, String> mMap = new HashMap();
		mMap.put("Content-Type", "application/json");
		String token = "tk-paas" + this.mRoomId + myself.getPeerId() + time;
		mMap.put("Tk-Sign", DigitalEncryptionUtils.md5(token));
		this.mNet.request(RoomNetService.class).getRoomUserNum(mURl, "", mMap, new NetService.Respose<String>() {
			public void onSuccess(int errorcode, String msg, String cookie, String info) {
				int num = 0;
				try {
					JSONObject result = new JSONObject(info);
					num = result.optInt("num");
				} catch (JSONException e) {
					XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
					e.printStackTrace();
				}

				onGetRoomUserCountBack(0, num);
			}

			public void onError(int errorcode, String msg) {
				onGetRoomUserCountBack(-1, 0);
				XLog.i("getRoomUserNum errormsg = " + msg, "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			}
		});
	}

	private void onGetRoomUserCountBack(final int code, int num) {
		if (code == 0){
			onlineMemberCount = num;
		}
		this.runOnUiThread(new Runnable() {
			public void run() {
				if (mRoomManagerObserver != null) {
					mRoomManagerObserver.onGetRoomUserNumBack(0, onlineMemberCount);
				}

			}
		});
	}

	void getRoomUserNum(int[] roleIds, String filter) {
		XLog.i("getRoomUserNum ", "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (TK_ROOM_TYPE.isSmallClass(this.mRoomType) && !this.mBoolBigRoom) {
			this.onGetRoomUserCountBack(0, this.mRoomUsers != null ? this.mRoomUsers.size() : 0);
		} else if (System.currentTimeMillis() - requestUserNumTime < 60 * 1000){
			//其他情况 60s 只能请求一次服务端数据
			this.onGetRoomUserCountBack(0, onlineMemberCount);
		} else if (TK_ROOM_TYPE.isIMClass(this.mRoomType)) {
			if (this.signIM == null) {
				return;
			}

			this.signIM.getGroupOnlineMemberCount(new SignalConnection.OnlineMemberCountCallback() {
				public void callback(int count) {
					onGetRoomUserCountBack(0, count);
				}
			});
		} else {
			getRoomUserNumService(roleIds, filter);
			requestUserNumTime = System.currentTimeMillis();
		}


	}

	Map<String, RoomUser> getUserListSync(final RequestUserListParams requestUserListParams) {
		if (requestUserListParams == null) {
			return getUsers();
		}
		if (TK_ROOM_TYPE.isSmallClass(this.mRoomType) && !this.mBoolBigRoom) {

			if (requestUserListParams.roles == null || requestUserListParams.roles.size() == 0) {
				return getUsers();
			}
			Map<String, RoomUser> result = new HashMap<>();
			for (Map.Entry<String, RoomUser> stringRoomUserEntry : getUsers().entrySet()) {
				RoomUser roomUser = stringRoomUserEntry.getValue();
				if (requestUserListParams.roles.contains(roomUser.getRole())){
					result.put(stringRoomUserEntry.getKey(), roomUser);
				}
			}
			return result;
		}
		return null;
	}

	void getUserListAsync(final RequestUserListParams requestUserListParams, final OnGetUserListListener listener) {
		if (TK_ROOM_TYPE.isSmallClass(this.mRoomType) || mRoomType == 4 || TK_ROOM_TYPE.isIMClass(this.mRoomType)) {
			int[] ints = new int[requestUserListParams.roles != null && requestUserListParams.roles.size() > 0 ?
					requestUserListParams.roles.size() : 0];
			if (requestUserListParams.roles != null && requestUserListParams.roles.size() > 0) {
				for (int i = 0; i < requestUserListParams.roles.size(); i++) {
					ints[i] = requestUserListParams.roles.get(i);
				}
			}
			getRoomUsers(ints, requestUserListParams.start, requestUserListParams.max, requestUserListParams.nickNameScan, null, listener);
		}
	}


	/**
	 * 请求--获取服务器房间用户列表接口
	 *
	 * @param roleIds      需要筛选的用户角色
	 * @param start        获取列表的起始位置
	 * @param max          获取列表的最大数量
	 * @param nickNameScan 搜索条件，为空时不过滤
	 * @param orders       排序条件，为空时按 ts 升序
	 */
	void getRoomUsers(final int[] roleIds, final int start, final int max, String nickNameScan, HashMap<String, Object> orders) {
		getRoomUsers(roleIds, start, max, nickNameScan, orders, null);
	}

	void getRoomUsers(final int[] roleIds, final int start, final int max, String nickNameScan, HashMap<String, Object> orders, final OnGetUserListListener OnGetUserListListener) {
		XLog.i("getRoomUsers ", "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
		String mURl = getHttpOrHttps() + this.mHost + ":" + this.mPort;
		long time = new Date().getTime();
		final JSONObject paramjson = new JSONObject();
		if (mRoomEntity == null){
			return;
		}
		String companyId = mRoomEntity.getCompanyId();
		try {
			paramjson.put("companyId", companyId);
			paramjson.put("serial", this.mRoomId);
			paramjson.put("userId", myself.getPeerId());
			paramjson.put("ts", time);
			paramjson.put("start", start);
			paramjson.put("max", max);
			paramjson.put("search", TextUtils.isEmpty(nickNameScan) ? "" : nickNameScan);

			JSONArray roleIdsJson = new JSONArray();
			for (int i = 0; i < roleIds.length; i ++){
				roleIdsJson.put(roleIds[i]);
			}
			paramjson.put("roleIds",roleIdsJson);
			JSONArray userOrder = new JSONArray();
			if (orders != null && orders.size() > 0) {
				for (String key : orders.keySet()) {
					JSONObject item = new JSONObject();
					item.put(key, orders.get(key));
					userOrder.put(item);
				}
			} else {
				JSONObject item = new JSONObject();
				item.put("ts", "asc");
				userOrder.put(item);
			}
			paramjson.put("order", userOrder);

		} catch (JSONException e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			e.printStackTrace();
		}

		Map<String, String> mMap = new HashMap();
		mMap.put("Content-Type", "application/json");
		String token = "tk-paas" + this.mRoomId + myself.getPeerId() + time;
		mMap.put("Tk-Sign", DigitalEncryptionUtils.md5(token));
		this.mNet.request(RoomNetService.class).getRoomUserList(mURl, paramjson.toString(), mMap, new NetService.Respose<String>() {
			public void onSuccess(int errorcode, String msg, String cookie, String info) {

				if (!TextUtils.isEmpty(info)) {
					try {
						JSONObject result = new JSONObject(info);
						int mResult = result.optInt("result");
						JSONArray mUserListArray = null;
						if (result.optJSONObject("data") != null) {
							mUserListArray = result.optJSONObject("data").optJSONArray("userlist");
						}
						if (mUserListArray != null) {
							final List<UserEntity> userList = JsonUtils.jsonToList(mUserListArray.toString(), UserEntity[].class,
									new RoomUser.Deserializer(), RoomUser.class);
							if (mResult != 0 || userList == null) {
								if (OnGetUserListListener != null) {
									OnGetUserListListener.onResult(null,null);
								}
								XLog.i("getRoomUsers errormsg response " + info, "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
							} else {
								final int finalMResult = mResult;
								runOnUiThread(new Runnable() {
									public void run() {
										if (mRoomManagerObserver != null) {
											ArrayList<RoomUser> arrayList = new ArrayList();
											for (int i = 0; i < userList.size(); ++i) {
												arrayList.add(userList.get(i).getRoomUser());
											}
											if (OnGetUserListListener != null) {
												OnGetUserListListener.onResult(arrayList,null);
											} else {
												mRoomManagerObserver.onGetRoomUsersBack(finalMResult, arrayList);
											}
										}

									}
								});
							}
						} else {
							if (OnGetUserListListener != null) {
								OnGetUserListListener.onResult(null,null);
							}
						}
					} catch (JSONException e) {
						XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
						if (OnGetUserListListener != null) {
							OnGetUserListListener.onResult(null,null);
						}
					}
				}

			}

			public void onError(int errorcode, String msg) {
				if (OnGetUserListListener != null) {
					OnGetUserListListener.onResult(null,null);
				}
				XLog.i("getRoomUsers errormsg = " + msg, "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			}
		});
	}

	/**
	 * 发送 getHistory 信令
	 */
	void requestGetHistory() {
		XLog.i("getHistory", "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());

		sendSignalMessage("getHistory", null, new JSONObject());
	}

	void getMsgList(HashMap<String, Object> params) {
		JSONObject jsonObj = new JSONObject();
		try {
			if (params != null && params.get("groups") != null) {
				jsonObj.put("groups", params.get("groups"));
			}
			sendSignalMessage("getMsgList", null, jsonObj);
		} catch (JSONException e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			e.printStackTrace();
		}


	}


	private void clear() {
		XLog.i("TKRoomManagerlpml clear", "TKRoomManagerImpl" , 0);
		this.mSelfPeerId = "";
		this.mTkInited = false;
		this.mPrinterInited = false;
		if (this.mCastDisplayMonitor != null) {
			this.mCastDisplayMonitor.stop();
			this.mCastDisplayMonitor = null;
		}
		if (mMediaEngine != null) {
			setMediaStatus(3);
			mMediaEngine.stopLocalAudioTrack();
			mMediaEngine.stopLocalMedia();
			mMediaEngine.close(false);
		}


	}


	void destroy() {
		XLog.i("TKRoomManagerlpml destroy", "TKRoomManagerImpl" , 0);
		if (instance != null) {
			synchronized(TKRoomManagerImpl.class) {
				if (instance != null) {
					instance.clear();
					instance.unregisterForegroundBackgroundListener();
					instance = null;
				}
			}
		}

	}


	private boolean getChairmanConfigure(int iscirmanControl) {
		if (mRoomEntity != null) {
			String chairmanControl = mRoomEntity.getChairmanControl();
			if (TextUtils.isEmpty(chairmanControl)) {
				return false;
			} else {
				return chairmanControl.length() > iscirmanControl && chairmanControl.charAt(iscirmanControl) == '1';
			}
		} else {
			return false;
		}
	}


	private String getIp(Context context) {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			XLog.e("JavaException " + ex.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			ex.printStackTrace();
		}
		return null;
	}




	int startPlayAudioFile(String filePath, final boolean isLoop, final Progress progress){
		XLog.i("startPlayAudioFile url " + filePath + "isLoop" + isLoop, "TKRoomManagerImpl" , 0);
		final MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.setLooping(isLoop);
			final Timer timer = new Timer();
			mAudioId ++;
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (progress != null) {
						progress.onProgress(mAudioId, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
					}
				}
			}, 0, 200);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mediaPlayer.prepareAsync();
			mMediaPlayers.put(mAudioId, mediaPlayer);
			mPlayerTimers.put(mAudioId, timer);
		} catch (IOException e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			return -1;
		}
		return mAudioId;
	}

	int startPlayAudioFile(AssetFileDescriptor assetFileDescriptor, final boolean isLoop, final Progress progress){
		XLog.i("startPlayAudioFile isLoop" + isLoop, "TKRoomManagerImpl" , 0);
		final MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetFileDescriptor);
			mediaPlayer.setLooping(isLoop);
			final Timer timer = new Timer();
			mAudioId ++;
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					progress.onProgress(mAudioId,mediaPlayer.getCurrentPosition(),mediaPlayer.getDuration());
				}
			}, 0,200);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mediaPlayer.prepareAsync();
			mMediaPlayers.put(mAudioId,mediaPlayer);
			mPlayerTimers.put(mAudioId,timer);
		} catch (IOException e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			return -1;
		}
		return mAudioId;
	}

	int startPlayAudioFile(int rawId, final boolean isLoop, final Progress progress){
		XLog.i("startPlayAudioFile raw" + rawId + " isLoop" + isLoop, "TKRoomManagerImpl" , 0);
		final MediaPlayer mediaPlayer = MediaPlayer.create(mApplicationContext, rawId);
		try {
			mediaPlayer.setLooping(isLoop);
			final Timer timer = new Timer();
			mAudioId ++;
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					progress.onProgress(mAudioId,mediaPlayer.getCurrentPosition(),mediaPlayer.getDuration());
				}
			}, 0,200);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mMediaPlayers.put(mAudioId,mediaPlayer);
			mPlayerTimers.put(mAudioId,timer);
		} catch (Exception e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			return -1;
		}
		return mAudioId;
	}

	int stopPlayAudioFile(int audioID) {
		XLog.i("stopPlayAudioFile audioid" + audioID, "TKRoomManagerImpl" , 0);
		try {
			if (audioID == -1) {
				for (Integer key : this.mPlayerTimers.keySet()) {
					this.mPlayerTimers.get(key).cancel();
				}
				this.mPlayerTimers.clear();
				for (Integer key : this.mMediaPlayers.keySet()) {
					this.mMediaPlayers.get(key).stop();
				}
				this.mMediaPlayers.clear();
			} else if (this.mMediaPlayers.containsKey(audioID)
					&& this.mPlayerTimers.containsKey(audioID)){
				this.mPlayerTimers.get(audioID).cancel();
				this.mMediaPlayers.get(audioID).stop();
				this.mMediaPlayers.get(audioID).release();
				this.mPlayerTimers.remove(audioID);
				this.mMediaPlayers.remove(audioID);
			} else {
				return -1;
			}
		}catch (NullPointerException ex){//防止取到的播放器或计时器为空的情况
			XLog.e("JavaException " + ex.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			return -1;
		}

		return 0;
	}

	int pauseAudioFile(int audioID){
		XLog.i("pauseAudioFile audioid" + audioID, "TKRoomManagerImpl" , 0);
		if (this.mMediaPlayers.containsKey(audioID)
				&& this.mPlayerTimers.containsKey(audioID)){
			if (this.mMediaPlayers.get(audioID).isPlaying()) {
				this.mMediaPlayers.get(audioID).pause();
			}
		} else {
			return -1;
		}
		return 0;
	}

	int resumeAudioFile(int audioID){
		XLog.i("resumeAudioFile audioid" + audioID, "TKRoomManagerImpl" , 0);
		if (this.mMediaPlayers.containsKey(audioID)
				&& this.mPlayerTimers.containsKey(audioID)){
			if (!this.mMediaPlayers.get(audioID).isPlaying()) {
				this.mMediaPlayers.get(audioID).start();
			}
		} else {
			return -1;
		}
		return 0;
	}

	int setAudioFileVolume(int audioID,float volume){
		XLog.i("setAudioFileVolume audioid" + audioID + " volume " + volume, "TKRoomManagerImpl" , 0);
		float vNum = volume / 100;
		if (this.mMediaPlayers.containsKey(audioID)
				&& this.mPlayerTimers.containsKey(audioID)){
			if (this.mMediaPlayers.get(audioID).isPlaying()) {
				this.mMediaPlayers.get(audioID).setVolume(vNum,vNum);
			}
		} else {
			return -1;
		}
		return 0;
	}

	String[] getDeviceNames(){
		if (mMediaEngine != null) {
			return mMediaEngine.getDeviceNames();
		}
		return new String[0];
	}

	void setSocketPath(int dataserver) {
		if (TextUtils.isEmpty(this.cluster)) {
			this.socketPath = "/socket.io";
		} else {
			this.socketPath = "/socket.io/" + this.cluster + "/" + dataserver;
		}

	}

	void switchCameraByName(String name){
		if (mMediaEngine != null) {
			mMediaEngine.switchCameraByName(name);
		}
	}
}
