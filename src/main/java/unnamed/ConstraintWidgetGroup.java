/*
 * Keeps a list of child ConstraintWidget objects and passes two operations down to them.
 * resolveChildren walks nested groups depth first. z0 forwards the same SolverCache to each child
 * after the superclass call. addChild records the child, calls removeChild on the widget's M()
 * result when that is non-null, then calls g1(this) on the widget.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ConstraintWidgetGroup extends ConstraintWidget {

    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void addChild(ConstraintWidget widget) {
        this.children.add(widget);
        if (widget.M() != null)
            ((ConstraintWidgetGroup)widget.M()).removeChild(widget);
        widget.g1(this);
    }

    @Override
    public void v0() {
        // Children are cleared before super.v0 runs.
        this.children.clear();
        super.v0();
    }

    public ArrayList<ConstraintWidget> getChildren() { return this.children; }

    public void resolveChildren() {
        if (this.children == null)
            return;
        // j holds the size taken at the start, so the list must not change during the walk.
        for (int i = 0, j = this.children.size(); i < j; i++) {
            ConstraintWidget constraintWidget = this.children.get(i);
            if (constraintWidget instanceof ConstraintWidgetGroup)
                ((ConstraintWidgetGroup)constraintWidget).resolveChildren();
        }
    }

    public void removeChild(ConstraintWidget widget) {
        this.children.remove(widget);
        widget.v0();
    }

    public void removeAllChildren() {
        this.children.clear();
    }

    @Override
    public void z0(SolverCache cache) {
        super.z0(cache);
        for (int i = 0, j = this.children.size(); i < j; i++)
            this.children.get(i).z0(cache);
    }
}
