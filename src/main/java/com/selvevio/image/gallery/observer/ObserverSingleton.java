/*
 * Keeps one shared list of observers and broadcasts select, crop and error events to each of them
 * in registration order. Registration rejects null and ignores an observer already present. Every
 * notify call loops over a copy of the list while holding the instance lock. onDestroy empties the
 * list and drops the shared instance, so the next getInstance call builds a new, empty one.
 */
package com.selvevio.image.gallery.observer;

import java.util.ArrayList;
import java.util.List;

public class ObserverSingleton {

    private List<Observer> observers = new ArrayList<>();

    private static ObserverSingleton instance;

    public enum Type {select, crop}

    public static synchronized ObserverSingleton getInstance() {
        if (instance == null) {
            instance = new ObserverSingleton();
        }
        return instance;
    }

    public void onDestroy() {
        unregisterAll();
        // Anyone still holding the old instance keeps an object with no observers.
        instance = null;
    }

    public void notifySelect(List<String> uriList, boolean isSingleSelection) {
        synchronized (this) {
            // The copy lets a callback unregister observers on the same thread, which the
            // reentrant lock allows, without disturbing this loop.
            for (Observer o : new ArrayList<>(observers)) {
                o.selectUpdate(this, uriList, isSingleSelection);
            }
        }
    }

    public void notifyCrop(String uri) {
        synchronized (this) {
            for (Observer o : new ArrayList<>(observers)) {
                o.cropUpdate(this, uri);
            }
        }
    }

    public void notifyError(String errorCode) {
        synchronized (this) {
            for (Observer o : new ArrayList<>(observers)) {
                o.onError(this, errorCode);
            }
        }
    }

    public void registerObserver(Observer o) {
        if (o == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (this) {
            if (!observers.contains(o)) {
                observers.add(o);
            }
        }
    }

    public synchronized void unregisterObserver(Observer observer) {
        observers.remove(observer);
    }

    public synchronized void unregisterAll() {
        observers.clear();
    }

    public interface Observer {
        void selectUpdate(ObserverSingleton observer, List<String> uriList, boolean isSingleSelection);

        void cropUpdate(ObserverSingleton observer, String uri);

        void onError(ObserverSingleton observer, String errorCode);
    }
}
