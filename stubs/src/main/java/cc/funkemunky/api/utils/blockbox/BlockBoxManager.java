// Stand-in for the Atlas library (cc.funkemunky.api): hands out the BlockBox that reads player state from the server.
package cc.funkemunky.api.utils.blockbox;

public class BlockBoxManager {
    private final BlockBox blockBox = new BlockBox();

    public BlockBox getBlockBox() {
        return blockBox;
    }
}
