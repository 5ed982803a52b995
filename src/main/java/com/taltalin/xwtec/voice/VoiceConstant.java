/*
 * Command type values that RecordManager reads from the type field. Value 103 also tags the
 * playback-completion messages sent to JS.
 */
package com.taltalin.xwtec.voice;

public class VoiceConstant {
    public static final int MSG_VOICE_REGIST = 100;
    // 开始录制
    public static final int MSG_VOICE_START_RECORD = 101;
    // 结束录制
    public static final int MSG_VOICE_STOP_RECORD = 102;
    // 播放录音
    public static final int MSG_VOICE_PLAY = 103;
    // 结束播放录音
    public static final int MSG_VOICE_STOP = 104;
}
