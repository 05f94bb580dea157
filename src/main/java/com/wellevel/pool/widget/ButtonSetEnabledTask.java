package com.wellevel.pool.widget;

/** Task for handling an enabled change in a method that must run on the UI thread */
class ButtonSetEnabledTask implements Runnable {

    // Instance Variables
    final ButtonWidget owner;
    final Boolean enabled;

    /** Constructor */
    ButtonSetEnabledTask(ButtonWidget owner, Boolean enabled)
    {
        // Initialize
        this.owner = owner;
        this.enabled = enabled;
    }

    /**
     * A disabled button does not report clicks, so the paint handler is not called meanwhile.
     */
    @Override
    public void run()
    {
        // Enable on the UI thread
        owner.button.setEnabled(enabled);
    }
}
