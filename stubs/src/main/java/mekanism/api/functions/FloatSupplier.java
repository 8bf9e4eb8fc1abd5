// Stand-in for Mekanism 10.7's float supplier.
package mekanism.api.functions;

@FunctionalInterface
public interface FloatSupplier {
    float getAsFloat();
}
