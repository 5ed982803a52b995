/*
 * Dispatches a JSON command from the JS side to one shared RecordUtil by its type field. It
 * returns that method's JSON reply as a string.
 */
package com.taltalin.xwtec.voice;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordManager {
	
	/**
	 * A single recorder serves the whole process, so recording and playback state persists between
	 * calls.
	 */
	private static RecordUtil recorder = new RecordUtil();

	public static String excuteRecordFunc(String params){
		JSONObject jsonObject = null;
		// An unknown type or a JSON error leaves this empty string as the reply, so the caller
		// gets "" rather than a code.
		String result = "";
		try {
			jsonObject = new JSONObject(params);
			int type = jsonObject.getInt("type");
			switch (type) {
				case VoiceConstant.MSG_VOICE_REGIST:{
					result = recorder.init(jsonObject);
				}break;
				case VoiceConstant.MSG_VOICE_START_RECORD://开始录制 传入参数，文件名，失败返回错误码，成功返回成功码
				{
					String fileName = jsonObject.getString("fileName");
					result = recorder.startRecord(fileName);
				}break;
				case VoiceConstant.MSG_VOICE_STOP_RECORD://结束录制 返回音频文件地址
				{
					result = recorder.stopRecord();
				}break;
				case VoiceConstant.MSG_VOICE_PLAY://播放录音
				{
					String path = jsonObject.getString("path");
					// Playback requested through this path never loops.
					boolean looping = false;
					result = recorder.startPlay(path,looping);
				}break;
				case VoiceConstant.MSG_VOICE_STOP://结束播放录音
				{
					result = recorder.stopPlay();
				}break;
				default:
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
