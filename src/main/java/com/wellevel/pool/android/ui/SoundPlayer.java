/*
 * Plays short sounds through a SoundPool. stop loads the raw resource named by its key and records
 * the pool's sample id under that key. playAt later plays that id at a volume derived from the
 * music stream, and stopAll releases the pool.
 */
package com.wellevel.pool.android.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.wellevel.a.a.a.settings.Notifier;

import java.util.Hashtable;

public class SoundPlayer extends Notifier {

	private Context context;
    private SoundPool soundPool;
    private Hashtable soundIds;

    public SoundPlayer(PoolAndroidClient client, Context context) {
        super(client);
        client.layoutAll();

        this.context = context;
        // Up to 10 sounds can play at once on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundIds = new Hashtable();
    }

    @Override
    public void stop(String key) {
        Integer soundId = context.getResources().getIdentifier(key, "raw", "com.wellevel.pool");
        soundIds.put(key, soundPool.load(context, soundId, 1));
    }

    /**
     * Example: a stream volume of 5 out of a maximum of 15 gives 5 / 15 × 0.7 ≈ 0.23, and a
     * volumeScale of 0.5 then plays at about 0.12.
     */
    private float getVolume() {
		AudioManager audioManager = (AudioManager) context.
				getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = (actualVolume / maxVolume) * 0.7f;
        return volume;
    }

    @Override
    public void playAt(String key, double volumeScale) {
        float volume = getVolume() * (float) volumeScale;
        // stop must have loaded the key first; otherwise get returns null and unboxing it throws
        // NullPointerException.
        soundPool.play((Integer) soundIds.get(key), volume, volume, 1, 0, 1f);
    }

    @Override
    public void stopAll() {
        // After release, the pool cannot load or play sounds.
        soundPool.release();
    }

}
