package unnamed;

/*
 * Settings a Menu may carry (Menu.setConfig / getConfig); no member of it is read.
 */
public class MenuConfig {
}
