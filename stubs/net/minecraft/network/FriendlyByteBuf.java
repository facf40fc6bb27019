// Stand-in de Minecraft : tampon d'octets du réseau, écrit puis relu.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuffer octets = ByteBuffer.allocate(1 << 16);
    private int lecture;

    public void writeBoolean(boolean b) { octets.put((byte) (b ? 1 : 0)); }
    public void writeInt(int i) { octets.putInt(i); }
    /**
     * Writes four fixed bytes, unlike the real variable-length encoding of one to five bytes.
     */
    public void writeVarInt(int i) { writeInt(i); }
    public void writeUtf(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeInt(b.length);
        octets.put(b);
    }

    public boolean readBoolean() { return octets.get(lecture++) != 0; }
    public int readInt() {
        lecture += 4;
        return octets.getInt(lecture - 4);
    }
    public int readVarInt() { return readInt(); }
    public String readUtf() {
        byte[] b = new byte[readInt()];
        octets.get(lecture, b);
        lecture += b.length;
        return new String(b, StandardCharsets.UTF_8);
    }
}
