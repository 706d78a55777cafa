/*
 * Keeps, per view id, the newest value tagged with a generation, plus which mounted object shows
 * each entry, and passes values to the release callback once they are no longer needed. put
 * replaces the current entry, mount binds an object only to the current generation, and dispose
 * and endPresentation unbind it; clear releases everything.
 */
package com.tradplus.flutter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;


public final class AdMounts<T> {
    private final Map<String, AdMountEntry> current = new HashMap<>();
    /**
     * Identity keys, so equal but distinct mounted objects stay separate.
     */
    private final Map<Object, AdMountEntry> mounted = new IdentityHashMap<>();
    private final Release<T> release;

    public interface Release<T> {
        void release(T value, long generation);
    }

    public AdMounts(Release<T> release) {
        this.release = release;
    }

    public void put(String viewId, long generation, T value) {
        AdMountEntry prev = current.put(viewId, new AdMountEntry(viewId, generation, value));
        // A replaced entry with nothing mounted is released now; a mounted one waits for dispose
        // or endPresentation.
        if (prev != null && prev.mountedObject == null) release.release((T) prev.value, prev.generation);
    }

    public T get(String viewId) {
        return forView(viewId, null);
    }

    public T forView(String viewId, Long expectedGeneration) {
        AdMountEntry entry = current.get(viewId);
        if (entry == null) return null;
        // Null skips the check; with generation 3 current, asking for 2 returns null.
        if (expectedGeneration == null || expectedGeneration == entry.generation) return (T) entry.value;
        return null;
    }

    public Long generation(String viewId) {
        AdMountEntry entry = current.get(viewId);
        return entry == null ? null : entry.generation;
    }

    public void mount(String viewId, long generation, Object mountedObject) {
        AdMountEntry entry = current.get(viewId);
        // Unknown or stale generations are ignored, so a late mount cannot attach to a superseded
        // value.
        if (entry == null || entry.generation != generation) return;
        // Unlinks any earlier object, keeping one mounted object per entry.
        mounted.remove(entry.mountedObject);
        entry.mountedObject = mountedObject;
        mounted.put(mountedObject, entry);
    }

    public void dispose(Object mountedObject) {
        AdMountEntry entry = mounted.remove(mountedObject);
        if (entry == null) return;
        String viewId = entry.viewId;
        // Removes only if still current, so a newer put for this view id survives.
        if (current.get(viewId) == entry) current.remove(viewId);
        release.release((T) entry.value, entry.generation);
    }

    public void endPresentation(Object mountedObject) {
        AdMountEntry entry = mounted.remove(mountedObject);
        if (entry == null) return;
        entry.mountedObject = null;
        // A still-current entry is kept for remounting; only a superseded one is released.
        if (current.get(entry.viewId) != entry) {
            release.release((T) entry.value, entry.generation);
        }
    }

    public void clear() {
        // Snapshot every entry once, empty both maps, then release the snapshot.
        Set<AdMountEntry> terminal = new HashSet<>(current.values());
        // The set collapses entries found in both maps, so each is released once.
        terminal.addAll(mounted.values());
        current.clear();
        mounted.clear();
        for (AdMountEntry entry : terminal) release.release((T) entry.value, entry.generation);
    }
}
