// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): chat text made from a string; its string is
// that text.
package net.minecraft.server.v1_12_R1;

public class ChatMessage implements IChatBaseComponent {
    private final String text;

    public ChatMessage(String text, Object... arguments) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
