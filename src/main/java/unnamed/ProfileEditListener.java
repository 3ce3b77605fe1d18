package unnamed;

/**
 * The profile edit screen, as ProfileSubmitHelper reads the values to send from it.
 */
public interface ProfileEditListener {
    String getAvatarUrl();

    String getBirthdayText();

    int getGenderCode();
}
