/*
 * Callback interface with three methods: one with no argument, and two that each receive a widget,
 * one typed ConstraintWidget and one typed d.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface ConstraintWidgetListener {

    void onUpdate();

    void onWidgetAdded(ConstraintWidget widget);

    void onWidgetChanged(androidx.constraintlayout.core.widgets.d widget);

}
