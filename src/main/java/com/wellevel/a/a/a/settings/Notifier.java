package com.wellevel.a.a.a.settings;

/**
 * A notifier plays sounds for a particular client.
 */
public abstract class Notifier {

    //  the notifier's client
    private ClientBase client;

    /**
     * Construct a notifier from its client.
     *
     * @param client    the notifier's client
     */
    public Notifier(ClientBase client) {
        this.client = client;
    }

    /**
     * Called with a sound's name right after the notifier is created.
     *
     * @param toneName    the sound's name
     */
    public abstract void stop(String toneName);

    /**
     * Play a sound if sounds are enabled.
     *
     * @param name    the sound's name
     */
    public void playSound(String name) {
        // Checked on every call, so changes to the sound flag or the client's master switch apply
        // at once.
        if (client.isSoundEnabled()) {
            // A plain play uses the balance 1.0.
            playAt(name, 1.0);
        }
    }

    /**
     * Play a sound at a particular balance if sounds are enabled.
     *
     * @param name    the sound's name
     * @param balance    the relative balance of the sound
     */
    public void playSoundAt(String name, double balance) {
        // The balance is passed through unchanged; no range is enforced here.
        if (client.isSoundEnabled()) {
            playAt(name, balance);
        }
    }

    /**
     * Stop playing sounds.
     */
    public abstract void stopAll();

    /**
     * Play a sound at a particular relative balance.
     *
     * @param name    the sound to play
     *
     * @param balance    the relative balance of the sound
     */
    public abstract void playAt(String name, double balance);

}
