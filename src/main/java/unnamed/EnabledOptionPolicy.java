package unnamed;

/**
 * 启用状态策略。
 */
public class EnabledOptionPolicy extends BaseOptionItem {

    /**
     * 无条件返回 {@code true}。
     *
     * @return 始终为 {@code true}
     */
    @Override
    public boolean isEnabled() {
        // No state is consulted, so no condition can turn this option off.
        return true;
    }
}
