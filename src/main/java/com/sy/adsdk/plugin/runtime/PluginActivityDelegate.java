package com.sy.adsdk.plugin.runtime;

import android.app.DirectAction;
import android.app.PictureInPictureUiState;
import android.app.TaskStackBuilder;
import android.app.assist.AssistContent;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.PersistableBundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.SearchEvent;

import java.util.List;
import java.util.function.Consumer;

/**
 * The host activity a plugin activity runs in: it carries out the platform's own handling of the
 * callbacks the plugin activity hands on.
 */
public interface PluginActivityDelegate {
    void superOnGetDirectActions(CancellationSignal cancellationSignal, Consumer<List<DirectAction>> callback);

    void superOnPerformDirectAction(String actionId, Bundle arguments, CancellationSignal cancellationSignal, Consumer<Bundle> callback);

    void superOnCreate(Bundle savedInstanceState, PersistableBundle persistentState);

    void superOnCreateNavigateUpTaskStack(TaskStackBuilder builder);

    void superOnPictureInPictureUiStateChanged(PictureInPictureUiState pipState);

    void superOnPostCreate(Bundle savedInstanceState, PersistableBundle persistentState);

    void superOnPrepareNavigateUpTaskStack(TaskStackBuilder builder);

    void superOnProvideAssistContent(AssistContent outContent);

    void superOnProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId);

    void superOnRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState);

    void superOnSaveInstanceState(Bundle outState, PersistableBundle outPersistentState);

    boolean superOnSearchRequested(SearchEvent searchEvent);

    void setTheme(int resid);

    void startActivities(Intent[] intents);
}
