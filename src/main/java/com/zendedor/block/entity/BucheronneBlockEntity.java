/*
 * Turns a block into a tree-felling machine that works on a tick counter. When the configured
 * interval is reached on the server, harvest asks findTree for a log cluster in the machine's own
 * chunk, where collectTree gathers the cluster and isNaturalTree checks its foliage. It then
 * gathers nearby leaves through collectLeaves, and records replant sites before anything is
 * broken. Every block is broken through harvestBlock, whose drops go through routeDrop into the
 * sapling reserve, the nine output slots or the ground. The output slots are exposed as a sided
 * inventory that refuses insertion but allows extraction, and both inventories plus the tick
 * counter are saved to NBT.
 */
package com.zendedor.block.entity;

import com.zendedor.config.ConfigValues;
import com.zendedor.config.ZendeDorConfig;
import com.zendedor.registry.ModBlockEntities;
import com.zendedor.screen.BucheronneScreenHandler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1277;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3908;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Fells whole trees: every configured batch interval it scans its chunk from its own
 * height upward for a natural tree, collects the connected trunk + canopy, and
 * pulls every drop either into its own inventory or onto the ground. Saplings
 * for the replant pass come from the separate {@link #getSaplingReserve()} so
 * they are kept apart from stored wood.
 */
public class BucheronneBlockEntity extends class_2586 implements class_1278, class_3908 {

    /**
     * Number of output slots in items; it also sizes ALL_SLOTS and is what method_5439 reports.
     */
    public static final int SIZE = 9;
    /** Slot count of the sapling reserve used for replanting. */
    public static final int SAPLING_RESERVE = 4;
    /**
     * Filled with 0..SIZE-1 by the static block below and returned for every side by method_5494,
     * so any face reaches every output slot.
     */
    private static final int[] ALL_SLOTS = new int[SIZE];

    static {
        for (int i = 0; i < SIZE; i++) {
            ALL_SLOTS[i] = i;
        }
    }

    /**
     * Output inventory that insertInto fills from harvest drops, starting as SIZE empty stacks.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);
    /**
     * Sapling reserve whose change notification is forwarded to the block entity, so edits made
     * through the screen or by plantSaplingAt also mark the machine for saving.
     */
    private final class_1277 saplings = new class_1277(SAPLING_RESERVE) {
        @Override
        public void method_5431() {
            super.method_5431();
            BucheronneBlockEntity.this.method_5431();
        }
    };
    /**
     * Calls since the last harvest, persisted under "Ticks" so a reload does not restart the wait.
     */
    private int ticks;

    /** Inventory holding the saplings used for replanting. */
    public class_1277 getSaplingReserve() {
        return saplings;
    }

    /** Margin, in blocks, a tree's leaves can extend past the trunk's footprint. */
    private static final int LEAF_MARGIN = 6;

    /** Log block → the sapling item that replants it. */
    private static final Map<class_2248, class_1792> LOG_TO_SAPLING = Map.ofEntries(
            Map.entry(class_2246.field_10431, class_1802.field_17535),
            Map.entry(class_2246.field_10037, class_1802.field_17536),
            Map.entry(class_2246.field_10511, class_1802.field_17537),
            Map.entry(class_2246.field_10306, class_1802.field_17538),
            Map.entry(class_2246.field_10533, class_1802.field_17539),
            Map.entry(class_2246.field_10010, class_1802.field_17540),
            Map.entry(class_2246.field_42729, class_1802.field_42688),
            Map.entry(class_2246.field_37545, class_1802.field_37508));

    public BucheronneBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.BUCHERONNE, pos, state);
    }

    /**
     * Counts calls and harvests on the call that reaches the interval, then resets. With an
     * interval of 20, harvest runs on the 20th call. A configured value of 0 or less is clamped to
     * 1, which means harvesting on every tick. The counter resets even when the world is not the
     * server-side type.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, BucheronneBlockEntity be) {
        int interval = Math.max(1, ZendeDorConfig.get().woodcutter.batch_interval_ticks);
        if (++be.ticks < interval) {
            return;
        }
        be.ticks = 0;
        if (world instanceof class_3218 serverWorld) {
            be.harvest(serverWorld, pos);
        }
    }

    /**
     * Pairs a base position with the sapling item for its log species, captured while the log
     * still stands because the broken position no longer tells the species.
     */
    private record ReplantSite(class_2338 pos, class_1792 sapling) {}

    /**
     * Fells at most one tree per batch. Leaves and replant sites are computed before anything is
     * broken, because findReplantBases reads each log's block to pick the species.
     */
    private void harvest(class_3218 world, class_2338 pos) {
        ConfigValues.Woodcutter cfg = ZendeDorConfig.get().woodcutter;
        // A negative scan height becomes 0, which scans only the machine's own layer, and the
        // block cap is at least 1. The foliage minimum is passed unclamped, so a value of 0 or
        // less accepts any log cluster.
        List<class_2338> logs = findTree(world, pos,
                Math.max(0, cfg.scan_height), Math.max(1, cfg.max_tree_blocks), cfg.min_attached_leaves);
        // A null result means no cluster in the scanned chunk volume had enough foliage.
        if (logs == null || logs.isEmpty()) {
            return;
        }
        // Leaves are only searched around the tree's own bounding box, widened by LEAF_MARGIN.
        List<class_2338> leaves = cfg.cut_leaves
                ? collectLeaves(world, logs, Math.max(0, cfg.max_leaf_blocks))
                : List.of();
        // Logs sitting on dirt are the ones worth replanting under.
        List<ReplantSite> bases = cfg.replant ? findReplantBases(world, logs) : List.of();
        // Logs are broken with effects and leaves without, so a large canopy does not spray
        // particles.
        for (class_2338 logPos : logs) {
            harvestBlock(world, pos, logPos, true);
        }
        for (class_2338 leafPos : leaves) {
            harvestBlock(world, pos, leafPos, false);
        }
        // Replant once the tree is gone: the base positions are occupied by logs until then.
        for (ReplantSite site : bases) {
            plantSaplingAt(world, site);
        }
        // Marks the machine dirty once after the whole batch has changed its inventories.
        method_5431();
    }

    /** Where to replant: each log resting directly on a dirt-like block, remembering its exact species. */
    private static List<ReplantSite> findReplantBases(class_1937 world, List<class_2338> logs) {
        List<ReplantSite> sites = new ArrayList<>();
        for (class_2338 logPos : logs) {
            // Logs not resting on a block carrying this tag get no replant site. For example, a
            // 2x2 trunk on dirt yields four sites, one per bottom log.
            if (!world.method_8320(logPos.method_10074()).method_26164(class_3481.field_29822)) {
                continue;
            }
            // Species missing from LOG_TO_SAPLING produce no site, so those trees are felled but
            // not replanted.
            class_1792 sapling = LOG_TO_SAPLING.get(world.method_8320(logPos).method_26204());
            if (sapling != null) {
                sites.add(new ReplantSite(logPos, sapling));
            }
        }
        return sites;
    }

    /** Plants {@code site}'s recorded species if possible and if the reserve actually holds one. */
    private void plantSaplingAt(class_3218 world, ReplantSite site) {
        // The site must be air by now. If something else took the spot after the log broke,
        // nothing is planted.
        if (!world.method_8320(site.pos()).method_26215()) {
            return;
        }
        // Items that map to no block resolve to air, and such a site is skipped.
        class_2248 saplingBlock = class_2248.method_9503(site.sapling());
        if (saplingBlock == class_2246.field_10124) {
            return;
        }
        class_2680 saplingState = saplingBlock.method_9564();
        // Skips sites where the sapling block could not stay, judged by the block's own placement
        // rule.
        if (!saplingState.method_26184(world, site.pos())) {
            return;
        }
        // Consumes one sapling from the first reserve slot holding the exact recorded item, with
        // flag 3 for neighbour updates plus a client sync. If no slot matches, the site stays
        // empty.
        for (int i = 0; i < saplings.method_5439(); i++) {
            class_1799 reserved = saplings.method_5438(i);
            if (reserved.method_31574(site.sapling())) {
                world.method_8652(site.pos(), saplingState, 3);
                reserved.method_7934(1);
                saplings.method_5431();
                return;
            }
        }
    }

    /**
     * Breaks one block and routes its drops, which are rolled with no breaking entity and an empty
     * tool stack, so no tool enchantments apply.
     */
    private void harvestBlock(class_3218 world, class_2338 machinePos, class_2338 target, boolean effects) {
        class_2680 state = world.method_8320(target);
        // Drops are computed before the block is removed, while its block entity is still present.
        List<class_1799> drops = class_2248.method_9609(state, world, target,
                world.method_8321(target), null, class_1799.field_8037);
        if (effects) {
            // Logs break with particles and sound; leaves are removed silently.
            world.method_22352(target, false);
        } else {
            // Flag 2 sends the change to clients without neighbour block updates.
            world.method_8652(target, class_2246.field_10124.method_9564(), 2);
        }
        for (class_1799 drop : drops) {
            routeDrop(world, machinePos, drop);
        }
    }

    /**
     * With replanting on, anything in the saplings tag first fills the reserve and only the
     * remainder continues. For example, three saplings with room for one leaves two, which go to
     * storeOrDrop. With replanting off, saplings are stored like any other drop.
     */
    private void routeDrop(class_3218 world, class_2338 machinePos, class_1799 stack) {
        // Surplus saplings (reserve full) fall through to normal item routing — no deletion.
        if (ZendeDorConfig.get().woodcutter.replant && stack.method_31573(class_3489.field_15528)) {
            stack = saplings.method_5491(stack);
        }
        if (!stack.method_7960()) {
            storeOrDrop(world, machinePos, stack);
        }
    }

    /** Leaf blocks within the logs' bounding box widened by {@link #LEAF_MARGIN}, reached from the
     * tree's logs through other leaves, skipping leaves that touch a log of another tree. */
    private static List<class_2338> collectLeaves(class_1937 world, List<class_2338> logs, int cap) {
        // Builds the logs' bounding box, then widens it by LEAF_MARGIN. A single trunk at x=10,
        // z=5, y 64..70 gives x 4..16, y 58..76, z -1..11.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        int maxZ = Integer.MIN_VALUE;
        for (class_2338 log : logs) {
            minX = Math.min(minX, log.method_10263());
            maxX = Math.max(maxX, log.method_10263());
            minY = Math.min(minY, log.method_10264());
            maxY = Math.max(maxY, log.method_10264());
            minZ = Math.min(minZ, log.method_10260());
            maxZ = Math.max(maxZ, log.method_10260());
        }
        minX -= LEAF_MARGIN;
        minY -= LEAF_MARGIN;
        minZ -= LEAF_MARGIN;
        maxX += LEAF_MARGIN;
        maxY += LEAF_MARGIN;
        maxZ += LEAF_MARGIN;

        List<class_2338> result = new ArrayList<>();
        // Leaves touching a log that isn't ours belong to a neighbouring tree and are left alone.
        Set<class_2338> ownLogs = new HashSet<>(logs);
        // Logs are seeded as already visited so they are never collected as leaves, and the search
        // fans out from all of them at once.
        Set<class_2338> visited = new HashSet<>(logs);
        ArrayDeque<class_2338> queue = new ArrayDeque<>(logs);
        // The cap is checked both here and per neighbour, so the result never exceeds it, and a
        // cap of 0 returns an empty list.
        while (!queue.isEmpty() && result.size() < cap) {
            class_2338 current = queue.poll();
            // Walks all 26 neighbours, so leaves joined only by an edge or a corner are still
            // reached.
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) {
                            continue;
                        }
                        class_2338 next = current.method_10069(dx, dy, dz);
                        if (next.method_10263() < minX || next.method_10263() > maxX
                                || next.method_10264() < minY || next.method_10264() > maxY
                                || next.method_10260() < minZ || next.method_10260() > maxZ) {
                            continue;
                        }
                        if (result.size() >= cap || !visited.add(next)) {
                            continue;
                        }
                        // A leaf next to a foreign log is neither collected nor expanded, so it
                        // also blocks the search from passing through it. It stays marked visited
                        // and is not re-tested.
                        if (world.method_8320(next).method_26164(class_3481.field_15503) && !touchesForeignLog(world, next, ownLogs)) {
                            result.add(next);
                            queue.add(next);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Tests the 26 neighbours of a leaf for any log block that is not in the tree's own set.
     */
    private static boolean touchesForeignLog(class_1937 world, class_2338 leaf, Set<class_2338> ownLogs) {
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) {
                        continue;
                    }
                    cursor.method_10103(leaf.method_10263() + dx, leaf.method_10264() + dy, leaf.method_10260() + dz);
                    if (!ownLogs.contains(cursor) && world.method_8320(cursor).method_26164(class_3481.field_15475)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Scans the machine's chunk from its own height up to {@code scanHeight} above, bottom layer
     * first, for a connected log cluster with enough attached foliage, so bare log structures
     * are skipped. */
    @Nullable
    private static List<class_2338> findTree(class_1937 world, class_2338 pos, int scanHeight, int cap, int minFoliage) {
        // Scans the full 16x16 chunk column range at each layer, starting at the chunk's lowest x
        // and z. Layers go bottom first, and the first qualifying cluster found is returned.
        class_1923 chunk = new class_1923(pos);
        int startX = chunk.method_8326();
        int startZ = chunk.method_8328();
        // The top layer is inclusive, so a scan height of 3 checks four layers, including the
        // machine's own.
        int topY = pos.method_10264() + scanHeight;
        // Logs of clusters already judged non-natural in this scan, so each cluster is checked once.
        Set<class_2338> rejected = new HashSet<>();
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int y = pos.method_10264(); y <= topY; y++) {
            for (int x = startX; x < startX + 16; x++) {
                for (int z = startZ; z < startZ + 16; z++) {
                    cursor.method_10103(x, y, z);
                    // Log positions already rejected are skipped, so each position of a failed
                    // cluster seeds at most one flood fill per scan.
                    if (world.method_8320(cursor).method_26164(class_3481.field_15475) && !rejected.contains(cursor)) {
                        // An immutable copy is needed because the cursor keeps moving and must not
                        // become the seed stored in the cluster.
                        List<class_2338> logs = collectTree(world, cursor.method_10062(), cap);
                        if (isNaturalTree(world, logs, minFoliage)) {
                            return logs;
                        }
                        rejected.addAll(logs);
                    }
                }
            }
        }
        return null;
    }

    /** True when at least {@code minFoliage} leaves or wart blocks touch the cluster. */
    private static boolean isNaturalTree(class_1937 world, List<class_2338> logs, int minFoliage) {
        // A minimum of 0 or less accepts any cluster, even a single placed log.
        if (minFoliage <= 0) {
            return true;
        }
        Set<class_2338> counted = new HashSet<>();
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (class_2338 log : logs) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) {
                            continue;
                        }
                        cursor.method_10103(log.method_10263() + dx, log.method_10264() + dy, log.method_10260() + dz);
                        // The counted set deduplicates foliage shared by neighbouring logs, and
                        // the check returns as soon as the count reaches the minimum. With a
                        // minimum of 3, a leaf touching two logs counts once.
                        if (isFoliage(world.method_8320(cursor)) && counted.add(cursor.method_10062())
                                && counted.size() >= minFoliage) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private static boolean isFoliage(class_2680 state) {
        // Leaves and wart blocks both count, as the tag checks here show.
        return state.method_26164(class_3481.field_15503) || state.method_26164(class_3481.field_21954);
    }

    /** Flood-fills the connected log cluster starting at the seed, up to the configured cap. */
    private static List<class_2338> collectTree(class_1937 world, class_2338 seed, int cap) {
        // Breadth-first fill over 26-connected log blocks. The seed is added unchecked, so the
        // caller must pass a log. Non-log neighbours are also marked visited, so no position is
        // read twice, and a cap of 1 returns just the seed.
        List<class_2338> result = new ArrayList<>();
        Set<class_2338> visited = new HashSet<>();
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        queue.add(seed);
        visited.add(seed);
        while (!queue.isEmpty() && result.size() < cap) {
            class_2338 current = queue.poll();
            result.add(current);
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) {
                            continue;
                        }
                        class_2338 next = current.method_10069(dx, dy, dz);
                        if (visited.add(next) && world.method_8320(next).method_26164(class_3481.field_15475)) {
                            queue.add(next);
                        }
                    }
                }
            }
        }
        return result;
    }

    private void storeOrDrop(class_3218 world, class_2338 pos, class_1799 stack) {
        // insertInto shrinks the stack in place, so whatever is still left afterwards is spawned
        // at the centre of the machine's top face.
        insertInto(items, stack);
        if (!stack.method_7960()) {
            class_1264.method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, stack);
        }
    }

    /** Fills slots in order, taking empty ones or merging into matching stacks; returns the remainder (empty when fully stored). */
    private static class_1799 insertInto(class_2371<class_1799> target, class_1799 stack) {
        // Stops at the last slot or once the stack is empty.
        for (int i = 0; i < target.size() && !stack.method_7960(); i++) {
            class_1799 slot = target.get(i);
            if (slot.method_7960()) {
                // An empty slot takes up to one full stack split off the incoming stack.
                target.set(i, stack.method_7971(Math.min(stack.method_7947(), stack.method_7914())));
            } else if (class_1799.method_31577(slot, stack)) {
                // A matching slot takes only its free room. For example, 60 of a 64-stack item
                // with 10 incoming moves 4, and the remaining 6 try later slots.
                int space = slot.method_7914() - slot.method_7947();
                if (space > 0) {
                    int moved = Math.min(space, stack.method_7947());
                    slot.method_7933(moved);
                    stack.method_7934(moved);
                }
            }
        }
        return stack;
    }

    /**
     * Scatters the output slots, then each non-empty reserve stack, then clears the reserve so its
     * saplings are not dropped again.
     */
    public void dropContents(class_1937 world, class_2338 pos) {
        class_1264.method_5451(world, pos, this);
        for (int i = 0; i < saplings.method_5439(); i++) {
            class_1799 sapling = saplings.method_5438(i);
            if (!sapling.method_7960()) {
                class_1264.method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sapling);
            }
        }
        saplings.method_5448();
    }

    // --- Sided inventory: output slots, extract-only from any side ---

    @Override
    public int[] method_5494(class_2350 side) {
        // The same array is handed out for every side.
        return ALL_SLOTS;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        // Refuses insertion from automation on every side, so hoppers cannot push items in.
        return false;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Any slot may be extracted from any side.
        return true;
    }

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    public boolean method_5442() {
        // Looks only at the output slots, so a machine holding reserve saplings alone still
        // reports empty.
        for (class_1799 stack : items) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // Marks dirty only when something was actually removed.
        class_1799 result = class_1262.method_5430(items, slot, amount);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Takes the whole stack out of the slot and leaves that slot empty.
        return class_1262.method_5428(items, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // The given stack is stored as is, then its count is clamped to its max stack size.
        items.set(slot, stack);
        if (stack.method_7947() > stack.method_7914()) {
            stack.method_7939(stack.method_7914());
        }
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // The player must be within 8 blocks of the block centre (squared distance 64), and this
        // exact block entity must still sit at its position.
        return field_11863 != null && field_11863.method_8321(field_11867) == this
                && player.method_5707(class_243.method_24953(field_11867)) <= 64.0;
    }

    @Override
    public void method_5448() {
        items.clear();
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // Both inventories are cleared before reading, so slots absent from the NBT end up empty
        // rather than keeping stale stacks.
        items.clear();
        class_1262.method_5429(nbt, items, registries);
        saplings.method_5448();
        saplings.method_7659(nbt.method_10554("Saplings", 10), registries);
        // A missing "Ticks" key reads as 0, which restarts the batch wait.
        ticks = nbt.method_10550("Ticks");
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // Writes the same three parts that the read method restores: output items, the "Saplings"
        // list and "Ticks".
        class_1262.method_5426(nbt, items, registries);
        nbt.method_10566("Saplings", saplings.method_7660(registries));
        nbt.method_10569("Ticks", ticks);
    }

    @Override
    public class_2561 method_5476() {
        // Translation key used as the screen title.
        return class_2561.method_43471("block.zendedor.bucheronne");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // The screen receives both the sapling reserve and this output inventory.
        return new BucheronneScreenHandler(syncId, playerInventory, saplings, this);
    }
}
