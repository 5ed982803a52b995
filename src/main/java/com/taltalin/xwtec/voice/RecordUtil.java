/*
 * Records microphone audio to m4a files and plays files back with MediaPlayer, and each call
 * answers with JSON holding a ResultCode value. A recorder exists only between startRecord and
 * stopRecord. stopRecord reads the path set at start, checks the elapsed time against
 * minRecordDuration, then clears the path. init may reset the output directory and duration limits
 * before recording begins. Playback completion is reported to JS later, not in the reply.
 */
package com.taltalin.xwtec.voice;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.taltalin.xwtec.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InlinedApi")
public class RecordUtil {
	/**
	 * The default output directory. init can replace it, and getAudioPath appends the name plus
	 * .m4a to it.
	 */
	private String root_audio = Environment.getExternalStorageDirectory().getAbsolutePath()+"/qixiGame/audio";
	private String mRecordAudioPath;
	private MediaPlayer mPlay;
	private MediaRecorder mRecorder;

	private boolean recording = false;
	private boolean playing = false;
	/**
	 * Given in seconds and passed to setMaxDuration in milliseconds, so 60 becomes 60000.
	 */
	private int maxRecordDuration = 60;// 最大录制时长
	/**
	 * Given in seconds. stopRecord compares elapsed milliseconds with this value times 1000, so
	 * 0.2 needs at least 200 ms.
	 */
	private double minRecordDuration = 0.2;// 最短录制时长
	private long startRecordTime = 0;// 开始录制时间
	private long endRecordTime = 0;// 结束录制时间
	private String mName;

	private JSONObject getJsonData(int code){
		JSONObject mObject = new JSONObject();
		try {
			mObject.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mObject;
	}

	public String getRecordAudioPath() {
		return mRecordAudioPath;
	}
	
	public int getVolume() {
		int db = 0;
		if (mRecorder != null && recording) {
			// The amplitude is divided by 650, then turned into 10*log10 and divided by 3. For
			// example, 65000 gives voi 100, then 20, then 6.
			int voi = mRecorder.getMaxAmplitude() / 650;
			Log.d("voi",voi+"");
			// A zero quotient skips log10(0), which is negative infinity, and db stays 0.
			if (voi != 0)
				db = (int) (10 * Math.log10(voi)) / 3;
			Log.d("db", db+"");
		}
		return db;
	}

	public String getmName() {
		return mName;
	}

	public String init(JSONObject jsonObject) {
		int errorcode = -1;
		try {
			// All three keys are required. If one is missing, JSONException gives code -1, and any
			// settings applied before it stay applied.
			String root_audio = jsonObject.getString("root_audio");
			// An empty directory keeps the current one.
			if(root_audio!=null&&!root_audio.equals("")){
				setRootAudioDir(root_audio);
			}
			int maxTimeDuration = jsonObject.getInt("maxTimeDuration");
			// Zero means the default of 60 seconds.
			setMaxRecordDuration(maxTimeDuration==0?60:maxTimeDuration);
			double minTimeDuration =  jsonObject.getDouble("minTimeDuration");
			// A zero minimum becomes 1 second, not the field's starting value of 0.2.
			setShortestDuration(minTimeDuration==0?1:minTimeDuration);
			errorcode = ResultCode.success.getCode();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return getJsonData(errorcode).toString();
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isRecording() {
		return recording;
	}

	public void pausePlay() {
		if (mPlay != null && mPlay.isPlaying()) {
			mPlay.pause();
		}
	}

	public void resumePlay() {
		if (mPlay != null) {
			mPlay.start();
		}
	}

	public void setMaxRecordDuration(int maxDuration) {
		maxRecordDuration = maxDuration;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public void setRecordAudioPath(String mRecordAudioPath) {
		this.mRecordAudioPath = mRecordAudioPath;
	}

	public void setRecording(boolean recording) {
		this.recording = recording;
	}


	public void setRootAudioDir(String dir) {
		root_audio = dir;
	}


	public void setShortestDuration(double duration) {
		minRecordDuration = duration;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	/**
	 * An empty path or any setup exception returns error_play. Completion is pushed to JS later as
	 * {type:103, code:1}, so the returned JSON covers only the start. A clip still held is stopped
	 * and released first.
	 */
	public String startPlay(String path, boolean isLoop) {
		String json = null;
		if (!path.equals("")) {
			stopPlay();
			mPlay = new MediaPlayer();
			try {
				mPlay.setDataSource(path);
				mPlay.prepare();
				mPlay.start();
				mPlay.setLooping(isLoop);
				mPlay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer player) {
						AppActivity.runJsCode(String.format(Locale.getDefault(),
								"window.voiceMgr.voicePlatformHandlerFunc({type:%d,code:%d})",
								VoiceConstant.MSG_VOICE_PLAY,ResultCode.play_completion.getCode()
						));
					}
				});
				json = getJsonData(ResultCode.success.getCode()).toString();
				playing = true;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// If json is still null, an exception fired after the player was created, so the
			// player is released.
			if (json == null) {
				mPlay.release();
				mPlay = null;
			}
		}
		if (json == null)
			json = getJsonData( ResultCode.error_play.getCode()).toString();
		return json;
	}

	public String startRecord(String name) {
		ResultCode code = null;
		// A missing permission raises a system request with request code 102 and returns
		// error_record_permissions (109) at once. The caller must call again after the user grants
		// it.
		boolean permission = Util.checkPermission(android.Manifest.permission.RECORD_AUDIO,102);
		if(!permission){
			code = ResultCode.error_record_permissions;
			return getJsonData(code.getCode()).toString();
		}
		// A recorder still present means a recording is running. That branch stops it and answers
		// error_record instead of starting a new one.
		if (mRecorder == null) {
			String json = null;
			// The start time is taken before prepare, so the elapsed time stopRecord measures
			// includes setup.
			startRecordTime = System.currentTimeMillis();
			mRecorder = new MediaRecorder();
			// Mono AAC audio in an MPEG-4 container, at a 16 kHz sample rate and a 16 kbit/s bit
			// rate.
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mRecorder.setAudioChannels(1);
			mRecorder.setAudioSamplingRate(16000);
			mRecorder.setAudioEncodingBitRate(16000);
			mRecorder.setMaxDuration(maxRecordDuration * 1000);
			mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
				@Override
				public void onError(MediaRecorder mediaRecorder, int what, int extra) {
				}
			});
			mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
				@Override
				public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {

				}
			});
			mName = name;
			setRecordAudioPath(getAudioPath(name));
			File rpath = new File(mRecordAudioPath).getParentFile();
			if (rpath != null && !rpath.exists()) {
				rpath.mkdirs();
			}

			// 文件已存在时追加序号，避免覆盖
			int index = 1;
			// Example: if "a.m4a" exists, the name becomes "a_1", then "a_2", and so on until the
			// path is free.
			File f = new File(mRecordAudioPath);
			while(f.exists()){
				// mName follows the suffix, so getmName reports the name of the file actually
				// written.
				mName = String.format(name+"_%d",index);
				setRecordAudioPath(getAudioPath(mName));
				f= new File(mRecordAudioPath);
				index++;
			}
			mRecorder.setOutputFile(f.getAbsolutePath());
			// This is set before prepare, so the failure path has to reset it, as the catch below
			// does.
			this.recording = true;
			try {
				mRecorder.prepare();
				mRecorder.start();
			} catch (IOException e) {
				// A failed prepare releases the recorder, so the next start begins afresh.
				mRecorder.release();
				mRecorder = null;
				this.recording = false;
				code = ResultCode.error_record;
				json = getJsonData(code.getCode()).toString();
				return json;
			}
			code = ResultCode.success;
			json = getJsonData(code.getCode()).toString();
			return json;

		} else {
			// 正在录制，先停止
			stopRecord();
		}
		// Reached only after an active recording was stopped. The caller gets error_record and
		// must call again to start.
		code = ResultCode.error_record;

		String json = getJsonData(code.getCode()).toString();
		return json;
	}

	/**
	 * This reports success even when nothing was playing. A paused or finished player is released
	 * too.
	 */
	public String stopPlay() {
		if (mPlay != null) {
			if (mPlay.isPlaying()) {
				mPlay.stop();
			}
			mPlay.release();
			mPlay = null;
			playing = false;
		}
		String json = getJsonData(ResultCode.success.getCode()).toString();
		return json;
	}

	public String stopRecord() {

		String result = null;
		try {
			if (mRecorder != null && recording) {
				mRecorder.setOnErrorListener(null);
				mRecorder.setOnInfoListener(null);
				mRecorder.setPreviewDisplay(null);
				mRecorder.stop();
				mRecorder.release();
				mRecorder = null;
			}

			recording = false;
			// The path is null if no recording has started since the last stop, and that case
			// yields error_stop.
			if (mRecordAudioPath != null) {
				endRecordTime = System.currentTimeMillis();
				JSONObject jsonData = null;
				// With minRecordDuration set to 1, a stop 800 ms after start gives error_too_short
				// (101) and no file path. The file is not deleted here.
				if((endRecordTime-startRecordTime)<minRecordDuration*1000){
					jsonData = getJsonData(ResultCode.error_too_short.getCode());
				}else{
					jsonData = new JSONObject();
					try {
						jsonData.put("code", ResultCode.success.getCode());
						jsonData.put("file", mRecordAudioPath);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				result = jsonData.toString();
			}

		} catch (Exception e) {
			// A stop that fails, for example before any sound was captured, still releases the
			// recorder, so the next start begins afresh.
			if (mRecorder != null) {
				mRecorder.release();
				mRecorder = null;
			}
			recording = false;
			result = null;
		}

		if (result == null) {
			result = getJsonData( ResultCode.error_stop.getCode()).toString();
		}

		// Clearing the path makes a second stopRecord in a row return error_stop.
		mRecordAudioPath = null;
		return result;
	}

	/** 音频全路径 **/
	private String getAudioPath(String name) {
		return (root_audio + "/"+name + ".m4a");
	}


	/**
	 * The numeric codes are sent to JS in the code field. init can also return -1, which lies
	 * outside this set.
	 */
	private enum ResultCode
	{
		success(0),
		/**
		 * Sent from the completion listener, tagged with type 103.
		 */
		play_completion(1),
		error_not_regist(100),
		error_too_short(101),
		error_net_error(102),
		error_upload(103),
		error_download(104),
		error_record(105),
		error_play(106),
		error_stop(107),
		error_too_long(108),
		error_record_permissions(109);
		private int code = -1;
		ResultCode(int value){
			this.code = value;
		}
		public int getCode(){
			return this.code;
		}
	}

}
