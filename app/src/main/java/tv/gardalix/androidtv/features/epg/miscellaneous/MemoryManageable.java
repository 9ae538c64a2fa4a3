package tv.gardalix.androidtv.features.epg.miscellaneous;

/**
 * Interface for instances that are capable of trimming their own memory cache.
 */
public interface MemoryManageable {
    /**
     * Called with a trim level; each implementation decides how much of its cache to drop.
     */
    void performTrimMemory(int level);
}
