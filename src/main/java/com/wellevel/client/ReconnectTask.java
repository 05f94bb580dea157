package com.wellevel.client;

class ReconnectTask
implements
    Runnable
{

    final GameClient client;

    ReconnectTask(
        GameClient client
    ) {
        this.client = client;
    }

    @Override
    public void run() {
        // short pause before setting up the connection again
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {}

        // Rebuilds all modules and reconnects; an interrupt just skips the rest of the pause.
        client.initModules();
    }
}
