package com.sellefen.utility;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.sellefen.godhandmatgo.GameInfo;

/**
 * Effects play from a SoundPool loaded from res/raw (GameInfo.FirstEffect and GameInfo.Effect hold
 * the R.raw ids, play calls take an index into them); background music plays by MediaPlayer.
 * While GameInfo.volume is 0 (sound OFF in the settings) nothing plays.
 */
public class SoundManager {
	private static SoundManager instance;

	private final Context context;
	private final SoundPool soundPool;
	// SoundPool sample ids by index; effects are loaded on a background thread.
	private volatile int[] firstEffectIds = new int[0];
	private volatile int[] effectIds = new int[0];

	private MediaPlayer bgm;
	private boolean bgmPaused;

	private SoundManager(Context context) {
		this.context = context;
		soundPool = new SoundPool.Builder().setMaxStreams(8)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
						.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
				.build();
	}

	public static synchronized SoundManager getInstance(Context context) {
		if (instance == null) instance = new SoundManager(context.getApplicationContext());
		return instance;
	}

	public void loadFirstEffect(int[] resIds) {
		firstEffectIds = load(resIds);
	}

	public void loadEffect(int[] resIds) {
		effectIds = load(resIds);
	}

	private int[] load(int[] resIds) {
		int[] ids = new int[resIds.length];
		for (int i = 0; i < resIds.length; i++) {
			ids[i] = soundPool.load(context, resIds[i], 1);
		}
		return ids;
	}

	public void playFirstEffect(int index, boolean loop) {
		play(firstEffectIds, index, loop);
	}

	public void playEffect(int index, boolean loop) {
		play(effectIds, index, loop);
	}

	private void play(int[] ids, int index, boolean loop) {
		if (isMuted() || index >= ids.length) return;
		soundPool.play(ids[index], 1f, 1f, 1, loop ? -1 : 0, 1f);
	}

	/** Sound OFF: also pauses the music still playing when the setting changed. */
	private boolean isMuted() {
		if (GameInfo.volume != 0) return false;
		pauseBGM();
		return true;
	}

	/** resId is an R.raw id (GameInfo.BGM), not an index. */
	public synchronized void playBGM(int resId, boolean loop) {
		releaseBGM();
		if (isMuted()) return;
		bgm = MediaPlayer.create(context, resId);
		if (bgm == null) return;
		bgm.setLooping(loop);
		bgm.start();
	}

	public synchronized boolean isPlaying() {
		return bgm != null && bgm.isPlaying();
	}

	public synchronized void pauseBGM() {
		if (isPlaying()) {
			bgm.pause();
			bgmPaused = true;
		}
	}

	public synchronized void startBGM() {
		if (bgm != null && bgmPaused && GameInfo.volume != 0) {
			bgm.start();
			bgmPaused = false;
		}
	}

	public void stopSound() {
		soundPool.autoPause();
	}

	public synchronized void releaseSound() {
		releaseBGM();
		soundPool.release();
		synchronized (SoundManager.class) {
			instance = null;
		}
	}

	private void releaseBGM() {
		if (bgm != null) {
			bgm.release();
			bgm = null;
		}
		bgmPaused = false;
	}
}
