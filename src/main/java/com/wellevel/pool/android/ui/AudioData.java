package com.wellevel.pool.android.ui;

/**
 * Audio as recorded by VoiceRelay (3GP, AMR narrow band), or as received.
 */
public class AudioData extends com.wellevel.a.a.a.settings.AudioData {

    private byte[] bytes;

    public AudioData(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
