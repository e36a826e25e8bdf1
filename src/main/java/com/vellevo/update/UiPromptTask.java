/*
 * Posted by UpdateEngine.postUiPrompt to its Handler. It forwards cause, update type and flag to
 * the engine's UpdateUi when it runs, and logs an error instead if no UI has been set.
 */
package com.vellevo.update;

import com.sdk.update.internal.util.Logger2;

class UiPromptTask implements Runnable {

    final int promptType;
    final int promptArg;
    final boolean silent;

    final UpdateEngine engine;

    UiPromptTask(UpdateEngine engine, int promptType, int promptArg, boolean silent) {
        this.engine = engine;
        this.promptType = promptType;
        this.promptArg = promptArg;
        this.silent = silent;
    }

    @Override
    public void run() {
        if(engine.uiCallback  != null) {
            engine.uiCallback.showPrompt(promptType, promptArg, silent);
        } else {
            Logger2.error(UpdateEngine.TAG, "null UI helper!");
        }
    }
}
