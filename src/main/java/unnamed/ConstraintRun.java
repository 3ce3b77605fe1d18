/*
 * Adds a public constructor that passes a WidgetRun straight to its superclass.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public class ConstraintRun extends androidx.constraintlayout.core.widgets.analyzer.a {
    public ConstraintRun(WidgetRun widgetRun) {
        super(widgetRun);
    }
}
