package unnamed;

/**
 * The "add image" tile at the end of an image grid (ImageAddDelegate draws it).
 */
public class AddImageItem {
}
