/*
 * Models one node of a TTML subtitle tree: either an element with a tag, timing, style, region and
 * optional image data, or a text node. getCues makes three passes from a node. collectImages
 * gathers active image divs per region. traverseText appends text into one Cue.Builder per region
 * and records, for each node, the text length before and after its children. applyStyleChanges
 * turns those recorded lengths into style spans, so it must follow traverseText for the same time.
 * getTimings gathers the sorted, distinct time points from the tree.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.ttml.TtmlStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class TtmlNode {

    @Nullable
    public final String tag;

    @Nullable
    public final String text;

    @Nullable
    public final String imageData;

    public final boolean isTextNode;

    public final long startTimeUs;

    public final long endTimeUs;

    public final String regionId;

    @Nullable
    public final TtmlStyle style;

    @Nullable
    public final String[] styleIds;

    @Nullable
    public final TtmlNode parent;

    public final HashMap<String, Integer> startOffsets;

    public final HashMap<String, Integer> endOffsets;

    public List<TtmlNode> children;

    /**
     * Builds an element node. Passing null text makes isTextNode false.
     */
    public static TtmlNode create(
            @Nullable String tag,
            long startTimeUs,
            long endTimeUs,
            @Nullable TtmlStyle style,
            @Nullable String[] styleIds,
            String regionId,
            @Nullable String imageData,
            @Nullable TtmlNode parent) {
        return new TtmlNode(tag, null, startTimeUs, endTimeUs, style, styleIds, regionId, imageData,
                parent);
    }

    /**
     * Text nodes get the whitespace policy applied, unset start and end times so isActive is
     * always true, and an empty region id so they inherit their parent's region.
     */
    public static TtmlNode createTextNode(String text) {
        return new TtmlNode(
                null,
                TtmlRenderUtil.applyTextElementSpacePolicy(text),
                C.TIME_UNSET,
                C.TIME_UNSET,
                null,
                null,
                "",
                null,
                null);
    }

    public TtmlNode(
            @Nullable String tag,
            @Nullable String text,
            long startTimeUs,
            long endTimeUs,
            @Nullable TtmlStyle style,
            @Nullable String[] styleIds,
            String regionId,
            @Nullable String imageData,
            @Nullable TtmlNode parent) {
        this.tag = tag;
        this.text = text;
        this.imageData = imageData;
        this.style = style;
        this.styleIds = styleIds;
        this.isTextNode = text != null;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // The region id must not be null. An empty id means the node inherits its region from its
        // ancestors during traversal.
        this.regionId = Assertions.checkNotNull(regionId);
        this.parent = parent;
        startOffsets = new HashMap<>();
        endOffsets = new HashMap<>();
    }

    /**
     * The child list is created on first use. Until then getChildCount reports 0 and getChild
     * throws.
     */
    public void addChild(TtmlNode child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }

    /**
     * Cleans up the assembled cue text in a fixed order: it removes DeleteTextSpan ranges,
     * collapses runs of spaces, drops a leading space, drops spaces after and before line breaks
     * and a trailing space, and finally drops one trailing line break. For example, "  a \n b "
     * becomes " a \n b ", then "a \n b ", "a \nb ", "a \nb" and finally "a\nb".
     */
    public static void normalizeText(SpannableStringBuilder builder) {
        DeleteTextSpan[] characterStyles = builder.getSpans(0, builder.length(), DeleteTextSpan.class);
        for (DeleteTextSpan characterStyle : characterStyles) {
            // Span bounds are read again for each span, so earlier deletions that shifted the text
            // are accounted for.
            builder.replace(builder.getSpanStart(characterStyle), builder.getSpanEnd(characterStyle), "");
        }
        for (int i = 0; i < builder.length(); i++) {
            if (builder.charAt(i) == ' ') {
                int j = i + 1;
                while (j < builder.length() && builder.charAt(j) == ' ') {
                    j++;
                }
                int spacesToDelete = j - (i + 1);
                if (spacesToDelete > 0) {
                    // Deletes all but the last space of a run. For "a   b", i is 1 and j is 4, so
                    // indices 1 and 2 go and one space remains.
                    builder.delete(i, i + spacesToDelete);
                }
            }
        }
        if (builder.length() > 0 && builder.charAt(0) == ' ') {
            builder.delete(0, 1);
        }
        for (int i = 0; i < builder.length() - 1; i++) {
            if (builder.charAt(i) == '\n') {
                int next = i + 1;
                if (builder.charAt(next) == ' ') {
                    builder.delete(next, next + 1);
                }
            }
        }
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ') {
            builder.delete(builder.length() - 1, builder.length());
        }
        for (int i = 0; i < builder.length() - 1; i++) {
            if (builder.charAt(i) == ' ') {
                int next = i + 1;
                if (builder.charAt(next) == '\n') {
                    builder.delete(i, next);
                }
            }
        }
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
        }
    }

    /**
     * The first call for a region id creates and registers a Cue.Builder seeded with an empty
     * SpannableStringBuilder. Later calls for the same id reuse that builder, so all text of a
     * region accumulates in one place.
     */
    public static SpannableStringBuilder getTextBuilder(String regionId, Map<String, Cue.Builder> regionTextBuilders) {
        if (!regionTextBuilders.containsKey(regionId)) {
            Cue.Builder cueBuilder = new Cue.Builder();
            cueBuilder.setText(new SpannableStringBuilder());
            regionTextBuilders.put(regionId, cueBuilder);
        }
        return (SpannableStringBuilder) Assertions.checkNotNull(regionTextBuilders.get(regionId).d());
    }

    /**
     * The style is resolved from the inline style, the referenced style ids and the global styles.
     * Spans over start to end, and the alignment, are applied only when a style resolves.
     */
    public final void applyStyle(Map<String, TtmlStyle> globalStyles, Cue.Builder regionOutput, int start, int end) {
        TtmlStyle resolvedStyle = TtmlRenderUtil.resolveStyle(style, styleIds, globalStyles);
        SpannableStringBuilder regionBuilder = (SpannableStringBuilder) regionOutput.d();
        if (regionBuilder == null) {
            regionBuilder = new SpannableStringBuilder();
            regionOutput.setText(regionBuilder);
        }
        if (resolvedStyle != null) {
            TtmlRenderUtil.applyStylesToSpan(regionBuilder, start, end, resolvedStyle, parent, globalStyles);
            regionOutput.setTextAlignment(resolvedStyle.k());
        }
    }

    public TtmlNode getChild(int index) {
        if (children == null) {
            throw new IndexOutOfBoundsException();
        }
        return children.get(index);
    }

    public int getChildCount() {
        return (children == null) ? 0 : children.size();
    }

    /**
     * Image cues are collected before the text traversal, and the text cues follow in region-id
     * order, because TreeMap sorts its keys. Each image cue needs its image id in imageMap, or it
     * is skipped, and its region in regionMap.
     */
    public List<Cue> getCues(
            long timeUs,
            Map<String, TtmlStyle> globalStyles,
            Map<String, TtmlRegion> regionMap,
            Map<String, String> imageMap) {
        List<Pair<String, String>> regionImageList = new ArrayList<>();
        collectImages(timeUs, regionId, regionImageList);
        TreeMap<String, Cue.Builder> regionTextList = new TreeMap<>();
        // This pass fills the start and end offsets that applyStyleChanges reads on the next line.
        traverseText(timeUs, false, regionId, regionTextList);
        applyStyleChanges(timeUs, globalStyles, regionTextList);
        List<Cue> cues = new ArrayList<>();
        for (Pair<String, String> regionImage : regionImageList) {
            String encodedBitmapData = imageMap.get(regionImage.second);
            if (encodedBitmapData == null) {
                continue;
            }
            // The image payload is Base64 text, decoded into bytes and then into a Bitmap.
            byte[] bitmapData = Base64.decode(encodedBitmapData, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
            TtmlRegion region = Assertions.checkNotNull(regionMap.get(regionImage.first));
            cues.add(new Cue.Builder()
                    .setBitmap(bitmap)
                    .i(region.position)
                    .j(Cue.ANCHOR_TYPE_START)
                    .g(region.line, Cue.LINE_TYPE_FRACTION)
                    .h(region.lineAnchor)
                    .k(region.width)
                    .f(region.height)
                    .o(region.verticalType)
                    .a());
        }
        for (Map.Entry<String, Cue.Builder> regionCueEntry : regionTextList.entrySet()) {
            TtmlRegion region = Assertions.checkNotNull(regionMap.get(regionCueEntry.getKey()));
            Cue.Builder regionOutput = regionCueEntry.getValue();
            // Whitespace is normalized after styling, so span positions recorded during traversal
            // still line up when the spans are applied.
            normalizeText((SpannableStringBuilder) Assertions.checkNotNull(regionOutput.d()));
            regionOutput.g(region.line, region.lineType);
            regionOutput.h(region.lineAnchor);
            regionOutput.i(region.position);
            regionOutput.k(region.width);
            regionOutput.n(region.textSize, region.textSizeType);
            regionOutput.o(region.verticalType);
            cues.add(regionOutput.a());
        }
        return cues;
    }

    /**
     * A node's start and end times are added when it is a p element, lies inside one, or is a div
     * carrying image data. Unset times are skipped, and the TreeSet drops duplicates.
     */
    public final void addTimings(TreeSet<Long> out, boolean descendsPNode) {
        boolean isPNode = "p".equals(tag);
        boolean isDivNode = "div".equals(tag);
        if (descendsPNode || isPNode || (isDivNode && imageData != null)) {
            if (startTimeUs != C.TIME_UNSET) {
                out.add(startTimeUs);
            }
            if (endTimeUs != C.TIME_UNSET) {
                out.add(endTimeUs);
            }
        }
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            children.get(i).addTimings(out, descendsPNode || isPNode);
        }
    }

    public long[] getTimings() {
        TreeSet<Long> outTimings = new TreeSet<>();
        // docs: 递归调用
        addTimings(outTimings, false);
        // The TreeSet iterates in ascending order, so times of 0, 2 s, 2 s and 5 s give a
        // three-element array in increasing order.
        long[] timings = new long[outTimings.size()];
        int i = 0;
        for (long timing : outTimings) {
            timings[i++] = timing;
        }
        return timings;
    }

    @Nullable
    public String[] getStyleIds() {
        return styleIds;
    }

    /**
     * Uses a half-open interval, and an unset bound counts as open. For start 1000 and end 2000,
     * the node is active at 1000 but not at 2000.
     */
    public boolean isActive(long timeUs) {
        return (startTimeUs == C.TIME_UNSET && endTimeUs == C.TIME_UNSET)
                || (startTimeUs <= timeUs && endTimeUs == C.TIME_UNSET)
                || (startTimeUs == C.TIME_UNSET && timeUs < endTimeUs)
                || (startTimeUs <= timeUs && timeUs < endTimeUs);
    }

    /**
     * An active div with image data is recorded under its resolved region, and its children are
     * not visited. Any other node, inactive ones included, passes the resolved region down to its
     * children.
     */
    public final void collectImages(long timeUs, String inheritedRegionId, List<Pair<String, String>> regionImageList) {
        String resolvedRegionId = "".equals(regionId) ? inheritedRegionId : regionId;
        if (!isActive(timeUs) || !"div".equals(tag) || imageData == null) {
            for (int i = 0; i < getChildCount(); i++) {
                getChild(i).collectImages(timeUs, resolvedRegionId, regionImageList);
            }
        } else {
            regionImageList.add(new Pair<>(resolvedRegionId, imageData));
        }
    }

    public final void applyStyleChanges(long timeUs, Map<String, TtmlStyle> globalStyles,
                                        Map<String, Cue.Builder> regionOutputs) {
        // An inactive node skips its whole subtree, matching traverseText, which records no
        // offsets for inactive nodes.
        if (!isActive(timeUs)) {
            return;
        }

        for (Map.Entry<String, Integer> entry : endOffsets.entrySet()) {
            String region = entry.getKey();
            // A region first created during this node's traversal has no start snapshot, so its
            // span starts at 0. For example, a region holding 5 characters before the node and 12
            // after is styled over 5 to 12.
            int start = startOffsets.containsKey(region) ? startOffsets.get(region) : 0;
            int end = entry.getValue();
            if (start != end) {
                applyStyle(
                        globalStyles, Assertions.checkNotNull(regionOutputs.get(region)), start, end);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).applyStyleChanges(timeUs, globalStyles, regionOutputs);
        }
    }

    public final void traverseText(long timeUs,
                                   boolean descendsPNode,
                                   String inheritedRegionId,
                                   Map<String, Cue.Builder> regionOutputs) {
        // Offsets are cleared on every traversal, so metadata nodes, inactive nodes and leaves
        // keep empty maps and receive no style spans.
        startOffsets.clear();
        endOffsets.clear();
        if ("metadata".equals(tag)) {
            return;
        }

        String resolvedRegionId = "".equals(regionId) ? inheritedRegionId : regionId;
        // Text and br nodes contribute content only inside a p element. br appends a line-feed
        // character.
        if (isTextNode && descendsPNode) {
            getTextBuilder(resolvedRegionId, regionOutputs).append(Assertions.checkNotNull(text));
        } else if ("br".equals(tag) && descendsPNode) {
            getTextBuilder(resolvedRegionId, regionOutputs).append((char) 0x0A);
        } else if (isActive(timeUs)) {
            // Records the current text length of every region before visiting the children. The
            // loop after the children records the lengths again, giving this node's span per
            // region.
            for (Map.Entry<String, Cue.Builder> entry : regionOutputs.entrySet()) {
                startOffsets.put(entry.getKey(), Assertions.checkNotNull(entry.getValue().d()).length());
            }

            boolean isPNode = "p".equals(tag);
            for (int i = 0; i < getChildCount(); i++) {
                getChild(i).traverseText(timeUs, descendsPNode || isPNode, resolvedRegionId, regionOutputs);
            }
            if (isPNode) {
                // A p element closes its paragraph in its resolved region after all its children
                // have been appended.
                TtmlRenderUtil.endParagraph(getTextBuilder(resolvedRegionId, regionOutputs));
            }

            for (Map.Entry<String, Cue.Builder> entry : regionOutputs.entrySet()) {
                endOffsets.put(entry.getKey(), Assertions.checkNotNull(entry.getValue().d()).length());
            }
        }
    }
}
