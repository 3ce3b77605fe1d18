package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Each callback receives the data source, the DataSpec being read, and whether the transfer goes
 * over the network.
 */
public interface DataTransferObserver {

  /**
   * Takes the same arguments as onTransferStart. It is called for a transfer that is being set up
   * rather than one that has started.
   */
  void onTransferInitializing(com.google.android.exoplayer2.upstream.DataSource source, DataSpec dataSpec, boolean isNetwork);

  /**
   * Called when an upstream read of the specified type starts.
   *
   * @param source Source of the data.
   * @param dataSpec Defines the data being read.
   * @param isNetwork Whether the data is being transferred via a network.
   */
  void onTransferStart(com.google.android.exoplayer2.upstream.DataSource source, DataSpec dataSpec, boolean isNetwork);

  /**
   * Called incrementally during an upstream read.
   *
   * @param source Source of the data.
   * @param dataSpec Defines the data being read.
   * @param isNetwork Whether the data is being transferred via a network.
   * @param bytesTransferred The number of bytes that have been transferred since the transfer
   *     started.
   */
  void onBytesTransferred(
      com.google.android.exoplayer2.upstream.DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

  /**
   * Called when an upstream read of the specified type ends.
   *
   * @param source Source of the data.
   * @param dataSpec Defines the data being read.
   * @param isNetwork Whether the data is being transferred via a network.
   */
  void onTransferEnd(com.google.android.exoplayer2.upstream.DataSource source, DataSpec dataSpec, boolean isNetwork);
}
