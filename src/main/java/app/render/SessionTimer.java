/*
 * Measures how many ticks arrive per second over a window that starts after a fixed warm-up, then
 * posts the result to the chat. start records the start time, and tick counts calls only once the
 * warm-up has passed. Once sixty seconds have passed, waitFor calls report and then reset, which
 * returns the timer to its unstarted state. All display text is built from packed long constants:
 * unpackBytes XORs them and splits them into bytes, and each decode method trims those bytes and
 * turns them into a string.
 */
package app.render;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Counts ticks after a warm-up period and reports their rate to the chat.
 */
public final class SessionTimer
{
    /**
     * The singleton instance.
     */
    public static final SessionTimer INSTANCE = new SessionTimer();

    /**
     * The warm-up is excluded both from counting in tick and from the window length in report.
     */
    private static final int warmUpSeconds = 15;
    private static final int warnIntervalSeconds = 45;

    /**
     * Zero means not started, so tick and waitFor do nothing until start stores a Clock.nanoTime
     * value here.
     */
    private long lastTime;
    /**
     * Ticks counted after the warm-up; start and reset clear it.
     */
    private int count;
    public static int guard;

    public void start()
    {
        // Times later passed to tick and waitFor must come from the same clock, since they are
        // subtracted from this value.
        lastTime = Clock.nanoTime();
        count = 0;
    }

    public void tick(long time)
    {
        // not started
        if (lastTime == 0L) {
            return;
        }
        // Elapsed time is in nanoseconds, compared against the warm-up converted to nanoseconds.
        long elapsed = time - lastTime;
        // ticks during the warm-up period are not counted
        if (elapsed < TimeUnit.SECONDS.toNanos(warmUpSeconds)) {
            return;
        }
        count++;
    }

    public void waitFor(long time)
    {
        // not started
        if (lastTime == 0L) {
            return;
        }
        long elapsed = time - lastTime;
        // Calls before sixty seconds return early, and the reset that follows a report stops any
        // further report until start runs again.
        if (elapsed < TimeUnit.SECONDS.toNanos(60L)) {
            return;
        }
        this.report();
        // Reset must come after report, because report reads count and lastTime.
        this.reset();
    }

    public void report()
    {
        // seconds since start, minus the warm-up period
        double windowSeconds = (Clock.nanoTime() - lastTime) / 1000000000.0D - warmUpSeconds;
        // The window is measured with Clock.nanoTime at the moment of the call, not with the time
        // given to waitFor. For example, 9000 ticks reported 60 s after start give windowSeconds
        // 60 − 15 = 45 and a rate of 9000 / 45 = 200, with the int cast truncating toward zero.
        int opsPerSecond = (int) (count / windowSeconds);

        Client client = Client.getInstance();
        ChatSink chatSink = client.hud.getChat();

        chatSink.addMessage(new TextComponent(decodeTitle()));
        // The decoded text serves as a format pattern for windowSeconds, and Locale.ROOT keeps the
        // number format independent of the system locale.
        chatSink.addMessage(new TextComponent(buildLabel(count, String.format(Locale.ROOT, decodeShortA(), windowSeconds))));

        TextComponent ops = new TextComponent(buildMessage(opsPerSecond));

        // The hover shows decodeSuffix, and a click copies the buildRange text, which uses whole
        // seconds truncated by the int cast.
        ops.setStyle(ops.getStyle().withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponent(decodeSuffix()))).
           withClickEvent(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, buildRange((int) windowSeconds, opsPerSecond))));

        chatSink.addMessage(ops);
    }

    public void reset()
    {
        lastTime = 0;
        count = 0;
    }

    private static String buildLabel(int count, String pace)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeLabel()).append(count);
        sb.append(decodeOneChar());
        sb.append(pace).append(decodeTwoChar());
        return sb.toString();
    }

    private static String buildMessage(int opsPerSecond)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeWordA());
        sb.append(opsPerSecond);
        sb.append(decodeWordB());
        return sb.toString();
    }

    private static String buildRange(int seconds, int rate)
    {
        return new StringBuilder().append(decodeWordC()).
               append(seconds).
               append(decodeWordD()).
               append(rate).
                toString();
    }

    /*
     * XORs each value with the mask and splits it into eight bytes,
     * lowest byte first.
     */
    private static byte[] unpackBytes(long[] x, long mask)
    {
        // Each long yields eight bytes, and callers trim any trailing bytes they don't need.
        byte[] out = new byte[x.length * 8];

        for (int i = 0; i < x.length; i++) {
            for (int j = 0; j < 8; j++) {
                // Shifting by j * 8 takes the bytes lowest first; for j = 0 this is the low byte
                // of x[i] ^ mask.
                out[i * 8 + j] = (byte) (((x[i] ^ mask) >> (j * 8)) & 0xff);
            }
        }
        return out;
    }

    private static String decodeTitle()
    {
        long mask = 3076586396314619044L;
        long[] x = new long[3];
        x[0] = 7823339879928195942L;
        x[1] = 6403357136365133812L;
        x[2] = 3076586554606283984L;

        byte[] out = unpackBytes(x, mask);
        // Only the first 21 of the 24 unpacked bytes are kept.
        out = Arrays.copyOf(out, 21);

        return new String(out, 0, 21, StandardCharsets.UTF_8);
    }

    private static String decodeShortA()
    {
        long mask = -1375636637324666259L;
        long[] x = new long[1];
        x[0] = -1375636637891742648L;

        byte[] out = unpackBytes(x, mask);
        out = Arrays.copyOf(out, 4);

        // With no charset given, these bytes are decoded with the platform default charset, unlike
        // the UTF-8 decodes.
        return new String(out, 0, 4);
    }

    private static String decodeSuffix()
    {
        long mask = -4779567445385437822L;
        long[] x = new long[2];
        x[0] = -2969849252191913408L;
        x[1] = -4261531317358237278L;

        byte[] out = unpackBytes(x, mask);

        // All sixteen bytes are decoded, with no trimming.
        return new String(out, StandardCharsets.UTF_8);
    }

    private static String decodeLabel()
    {
        long mask = 5553140854873693946L;
        long[] x = new long[3];
        x[0] = 2409931854595569976L;
        x[1] = 8602962992688462042L;
        x[2] = 5553140854873693914L;

        byte[] out = unpackBytes(x, mask);
        out = Arrays.copyOf(out, 17);

        return new String(out, 0, 17, StandardCharsets.UTF_8);
    }

    private static String decodeOneChar()
    {
        long mask = -4483617388910030432L;
        long[] x = new long[1];
        x[0] = -4483617388910030449L;

        byte[] out = unpackBytes(x, mask);
        out = Arrays.copyOf(out, 1);

        return new String(out, 0, 1);
    }

    private static String decodeTwoChar()
    {
        long mask = 4489913372253249962L;
        long[] x = new long[1];
        x[0] = 4489913372253229706L;

        byte[] out = unpackBytes(x, mask);
        out = Arrays.copyOf(out, 2);

        return new String(out, 0, 2);
    }

    private static String decodeWordA()
    {
        long mask = 3852008639373325252L;
        long[] x = new long[2];
        x[0] = 6054931389138113542L;
        x[1] = 1535523112411813539L;

        byte[] out = unpackBytes(x, mask);

        return new String(out, StandardCharsets.UTF_8);
    }

    private static String decodeWordB()
    {
        long mask = 90524157130382904L;
        long[] x = new long[2];
        x[0] = 2389995594773575192L;
        x[1] = 2898325100425736524L;

        byte[] out = unpackBytes(x, mask);

        return new String(out);
    }

    private static String decodeWordC()
    {
        long mask = -8538586322349402635L;
        long[] x = new long[2];
        x[0] = -6204342235463441484L;
        x[1] = -8529616949413837389L;

        // Keeps 15 of the 16 unpacked bytes.
        byte[] out = Arrays.copyOf(unpackBytes(x, mask), 15);

        return new String(out, 0, 15);
    }

    private static String decodeWordD()
    {
        long mask = -1919634842646928388L;
        long[] x = new long[1];
        x[0] = -1919634842108342052L;

        byte[] out = unpackBytes(x, mask);
        // Keeps 4 of the 8 unpacked bytes, decoded with the default charset.
        out = Arrays.copyOf(out, 4);

        return new String(out, 0, 4);
    }
}
