package com.zendedor.bounty;

import net.minecraft.class_2561;

/** Short remaining-time text: "2d 5h", "3h 12m" or "4m 30s". */
public final class Countdown {

    private Countdown() {
    }

    public static class_2561 format(long millis) {
        // Rounded up, so a countdown still running never shows "0m 0s".
        long total = (Math.max(0L, millis) + 999L) / 1000L;
        long days = total / 86400L;
        long hours = (total % 86400L) / 3600L;
        long minutes = (total % 3600L) / 60L;
        long seconds = total % 60L;
        if (days > 0) return class_2561.method_43470(days + "d " + hours + "h");
        if (hours > 0) return class_2561.method_43470(hours + "h " + minutes + "m");
        return class_2561.method_43470(minutes + "m " + seconds + "s");
    }
}
