package com.rallalix.filetree;

import android.os.FileObserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

/**
 * The host's FileObserver (robolectric.properties lists it): changes on disk reach onEvent from a
 * watcher thread, as on a device. Robolectric's own shadow opens an inotify instance for every
 * FileObserver made and never closes it, and a user may hold only 128 of them for all JVMs
 * together (the tree makes an observer per folder it lists). Here the whole JVM shares one
 * WatchService, and a folder is registered with it only between startWatching and stopWatching.
 */
@Implements(FileObserver.class)
public class WatchServiceFileObserver {
    private static WatchService service;
    private static final Map<WatchKey, Set<WatchServiceFileObserver>> watching = new ConcurrentHashMap<>();

    @RealObject
    private FileObserver realObserver;
    private List<File> files;
    private int mask;
    private final List<WatchKey> keys = new ArrayList<>();

    /** The end of a test stops all watching, as the app's process ending would. */
    @Resetter
    public static synchronized void stopAll() {
        for (Map.Entry<WatchKey, Set<WatchServiceFileObserver>> entry : watching.entrySet()) {
            entry.getKey().cancel();
            for (WatchServiceFileObserver observer : entry.getValue()) {
                observer.keys.clear();
            }
        }
        watching.clear();
    }

    @Implementation
    protected void __constructor__(List<File> files, int mask) {
        this.files = files;
        this.mask = mask;
    }

    @Implementation
    protected void startWatching() throws IOException {
        synchronized (WatchServiceFileObserver.class) {
            if (!keys.isEmpty()) {
                return;
            }
            if (service == null) {
                service = FileSystems.getDefault().newWatchService();
                Thread thread = new Thread(() -> deliver(service), "FileObserver");
                thread.setDaemon(true);
                thread.start();
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    // A folder registered twice gives the same key; both observers hear it.
                    WatchKey key = file.toPath().register(service, StandardWatchEventKinds.ENTRY_CREATE,
                            StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY);
                    keys.add(key);
                    watching.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet()).add(this);
                }
            }
        }
    }

    @Implementation
    protected void stopWatching() {
        synchronized (WatchServiceFileObserver.class) {
            for (WatchKey key : keys) {
                Set<WatchServiceFileObserver> observers = watching.get(key);
                if (observers != null && observers.remove(this) && observers.isEmpty()) {
                    watching.remove(key);
                    key.cancel();
                }
            }
            keys.clear();
        }
    }

    private static void deliver(WatchService watcher) {
        try {
            while (true) {
                WatchKey key = watcher.take();
                List<WatchEvent<?>> events = key.pollEvents();
                Set<WatchServiceFileObserver> observers = watching.get(key);
                for (WatchEvent<?> event : events) {
                    int type = event.kind() == StandardWatchEventKinds.ENTRY_CREATE ? FileObserver.CREATE
                            : event.kind() == StandardWatchEventKinds.ENTRY_DELETE ? FileObserver.DELETE
                            : event.kind() == StandardWatchEventKinds.ENTRY_MODIFY ? FileObserver.MODIFY : 0;
                    for (WatchServiceFileObserver observer : observers == null ? Set.<WatchServiceFileObserver>of() : observers) {
                        if ((type & observer.mask) != 0) {
                            observer.realObserver.onEvent(type, ((Path) event.context()).toString());
                        }
                    }
                }
                key.reset();
            }
        } catch (ClosedWatchServiceException | InterruptedException e) {
            // The JVM is ending.
        }
    }
}
