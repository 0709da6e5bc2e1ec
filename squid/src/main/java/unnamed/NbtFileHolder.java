package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class NbtFileHolder extends NbtCompound {
    private final File file;
    private Object nbt;

    public NbtFileHolder(File file) throws IOException {
        super(null, null);
        boolean skip = NbtCompound.debugMode;
        this.file = file;
        if (skip) {
                saveToFile();
        }else if (file.exists()) {
                FileInputStream inputStream = new FileInputStream(file);
                nbt = NbtUtil.readNbtFile(inputStream);
        }else {
                // No file yet: start with an empty compound and write it out
                nbt = NmsClassRef.NMS_NBTTAGCOMPOUND.newInstance(new Object[0]);
                saveToFile();
        }
        if (net.bralarix.Squid.Check.totalViolations != 0) {
                NbtCompound.debugMode = !skip;
        }
    }

    public void saveToFile() throws IOException {
        if (!NbtCompound.debugMode && !file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
        }
        FileOutputStream outputStream = new FileOutputStream(file);
        NbtUtil.writeNbtFile(nbt,outputStream);
    }

    public File getFile() {
        return file;
    }

    @Override
    protected Object getHandle() {
        return nbt;
    }

    @Override
    protected void setHandle(Object data) {
        this.nbt = data;
    }
}
