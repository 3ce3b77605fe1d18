/*
 * Holds a media type, built through MediaConfigBuilder, whose build copies the builder's mediaType
 * into a new MediaConfig; both default to MediaTypes.DEFAULT.
 */
package unnamed

class MediaConfig {
    var mediaType: MediaType2 = MediaTypes.DEFAULT

    class MediaConfigBuilder {
        private var mediaType: MediaType2 = MediaTypes.DEFAULT


        fun setMediaType(mediaType: MediaType2): MediaConfigBuilder {
            this.mediaType = mediaType
            return this
        }

        fun build(): MediaConfig {
            return MediaConfig().apply {
                this.mediaType = this@MediaConfigBuilder.mediaType
            }
        }
    }
}
