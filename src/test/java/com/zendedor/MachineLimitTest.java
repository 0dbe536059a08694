/*
 * Places machines along z = 1 at height 64 and reads back the block id path at each spot, where
 * "air" means the placement was refused. Positions x 1, 3, 5 and 15 share one 16-wide chunk, so
 * they fill its limit of 4 machines. A fifth machine at x 7 is then refused with an overlay
 * notice, while one at x 16 lies in the next chunk and is placed.
 */
package com.zendedor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_1268;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J18: a chunk accepts at most machines_per_chunk woodcutters, sawmills and kilns. */
class MachineLimitTest {
    @BeforeAll
    static void start() {
        Game.start();
    }

    /**
     * Returns only the path of the block now at (x, 64, 1), e.g. "scie" for zendedor:scie.
     */
    static String place(class_3222 p, String id, int x) {
        class_2338 pos = new class_2338(x, 64, 1);
        Game.place(p, "zendedor:" + id, pos);
        class_1937 w = p.method_37908();
        return class_7923.field_41175.method_10221(w.method_8320(pos).method_26204()).method_12832();
    }

    @Test
    void aFifthMachineInAChunkIsRefusedAndOneInTheNextChunkIsPlaced() {
        class_3222 p = Game.join();
        assertEquals("bucheronne scie fumoir scie", place(p, "bucheronne", 1) + " " + place(p, "scie", 3) + " "
                + place(p, "fumoir", 5) + " " + place(p, "scie", 15));
        assertEquals("air", place(p, "bucheronne", 7));
        assertEquals("This chunk already holds 4 machines", p.overlay.get(0).getString());
        assertEquals(1, p.method_5998(class_1268.field_5808).method_7947());
        assertEquals("bucheronne", place(p, "bucheronne", 16));
        // The placement at x 16 adds no second notice to the one the refusal left.
        assertEquals(1, p.overlay.size());
    }
}
