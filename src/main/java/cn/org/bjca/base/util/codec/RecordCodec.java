package cn.org.bjca.base.util.codec;

import cn.org.bjca.db.RecordState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 容器记录的存储格式: counter, version, 然后公钥、私钥、证书各为 4 字节长度 (-1 表示无) + 内容.
 * 空记录 (占位) 解码为一个空的 RecordState.
 */
public final class RecordCodec {
    private RecordCodec() {
    }

    public static byte[] encode(RecordState state) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        dos.writeInt(state.getCounter());
        dos.writeInt(state.getVersion());
        writeBytes(dos, state.getPublicKey());
        writeBytes(dos, state.getPrivateKey());
        writeBytes(dos, state.getCertificate());
        dos.close();
        return out.toByteArray();
    }

    public static RecordState decode(byte[] record) throws IOException {
        RecordState state = new RecordState();
        if (record == null || record.length == 0) {
            return state;
        }
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(record));
        state.setCounter(dis.readInt());
        state.setVersion(dis.readInt());
        state.setPublicKey(readBytes(dis));
        state.setPrivateKey(readBytes(dis));
        state.setCertificate(readBytes(dis));
        return state;
    }

    private static void writeBytes(DataOutputStream dos, byte[] value) throws IOException {
        dos.writeInt(value == null ? -1 : value.length);
        if (value != null) {
            dos.write(value);
        }
    }

    private static byte[] readBytes(DataInputStream dis) throws IOException {
        int length = dis.readInt();
        if (length < 0) {
            return null;
        }
        byte[] value = new byte[length];
        dis.readFully(value);
        return value;
    }
}
