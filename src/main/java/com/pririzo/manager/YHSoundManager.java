/*
 * Holds the sound settings (mute, music off, effects off, and a volume of 0..100) in one shared
 * instance. They are read from a private SharedPreferences file when the instance is created, and
 * each setter writes them back. Effects play through a lazily built SoundPool whose sample ids are
 * cached per asset name. The looping background music is a single MediaPlayer that updateBGMusic
 * starts, resumes or pauses. Music plays only between OnResume and OnPause, and the setters for
 * mute, music and volume rerun the same check so changes take effect at once. Every method that
 * touches the pool or the player runs under the instance lock.
 */
package com.pririzo.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.pririzo.YHGamingInfo;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.YHLog;

import java.util.HashMap;

/**
 * 声音管理: 背景音乐, 音效, 静音, 音量; 设置保存在 SharedPreferences 中, 下次启动仍有效
 * 声音文件在 assets 中
 */
public class YHSoundManager {
	private static final String PREFS = "pririzo_sound";
	private static final String KEY_BG_OFF = "bg_music_off";
	private static final String KEY_SOUND_OFF = "sound_off";
	private static final String KEY_MUTE = "mute";
	private static final String KEY_VOLUME = "volume";
	private static final String BG_MUSIC = "bg_music.ogg";

	private static YHSoundManager mInstance;

	private boolean isBGMusicOff;	//背景音乐关
	private boolean isSoundOff;		//音效关
	private boolean isMute;			//静音
	private int soundVolume = 100;	//音量 0..100

	private SoundPool soundPool;
	private HashMap<String, Integer> soundIds = new HashMap<String, Integer>();
	private MediaPlayer bgPlayer;
	private boolean isResumed;

	private YHSoundManager() {
		// If the application is not set yet, getPrefs returns null and the defaults apply:
		// everything on and volume 100. They are not reloaded later, because the constructor runs
		// only once.
		SharedPreferences sp = getPrefs();
		if (sp != null) {
			isBGMusicOff = sp.getBoolean(KEY_BG_OFF, false);
			isSoundOff = sp.getBoolean(KEY_SOUND_OFF, false);
			isMute = sp.getBoolean(KEY_MUTE, false);
			soundVolume = sp.getInt(KEY_VOLUME, 100);
		}
	}

	public static synchronized YHSoundManager getInstance() {
		if (mInstance == null) {
			mInstance = new YHSoundManager();
		}
		return mInstance;
	}

	private Context getContext() {
		return YHGamingInfo.getYHGamingInfo().getApplication();
	}

	private SharedPreferences getPrefs() {
		Context context = getContext();
		if (context == null) {
			return null;
		}
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private void save() {
		// With no context the settings change only in memory. Otherwise commit writes them
		// synchronously.
		SharedPreferences sp = getPrefs();
		if (sp != null) {
			sp.edit().putBoolean(KEY_BG_OFF, isBGMusicOff)
					.putBoolean(KEY_SOUND_OFF, isSoundOff)
					.putBoolean(KEY_MUTE, isMute)
					.putInt(KEY_VOLUME, soundVolume).commit();
		}
	}

	/**
	 * 各消息对应的音效
	 */
	public void toggleState(int mailId) {
		switch (mailId) {
		// Mail ids not listed here are silent, and both finish ids share the game-over sound.
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Point_IS_DONE://叫分
			playOhterSound("callPoint.ogg");
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_OutCard_IS_DONE://出牌
			playOhterSound("outCard.ogg");
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Pass_IS_DONE://不出
			playOhterSound("pass.ogg");
			break;
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Enter:
		case PostOfficeProtocl.YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Finish_IS_DONE://游戏结束
			playOhterSound("gameOver.ogg");
			break;
		default:
			break;
		}
	}

	/**
	 * 播放一个音效, name 为 assets 中的文件名
	 */
	public synchronized void playOhterSound(String name) {
		// This check comes before any loading, so the SoundPool is not created until the first
		// audible effect.
		if (isMute || isSoundOff || soundVolume <= 0) {
			return;
		}
		try {
			if (soundPool == null) {
				// At most five effect streams play at once.
				soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
			}
			Integer id = soundIds.get(name);
			if (id == null) {
				// openFd works only on assets stored uncompressed in the package. Otherwise it
				// throws, and the catch below logs the error.
				AssetFileDescriptor afd = getContext().getAssets().openFd(name);
				try {
					id = soundPool.load(afd, 1);
				} finally {
					afd.close();
				}
				// The id is cached as soon as load returns, so each asset is loaded only once for
				// the pool.
				soundIds.put(name, id);
			}
			// The volume maps linearly to a 0..1 gain on both channels. For example, 60 plays at
			// 0.6.
			float v = soundVolume / 100f;
			soundPool.play(id, v, v, 1, 0, 1f);
		} catch (Exception e) {
			YHLog.e("YHSoundManager", "cannot play " + name + ": " + e);
		}
	}

	public synchronized void OnResume() {
		isResumed = true;
		updateBGMusic();
	}

	public synchronized void OnPause() {
		isResumed = false;
		updateBGMusic();
	}

	/**
	 * 背景音乐: 界面在前台, 未静音, 未关闭时播放
	 */
	private void updateBGMusic() {
		// A volume of 0 counts as off even when the sound is not muted.
		boolean play = isResumed && !isMute && !isBGMusicOff && soundVolume > 0;
		try {
			if (play) {
				// The player is created and prepared only the first time music should play. Later
				// calls reuse it through pause and start.
				if (bgPlayer == null) {
					AssetFileDescriptor afd = getContext().getAssets().openFd(BG_MUSIC);
					bgPlayer = new MediaPlayer();
					try {
						bgPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					} finally {
						afd.close();
					}
					bgPlayer.setLooping(true);
					// prepare runs synchronously on the calling thread.
					bgPlayer.prepare();
				}
				float v = soundVolume / 100f;
				bgPlayer.setVolume(v, v);
				if (!bgPlayer.isPlaying()) {
					bgPlayer.start();
				}
			} else if (bgPlayer != null && bgPlayer.isPlaying()) {
				// Pausing instead of releasing lets the music continue from the same point on the
				// next start.
				bgPlayer.pause();
			}
		} catch (Exception e) {
			YHLog.e("YHSoundManager", "background music: " + e);
			// Any failure releases and clears the player, so the next update builds a new one from
			// the asset.
			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}
		}
	}

	public boolean getMute() {
		return isMute;
	}

	public synchronized void setMute(boolean mute) {
		isMute = mute;
		save();
		updateBGMusic();
	}

	public int getSoundVolume() {
		return soundVolume;
	}

	public synchronized void setSoundVolume(int volume) {
		// The value is clamped, so 150 becomes 100 and -5 becomes 0.
		soundVolume = Math.max(0, Math.min(100, volume));
		save();
		updateBGMusic();
	}

	/**
	 * 背景音乐是否关闭
	 */
	public boolean getBGMusicState() {
		return isBGMusicOff;
	}

	public synchronized void setBGMusicState(boolean off) {
		isBGMusicOff = off;
		save();
		updateBGMusic();
	}

	/**
	 * 音效是否关闭
	 */
	public boolean getSoundState() {
		return isSoundOff;
	}

	public synchronized void setSoundState(boolean off) {
		// Effects do not affect the music, so the music is not updated here.
		isSoundOff = off;
		save();
	}
}
