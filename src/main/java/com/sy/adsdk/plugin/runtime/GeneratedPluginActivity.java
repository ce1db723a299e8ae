package com.sy.adsdk.plugin.runtime;

import android.app.Activity;
import android.app.DirectAction;
import android.app.PictureInPictureUiState;
import android.app.TaskStackBuilder;
import android.app.assist.AssistContent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.PersistableBundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.SearchEvent;

import java.util.List;
import java.util.function.Consumer;

/**
 * Hands each platform callback whose parameter types are newer than a plugin may know to an
 * overload taking Object, which plugin activities override; by default the overload does the
 * platform's own handling. The delegate is the host activity the plugin activity runs in.
 */
@SuppressWarnings("unchecked")
public abstract class GeneratedPluginActivity extends Activity {
    private PluginActivityDelegate delegate;

    public PluginActivityDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(PluginActivityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onGetDirectActions(CancellationSignal cancellationSignal, Consumer<List<DirectAction>> callback) {
        onGetDirectActions((Object) cancellationSignal, (Object) callback);
    }

    public void onGetDirectActions(Object cancellationSignal, Object callback) {
        super.onGetDirectActions((CancellationSignal) cancellationSignal, (Consumer<List<DirectAction>>) callback);
    }

    @Override
    public void onPerformDirectAction(String actionId, Bundle arguments, CancellationSignal cancellationSignal, Consumer<Bundle> callback) {
        onPerformDirectAction(actionId, arguments, (Object) cancellationSignal, (Object) callback);
    }

    public void onPerformDirectAction(String actionId, Bundle arguments, Object cancellationSignal, Object callback) {
        super.onPerformDirectAction(actionId, arguments, (CancellationSignal) cancellationSignal, (Consumer<Bundle>) callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        onCreate(savedInstanceState, (Object) persistentState);
    }

    public void onCreate(Bundle savedInstanceState, Object persistentState) {
        super.onCreate(savedInstanceState, (PersistableBundle) persistentState);
    }

    @Override
    public void onCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        onCreateNavigateUpTaskStack((Object) builder);
    }

    public void onCreateNavigateUpTaskStack(Object builder) {
        super.onCreateNavigateUpTaskStack((TaskStackBuilder) builder);
    }

    @Override
    public void onPictureInPictureUiStateChanged(PictureInPictureUiState pipState) {
        onPictureInPictureUiStateChanged((Object) pipState);
    }

    public void onPictureInPictureUiStateChanged(Object pipState) {
        super.onPictureInPictureUiStateChanged((PictureInPictureUiState) pipState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        onPostCreate(savedInstanceState, (Object) persistentState);
    }

    public void onPostCreate(Bundle savedInstanceState, Object persistentState) {
        super.onPostCreate(savedInstanceState, (PersistableBundle) persistentState);
    }

    @Override
    public void onPrepareNavigateUpTaskStack(TaskStackBuilder builder) {
        onPrepareNavigateUpTaskStack((Object) builder);
    }

    public void onPrepareNavigateUpTaskStack(Object builder) {
        super.onPrepareNavigateUpTaskStack((TaskStackBuilder) builder);
    }

    @Override
    public void onProvideAssistContent(AssistContent outContent) {
        onProvideAssistContent((Object) outContent);
    }

    public void onProvideAssistContent(Object outContent) {
        super.onProvideAssistContent((AssistContent) outContent);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        onProvideKeyboardShortcuts((Object) data, menu, deviceId);
    }

    public void onProvideKeyboardShortcuts(Object data, Menu menu, int deviceId) {
        super.onProvideKeyboardShortcuts((List<KeyboardShortcutGroup>) data, menu, deviceId);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        onRestoreInstanceState(savedInstanceState, (Object) persistentState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState, Object persistentState) {
        super.onRestoreInstanceState(savedInstanceState, (PersistableBundle) persistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        onSaveInstanceState(outState, (Object) outPersistentState);
    }

    public void onSaveInstanceState(Bundle outState, Object outPersistentState) {
        super.onSaveInstanceState(outState, (PersistableBundle) outPersistentState);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return onSearchRequested((Object) searchEvent);
    }

    public boolean onSearchRequested(Object searchEvent) {
        return super.onSearchRequested((SearchEvent) searchEvent);
    }
}
