/*
 * Implements the record and play hooks of an AudioController with Android's MediaRecorder and
 * MediaPlayer, both working through a temporary file kept in the shared file field. Recording
 * writes to that file, and stopping reads it whole into an AudioData that captureData hands back.
 * Playback writes the given bytes to a fresh file and plays from it. Each stop and each failed
 * start ends in release, which frees whichever media object exists and deletes the file, and each
 * start or stop reports to the callback when one is set.
 */
package com.wellevel.pool.android.ui;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.wellevel.a.a.a.settings.AudioCallback;
import com.wellevel.a.a.a.settings.AudioController;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Records the microphone to a temporary 3GP file (AMR narrow band) and plays audio back with
 * MediaPlayer. The last recording is kept until the next one starts; a playback that ends by itself
 * stops the controller.
 */
public class VoiceRelay extends AudioController implements MediaPlayer.OnCompletionListener {

    private MediaRecorder recorder;
    private MediaPlayer player;
    private File file;
    private AudioData recorded;

    @Override
    protected void onRecordStart() {
        // Cleared first, so a failed or empty recording leaves captureData returning null instead
        // of the previous take.
        recorded = null;
        try {
            file = File.createTempFile("voice", ".3gp");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs the source, then the output format, then the encoder and output
            // file before prepare, and the calls here keep that order.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Frees the partly built recorder and deletes the temp file, so onRecordStop then
            // finds a null recorder and returns at once.
            release();
            if (getCallback() != null) getCallback().onError();
            return;
        }
        if (getCallback() != null) getCallback().onStart();
    }

    @Override
    protected void onRecordStop() {
        // Null when recording never started or failed to start, so there is nothing to stop or
        // report.
        if (recorder == null) return;
        try {
            recorder.stop();
            // The file is read only after stop, once the recorder has finished writing it, and its
            // length sizes the buffer so readFully fills it exactly.
            byte[] bytes = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                in.readFully(bytes);
            } finally {
                in.close();
            }
            recorded = new AudioData(bytes);
        } catch (Exception e) {
            // A recording stopped before any sound was captured has no data.
        }
        // Runs whether or not the read succeeded, so the temp file is deleted once its bytes are
        // copied or lost.
        release();
        if (getCallback() != null) getCallback().onStop();
    }

    @Override
    protected AudioData captureData() {
        return recorded;
    }

    @Override
    protected void onPlayStart(com.wellevel.a.a.a.settings.AudioData data) {
        try {
            // The player reads from a path, so the given bytes are first written to their own temp
            // file.
            file = File.createTempFile("voice", ".3gp");
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data.getBytes());
            } finally {
                out.close();
            }
            player = new MediaPlayer();
            player.setDataSource(file.getPath());
            // A playback that reaches its end goes through the same stop path as a user stop.
            player.setOnCompletionListener(this);
            player.prepare();
            player.start();
        } catch (Exception e) {
            release();
            if (getCallback() != null) getCallback().onError();
            return;
        }
        if (getCallback() != null) getCallback().onStart();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        stop();
    }

    @Override
    protected void onPlayStop() {
        // Null when playback never started or its start failed, and then no onStop is sent.
        if (player == null) return;
        player.stop();
        release();
        if (getCallback() != null) getCallback().onStop();
    }

    private void release() {
        if (recorder != null) recorder.release();
        if (player != null) player.release();
        // One field serves both directions, so this delete covers the recorder's output and the
        // player's input alike.
        if (file != null) file.delete();
        recorder = null;
        player = null;
        file = null;
    }
}
