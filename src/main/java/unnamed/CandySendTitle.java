package unnamed;

/**
 * The title row of the candy dialog; {NICKNAME} in the title stands for the nickname.
 */
public class CandySendTitle {
    public final String title;
    public final String nickname;

    public CandySendTitle(String title, String nickname) {
        this.title = title;
        this.nickname = nickname;
    }
}
