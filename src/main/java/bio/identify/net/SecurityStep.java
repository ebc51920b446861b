/*
 * Describes one secured request as a value attached to an OkHttp Request as its tag. It carries
 * the step type, a sequence number, and signed/encrypted flags. The factories fix the flags per
 * type: anti-hack and video check are both signed and encrypted. StepListener receives the same
 * sequence back with each result.
 */
package bio.identify.net;

/**
 * 请求的安全步骤，作为 OkHttp Request 的 tag：步骤类型、序号，以及是否签名（Header 带 token，
 * 校验返回签名）、是否加密 data 字段。密钥交换本身既不签名也不加密。
 */
public class SecurityStep {

    public enum StepType {
        KEY_EXCHANGE,
        ANTI_HACK,
        CHECK_VIDEO
    }

    public final StepType type;
    public final int sequence;
    public final boolean signed;
    public final boolean encrypted;

    public SecurityStep(StepType type, int sequence, boolean signed, boolean encrypted) {
        this.type = type;
        this.sequence = sequence;
        this.signed = signed;
        this.encrypted = encrypted;
    }

    public static SecurityStep keyExchange(int sequence) {
        // Returns the KeyExchangeStep subclass, so a key exchange can be recognised with
        // instanceof as well as by its type.
        return new KeyExchangeStep(sequence);
    }

    public static SecurityStep antiHack(int sequence) {
        return new SecurityStep(StepType.ANTI_HACK, sequence, true, true);
    }

    public static SecurityStep checkVideo(int sequence) {
        return new SecurityStep(StepType.CHECK_VIDEO, sequence, true, true);
    }

    public StepType getType() {
        return type;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * 密钥交换步骤
     */
    public static class KeyExchangeStep extends SecurityStep {

        public static final StepType KEY_EXCHANGE = StepType.KEY_EXCHANGE;

        public KeyExchangeStep(int sequence) {
            // Both flags are passed as false, so the key exchange is neither signed nor encrypted
            // whatever sequence it gets.
            super(KEY_EXCHANGE, sequence, false, false);
        }
    }
}
