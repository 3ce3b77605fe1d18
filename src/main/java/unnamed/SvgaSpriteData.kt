/*
 * Builds a sprite's image key and ordered frame list from either a JSON object or an SVGA protobuf
 * SpriteEntity. Both constructors wrap each frame in a SpriteFrame. When a frame's first point is
 * a key frame and an earlier frame exists, its points are replaced by that earlier frame's points.
 * A missing frames array gives an empty list.
 */
package unnamed

import com.opensource.svgaplayer.proto.FrameEntity
import com.opensource.svgaplayer.proto.SpriteEntity
import org.json.JSONObject

public class SvgaSpriteData {
    val imageKey: String?
    val frames: List<SpriteFrame>

    public constructor(obj: JSONObject) {
        // optString returns an empty string when the key is absent, so this path never stores
        // null.
        imageKey = obj.optString("imageKey")
        val list: MutableList<SpriteFrame> = ArrayList()
        val array = obj.optJSONArray("frames")
        if (array != null) {
            val length = array.length()
            // This range is the same as 0 until length. Null entries are skipped, so list.last()
            // is the last frame actually added, not the previous index.
            for (i in 0 until length-1+1) {
                val frameObject = array.optJSONObject(i)
                if (frameObject != null) {
                    val frame = SpriteFrame(frameObject)
                    if (!frame.points.isEmpty() && frame.points.first().isKeyFrame && list.size > 0) {
                        frame.points = list.last().points
                    }
                    list.add(frame)
                }
            }
        }
        // Copied with toList so that the exposed list is read-only.
        frames = list.toList()
    }

    public constructor(obj: SpriteEntity) {
        imageKey = obj.imageKey
        val entities: List<FrameEntity>? = obj.frames
        val list: List<SpriteFrame>
        if (entities != null) {
            val arrayList: MutableList<SpriteFrame> = ArrayList<SpriteFrame>(entities.size)
            var previous: SpriteFrame? = null
            for (entity in entities) {
                val frame = SpriteFrame(entity)
                // a key frame without its own points reuses the previous frame's points
                if (!frame.points.isEmpty() && frame.points.first().isKeyFrame && previous != null) {
                    frame.points = previous.points
                }
                arrayList.add(frame)
                previous = frame
            }
            list = arrayList
        } else {
            list = emptyList()
        }
        frames = list
    }
}
