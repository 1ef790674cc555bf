// Stand-in for the host game's damage source: a message id and the explosion that caused it, if any.
package app.render;

public class DamageSource {
    private final String msgId;
    private final Explosion explosion;

    public DamageSource(String msgId, Explosion explosion) {
        this.msgId = msgId;
        this.explosion = explosion;
    }

    public static DamageSource explosion(Explosion explosion) { return new DamageSource("explosion", explosion); }

    public String getMsgId() { return msgId; }
}
