package unnamed

/**
 * The body carries only the media type.
 */
fun newRequestBody(mediaType: MediaResultContracts.MediaType): Body {
    return Body.MediaConfigBuilder().setMediaType(mediaType).build()
}
