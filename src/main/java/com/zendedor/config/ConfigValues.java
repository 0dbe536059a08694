package com.zendedor.config;

/**
 * Plain POJO for the whole mod config: shared cooldowns, reward rates,
 * automation limits, trust tiers and the per-machine nested blocks.
 *
 * Fields are public, non-final and deliberately snake_case.
 */
public class ConfigValues {

    // --- Shared timing / cooldowns ---

    /** Contract accept cooldown in seconds. 5 minute default. */
    public int contract_accept_cooldown_seconds = 300;

    /** Machine purchase cooldown in seconds. 5 hours default. */
    public int machine_purchase_cooldown_seconds = 18000;

    // --- Base reward coins ---

    /** Reward coins by bounty type. */
    public Reward reward = new Reward();

    // --- Automation ---

    /** Maximum number of machines accepted per chunk. */
    public int machines_per_chunk = 4;

    /** Per-hour cap on spawner kills. */
    public int spawner_kill_cap_per_hour = 30;

    /** When true, players are given the guide book. */
    public boolean give_guide_book = true;

    /**
     * Thresholds for trust tiers 1..N; tier 0 applies below
     * {@code trust_tiers[0]}.
     */
    public int[] trust_tiers = {8, 25, 50, 90};

    /**
     * Per-tier multipliers (index = tier).
     * Length must be {@code trust_tiers.length + 1}.
     */
    public double[] trust_multipliers = {1.0, 1.05, 1.10, 1.15, 1.20};

    /**
     * Per-tier plan discount in percent (index = tier): tier 0 = no
     * discount, tier 4 = 25%.
     * Length must be {@code trust_tiers.length + 1}.
     */
    public double[] trust_plan_discount_percent = {0.0, 5.0, 10.0, 15.0, 25.0};

    /**
     * Each nested block starts as a fresh instance holding the defaults declared in its class.
     * With those defaults the woodcutter runs a batch every 100 ticks and cuts at most 256 trunk
     * and 2048 leaf blocks per tree.
     */
    public Woodcutter woodcutter = new Woodcutter();
    /**
     * With the defaults one sawmill batch every 60 ticks turns at most 8 logs into 8 × 6 = 48
     * planks.
     */
    public Sawmill sawmill = new Sawmill();
    /**
     * With the defaults up to 4 logs cook together for 200 ticks each, giving at most 4 × 2 = 8
     * charcoal per cycle.
     */
    public Kiln kiln = new Kiln();

    // --- nested blocks ---

    /** Base coin payout per bounty type. */
    public static class Reward {
        /** Coins for zombie bounties */
        public double per_zombie = 0.2;
        /** Coins for log bounties */
        public double per_log = 0.2;
        /** Coins for diamond ore bounties */
        public double per_diamond_ore = 2.0;
    }

    /** Tuning for the woodcutter. */
    public static class Woodcutter {
        /** Server ticks between batches. 100 ticks = 5 seconds. */
        public int batch_interval_ticks = 100;
        /** Cap on the number of trunk blocks mined in one tree. */
        public int max_tree_blocks = 256;
        /** Scan height in blocks. */
        public int scan_height = 10;
        /** When true, leaves are cut as well. */
        public boolean cut_leaves = true;
        /** Cap on the number of leaf blocks mined in one tree. */
        public int max_leaf_blocks = 2048;
        /** When true, a sapling is replanted after cutting. */
        public boolean replant = true;
        /** Minimum number of attached leaves required before a tree is cut. */
        public int min_attached_leaves = 4;
    }

    /** Tuning for the sawmill. */
    public static class Sawmill {
        /** Server ticks between batches. 60 ticks = 3 seconds. */
        public int batch_interval_ticks = 60;
        /** Maximum number of logs converted per batch */
        public int logs_per_batch = 8;
        /** Number of planks emitted per log. */
        public int planks_per_log = 6;
    }

    /** Tuning for the kiln. */
    public static class Kiln {
        /** Ticks to cook a log. 200 ticks = 10 seconds. */
        public int cook_time_ticks = 200;
        /** Number of charcoal items emitted per log. */
        public int charcoal_per_log = 2;
        /** Maximum number of logs cooked in parallel. */
        public int parallel_logs = 4;
    }
}
