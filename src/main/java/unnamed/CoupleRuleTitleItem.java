package unnamed;

/**
 * The intro text row at the top of a rule list; RoomCoupleRuleTitleItemViewBinder shows its title.
 */
public class CoupleRuleTitleItem {
    public final String title;

    public CoupleRuleTitleItem(String title) {
        this.title = title;
    }
}
