// Stand-in for Mekanism 10.7's synced float: read through its getter on the server, written through its setter on the client.
package mekanism.common.inventory.container.sync;

import java.util.function.Consumer;

import mekanism.api.functions.FloatSupplier;

public class SyncableFloat {
    private final FloatSupplier getter;
    private final Consumer<Float> setter;

    private SyncableFloat(FloatSupplier getter, Consumer<Float> setter) {
        this.getter = getter;
        this.setter = setter;
    }

    public static SyncableFloat create(FloatSupplier getter, Consumer<Float> setter) {
        return new SyncableFloat(getter, setter);
    }

    public float get() {
        return getter.getAsFloat();
    }

    public void set(float value) {
        setter.accept(value);
    }
}
