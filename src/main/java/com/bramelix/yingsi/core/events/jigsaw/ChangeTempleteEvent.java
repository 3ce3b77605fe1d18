/*
 * Carries one JigsawTemplate, fixed at construction, to the receivers of this event.
 */
package com.bramelix.yingsi.core.events.jigsaw;

import com.bramelix.yingsi.core.bo.jigsaw.JigsawTemplate;

public class ChangeTempleteEvent {

    public final JigsawTemplate template;

    public ChangeTempleteEvent(JigsawTemplate template) {
        this.template = template;
    }
}
