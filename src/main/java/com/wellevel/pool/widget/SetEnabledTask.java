package com.wellevel.pool.widget;

/** Task for handling an enabled change in a method that must run on the UI thread */
class SetEnabledTask implements Runnable {

    // Instance Variables
    final SpinnerSelector owner;
    /**
     * A null value is only unboxed when the task runs, so the failure shows up on the UI thread.
     */
    final Boolean enabled;

    /** Constructor */
    SetEnabledTask(SpinnerSelector owner, Boolean enabled)
    {
        // Initialize
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run()
    {
        // Set enabled on the UI thread
        owner.spinner.setEnabled(enabled);
    }
}
