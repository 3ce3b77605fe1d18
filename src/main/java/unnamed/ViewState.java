/*
 * Two public mutable flags, visible and enabled, both false until set; the class holds no logic.
 */
package unnamed;

public class ViewState {
    public boolean visible = false;
    public boolean enabled = false;
}
