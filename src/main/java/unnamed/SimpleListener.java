package unnamed;

/**
 * Declares no members beyond those of BaseView.
 */
public interface SimpleListener extends BaseView {
}
