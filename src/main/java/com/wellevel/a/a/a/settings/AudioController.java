/*
 * Runs audio through a three-state machine: each start method requires IDDLE and stores the new
 * state before calling its subclass hook, and stop always returns to IDDLE.
 */
package com.wellevel.a.a.a.settings;

public abstract class AudioController {
	private AudioCallback callback;
	private AudioState state;
	
	
	public AudioController() {
		callback = null;
		state = AudioState.IDDLE;
	}
	
	public void setCallback(AudioCallback audioCallback) {
		callback = audioCallback;
	}
	
	public AudioCallback getCallback() {
		return callback;
	}
	
	public AudioState getState() {
		return state;
	}
	
	/**
	 * Throws RuntimeException naming both states; startPlaying while RECORDING gives
	 * checkAudioStatusExpected(IDDLE)=RECORDING.
	 */
	private void checkState(AudioState expected) {
		if (expected != state) {
			throw new RuntimeException("checkAudioStatusExpected(" + expected + ")=" + state);
		}
	}
	
	public void startRecording() {
		checkState(AudioState.IDDLE);
		// The state is stored first, so a hook that throws still leaves the controller in
		// RECORDING until stop is called.
		state = AudioState.RECORDING;
		onRecordStart();
	}
	
	public void startPlaying(AudioData  data) {
		checkState(AudioState.IDDLE);
		state = AudioState.PLAYING;
		onPlayStart(data);		
	}
	
	public AudioData getRecordedData() {
		return captureData();
	}
	
	public void stop() {
		final AudioState previousState = state;
		// The reset comes before the hook, so the state is already IDDLE if the hook throws or
		// starts again; stopping from IDDLE runs no hook.
		state = AudioState.IDDLE;
		
		switch (previousState) {
		case RECORDING:
			onRecordStop();
			break;
		case PLAYING:
			onPlayStop();
			break;		
		}
	}
	
	protected abstract void onRecordStart();
	protected abstract void onPlayStart(AudioData data);
	protected abstract void onRecordStop();
	protected abstract AudioData captureData();
	protected abstract void onPlayStop();
}
