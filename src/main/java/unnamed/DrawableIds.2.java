package unnamed;

/**
 * Integer IDs of drawable resources, referenced in code by these names.
 */
public final class DrawableIds {

public static final int black_background = 2131165438;

public static final int gray_radius = 2131165634;

public static final int no_banner = 2131166198;

public static final int white_radius = 2131166585;
}
