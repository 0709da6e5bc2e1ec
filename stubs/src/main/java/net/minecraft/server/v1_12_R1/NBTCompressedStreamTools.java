// Stand-in for the server's internals (net.minecraft.server.v1_12_R1): a compound's file form, gzip-compressed;
// each value as its type id, its name and its data, a compound ended by a 0.
package net.minecraft.server.v1_12_R1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NBTCompressedStreamTools {

    /** Reads a compound from in, and closes it. */
    public static NBTTagCompound a(InputStream in) throws IOException {
        try (DataInputStream data = new DataInputStream(new GZIPInputStream(in))) {
            if (data.readByte() != 10) {
                throw new IOException("not a compound");
            }
            data.readUTF();
            return read(data);
        }
    }

    /** Writes compound to out, and closes it. */
    public static void a(NBTTagCompound compound, OutputStream out) throws IOException {
        try (DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out))) {
            data.writeByte(10);
            data.writeUTF("");
            write(compound, data);
        }
    }

    private static NBTTagCompound read(DataInputStream in) throws IOException {
        NBTTagCompound compound = new NBTTagCompound();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            switch (type) {
                case 1: compound.setByte(key, in.readByte()); break;
                case 2: compound.setShort(key, in.readShort()); break;
                case 3: compound.setInt(key, in.readInt()); break;
                case 4: compound.setLong(key, in.readLong()); break;
                case 5: compound.setFloat(key, in.readFloat()); break;
                case 6: compound.setDouble(key, in.readDouble()); break;
                case 7:
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    compound.setByteArray(key, bytes);
                    break;
                case 8: compound.setString(key, in.readUTF()); break;
                case 10: compound.map.put(key, read(in)); break;
                case 11:
                    int[] ints = new int[in.readInt()];
                    for (int i = 0; i < ints.length; i++) {
                        ints[i] = in.readInt();
                    }
                    compound.setIntArray(key, ints);
                    break;
                // A list (type 9) fails here with an IOException, unlike the server's reader,
                // which reads lists as well.
                default: throw new IOException("unknown type " + type);
            }
        }
        return compound;
    }

    private static void write(NBTTagCompound compound, DataOutputStream out) throws IOException {
        for (Map.Entry<String, Object> entry : compound.map.entrySet()) {
            byte type = compound.d(entry.getKey());
            Object value = entry.getValue();
            out.writeByte(type);
            out.writeUTF(entry.getKey());
            switch (type) {
                case 1: out.writeByte((Byte) value); break;
                case 2: out.writeShort((Short) value); break;
                case 3: out.writeInt((Integer) value); break;
                case 4: out.writeLong((Long) value); break;
                case 5: out.writeFloat((Float) value); break;
                case 6: out.writeDouble((Double) value); break;
                case 7:
                    out.writeInt(((byte[]) value).length);
                    out.write((byte[]) value);
                    break;
                case 8: out.writeUTF((String) value); break;
                case 10: write((NBTTagCompound) value, out); break;
                default:
                    out.writeInt(((int[]) value).length);
                    for (int i : (int[]) value) {
                        out.writeInt(i);
                    }
            }
        }
        out.writeByte(0);
    }
}
