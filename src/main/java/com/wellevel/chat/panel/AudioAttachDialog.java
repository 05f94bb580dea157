/*
 * Records an audio clip in a dialog built on the client's root view, lets the user replay it, and
 * hands the recorded data to an ItemSelectListener when the Send button is pressed. buildView lays
 * out the widgets and registers this object as paint handler for its buttons and as the recorder's
 * callback, then starts recording at once. Button clicks arrive in paint and are routed by
 * component name; recorder events arrive in onStart, onStop and onError. The recording flag links
 * finishRecording and onStop, so a Send pressed mid-recording completes only once the recorder
 * reports a stop.
 */
package com.wellevel.chat.panel;

import java.util.Timer;

import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.ProgressWidget;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.AudioCallback;
import com.wellevel.a.a.a.settings.AudioController;
import com.wellevel.a.a.a.settings.AudioData;
import com.wellevel.a.a.a.settings.AudioState;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.i18n.Translations;

public class AudioAttachDialog implements PaintHandler, AudioCallback {
    private ClientBase factory;
    private AudioController recorder;
    private String title;
    private ItemSelectListener listener;
    private Element dialog;
    private Timer timer;
    /**
     * Set to true only by finishRecording while the recorder is still recording, and never reset
     * after buildView, so from then on every onStop calls finishRecording again.
     */
    private boolean recording;
    ProgressWidget spacer;
    private FormButton okButton;
    private Button playButton;
    private Button stopButton;
    
    public AudioAttachDialog(ClientBase factory, String title, ItemSelectListener listener) {
        this.factory = factory;
        this.title = title;
        this.listener = listener;
    }
    
    public void buildView() {
        recorder = factory.getAudioController();
        // Registered before any recorder call below, so the recorder's events come back to
        // onStart, onStop and onError of this dialog.
        recorder.setCallback(this);
        timer = new Timer();
        recording = false;
        dialog = factory.getRootView();
        dialog.setLabel(title);
        ComponentContainer content = factory.createWrapper(Orientation.VERTICAL);
        content.addComponentWithData(factory.createLabel(Translations.translate("DIALOG_ATTACH_AUDIO:EXPLAIN")), Side.TOP);
        ComponentContainer centerPanel = factory.createBoundContainer(Orientation.VERTICAL);
        content.addComponentWithData(centerPanel, Side.CENTER);
        centerPanel.addComponent(factory.createDialog());
        spacer = factory.createProgress(20);
        centerPanel.addComponent(spacer);
        centerPanel.addComponent(factory.createDialog());
        ComponentContainer controlRow = factory.createFixedContainer(5);
        centerPanel.addComponent(controlRow);
        playButton = factory.createButton(FontSize.NORMAL);
        // paint dispatches on these names, so each setName string must stay identical to its
        // comparison there.
        playButton.setName("DIALOG_ATTACH_AUDIO#BTN_PLAY");
        playButton.setEnabled(false);
        playButton.setIcon(factory.createIcon("audio_play"));
        playButton.setPaintHandler(this);
        stopButton = factory.createButton(FontSize.NORMAL);
        stopButton.setName("DIALOG_ATTACH_AUDIO#BTN_STOP");
        stopButton.setEnabled(false);
        stopButton.setIcon(factory.createIcon("audio_stop"));
        stopButton.setPaintHandler(this);
        controlRow.addComponent(factory.createDialog());
        controlRow.addComponent(playButton);
        controlRow.addComponent(factory.createDialog());
        controlRow.addComponent(stopButton);
        controlRow.addComponent(factory.createDialog());
        ComponentContainer buttonRow = factory.createFixedContainer(2);
        content.addComponentWithData(buttonRow, Side.BOTTOM);
        okButton = factory.createFormButton(FontSize.NORMAL);
        okButton.setName("DIALOG_ATTACH_AUDIO#BTN_OK");
        okButton.setText(AppConfig.getCommonString(CommonString.SEND));
        okButton.setPaintHandler(this);
        buttonRow.addComponent(okButton);
        // Send stays disabled until onStart reports that recording began.
        okButton.setEnabled(false);
        FormButton cancelButton = factory.createFormButton(FontSize.NORMAL);
        // The doubled BTN in this name is matched exactly as written in paint.
        cancelButton.setName("DIALOG_ATTACH_AUDIO#BTN_BTN_CANCEL");
        cancelButton.setText(AppConfig.getCommonString(CommonString.CANCEL));
        cancelButton.setPaintHandler(this);
        buttonRow.addComponent(cancelButton);
        dialog.setStyle(content);
        // Called last because it updates playButton and stopButton, which must already exist.
        startRecording();
    }

    @Override
    public void paint(Component component) {
        if(component.getName().equals("DIALOG_ATTACH_AUDIO#BTN_OK"))
            finishRecording();
        else if(component.getName().equals("DIALOG_ATTACH_AUDIO#BTN_BTN_CANCEL"))
            cancelRecording();
        else if(component.getName().equals("DIALOG_ATTACH_AUDIO#BTN_PLAY"))
            playRecording();
        else if(component.getName().equals("DIALOG_ATTACH_AUDIO#BTN_STOP"))
            stopRecording();
    }

    /**
     * Two-pass finish. Example: Send while recording sets recording and calls stop; the recorder's
     * onStop then calls back here, and if the state is no longer RECORDING the else branch renders
     * the dialog, cancels the timer and passes any recorded data to the listener.
     */
    private void finishRecording() {
        if(recorder.getState() == AudioState.RECORDING) {
            // finish once the recorder reports it has stopped
            recording = true;
            recorder.stop();
        }
        else {
            dialog.render();
            timer.cancel();
            AudioData data = recorder.getRecordedData();
            recorder.stop();
            // With no recorded data the listener is not called at all.
            if(data != null)
                listener.onResult(data);
        }
    }

    private void cancelRecording() {
        recorder.stop();
        timer.cancel();
        dialog.render();
    }

    private void startRecording() {
        playButton.setEnabled(false);
        stopButton.setEnabled(true);
        recorder.startRecording();
    }
    
    /**
     * If there is no recorded data nothing plays, yet the stop button is still enabled, which
     * leaves stopRecording as the way back to the idle state.
     */
    private void playRecording() {
        playButton.setEnabled(false);
        stopButton.setEnabled(true);
        if(recorder.getRecordedData() != null)
            recorder.startPlaying(recorder.getRecordedData());
    }
    
    /**
     * Serves the stop button for both recording and playback. Play and Send are re-enabled only
     * when recorded data exists, and the timer is cancelled for good, because a cancelled
     * java.util.Timer accepts no new tasks.
     */
    final void stopRecording() {
        playButton.setEnabled(recorder.getRecordedData() != null);
        stopButton.setEnabled(false);
        recorder.stop();
        timer.cancel();
        okButton.setEnabled(recorder.getRecordedData() != null);
    }
    
    @Override
    public void onChunk() {
    }

    @Override
    public void onError() {
        // Restores the same button state as stopRecording, but leaves the timer running and the
        // Send button unchanged.
        playButton.setEnabled(recorder.getRecordedData() != null);
        stopButton.setEnabled(false);
        recorder.stop();
    }

    @Override
    public void onStart() {
        // Enables Send and runs IdleTimeoutTask right away and then every 1000 ms on the Timer's
        // own background thread, not the UI thread.
        dialog.layout();
        okButton.setEnabled(true);
        timer.scheduleAtFixedRate(new IdleTimeoutTask(this), 0L, 1000L);
    }

    @Override
    public void onStop() {
        // Does nothing until finishRecording has set recording.
        if(recording)
            finishRecording();
    }

}
