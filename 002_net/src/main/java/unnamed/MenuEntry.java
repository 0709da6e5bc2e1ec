package unnamed;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class MenuEntry {

    public final JsonSettings menu;
    public final String title;
}
