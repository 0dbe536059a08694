// Stand-in for Fabric API's ExtendedScreenHandlerType: the client's handler is built from decoded opening data.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_7701;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends net.minecraft.class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> packetCodec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> packetCodec) {
        super((syncId, inventory) -> {
            throw new UnsupportedOperationException("opening data required");
        }, class_7701.field_40182);
        this.factory = factory;
        this.packetCodec = packetCodec;
    }

    public class_9139<? super class_9129, D> getPacketCodec() {
        return packetCodec;
    }

    public T createFromBuf(int syncId, class_1661 inventory, class_9129 buf) {
        return factory.create(syncId, inventory, packetCodec.decode(buf));
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
