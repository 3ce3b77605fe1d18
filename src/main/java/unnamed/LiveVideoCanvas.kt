package unnamed

import android.view.SurfaceView

/**
 * Where a user's video is drawn: a view (null detaches the user's video), the user and the channel.
 */
class LiveVideoCanvas(val view: SurfaceView?, val uid: Int, val channelName: String)
