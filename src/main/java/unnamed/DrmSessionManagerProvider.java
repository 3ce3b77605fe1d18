package unnamed;

/**
 * Provides {@link com.google.android.exoplayer2.drm.c} instances.
 */
public interface DrmSessionManagerProvider {

  /**
   * Returns a {@link com.google.android.exoplayer2.drm.c} instance for the provided item.
   */
  com.google.android.exoplayer2.drm.c provideDrmSessionManager(com.google.android.exoplayer2.k format);
}
