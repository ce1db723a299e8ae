package com.valnolix.ads.common.video;

/**
 * Runs a UI command unless the controller has been released by then.
 */
public final class UiCallbackTask implements Runnable {
    public final BasePlayerController controller;
    public final Runnable command;

    public UiCallbackTask(BasePlayerController controller, Runnable command) {
        this.controller = controller;
        this.command = command;
    }

    @Override
    public void run() {
        if (!controller.released.get()) {
            command.run();
        }
    }
}
