/*
 * Declares playback control over a DataSource (set, prepare, start, pause, stop) and handlers for
 * player and error events that carry a code and a Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;

public interface PlayerOperations {
    void setDataSource(DataSource dataSource);

    int prepareDataSource(DataSource dataSource);

    void start();

    void pause();

    void stop();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);
}
