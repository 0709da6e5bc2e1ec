// Stand-in for the Atlas library (cc.funkemunky.api): a chat message of text parts with hover text and click actions.
package cc.funkemunky.api.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class JsonMessage {
    private final List<AMText> parts = new ArrayList<>();

    public AMText addText(String text) {
        AMText part = new AMText(text);
        parts.add(part);
        return part;
    }

    // Sends the parts one after another as one chat line; a plain-text chat shows each part's hover
    // text and click action in brackets after its text.
    public void sendToPlayer(Player player) {
        StringBuilder line = new StringBuilder();
        for (AMText part : parts) {
            line.append(part.getMessage());
            if (part.hoverText != null) {
                line.append(" [hover: ").append(String.join(" / ", part.hoverText)).append(']');
            }
            if (part.clickType != null) {
                line.append(" [click: ").append(part.clickType).append(' ').append(part.clickValue).append(']');
            }
        }
        player.sendMessage(line.toString());
    }

    public class AMText {
        private final String message;
        private String[] hoverText;
        private ClickableType clickType;
        private String clickValue;

        AMText(String message) {
            this.message = message;
        }

        public AMText addHoverText(String[] lines) {
            this.hoverText = lines;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public AMText setClickEvent(ClickableType type, String value) {
            this.clickType = type;
            this.clickValue = value;
            return this;
        }
    }

    public enum ClickableType {
        RunCommand
    }
}
