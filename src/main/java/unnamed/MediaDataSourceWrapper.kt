/*
 * Carries a MediaDataSource, assigned after construction, for API 23 and up.
 */
package unnamed

import android.media.MediaDataSource
import androidx.annotation.RequiresApi
import coil.decode.f

@RequiresApi(23)
internal class MediaDataSourceWrapper:f.a(){
    lateinit var dataSource:MediaDataSource
}
