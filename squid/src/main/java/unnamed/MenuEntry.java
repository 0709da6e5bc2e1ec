/*
 * Immutable pair of a ServerVersion and a title, built by Lombok.
 */
package unnamed;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class MenuEntry {

    public final ServerVersion menu;
    public final String title;
}
