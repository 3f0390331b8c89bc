/*
 * Gives each MINA session a length-prefixed text codec. The encoder writes the byte count and the
 * UTF-8 bytes of message.toString(), and the decoder collects incoming bytes until a whole frame
 * has arrived.
 */
package com.velletor.niuren.view.mina.client;

import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * 长连接的帧编解码。
 * <p>
 * 帧格式（两个方向相同）：4 字节大端无符号长度 N，后跟 N 字节 UTF-8 文本。一帧就是一条消息，
 * 解码后交给上层的是 String，编码时写出的是 message.toString()。
 * <p>
 * 客户端发出的文本：
 * <ul>
 * <li>心跳请求 "{onLine?}-" + uid（HeartBeatMessageFactory），服务器应回 "{onLine!}"；</li>
 * <li>CommonMinaData 的 JSON，如连接后的 {"c":"uid"}，聊天 {"a":"1","b":"...","c":"uid"}，
 * 付款码状态 {"a":"2","b":"...","c":"uid"}（b 是内层 JSON 字符串）。</li>
 * </ul>
 * 服务器发来的文本："{success}" 只记日志，其它非空文本交给 CommonBusinessUtil.commonNotification。
 */
public class FrameCodecFactory implements ProtocolCodecFactory {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 一帧最大字节数，超出视为坏帧。
     */
    private static final int MAX_FRAME = 1024 * 1024;

    @Override
    public ProtocolEncoder getEncoder(IoSession session) {
        return new ProtocolEncoderAdapter() {
            @Override
            public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
                // The prefix counts bytes, not characters: "你好" becomes 6 bytes, so the prefix is
                // 6.
                byte[] bytes = message.toString().getBytes(UTF_8);
                IoBuffer buffer = IoBuffer.allocate(4 + bytes.length);
                buffer.putInt(bytes.length);
                buffer.put(bytes);
                // Flip sets the limit to 4 + N and the position to 0, so the whole frame is
                // written.
                buffer.flip();
                out.write(buffer);
            }
        };
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) {
        return new CumulativeProtocolDecoder() {
            @Override
            protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) {
                // Returning false makes CumulativeProtocolDecoder keep the bytes and wait for
                // more. A prefix above MAX_FRAME makes MINA throw a BufferDataException instead.
                if (!in.prefixedDataAvailable(4, MAX_FRAME)) {
                    return false;
                }
                // IoBuffer reads big-endian by default, matching putInt in the encoder.
                int length = in.getInt();
                byte[] bytes = new byte[length];
                in.get(bytes);
                out.write(new String(bytes, UTF_8));
                // Returning true makes the decoder call doDecode again on the remaining bytes, so
                // two frames in one read give two messages.
                return true;
            }
        };
    }
}
