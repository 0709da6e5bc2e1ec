package unnamed;

/*
 * The kind of click a menu item received, passed on in the ClickContext.
 */
public enum ClickType {
    LEFT,
    RIGHT,
    SHIFT_LEFT,
    SHIFT_RIGHT
}
